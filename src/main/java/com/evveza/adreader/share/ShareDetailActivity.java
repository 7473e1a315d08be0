/*
 * Shows a book's share card full screen from the extras that Companion.start puts in the intent.
 * The share button passes the name and link to ShareListener.shareText and reports a click event.
 * The same keys name ShareListener's fragment arguments, so both screens read the same values.
 */
package com.evveza.adreader.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.db.EventTracker;

import app.ui.binding.DialogShareDetailQrBinding;
import imageload.ImageLoader;

/**
 * The full-screen share card of a book (opened from the reader): cover, name, author, the quoted
 * content, and a share button that hands the text and the link to the system's share chooser.
 * Callers start it through Companion.start, the form its callers use.
 */
public class ShareDetailActivity extends BaseActivity {
    /**
     * Package-private so that ShareListener can build its arguments under the same names.
     */
    static final String KEY_TYPE = "share_type";
    static final String KEY_BOOK_ID = "share_book_id";
    static final String KEY_BOOK_NAME = "share_book_name";
    static final String KEY_CONTENT = "share_content";
    static final String KEY_DESC = "share_desc";
    static final String KEY_COVER = "share_cover";
    static final String KEY_URL = "share_url";
    static final String KEY_AUTHOR = "share_author";
    static final String KEY_TRACE = "share_trace";

    /**
     * A single holder instance, so callers write ShareDetailActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context, int type, int bookId, String bookName, String content, String desc,
                          String cover, String url, String author, String trace) {
            // Every value goes in as an extra, and onCreate reads each back by the same key.
            Intent intent = new Intent(context, ShareDetailActivity.class);
            intent.putExtra(KEY_TYPE, type);
            intent.putExtra(KEY_BOOK_ID, bookId);
            intent.putExtra(KEY_BOOK_NAME, bookName);
            intent.putExtra(KEY_CONTENT, content);
            intent.putExtra(KEY_DESC, desc);
            intent.putExtra(KEY_COVER, cover);
            intent.putExtra(KEY_URL, url);
            intent.putExtra(KEY_AUTHOR, author);
            intent.putExtra(KEY_TRACE, trace);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogShareDetailQrBinding binding = DialogShareDetailQrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        String bookName = intent.getStringExtra(KEY_BOOK_NAME);
        String author = intent.getStringExtra(KEY_AUTHOR);
        String content = intent.getStringExtra(KEY_CONTENT);
        String url = intent.getStringExtra(KEY_URL);
        binding.tvBookName.setText(bookName);
        binding.tvBookAuthor.setText(author);
        // The author row is hidden when empty rather than left blank.
        binding.tvBookAuthor.setVisibility(TextUtils.isEmpty(author) ? View.GONE : View.VISIBLE);
        // the chapter and the passage the reader chose
        String desc = intent.getStringExtra(KEY_DESC);
        // Content and desc are joined by a line break, and an empty one drops out; e.g. content
        // "Ch 3" with desc "the quote" gives two lines, while an empty content shows only "the
        // quote".
        binding.tvChapter.setText(TextUtils.isEmpty(content) ? desc : TextUtils.isEmpty(desc) ? content : content + "\n" + desc);
        ImageLoader.loadCover(this, intent.getStringExtra(KEY_COVER), binding.ivLogo);
        binding.tvClose.setOnClickListener(v -> finish());
        binding.tvShare.setOnClickListener(v -> {
            ShareListener.shareText(this, bookName, url);
            // The book id defaults to 0 when the extra is absent; the activity stays open after
            // sharing.
            EventTracker.getInstance().reportEvent("12-1-2", "click",
                    EventTracker.getInstance().buildEventParams(intent.getIntExtra(KEY_BOOK_ID, 0), intent.getStringExtra(KEY_TRACE), ""));
        });
    }
}
