/*
 * Binds one subscription gift to a fixed-size card showing a tag, total coins per period, the base
 * and daily bonus amounts, and a price button. Each bind and each tips-icon click sends an 80-7-1
 * event carrying the entry source and a duration code. When enterSource is 3, a mask tinted to
 * match the current reading skin is shown or hidden.
 */
package com.evveza.adreader.ui.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.ui.recycle.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class SubscribeGiftViewHolder extends BaseViewHolder<RechargeItemBean.ItemBean> {

    /**
     * Fixed for the holder's lifetime, so the mask branch in onBindViewHolder is either taken on
     * every bind or on none.
     */
    private final int enterSource;

    private TextView topLeftTag;
    private TextView coinNum;
    private TextView coinDesc;
    private TextView desc1;
    private TextView desc2;
    private TextView desc2Days;
    private TextView btnSubscribe;
    private ImageView tipsIcon;
    /**
     * Checked for null before use, so a layout without R.id.mask_cover still binds.
     */
    View maskCover;

    public SubscribeGiftViewHolder(Context context, int enterSource) {
        super(context, R.layout.item_none_subscribe_new);
        this.enterSource = enterSource;
    }

    /**
     * Same thresholds as getPeriodName, so code 1 pairs with week, 2 with month, 3 with quarter
     * and 4 with year.
     */
    private String getDurationCode(int days) {
        if (days >= 365) {
            return "4";
        }
        if (days >= 90) {
            return "3";
        }
        if (days >= 30) {
            return "2";
        }
        return "1";
    }

    /**
     * Example: 60 days falls to month, 89 days also to month, 90 days to quarter.
     */
    private String getPeriodName(int days) {
        if (days >= 365) {
            return "year";
        }
        if (days >= 90) {
            return "quarter";
        }
        if (days >= 30) {
            return "month";
        }
        return "week";
    }

    private String formatCost(int cost) {
        // Cost is in hundredths, and the # digits drop trailing zeros: 999 formats as 9.99, 1000
        // as 10 and 1050 as 10.5. The decimal separator follows the default locale.
        NumberFormat costFormat = new DecimalFormat("#.####");
        return costFormat.format(cost / 100.00);
    }

    private void reportEvent(String pageDisplay, String duration) {
        Map<String, String> params = new HashMap<>();
        params.put("enter", enterSource + "");
        params.put("type", duration);
        EventTracker.getInstance().reportEvent("80-7-1", pageDisplay,
                EventTracker.getInstance().buildEventParams(0, "", params));
    }

    @Override
    protected void initView() {
        maskCover = itemView.findViewById(R.id.mask_cover);
        topLeftTag = itemView.findViewById(R.id.tv_top_left_tag);
        coinNum = itemView.findViewById(R.id.tv_sb_coin_num);
        coinDesc = itemView.findViewById(R.id.tv_sb_coin_desc);
        desc1 = itemView.findViewById(R.id.tv_desc1);
        desc2 = itemView.findViewById(R.id.tv_desc2);
        desc2Days = itemView.findViewById(R.id.tv_desc2_days);
        btnSubscribe = itemView.findViewById(R.id.tv_btn_subscribe);
        tipsIcon = itemView.findViewById(R.id.img_icon_tips);

        // Fixes every card at 196 by 144 dp, whatever size the layout itself declares.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(JsonUtil.dp2px(196.0F), JsonUtil.dp2px(144.0F));
        itemView.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(RechargeItemBean.ItemBean bean) {
        if (TextUtils.isEmpty(bean.logo)) {
            topLeftTag.setVisibility(View.GONE);
        } else {
            topLeftTag.setText(bean.logo);
            topLeftTag.setVisibility(View.VISIBLE);
        }

        // Example: amount 500, give 20 and days 30 give 500 + 600 = 1100 coins, shown next to
        // Coins/month.
        int totalCoins = bean.amount + bean.give * bean.days;
        coinNum.setText(totalCoins + "");
        String periodName = getPeriodName(bean.days);
        coinDesc.setText("Coins" + "/" + periodName);

        desc1.setText(String.valueOf(bean.amount));
        desc2.setText(String.valueOf(bean.give * bean.days));
        desc2Days.setText(String.format(Locale.getDefault(), "%d Day", bean.days));
        // With cost 1999 and 90 days, the button reads $19.99/quarter.
        btnSubscribe.setText(String.format(Locale.getDefault(), "$%s/%s", formatCost(bean.cost), periodName));
        tipsIcon.setOnClickListener(this);

        // Fires on every bind, so a card that scrolls back into view reports show again.
        reportEvent("show", getDurationCode(bean.days));

        if (maskCover != null && enterSource == 3) {
            ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
            // Skin 5 gets the brown shadow and skin 6 the night shadow; any other skin hides the
            // mask.
            if (readSettingInfo.getSkin() == 5) {
                maskCover.setVisibility(View.VISIBLE);
                maskCover.setBackgroundResource(R.drawable.shape_shadow_8dp_brown);
            } else if (readSettingInfo.getSkin() == 6) {
                maskCover.setVisibility(View.VISIBLE);
                maskCover.setBackgroundResource(R.drawable.shape_shadow_8dp_night);
            } else {
                maskCover.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Uses the holder's bound data so the click event carries the same duration code as its
        // show event.
        int days = this.data.days;
        String duration = getDurationCode(days);
        reportEvent("click", duration);
    }
}
