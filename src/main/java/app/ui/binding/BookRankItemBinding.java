/*
 * Wraps the views of the fragment_book_rank_item layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each required child by id and stops at the first one it cannot find, reporting it by
 * resource name. Otherwise it passes every view to the private constructor, so an instance exists
 * only with all fourteen child views present and a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.ui.main.rankList.newversion.redio.TabControlView;

/**
 * Holds the root and the fourteen child views found by bind; every field is final and set once, so
 * a binding keeps the references it was built with.
 */
public final class BookRankItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(), which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView bookRankListRecyc;

    @NonNull
    public final SmartRefreshLayout bookRankListRefreshLayout;

    @NonNull
    public final AppCompatTextView itemRankCancel;

    @NonNull
    public final TabControlView itemRankClassifySelect;

    @NonNull
    public final AppCompatTextView itemRankClassifySelectTv;

    @NonNull
    public final AppCompatTextView itemRankConfirm;

    @NonNull
    public final RecyclerView itemRankLabelRecyc;

    @NonNull
    public final ConstraintLayout itemRankScreening;

    @NonNull
    public final ImageView itemRankScreeningImg;

    @NonNull
    public final ConstraintLayout itemRankScreeningRightRootPop;

    @NonNull
    public final FrameLayout itemRankScreeningTop;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final FrameLayout mask;

    private BookRankItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView bookRankListRecyc,
                                @NonNull SmartRefreshLayout bookRankListRefreshLayout,
                                @NonNull AppCompatTextView itemRankCancel,
                                @NonNull TabControlView itemRankClassifySelect,
                                @NonNull AppCompatTextView itemRankClassifySelectTv,
                                @NonNull AppCompatTextView itemRankConfirm,
                                @NonNull RecyclerView itemRankLabelRecyc,
                                @NonNull ConstraintLayout itemRankScreening,
                                @NonNull ImageView itemRankScreeningImg,
                                @NonNull ConstraintLayout itemRankScreeningRightRootPop,
                                @NonNull FrameLayout itemRankScreeningTop,
                                @NonNull View line1,
                                @NonNull View line2,
                                @NonNull FrameLayout mask) {
        this.rootView = rootView;
        this.bookRankListRecyc = bookRankListRecyc;
        this.bookRankListRefreshLayout = bookRankListRefreshLayout;
        this.itemRankCancel = itemRankCancel;
        this.itemRankClassifySelect = itemRankClassifySelect;
        this.itemRankClassifySelectTv = itemRankClassifySelectTv;
        this.itemRankConfirm = itemRankConfirm;
        this.itemRankLabelRecyc = itemRankLabelRecyc;
        this.itemRankScreening = itemRankScreening;
        this.itemRankScreeningImg = itemRankScreeningImg;
        this.itemRankScreeningRightRootPop = itemRankScreeningRightRootPop;
        this.itemRankScreeningTop = itemRankScreeningTop;
        this.line1 = line1;
        this.line2 = line2;
        this.mask = mask;
    }

    /**
     * Returns the same object bind received, already cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater has nothing to build LayoutParams from for the root
     * and nothing to attach it to.
     */
    @NonNull
    public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and, when asked, adds the root itself; the parent
     * is still passed so the inflater can build LayoutParams for the root from it.
     */
    @NonNull
    public static BookRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_rank_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here; the root
            // is added before bind runs, so if bind then throws, the root stays in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the fourteen required children in field order and either returns a binding holding
     * all of them or throws NullPointerException naming the first id not found.
     */
    @NonNull
    public static BookRankItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each failed lookup jumps straight out of this labelled block to the error code below;
        // only the return at its end skips that code, so reaching the code after the block always
        // means a view was missing.
        missingId: {
            // id is set before every lookup so that, after a break, it still holds the id that
            // failed.
            id = R.id.book_rank_list_item_recyc;
            // findChildViewById searches below the root and returns null when nothing matches;
            // assigning to a typed local casts the result, so a match of the wrong class throws
            // ClassCastException instead of the missing-view error.
            RecyclerView bookRankListRecyc = ViewBindings.findChildViewById(rootView, id);
            if (bookRankListRecyc == null) {
                break missingId;
            }

            id = R.id.book_rank_list_refreshLayout;
            SmartRefreshLayout bookRankListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookRankListRefreshLayout == null) {
                break missingId;
            }

            id = R.id.item_rank_cancel;
            AppCompatTextView itemRankCancel = ViewBindings.findChildViewById(rootView, id);
            if (itemRankCancel == null) {
                break missingId;
            }

            id = R.id.item_rank_classify_select;
            // The local is typed TabControlView, so the view carrying item_rank_classify_select
            // must be that class or this assignment throws ClassCastException.
            TabControlView itemRankClassifySelect = ViewBindings.findChildViewById(rootView, id);
            if (itemRankClassifySelect == null) {
                break missingId;
            }

            id = R.id.item_rank_classify_select_tv;
            AppCompatTextView itemRankClassifySelectTv = ViewBindings.findChildViewById(rootView, id);
            if (itemRankClassifySelectTv == null) {
                break missingId;
            }

            id = R.id.item_rank_confirm;
            AppCompatTextView itemRankConfirm = ViewBindings.findChildViewById(rootView, id);
            if (itemRankConfirm == null) {
                break missingId;
            }

            id = R.id.item_rank_label_recyc;
            RecyclerView itemRankLabelRecyc = ViewBindings.findChildViewById(rootView, id);
            if (itemRankLabelRecyc == null) {
                break missingId;
            }

            id = R.id.item_rank_screening;
            ConstraintLayout itemRankScreening = ViewBindings.findChildViewById(rootView, id);
            if (itemRankScreening == null) {
                break missingId;
            }

            id = R.id.item_rank_screening_img;
            ImageView itemRankScreeningImg = ViewBindings.findChildViewById(rootView, id);
            if (itemRankScreeningImg == null) {
                break missingId;
            }

            id = R.id.item_rank_screening_right_root_pop;
            ConstraintLayout itemRankScreeningRightRootPop = ViewBindings.findChildViewById(rootView, id);
            if (itemRankScreeningRightRootPop == null) {
                break missingId;
            }

            id = R.id.item_rank_screening_top;
            FrameLayout itemRankScreeningTop = ViewBindings.findChildViewById(rootView, id);
            if (itemRankScreeningTop == null) {
                break missingId;
            }

            // line1 and line2 accept any View subclass, so only their presence is checked.
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            // mask is the last lookup, so its absence is reported only when all thirteen earlier
            // views were found.
            id = R.id.mask;
            FrameLayout mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a layout missing a child
            // reports that child even if the root is also of the wrong type.
            return new BookRankItemBinding((ConstraintLayout) rootView, bookRankListRecyc,
                    bookRankListRefreshLayout, itemRankCancel, itemRankClassifySelect,
                    itemRankClassifySelectTv, itemRankConfirm, itemRankLabelRecyc,
                    itemRankScreening, itemRankScreeningImg, itemRankScreeningRightRootPop,
                    itemRankScreeningTop, line1, line2, mask);
        }
        // getResourceName turns the int id into its full resource name, for example one ending in
        // id/item_rank_cancel when that lookup failed, so the message names the view instead of a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
