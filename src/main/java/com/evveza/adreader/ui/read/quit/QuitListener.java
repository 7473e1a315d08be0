/*
 * Exit sheet: the factory puts the book name, id, shelf flag and trace into the arguments and
 * keeps the recommendation objects in plain fields. onViewCreated reads the visit stats from the
 * activity when it implements Listener. Two quit views share one handler and two cancel views
 * share another. Quit dismisses, calls OnActionListener.onConfirm and then finishes the activity;
 * cancel dismisses and calls onCancel. The action listener and recommendation fields are not in
 * the arguments, so they are lost when the fragment is re-created.
 */
package com.evveza.adreader.ui.read.quit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom sheet shown when the reader is left: the book's name, the time, chapters and words
 * read in this visit, a button to keep the book on the shelf when it is not there yet, and the
 * quit and cancel buttons. The host activity answers through {@link Listener}.
 */
public class QuitListener extends YYBottomSheetDialogFragment {

    /** What the sheet asks of the reader that opened it. */
    public interface Listener {
        /**
         * Treated as seconds: onViewCreated divides it by 60 with integer division before writing
         * "min".
         */
        int readTime();

        int getReadBookChapterCount();

        int getReadCumulativeWords();

        void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean bean);

        /**
         * The sheet passes mode 1 when its add button is pressed.
         */
        void currentBookAddToBookshelf(int mode);
    }

    /**
     * Optional. It is called only from the buttons, after dismissAllowingStateLoss has run, so it
     * sees the sheet already closing.
     */
    public interface OnActionListener {
        void onCancel();

        void onConfirm();
    }

    private static final String KEY_BOOK_NAME = "book_name";
    private static final String KEY_BOOK_ID = "book_id";
    private static final String KEY_IN_SHELF = "in_shelf";
    private static final String KEY_TRACE = "trace";

    private OnActionListener actionListener;
    private Object recommendData;
    private Object recommendConfig;
    /**
     * Starts empty, so a null list passed to newInstance leaves an empty list rather than null.
     */
    private List<NewUserExitCfg.ListBeanX.ListBean> recommendList = new ArrayList<>();

    public static QuitListener newInstance(String bookName, int bookId, Object recommendData, boolean inShelf,
                                           String trace, List<NewUserExitCfg.ListBeanX.ListBean> recommendList,
                                           Object recommendConfig) {
        QuitListener fragment = new QuitListener();
        Bundle args = new Bundle();
        args.putString(KEY_BOOK_NAME, bookName);
        args.putInt(KEY_BOOK_ID, bookId);
        args.putBoolean(KEY_IN_SHELF, inShelf);
        args.putString(KEY_TRACE, trace);
        fragment.setArguments(args);
        fragment.recommendData = recommendData;
        fragment.recommendConfig = recommendConfig;
        if (recommendList != null) {
            fragment.recommendList = recommendList;
        }
        return fragment;
    }

    public QuitListener setListener(OnActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_read_new_quit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        TextView bookName = view.findViewById(R.id.frag_new_quit_book_name);
        TextView title = view.findViewById(R.id.frag_new_quit_title_tv);
        TextView addBook = view.findViewById(R.id.frag_new_quit_add_book_tv);
        bookName.setText(args.getString(KEY_BOOK_NAME));

        // Resolved once and captured by the add-button lambda. Without a Listener host the stats
        // line keeps its layout text, and the add button only hides itself.
        Listener host = getActivity() instanceof Listener ? (Listener) getActivity() : null;
        if (host != null) {
            // Example: 125 s read, 3 chapters and 4200 words show "2 min · 3 · 4200".
            title.setText(host.readTime() / 60 + " min · " + host.getReadBookChapterCount() + " · "
                    + host.getReadCumulativeWords());
        }
        addBook.setVisibility(args.getBoolean(KEY_IN_SHELF) ? View.GONE : View.VISIBLE);
        addBook.setOnClickListener(v -> {
            if (host != null) {
                host.currentBookAddToBookshelf(1);
            }
            // Hidden even when there is no host, so the add action cannot be fired twice from one
            // sheet.
            addBook.setVisibility(View.GONE);
        });

        View.OnClickListener quit = v -> {
            // Dismisses first, allowing state loss so it does not throw after onSaveInstanceState,
            // then notifies the listener, then closes the reader.
            dismissAllowingStateLoss();
            if (actionListener != null) {
                actionListener.onConfirm();
            }
            // getActivity returns null once the fragment is detached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        };
        view.findViewById(R.id.frag_main_quit_quit_tv).setOnClickListener(quit);
        view.findViewById(R.id.frag_new_quit_quit_tv).setOnClickListener(quit);

        View.OnClickListener cancel = v -> {
            dismissAllowingStateLoss();
            if (actionListener != null) {
                actionListener.onCancel();
            }
        };
        view.findViewById(R.id.frag_main_quit_cancel_tv).setOnClickListener(cancel);
        view.findViewById(R.id.frag_new_quit_close_img).setOnClickListener(cancel);
    }

}
