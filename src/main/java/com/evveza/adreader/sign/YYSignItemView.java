/*
 * Renders a sign-in day cell with the same logic as YYMineSignItemView, but inflated from
 * item_sign. bindDay maps a SignStatusDef state and a day index onto label text, colours, opacity
 * and which of the icon, gift, signed mark, shine and frame are visible, then sets the background
 * and the "+amount" tip. Only the two-argument constructor inflates the layout and looks up the
 * child views that bindDay relies on.
 */
package com.evveza.adreader.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;

import imageload.ImageLoader;

public class YYSignItemView extends FrameLayout {
    private final String tag = "YYPayButtonView";


    private TextView dayText;
    private TextView tipText;
    private ImageView shineImage;
    private ImageView bottomImage;
    private ImageView iconImage;
    private ImageView giftImage;
    private ImageView signedImage;
    private FrameLayout selectFrame;

    /**
     * Holds the most recent non-null day given to bindDay.
     */
    FourteenSignBean.SignDay signDay;

    /**
     * Construction with only a context skips inflation, leaving every child view field null.
     */
    public YYSignItemView(@NonNull Context context) {
        super(context);
    }

    public YYSignItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.item_sign, this);

        dayText = findViewById(R.id.tv_day);
        tipText = findViewById(R.id.tv_icon);

        shineImage = findViewById(R.id.iv_bg_shine);
        // The shine animation is loaded once at construction; later binds only toggle its
        // visibility.
        ImageLoader.loadGif(getContext(),
                R.mipmap.sign_dlg_shine,
                shineImage);
        bottomImage = findViewById(R.id.iv_bottom);
        iconImage = findViewById(R.id.iv_icon);
        giftImage = findViewById(R.id.iv_gift);
        signedImage = findViewById(R.id.iv_signed);
        selectFrame = findViewById(R.id.fl_select);

    }


    @SuppressLint("SetTextI18n")
    public void bindDay(FourteenSignBean.SignDay day, int dayIndex, int status) {
        // Nothing changes for a null day, including the stored signDay.
        if (day == null) return;

        this.signDay = day;
        // Past days show "Day N" with the signed mark and a half-transparent icon; icon and gift
        // visibility are left as the prior bind set them.
        if (status == SignStatusDef.STATE_PAST) {
            dayText.setText("Day " + dayIndex);

            dayText.setTextColor(getResources().getColor(R.color.black666));
            dayText.setTypeface(null, Typeface.NORMAL);
            iconImage.setAlpha(0.5F);//设置透明度
            signedImage.setVisibility(VISIBLE);//已签到

            tipText.setTextColor(getResources().getColor(R.color.black999));
            shineImage.setVisibility(GONE);
            selectFrame.setVisibility(GONE);

        } else if (status == SignStatusDef.STATE_TODAY) {
            // Only the unsigned current day gets bold text, the shine and the selection frame.
            dayText.setText("Today");

            dayText.setTextColor(getResources().getColor(R.color.black222));
            dayText.setTypeface(null, Typeface.BOLD);
            iconImage.setAlpha(1F);

            signedImage.setVisibility(GONE);

            tipText.setTextColor(getResources().getColor(R.color.black222));
            shineImage.setVisibility(VISIBLE);
            selectFrame.setVisibility(VISIBLE);

            // Index 7 is the only one that shows the gift instead of the icon; any other index,
            // for example 3, shows the icon at full opacity.
            if (dayIndex == 7) {
                iconImage.setVisibility(GONE);
                giftImage.setVisibility(VISIBLE);
                giftImage.setAlpha(1F);
            } else {
                iconImage.setVisibility(VISIBLE);
                giftImage.setVisibility(GONE);

                iconImage.setAlpha(1F);

            }
        } else if (status == SignStatusDef.STATE_TODAY_SIGNED) {
            // When today is already signed, the label stays Today but the styling matches a past
            // day, with the gift or icon at half opacity.
            dayText.setText("Today");

            dayText.setTextColor(getResources().getColor(R.color.black666));
            dayText.setTypeface(null, Typeface.NORMAL);
            iconImage.setAlpha(0.5F);

            signedImage.setVisibility(VISIBLE);//已签到

            tipText.setTextColor(getResources().getColor(R.color.black999));
            shineImage.setVisibility(GONE);
            selectFrame.setVisibility(GONE);
            if (dayIndex == 7) {
                iconImage.setVisibility(GONE);
                giftImage.setVisibility(VISIBLE);
                giftImage.setAlpha(0.5F);//设置透明度
            } else {
                iconImage.setVisibility(VISIBLE);
                giftImage.setVisibility(GONE);

                iconImage.setAlpha(0.5F);//设置透明度
            }
        } else if (status == SignStatusDef.STATE_FUTURE) {
            // Future days use the color_FF611C tip colour and keep the icon or gift fully opaque.
            dayText.setText("Day " + dayIndex);

            dayText.setTextColor(getResources().getColor(R.color.black666));
            dayText.setTypeface(null, Typeface.NORMAL);
            iconImage.setAlpha(1F);

            signedImage.setVisibility(GONE);

            tipText.setTextColor(getResources().getColor(R.color.color_FF611C));
            shineImage.setVisibility(GONE);
            selectFrame.setVisibility(GONE);

            if (dayIndex == 7) {
                iconImage.setVisibility(GONE);
                giftImage.setVisibility(VISIBLE);
                giftImage.setAlpha(1F);

            } else {
                iconImage.setVisibility(VISIBLE);
                giftImage.setVisibility(GONE);

                iconImage.setAlpha(1F);

            }
        }

        // Runs after any branch or none, so an unknown status still gets the background and tip;
        // for example, num 5 gives "+5".
        bottomImage.setBackgroundResource(R.mipmap.sign_dlg_bottom_bg_sign);
        tipText.setText("+" + day.num);
    }
}
