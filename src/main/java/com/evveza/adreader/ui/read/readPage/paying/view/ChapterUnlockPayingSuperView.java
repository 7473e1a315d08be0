/*
 * Shows the paid-chapter unlock panel: price and balance, a single-chapter purchase button, an
 * auto-subscribe checkbox, a VIP entry and a watch-video button. bindChapterInfo decides which
 * parts are visible from the chapter's pay info and reports show events, and applyTheme colours
 * the panel for a reading theme. onClick routes taps to an UnlockActions listener after a
 * double-tap guard and a base-mode check in the hosting ReadActivity. The checkbox state is passed
 * along with a purchase tap.
 */
package com.evveza.adreader.ui.read.readPage.paying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.ui.read.readPage.paying.UnlockActions;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;

import java.util.HashMap;

public class ChapterUnlockPayingSuperView extends RelativeLayout implements View.OnClickListener {
    View container;
    TextView promptText;
    TextView priceText;
    TextView balanceText;
    CheckBox checkBox;
    TextView subscribeText;
    /**
     * Target for the three action taps; it may be null, in which case those taps do nothing.
     */
    UnlockActions listener;
    View vipView;
    TextView superVipText;
    LinearLayout subscribeLayout;
    TextView watchVideoButton;

    View buyChapterLayout;
    TextView buyChapterText;

    public ChapterUnlockPayingSuperView(Context context) {
        this(context, null);
    }

    public ChapterUnlockPayingSuperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chapter_unlock_paying_super, this);
        container = findViewById(R.id.paying_container);
        promptText = findViewById(R.id.paying_prompt);
        priceText = findViewById(R.id.paying_price);
        balanceText = findViewById(R.id.paying_balance);
        checkBox = findViewById(R.id.iv_select_icon);
        subscribeText = findViewById(R.id.tv_subscribe);
        vipView = findViewById(R.id.ll_super_buying_vip);
        superVipText = findViewById(R.id.tv_super_buying_vip);
        subscribeLayout = findViewById(R.id.ll_subscribe);
        watchVideoButton = findViewById(R.id.bt_super_watch_video);
        buyChapterLayout = findViewById(R.id.ll_buying_chapter);
        buyChapterText = findViewById(R.id.tv_buying_chapter);
        watchVideoButton.setOnClickListener(this);
        buyChapterText.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);
        vipView.setOnClickListener(this);
    }

    /**
     * Changes the container's top margin. The cast requires the container's layout params to be
     * RelativeLayout params, and any failure is printed rather than thrown.
     */
    public void setTopMargin(int topMargin){
        try {
            if (container != null) {
                LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
                layoutParams.topMargin = topMargin;
                container.setLayoutParams(layoutParams);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns early when there is no pay info, leaving every view as the previous bind set it.
     * With a price above zero, the price row, subscribe row and buy button are shown; with a price
     * of zero or less, they are hidden and the VIP entry appears instead.
     */
    public void bindChapterInfo(ChapterContent2 currentChapter) {
        DLChapterPayInfo payInfo = currentChapter.getPayInfo();
        if (payInfo == null) {
            return;
        }
        String price = Util.Str.getSafeStr(R.string.cur_chapter_price, payInfo.getPrice());
        String balance = Util.Str.getSafeStr(R.string.balance_coin_yue, payInfo.getBalance());
        priceText.setText(price);
        balanceText.setText(balance);
        if (payInfo.getPrice() <= 0) {
            findViewById(R.id.paying_price_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.paying_price_container).setVisibility(View.VISIBLE);
        }
        // Reset to checked on every bind, so an earlier untick is not carried over to the next
        // chapter.
        checkBox.setChecked(true);
        if (payInfo.getPrice() <= 0) {
            subscribeLayout.setVisibility(GONE);
        } else {
            // 收费章节付费
            subscribeLayout.setVisibility(VISIBLE);
            EventTracker.getInstance().reportEvent("12-11-10", "show", new HashMap<>());
        }
        // VIP免费或章节不收费时展示VIP入口
        if (payInfo.getIsVipFree() == 1 || payInfo.getPrice() <= 0) {
            EventTracker.getInstance().reportEvent("12-9-1", "show", new HashMap<>());
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(GONE);
        }

        // 收费章节展示单章购买按钮
        if (payInfo.getPrice() > 0) {
            EventTracker.getInstance().reportEvent("12-11-1", "show", new HashMap<>());
            buyChapterLayout.setVisibility(VISIBLE);
            // When the balance is at least the price, the button offers a direct purchase;
            // otherwise it offers recharge-and-buy. For example, a price of 30 with a balance of
            // 20 gives the recharge text. Each branch reports its own show event.
            if (currentChapter.getPayInfo().getBalance() >= currentChapter.getPayInfo().getPrice()) {
                buyChapterText.setText(getResources().getString(R.string.buy_cur_chapter));
                EventTracker.getInstance().reportEvent("12-11-2", "show", new HashMap<>());
            } else {
                buyChapterText.setText(getResources().getString(R.string.recharge_and_buy_cur_chapter));
                EventTracker.getInstance().reportEvent("12-10-1", "show", new HashMap<>());
            }
        } else {
            buyChapterLayout.setVisibility(GONE);
        }
    }

    /**
     * The local names shadow the fields, so the fields are reached through this. Modes 4 and 8
     * share the pink look, and 2 and 7 the parchment look. Any unlisted mode sets resource 0 and
     * colour 0: a zero resource id clears a background and colour 0 is fully transparent, while
     * the video button and the VIP frame keep their usual drawables.
     */
    public void applyTheme(int themeMode) {
        int container;
        int textColor;
        int priceColor;
        int checkBox;
        int vipText;
        int watchVideo;
        int watchVideoText;
        int vipLayout;
        int buyText;
        int buyLayout;

        if (themeMode == 1) {
            vipText = getResources().getColor(R.color.color_theme);
            container = R.drawable.vector_pay_bg_green;
            textColor = 0xFF4E5744;
            priceColor = 0xFF262C1F;
            checkBox = R.drawable.setting_checkbox_selector_green;
            watchVideo = R.drawable.shape_gradient_read_pay_bg;
            watchVideoText = 0xFFFFFFFF;
            vipLayout = R.drawable.shape_stroke_read_pay_bg;
            buyText = vipText;
            buyLayout = vipLayout;
        } else if (themeMode == 3) {
            vipText = getResources().getColor(R.color.color_theme);
            container = R.drawable.vector_pay_bg_gray;
            textColor = 0xFF666666;
            priceColor = 0xFF222222;
            checkBox = R.drawable.setting_checkbox_selector_gray;
            watchVideo = R.drawable.shape_gradient_read_pay_bg;
            watchVideoText = 0xFFFFFFFF;
            vipLayout = R.drawable.shape_stroke_read_pay_bg;
            buyText = vipText;
            buyLayout = vipLayout;
        } else if (themeMode == 4 || themeMode == 8) {
            vipText = getResources().getColor(R.color.color_theme);
            container = R.drawable.vector_pay_bg_pink;
            textColor = 0xFF9F5F57;
            priceColor = 0xFF4D1A23;
            checkBox = R.drawable.setting_checkbox_selector_pink;
            watchVideo = R.drawable.shape_gradient_read_pay_bg;
            watchVideoText = 0xFFFFFFFF;
            vipLayout = R.drawable.shape_stroke_read_pay_bg;
            buyText = vipText;
            buyLayout = vipLayout;
        } else if (themeMode == 2 || themeMode == 7) {
            vipText = getResources().getColor(R.color.color_theme);
            container = R.drawable.vector_pay_bg_parchment;

            textColor = 0xFF716145;
            priceColor = 0xFF462E0C;
            checkBox = R.drawable.setting_checkbox_selector_parchment;
            watchVideo = R.drawable.shape_gradient_read_pay_bg;
            watchVideoText = 0xFFFFFFFF;
            vipLayout = R.drawable.shape_stroke_read_pay_bg;
            buyText = vipText;
            buyLayout = vipLayout;
        } else if (themeMode == 5) {
            vipText = 0xFFD34747;
            container = R.drawable.vector_pay_bg_brown;
            textColor = 0xFF988D88;
            priceColor = 0xFFB4A79F;
            checkBox = R.drawable.setting_checkbox_selector_brown;
            watchVideo = R.drawable.shape_gradient_read_pay_bg_brown;
            watchVideoText = 0xFFB2B2B2;
            vipLayout = R.drawable.shape_rect_read_pay_bg_night;
            buyText = vipText;
            buyLayout = vipLayout;
        } else if (themeMode == 6) {
            vipText = 0xFFA84141;
            container = R.drawable.vector_pay_bg_night;
            textColor = 0xFF565656;
            priceColor = 0xFF707070;
            checkBox = R.drawable.setting_checkbox_selector_night;
            watchVideo = R.drawable.shape_gradient_read_pay_bg_night;
            watchVideoText = 0xFF7F7F7F;
            vipLayout = R.drawable.shape_rect_read_pay_bg_night;
            buyText = vipText;
            buyLayout = vipLayout;
        } else {
            vipText = 0;
            watchVideo = R.drawable.shape_gradient_read_pay_bg;
            container = 0;
            textColor = 0;
            priceColor = 0;
            checkBox = 0;
            watchVideoText = 0;
            vipLayout = R.drawable.shape_stroke_read_pay_bg;
            buyText = 0;
            buyLayout = vipLayout;
        }
        // Both text rows share textColor and both amount rows share priceColor; the buy row reuses
        // the VIP frame and the VIP colour.
        this.container.setBackgroundResource(container);
        this.promptText.setTextColor(textColor);
        this.subscribeText.setTextColor(textColor);
        this.priceText.setTextColor(priceColor);
        this.balanceText.setTextColor(priceColor);
        this.checkBox.setBackgroundResource(checkBox);
        this.watchVideoButton.setTextColor(watchVideoText);
        this.watchVideoButton.setBackgroundResource(watchVideo);
        this.vipView.setBackgroundResource(vipLayout);
        this.superVipText.setTextColor(vipText);
        this.buyChapterLayout.setBackgroundResource(buyLayout);
        this.buyChapterText.setTextColor(buyText);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The cast requires this view to be hosted in a ReadActivity; when that activity reports
        // it showed its base-mode dialog, the tap goes no further.
        if (((ReadActivity) this.getContext()).checkAndShowBaseModeDilog()) {
            return;
        }
        if (v.getId() == R.id.ll_super_buying_vip) {
            if (listener != null) {
                listener.onRecharge();
            }
        } else if (v.getId() == R.id.tv_buying_chapter) {
            if (listener != null) {
                // Passes the current checkbox state to the listener together with the purchase
                // tap.
                listener.onAutoBuy(checkBox.isChecked());
            }
        } else if (v.getId() == R.id.bt_super_watch_video) {
            if (listener != null) {
                listener.onUnlockClick();
            }
        } else if (v.getId() == R.id.ll_subscribe) {
            // Tapping the subscribe row toggles the checkbox and reports a different event for
            // ticking and unticking; no listener is called.
            checkBox.setChecked(!checkBox.isChecked());
            if (checkBox.isChecked()) {
                EventTracker.getInstance().reportEvent("12-11-1", "click", new HashMap<>());
            } else {
                EventTracker.getInstance().reportEvent("12-11-3", "click", new HashMap<>());
            }
        }
    }

    public void setListener(UnlockActions listener) {
        this.listener = listener;
    }
}
