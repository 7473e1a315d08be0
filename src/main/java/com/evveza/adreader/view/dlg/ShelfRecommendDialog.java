/*
 * A dialog fragment showing the first book of a recommendation passed in its arguments. initView
 * reads the bean and closes at once when there is no usable first item. Otherwise it fills name,
 * author, tips and cover. A tap on the main area hands the item to the callback from setActivity,
 * then closes. dismissAllowingStateLoss gets false on the close paths and true after a book tap.
 */
package com.evveza.adreader.view.dlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.common.ui.base.BaseDialogFragment;

import imageload.ImageLoader;

/**
 * The shelf recommendation popup the dialog manager shows over the reader: the first book of the
 * recommendation it was queued with. A tap on the book goes to the host's callback (read at once
 * when the book asks for it, else its jump); the close button only closes.
 */
public class ShelfRecommendDialog extends BaseDialogFragment<Boolean> {

    /**
     * Passed to the callback as the source of the tap.
     */
    private static final String TAG = "shelf_recommend";

    private QuitRecommendListener.Callback callback;

    public void setActivity(QuitRecommendListener.Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.recommend_book_dlg, null);
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> dismissAllowingStateLoss(false));
        Bundle args = getArguments();
        // The bean is read under the class name of BookShelfRecommend._$5Bean, not of
        // RecommendBean, so the code that fills the arguments must use that same key.
        BookShelfRecommend.RecommendBean bean = args == null ? null
                : (BookShelfRecommend.RecommendBean) args.getSerializable(BookShelfRecommend._$5Bean.class.getName());
        // Any missing link closes the dialog before views are filled: no arguments, no bean, a
        // null or empty list, or a null first item.
        if (bean == null || bean.getList() == null || bean.getList().isEmpty() || bean.getList().get(0) == null) {
            dismissAllowingStateLoss(false);
            return;
        }
        BookShelfRecommend.RecommendBean.ListItemBean item = bean.getList().get(0);
        ((TextView) view.findViewById(R.id.tv_book_name)).setText(item.getBookName());
        ((TextView) view.findViewById(R.id.tv_book_author)).setText(item.getAuthor());
        ((TextView) view.findViewById(R.id.tv_intro)).setText(item.getTips());
        ImageLoader.loadCover(view.getContext(), item.getBookCover(), (ImageView) view.findViewById(R.id.iv_book_pic));
        view.findViewById(R.id.ll_main).setOnClickListener(v -> {
            if (callback != null) {
                // isReadDirect chooses reading the book at once over following its jump; both
                // calls pass position 0.
                if (item.isReadDirect) {
                    callback.clickReadButton(item, 0, TAG);
                } else {
                    callback.clickJump(item, 0, TAG);
                }
            }
            // Closes with true whether or not a callback was set.
            dismissAllowingStateLoss(true);
        });
    }
}
