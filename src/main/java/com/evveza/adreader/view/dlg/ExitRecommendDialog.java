/*
 * A plain Dialog asked when the reader leaves a book. The static show builds it and shows it only
 * while the activity is not finishing. onCreate fills the title and hides the add-to-shelf button
 * when the book is already shelved. It then routes each button to the Listener. The first
 * recommendation entry becomes a tappable cover, hidden when the list is null or empty.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.NewUserExitCfg;

import java.util.List;

import imageload.ImageLoader;

/**
 * The reader's exit prompt with a recommendation (quit dialog type 3): the book's name, a button to
 * keep it on the shelf when it is not there yet, the first recommended entry's cover to follow,
 * and the quit and cancel buttons. The host answers through {@link Listener}.
 */
public class ExitRecommendDialog extends Dialog {

    public interface Listener {
        void clickAddBookToBookshelf();

        void clickExitCancel();

        void clickExitRead();

        void clickJump(int position, String jumpTrace);
    }

    /**
     * Trace string handed to clickJump with every cover tap.
     */
    private static final String JUMP_TRACE = "12-13-1";

    private final String bookName;
    private final boolean inShelf;
    private final List<NewUserExitCfg.ListBeanX.ListBean> recommendList;
    private final Listener listener;

    public ExitRecommendDialog(@NonNull Activity activity, String bookName, boolean inShelf,
                               List<NewUserExitCfg.ListBeanX.ListBean> recommendList, Listener listener) {
        super(activity, R.style.dialog);
        this.bookName = bookName;
        this.inShelf = inShelf;
        this.recommendList = recommendList;
        this.listener = listener;
    }

    /**
     * Returns the dialog even when the activity is finishing and nothing was shown, so a caller
     * cannot take the return value as proof it is on screen.
     */
    public static ExitRecommendDialog show(Activity activity, String bookName, boolean inShelf, Object recommendData,
                                           int bookId, List<NewUserExitCfg.ListBeanX.ListBean> recommendList,
                                           Listener listener) {
        ExitRecommendDialog dialog = new ExitRecommendDialog(activity, bookName, inShelf, recommendList, listener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_exit_book_dlg);
        ((TextView) findViewById(R.id.dialog_book_name)).setText(bookName);
        View addShelf = findViewById(R.id.dialog_add_bookshelf);
        addShelf.setVisibility(inShelf ? View.GONE : View.VISIBLE);
        // The button hides itself after a tap so the book cannot be added twice from this dialog,
        // while the dialog itself stays open.
        addShelf.setOnClickListener(v -> {
            listener.clickAddBookToBookshelf();
            addShelf.setVisibility(View.GONE);
        });
        // Cancel and the close icon share one handler: the dialog closes first, then the host is
        // told the reader stays.
        View.OnClickListener cancel = v -> {
            dismiss();
            listener.clickExitCancel();
        };
        findViewById(R.id.dialog_cancel).setOnClickListener(cancel);
        findViewById(R.id.dialog_x).setOnClickListener(cancel);
        findViewById(R.id.text_main_quit).setOnClickListener(v -> {
            dismiss();
            listener.clickExitRead();
        });
        ImageView cover = findViewById(R.id.iv_book_pic);
        if (recommendList != null && !recommendList.isEmpty()) {
            ImageLoader.loadCover(getContext(), recommendList.get(0).getImageUrl(), cover);
            // Always reports position 0, the only entry the dialog shows.
            cover.setOnClickListener(v -> {
                dismiss();
                listener.clickJump(0, JUMP_TRACE);
            });
        } else {
            cover.setVisibility(View.GONE);
        }
    }
}
