/*
 * Custom view for the book sign-in welfare panel. It inflates view_book_sign into itself and hands
 * its logic to the SignPresenter held by the YLBaseView base. A host passes the sign data through
 * setArguments and the from-page flag through setFromPage, and both are forwarded straight to the
 * presenter. The host also registers an OnSignCompleteListener to hear when signing finishes.
 */
package com.evveza.adreader.ui.main.welfare;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.util.CalendarReminderUtil;

public class BookWelfareView extends YLBaseView<SignPresenter> {
    View contentLayout;
    SignLineView signLineView;
    View dividerView;
    TextView titleText;
    ImageView prizeIcon;
    ImageView shadowIcon;
    TextView subtitleText;
    TextView signCountText;
    TextView rewardText;
    TextView statusText;
    TextView hintText;
    TextView tipText;
    RecyclerView signRecyclerView;
    ImageView leftArrow;
    ImageView rightArrow;
    RelativeLayout signLayout;
    TextView buttonText;
    ImageView bgImage;
    ImageView badgeImage;
    ImageView closeImage;
    ImageView iconImage;
    Button signButton;
    TextView dayText;
    /**
     * One slot per day of the seven-day cycle, matching the seven points that SignLineView draws.
     */
    View[] dayViews = new View[7];
    View[] dayMarkViews = new View[7];
    boolean signed = false;

    public BookWelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookWelfareView(Context context) {
        super(context);
    }

    /**
     * Reports whether the daily sign-in reminder exists in the device calendar. With no context,
     * or without READ_CALENDAR permission, it returns false and does not ask for the permission.
     * Otherwise it searches for an event matching a title built from the current app name, so the
     * text must match exactly what was written to the calendar.
     */
    public boolean getSignSwitch() {
        boolean isSign = false;
        Context mContext = getContext();
        if (mContext == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            String keyword = "【" + JsonUtil.getAppName() + "】每日签到领，连续签到翻倍领";
            isSign = CalendarReminderUtil.hasCalendarEvent(mContext, keyword);
        }
        return isSign;
    }

    /**
     * The style comes from the presenter and is one of the SignStyle values. SignDialog reports it
     * plus one as its isAuto event field.
     */
    @SignStyle
    public int getStyle() {
        return presenter.getStyle();
    }


    @Override
    public void initView(View rootView) {
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Passing this as root attaches the layout's views directly under this view.
        return inflater.inflate(R.layout.view_book_sign, this);
    }

    /**
     * The sign data for this view, under "sign_data".
     */
    public void setArguments(Bundle args) {
        presenter.setArguments(args);
    }

    public void setFromPage(boolean fromPage) {
        presenter.setFromPage(fromPage);
    }

    /**
     * SignDialog sets this so that it dismisses itself with a true result.
     */
    OnSignCompleteListener signCompleteListener;

    public void setOnSignCompleteListener(OnSignCompleteListener signCompleteListener) {
        this.signCompleteListener = signCompleteListener;
    }

    public interface OnSignCompleteListener {
        void onSignComplete();
    }
}
