/*
 * Shows a free-unlock prompt with a reward button and a VIP entry, and forwards taps on them to an
 * UnlockActions listener. The constructor inflates the layout and caches its child views.
 * setTipText changes the button label, and applyTheme recolours every part for a reading theme.
 * Taps that arrive before a listener is set are ignored.
 */
package com.evveza.adreader.ui.read.readPage.paying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.paying.UnlockActions;
import com.evveza.common.ClickUtil;

public class ChapterUnlockFreeView extends RelativeLayout {
    TextView rewardText;
    ViewGroup containerGroup;
    ImageView tipImage;
    TextView tipText;
    ImageView leftImage;
    ImageView rightImage;
    TextView vipText;
    /**
     * Receives both tap callbacks; it may stay null, in which case taps do nothing.
     */
    UnlockActions unlockListener;

    public ChapterUnlockFreeView(Context context) {
        this(context, null);
    }

    public ChapterUnlockFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chapter_unlock_free, this);
        rewardText = findViewById(R.id.free_book_pay_tip_reward);
        containerGroup = findViewById(R.id.free_book_paying_group);
        tipImage = findViewById(R.id.free_book_pay_tip_img);
        tipText = findViewById(R.id.free_book_pay_tip_text);
        leftImage = findViewById(R.id.free_book_pay_tip_text_left);
        rightImage = findViewById(R.id.free_book_pay_tip_text_right);
        vipText = findViewById(R.id.free_book_vip);

        // Looked up again by the same id as vipText, so this is the same view.
        findViewById(R.id.free_book_vip).setOnClickListener(this::onVipClick);

        rewardText.setOnClickListener(this::onRewardClick);
    }

    /**
     * Fast repeated taps are dropped by the ClickUtil guard, so onRecharge is not fired twice for
     * one gesture.
     */
    private void onVipClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (unlockListener != null) {
            unlockListener.onRecharge();
        }
    }

    /**
     * A tap on the reward button leads to onUnlockClick and is guarded the same way against quick
     * repeats.
     */
    private void onRewardClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (unlockListener != null) {
            unlockListener.onUnlockClick();
        }
    }

    /**
     * Sets the label of the reward button, not of tipText.
     */
    public void setTipText(String text) {
        rewardText.setText(text);
    }

    /**
     * Starts from default values and overrides them per mode: 1, 3 and 4 swap only the container
     * background, 5 and 6 replace every colour and image, and any other value keeps the defaults.
     * All nine values are then applied together, so switching back to a default mode fully
     * restores the default look.
     */
    public void applyTheme(int themeMode) {
        int tipTextColor = getResources().getColor(R.color.color_716145);
        // Opaque white.
        int rewardTextColor = 0xFFFFFFFF;
        int vipTextColor = getResources().getColor(R.color.color_fd454a);
        int containerBg = R.drawable.module_free_book_paying_background;
        int tipImageBg = R.mipmap.module_free_book_paying_view_tip_img;
        int leftImageBg = R.mipmap.module_free_book_paying_view_left_img;
        int rightImageBg = R.mipmap.module_free_book_paying_view_right_img;
        int btnBg = R.drawable.module_free_book_paying_reward_button;
        int rightArrow = R.mipmap.module_free_book_paying_view_arrow;
        if (themeMode == 1) {
            containerBg = R.drawable.module_free_book_paying_background_green;
        } else if (themeMode == 3) {
            containerBg = R.drawable.module_free_book_paying_background_gray;
        } else if (themeMode == 4) {
            containerBg = R.drawable.module_free_book_paying_background_pink;
        } else if (themeMode == 5) {
            containerBg = R.drawable.module_free_book_paying_background_brown;
            tipTextColor = getResources().getColor(R.color.color_AE9974);
            rewardTextColor = getResources().getColor(R.color.color_B2B2B2);
            tipImageBg = R.mipmap.module_free_book_paying_view_tip_img_brown;
            leftImageBg = R.mipmap.module_free_book_paying_view_left_img_brown;
            rightImageBg = R.mipmap.module_free_book_paying_view_right_img_brown;
            btnBg = R.drawable.module_free_book_paying_reward_button_brown;
            vipTextColor = getResources().getColor(R.color.color_theme);
            rightArrow = R.mipmap.module_free_book_paying_view_arrow_brown;
        } else if (themeMode == 6) {
            tipTextColor = getResources().getColor(R.color.color_625133);
            rewardTextColor = getResources().getColor(R.color.color_7F7F7F);
            vipTextColor = getResources().getColor(R.color.color_A84141);
            containerBg = R.drawable.module_free_book_paying_background_night;
            tipImageBg = R.mipmap.module_free_book_paying_view_tip_img_night;
            leftImageBg = R.mipmap.module_free_book_paying_view_left_img_night;
            rightImageBg = R.mipmap.module_free_book_paying_view_right_img_night;
            btnBg = R.drawable.module_free_book_paying_reward_button_night;
            rightArrow = R.mipmap.module_free_book_paying_view_arrow_night;

        }
        containerGroup.setBackgroundResource(containerBg);
        tipImage.setBackgroundResource(tipImageBg);
        tipText.setTextColor(tipTextColor);
        leftImage.setBackgroundResource(leftImageBg);
        rightImage.setBackgroundResource(rightImageBg);
        rewardText.setTextColor(rewardTextColor);
        rewardText.setBackgroundResource(btnBg);
        vipText.setTextColor(vipTextColor);
        // Places the arrow at the end side of the VIP text; the zeros mean no drawable on the
        // other three sides.
        vipText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, rightArrow, 0);
    }

    public void setUnlockListener(UnlockActions listener) {
        this.unlockListener = listener;
    }
}
