/*
 * Shows the sign-in card as a page of its own. setArguments stores the "sign_data" SignData and
 * calls render, which writes the cycle day into the card and turns the action button on or off. A
 * tap on the button opens SignDialog with the same SignData, but only while the data is present
 * and the host is a FragmentActivity. The binding is inflated in onCreateContentView, so the base
 * view has to call that before initView and setArguments touch it.
 */
package com.evveza.adreader.ui.main.welfare.screent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.ui.main.welfare.BookWelfareView;
import com.evveza.adreader.ui.main.welfare.SignDialog;
import com.evveza.sea.local.view.LocalView;

import app.ui.binding.SignScreenBinding;

/**
 * The sign-in card the reader shows as a page of its own (view_book_screen_sign): today's sign
 * state from the "sign_data" it is given, and a button that opens the sign dialog while today is
 * not signed.
 */
public class BookScreenSignView extends BookWelfareView implements LocalView {

    private SignScreenBinding binding;
    private SignData signData;

    public BookScreenSignView(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        binding = SignScreenBinding.inflate(inflater, this, true);
        return binding.getRoot();
    }

    @Override
    public void initView(View rootView) {
        binding.actionButton.setOnClickListener(v -> onActionClick());
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Read again here rather than taken from the base class, so render and the click handler
        // work from one kept reference.
        signData = args == null ? null : (SignData) args.getSerializable("sign_data");
        render();
    }

    private void render() {
        boolean signedToday = signData != null && signData.getIsTodaySign() == 1;
        // Day 1 is shown when there is no data or when the level is below 1. A levelId of 0 shows
        // "1", and a levelId of 4 shows "4".
        int level = signData == null ? 1 : Math.max(1, signData.getLevelId());
        // The layout carries the card's wording; the day of the cycle fills its first line.
        binding.contentText1.setText(String.valueOf(level));
        // Once today is signed the button is disabled and drawn at half opacity, so the dialog
        // can't be opened a second time.
        binding.actionButton.setEnabled(!signedToday);
        binding.actionButton.setAlpha(signedToday ? 0.5f : 1f);
    }

    private void onActionClick() {
        // SignDialog needs a support FragmentManager, which only a FragmentActivity context can
        // provide. Any other context, or missing data, makes the tap do nothing.
        if (signData == null || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        SignDialog.newInstance(((FragmentActivity) getContext()).getSupportFragmentManager(), signData);
    }
}
