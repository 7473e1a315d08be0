/*
 * Inflates or wraps the welfare page layout and resolves fourteen child views plus the
 * ConstraintLayout root into final public fields, so callers reach each view without repeated
 * lookups. Both inflate overloads end in bind, which is the only place where views are looked up
 * and an instance is built. bind checks every required view in a fixed order, stops at the first
 * one it cannot find, and turns that view's id into a resource name for the exception. A returned
 * binding therefore has every field non-null, and no field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.view.webview.YYWebViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookWelfareBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; it is the same view object that was passed
     * to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView welfareBack;

    @NonNull
    public final FrameLayout welfareBg;

    @NonNull
    public final AppCompatTextView welfareExplain;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView welfareTitle;

    @NonNull
    public final YYWebViewGroup webView;

    @NonNull
    public final ImageView boxClose;

    @NonNull
    public final ImageView treasureBox;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final FrameLayout loadingRoot;

    @NonNull
    public final RelativeLayout treasureBoxLayout;

    /**
     * Typed as plain View because bind performs no cast for this id, so any view class is accepted
     * there.
     */
    @NonNull
    public final View statusbarRoot;

    @NonNull
    public final ConstraintLayout titleRoot;

    @NonNull
    public final AppCompatTextView treasureBoxNotice;

    /**
     * Private so that bind is the only way to build an instance, which means every argument has
     * already been found and cast before it is stored.
     */
    private BookWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView welfareBack,
            @NonNull FrameLayout welfareBg, @NonNull AppCompatTextView welfareExplain,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView welfareTitle,
            @NonNull YYWebViewGroup webView, @NonNull ImageView boxClose,
            @NonNull ImageView treasureBox, @NonNull ImageView loadingImg,
            @NonNull FrameLayout loadingRoot, @NonNull RelativeLayout treasureBoxLayout,
            @NonNull View statusbarRoot, @NonNull ConstraintLayout titleRoot,
            @NonNull AppCompatTextView treasureBoxNotice) {
        this.rootView = rootView;
        this.welfareBack = welfareBack;
        this.welfareBg = welfareBg;
        this.welfareExplain = welfareExplain;
        this.refreshLayout = refreshLayout;
        this.welfareTitle = welfareTitle;
        this.webView = webView;
        this.boxClose = boxClose;
        this.treasureBox = treasureBox;
        this.loadingImg = loadingImg;
        this.loadingRoot = loadingRoot;
        this.treasureBoxLayout = treasureBoxLayout;
        this.statusbarRoot = statusbarRoot;
        this.titleRoot = titleRoot;
        this.treasureBoxNotice = treasureBoxNotice;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static BookWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching; the inflater would
        // otherwise return the parent instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.module_fragment_main_book_welfare, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it directly
        // and a null parent raises NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookWelfareBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the id of the view
        // that was not found.
        int id;
        // Breaking out of this labeled block is the only path to the throw below; a complete pass
        // returns from inside the block.
        missingId: {
            id = R.id.book_welfare_back;
            // Each cast assumes the view under this id has the declared class; a view of another
            // class raises ClassCastException rather than the missing-view error.
            ImageView welfareBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (welfareBack == null) {
                break missingId;
            }

            id = R.id.book_welfare_bg;
            FrameLayout welfareBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (welfareBg == null) {
                break missingId;
            }

            id = R.id.book_welfare_explain;
            AppCompatTextView welfareExplain = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (welfareExplain == null) {
                break missingId;
            }

            id = R.id.book_welfare_refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.book_welfare_title;
            AppCompatTextView welfareTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (welfareTitle == null) {
                break missingId;
            }

            id = R.id.book_welfare_webView;
            YYWebViewGroup webView = (YYWebViewGroup) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.iv_box_close;
            ImageView boxClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (boxClose == null) {
                break missingId;
            }

            id = R.id.iv_treasure_box;
            ImageView treasureBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (treasureBox == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.loading_root;
            FrameLayout loadingRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }

            id = R.id.rl_treasure_box;
            RelativeLayout treasureBoxLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (treasureBoxLayout == null) {
                break missingId;
            }

            id = R.id.statusbar_root;
            View statusbarRoot = ViewBindings.findChildViewById(rootView, id);
            if (statusbarRoot == null) {
                break missingId;
            }

            id = R.id.title_root;
            ConstraintLayout titleRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleRoot == null) {
                break missingId;
            }

            id = R.id.tv_treasure_box_notice;
            AppCompatTextView treasureBoxNotice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (treasureBoxNotice == null) {
                break missingId;
            }

            // rootView itself is cast to ConstraintLayout, so a root of another class fails here
            // even after all fourteen children were found.
            return new BookWelfareBinding((ConstraintLayout) rootView, welfareBack, welfareBg,
                    welfareExplain, refreshLayout, welfareTitle, webView, boxClose, treasureBox,
                    loadingImg, loadingRoot, treasureBoxLayout, statusbarRoot, titleRoot,
                    treasureBoxNotice);
        }
        // Example: if book_welfare_explain is absent, the first two lookups succeed, id is left at
        // book_welfare_explain, and the message names that resource, while later views are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
