/*
 * Renders one day cell of a sign-in calendar from item_sign_mine: the day label, a "+amount" tip,
 * a reward icon (or a gift image on day 7), a signed mark, a shine animation and a selection
 * frame. Only the two-argument constructor inflates the layout and binds the child fields, so only
 * cells built with attributes can be bound. bindDay picks colours, opacity and visibility from one
 * of the four SignStatusDef states, then sets the shared background and tip text.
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

public class YYMineSignItemView extends FrameLayout {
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
     * The last day passed to bindDay; it is updated only when that day is not null.
     */
    FourteenSignBean.SignDay signDay;

    /**
     * Builds the frame alone: no layout is inflated and every child field stays null.
     */
    public YYMineSignItemView(@NonNull Context context) {
        super(context);
    }

    public YYMineSignItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.item_sign_mine, this);

        dayText = findViewById(R.id.tv_day);
        tipText = findViewById(R.id.tv_icon);

        shineImage = findViewById(R.id.iv_bg_shine);
        // The shine GIF is loaded once here; bindDay only shows or hides it.
        ImageLoader.loadGif(getContext(), R.mipmap.sign_dlg_shine, shineImage);
        bottomImage = findViewById(R.id.iv_bottom);
        iconImage = findViewById(R.id.iv_icon);
        giftImage = findViewById(R.id.iv_gift);
        signedImage = findViewById(R.id.iv_signed);
        selectFrame = findViewById(R.id.fl_select);
    }


    @SuppressLint("SetTextI18n")
    public void bindDay(FourteenSignBean.SignDay day, int dayIndex, int status) {
        // A null day leaves the cell exactly as the previous bind left it.
        if (day == null) return;

        this.signDay = day;
        // The past state never touches icon or gift visibility, so both keep whatever an earlier
        // bind set, while the signed mark is shown.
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
            dayText.setText("Today");

            dayText.setTextColor(getResources().getColor(R.color.black222));
            dayText.setTypeface(null, Typeface.BOLD);
            iconImage.setAlpha(1F);

            signedImage.setVisibility(GONE);

            tipText.setTextColor(getResources().getColor(R.color.black222));
            shineImage.setVisibility(VISIBLE);
            selectFrame.setVisibility(VISIBLE);

            // Day 7 swaps the icon for the gift image; for example, bindDay(day, 7, STATE_TODAY)
            // hides iconImage and shows giftImage at full opacity.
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
            // Signed today keeps the Today label but drops the bold, hides the shine and the
            // frame, and dims the icon or gift to half opacity.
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
            // Future days keep full opacity and use the color_FF611C tip colour instead of grey.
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

        // These two steps run for every non-null day, even when the status matches none of the
        // four states; for example, num 20 shows "+20".
        bottomImage.setBackgroundResource(R.mipmap.sign_dlg_bottom_bg_sign);
        tipText.setText("+" + day.num);
    }
}
