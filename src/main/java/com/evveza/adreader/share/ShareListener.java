/*
 * Shows a book's share card as a bottom sheet, built by fragmentFactory from arguments keyed with
 * ShareDetailActivity's names. onCreateView reads those arguments into the card and wires the
 * close and share buttons, both of which dismiss the sheet. onDismiss then tells the host through
 * ShareCallback, if the host implements it. shareText builds the plain-text send intent used by
 * both this sheet and ShareDetailActivity.
 */
package com.evveza.adreader.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import app.ui.binding.DialogShareDetailQrBinding;
import imageload.ImageLoader;

/**
 * The share sheet for a book: its cover, name and author, and a share button that hands the book
 * name and the share link to the system's share chooser.
 */
public class ShareListener extends YYBottomSheetDialogFragment {

    /**
     * Implemented by the screen that opens the sheet; told when the sheet closes.
     */
    public interface ShareCallback {
        void onDlgClose();
    }

    /**
     * The values travel as fragment arguments, so they survive the system re-creating the sheet.
     */
    public interface Factory {
        ShareListener create(int type, int bookId, String bookName, String desc, String cover, String url, String author, String trace);
    }

    /**
     * Unlike ShareDetailActivity, no content is passed, so the card shows desc alone.
     */
    public static final Factory fragmentFactory = (type, bookId, bookName, desc, cover, url, author, trace) -> {
        ShareListener fragment = new ShareListener();
        Bundle args = new Bundle();
        args.putInt(ShareDetailActivity.KEY_TYPE, type);
        args.putInt(ShareDetailActivity.KEY_BOOK_ID, bookId);
        args.putString(ShareDetailActivity.KEY_BOOK_NAME, bookName);
        args.putString(ShareDetailActivity.KEY_DESC, desc);
        args.putString(ShareDetailActivity.KEY_COVER, cover);
        args.putString(ShareDetailActivity.KEY_URL, url);
        args.putString(ShareDetailActivity.KEY_AUTHOR, author);
        args.putString(ShareDetailActivity.KEY_TRACE, trace);
        fragment.setArguments(args);
        return fragment;
    };

    /**
     * Holds the host when it implements ShareCallback; otherwise it stays null.
     */
    private ShareCallback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the attaching context is checked; a host that does not implement ShareCallback gets
        // no close notice.
        if (context instanceof ShareCallback) {
            callback = (ShareCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty bundle, so every string below falls back to "" and the
        // book id to 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        DialogShareDetailQrBinding binding = DialogShareDetailQrBinding.inflate(inflater, container, false);
        String bookName = args.getString(ShareDetailActivity.KEY_BOOK_NAME, "");
        String author = args.getString(ShareDetailActivity.KEY_AUTHOR, "");
        String desc = args.getString(ShareDetailActivity.KEY_DESC, "");
        String url = args.getString(ShareDetailActivity.KEY_URL, "");
        binding.tvBookName.setText(bookName);
        binding.tvBookAuthor.setText(author);
        binding.tvBookAuthor.setVisibility(TextUtils.isEmpty(author) ? View.GONE : View.VISIBLE);
        binding.tvChapter.setText(desc);
        ImageLoader.loadCover(getContext(), args.getString(ShareDetailActivity.KEY_COVER, ""), binding.ivLogo);
        // dismissAllowingStateLoss closes the sheet even after the host has saved its state, where
        // dismiss would throw.
        binding.tvClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvShare.setOnClickListener(v -> {
            shareText(requireContext(), bookName, url);
            EventTracker.getInstance().reportEvent("12-1-2", "click",
                    EventTracker.getInstance().buildEventParams(args.getInt(ShareDetailActivity.KEY_BOOK_ID), args.getString(ShareDetailActivity.KEY_TRACE, ""), ""));
            // The sheet closes after handing off to the chooser, which opens as its own screen.
            dismissAllowingStateLoss();
        });
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the sheet closes (close button, share or swipe), and acts only when a
        // host callback was found.
        if (callback != null) {
            callback.onDlgClose();
        }
    }

    /**
     * Opens the system share chooser with "name url".
     */
    static void shareText(Context context, String bookName, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, bookName);
        // The link follows the name after a space; an empty url sends the name alone, e.g. "Tide"
        // rather than "Tide ".
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? bookName : bookName + " " + url);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.share));
        // A context that is not an Activity has no task to start in, so the chooser needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
