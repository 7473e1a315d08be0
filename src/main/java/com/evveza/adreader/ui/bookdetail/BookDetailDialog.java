/*
 * Shows a dialog sheet with a book's full introduction, its content padded from the left by a
 * margin the caller passes in. newInstance stores the tag, intro and margin as arguments,
 * initIntentData reads them back, and initView binds the text, the padding and the close icon.
 * Keeping the values in the arguments lets them survive the fragment being recreated. Both the
 * close icon and a cancel report closeDetail with the tag to the attached activity when it
 * implements Listener. The other two Listener methods are never called from this class.
 */
package com.evveza.adreader.ui.bookdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.common.ui.base.BaseDialogFragment;

import app.ui.binding.BookDetailDialogBinding;

/**
 * The reader's "more" sheet of the book detail page: the book's whole introduction, indented by
 * the margin of the detail view that opened it. Closing it tells the host (the activity, when it
 * implements Listener) with the tag it was opened under.
 */
public class BookDetailDialog extends BaseDialogFragment<Boolean> {
    /**
     * newInstance writes and initIntentData reads with these same keys, so the two must stay in
     * step.
     */
    private static final String KEY_TAG = "tag";
    private static final String KEY_INTRO = "intro";
    private static final String KEY_MARGIN_LEFT = "marginLeft";

    public interface Listener {
        void closeDetail(String inhaleId);

        void clickBookJump(BookShelfRecommend._$5Bean.ListBeanXXX bookDetailBean, int position, String inhaleId);

        void clickAddBookShelfButton(BookShelfRecommend._$5Bean.ListBeanXXX bookDetailBean, int position, String inhaleId);
    }

    private Listener listener;
    private String tag;
    private String intro;
    private int marginLeft;

    public static BookDetailDialog newInstance(String tag, String intro, int marginLeft) {
        BookDetailDialog dialog = new BookDetailDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putString(KEY_INTRO, intro);
        args.putInt(KEY_MARGIN_LEFT, marginLeft);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is found only through the context. A host that does not implement Listener gets
        // no close callbacks, but the dialog still closes.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void initIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getString(KEY_TAG);
            intro = args.getString(KEY_INTRO);
            marginLeft = args.getInt(KEY_MARGIN_LEFT);
        }
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return BookDetailDialogBinding.inflate(inflater).getRoot();
    }

    @Override
    public void initView(View view) {
        BookDetailDialogBinding binding = BookDetailDialogBinding.bind(view);
        binding.detailText.setText(intro);
        // Only the left padding is replaced; top, right and bottom keep the layout's values.
        // Example: a marginLeft of 48 gives a 48-pixel left inset.
        binding.contentLayout.setPadding(marginLeft, binding.contentLayout.getPaddingTop(),
                binding.contentLayout.getPaddingRight(), binding.contentLayout.getPaddingBottom());
        binding.closeIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.closeDetail(tag);
            }
            // Dismissing does not cancel, so onCancel does not fire and closeDetail is reported
            // once per close. The state-loss variant avoids an exception when the tap comes after
            // the host has saved its state.
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // This covers the back key and, because canceledOnTouchOutside returns true, a tap
        // outside. Both report the same tag as the close icon.
        if (listener != null) {
            listener.closeDetail(tag);
        }
    }

    @Override
    public void onDetach() {
        // The listener is cleared before detaching so that no callback reaches an activity that is
        // going away.
        listener = null;
        super.onDetach();
    }
}
