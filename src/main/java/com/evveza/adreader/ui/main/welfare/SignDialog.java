/*
 * Dialog fragment that shows the sign-in welfare panel for a SignData passed in its arguments.
 * newInstance stores the data under "data" and shows the dialog. initIntentData then reads it back
 * and picks the current prize, and initView forwards the data to the embedded BookWelfareView
 * under "sign_data". The dialog closes with a Boolean result: true when the panel reports signing
 * complete, or whether today is already signed when the user taps cancel.
 */
package com.evveza.adreader.ui.main.welfare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;

import java.util.HashMap;

public class SignDialog extends BaseDialogFragment<Boolean> {

    public static final int SIGN_MODE_DEFAULT = 0;
    public static final int SIGN_MODE_AUTO = 1;


    BookWelfareView welfareView;

    SignData signData;

    SignData.Prize prize;

    View rootView;


    /**
     * Touching outside closes the dialog only when the server's isCloseShade flag is 1. Otherwise
     * the dialog stays open.
     */
    @Override
    protected boolean canceledOnTouchOutside() {
        if (signData != null && signData.isCloseShade() == 1) {
            return true;
        }

        return false;
    }

    @Override
    public void initIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            signData = (SignData) args.getSerializable("data");
        }
        // Falling back to an empty SignData lets the rest of the class read signData without null
        // checks.
        if (signData == null) {
            signData = new SignData();
        }

        // levelId is 1-based: levelId 3 with five prizes selects index 2. A level of 0, or one
        // past the end of the list, leaves prize null.
        if (signData.getLevelId() >= 1 && signData.getPrizes() != null && signData.getPrizes().size() >= signData.getLevelId()) {
            prize = signData.getPrizes().get(signData.getLevelId() - 1);
        }
    }

    @Override
    public void initView(View rootView) {
        this.rootView = rootView;
        welfareView = rootView.findViewById(R.id.view_sign);
        // With no prizes there is nothing to show, so the dialog closes before any listeners are
        // wired.
        if (signData.getPrizes().isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("sign_data", signData);
        welfareView.setArguments(args);

        welfareView.setOnSignCompleteListener(this::dismissDialog);

        rootView.findViewById(R.id.bt_cancel).setOnClickListener(this::onCancelClick);

        // Stamps today's date as the user's readTime each time the dialog's view is built.
        SignConfig.UserSign userSign = SignHelper.getUserSign(AppStateStore.getUserId());
        userSign.readTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignHelper.saveUserSign(AppStateStore.getUserId(), userSign);

        SignConfig signConfig = com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class);
        // The dialog count rises unless the first cycle signs automatically, and only for a known
        // prize whose signWay is not 2.
        if (!(signConfig.isInFirstCycle() && signConfig.isAutoSign())) {
            if (prize != null && prize.getSignWay() != 2) {
                SignHelper.incrementSignDialogCount();
            }
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_book_welfare, null);
    }

    private void onCancelClick(View view) {
        HashMap<String, String> paramMap = new HashMap<>();
        // Source 1001 is reported as type 2, and any other source as type 1.
        if (signData.source == 1001) {
            paramMap.put("type", "2");
        } else {
            paramMap.put("type", "1");
        }

        if (prize != null) {
            paramMap.put("award", prize.type + "");
        }

        paramMap.put("id", signData.getId() + "");
        paramMap.put("isCloseShade", signData.getIsCloseShade() + "");
        paramMap.put("isAuto", (welfareView.getStyle() + 1) + "");
        paramMap.put("source", signData.source + "");
        EventTracker.getInstance().reportEvent("30-11-3", "click", EventTracker.getInstance().buildEventParams(0, "", paramMap));
        dismissAllowingStateLoss(SignHelper.isSignedToday(AppStateStore.getUserId()));
    }

    public static SignDialog newInstance(FragmentManager fm, SignData signData) {
        SignDialog dialog = new SignDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", signData);
        dialog.setArguments(args);
        dialog.show(fm);
        return dialog;
    }

    private void dismissDialog() {
        dismissAllowingStateLoss(true);
    }
}
