/*
 * Inflates or wraps the search screen's layout and resolves its required child views once, keeping
 * them in final fields so callers need no repeated lookups. Both inflate overloads end in bind,
 * which looks up the views in a fixed order and builds an instance only when every one is found.
 * At the first view that is not found, bind stops and throws a NullPointerException naming that
 * view's resource. The root view must be a ConstraintLayout, because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/**
 * Holds the root plus twenty child views, all resolved before construction. Because the
 * constructor is private, instances come only from bind, directly or through inflate.
 */
public final class SearchPageBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, the accessor the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final View headV;

    @NonNull
    public final AppCompatImageView historyDeleteIv;

    @NonNull
    public final View hotSearchLine;

    @NonNull
    public final RecyclerView hotSearchRankRv;

    @NonNull
    public final RecyclerView hotSearchRv;

    @NonNull
    public final AppCompatTextView hotSearchTv;

    @NonNull
    public final ConstraintLayout rankCl;

    @NonNull
    public final CardView rankCv;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatImageView searchClearIv;

    @NonNull
    public final FrameLayout searchContainer;

    @NonNull
    public final AppCompatEditText searchEt;

    /**
     * A ConstraintLayout Group toggles the visibility of the views it references, so one call on
     * this field can show or hide several history views at once.
     */
    @NonNull
    public final Group searchHistoryGroup;

    @NonNull
    public final View searchHistoryLine;

    @NonNull
    public final RecyclerView searchHistoryRv;

    @NonNull
    public final AppCompatTextView searchHistoryTv;

    @NonNull
    public final View searchMask;

    @NonNull
    public final AppCompatTextView searchTv;

    @NonNull
    public final AppCompatTextView tipsTv;

    /**
     * Only stores references and does no null checks. It relies on bind having confirmed that
     * every argument was found.
     */
    private SearchPageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIv,
            @NonNull View headV, @NonNull AppCompatImageView historyDeleteIv,
            @NonNull View hotSearchLine, @NonNull RecyclerView hotSearchRankRv,
            @NonNull RecyclerView hotSearchRv, @NonNull AppCompatTextView hotSearchTv,
            @NonNull ConstraintLayout rankCl, @NonNull CardView rankCv,
            @NonNull NestedScrollView scrollView, @NonNull AppCompatImageView searchClearIv,
            @NonNull FrameLayout searchContainer, @NonNull AppCompatEditText searchEt,
            @NonNull Group searchHistoryGroup, @NonNull View searchHistoryLine,
            @NonNull RecyclerView searchHistoryRv, @NonNull AppCompatTextView searchHistoryTv,
            @NonNull View searchMask, @NonNull AppCompatTextView searchTv,
            @NonNull AppCompatTextView tipsTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.headV = headV;
        this.historyDeleteIv = historyDeleteIv;
        this.hotSearchLine = hotSearchLine;
        this.hotSearchRankRv = hotSearchRankRv;
        this.hotSearchRv = hotSearchRv;
        this.hotSearchTv = hotSearchTv;
        this.rankCl = rankCl;
        this.rankCv = rankCv;
        this.scrollView = scrollView;
        this.searchClearIv = searchClearIv;
        this.searchContainer = searchContainer;
        this.searchEt = searchEt;
        this.searchHistoryGroup = searchHistoryGroup;
        this.searchHistoryLine = searchHistoryLine;
        this.searchHistoryRv = searchHistoryRv;
        this.searchHistoryTv = searchHistoryTv;
        this.searchMask = searchMask;
        this.searchTv = searchTv;
        this.tipsTv = tipsTv;
    }

    /**
     * Returns the exact view given to bind, which inflate has attached to a parent only when
     * asked.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so layout_ attributes on the root are not resolved against any parent,
     * and nothing is attached. The caller must place the root, for example with
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static SearchPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent shape the root's layout
        // params while still returning the layout root itself rather than the parent. bind needs
        // that root.
        View root = inflater.inflate(R.layout.activity_search_page, parent, false);
        // Attaching with a null parent fails here, so a non-null parent is a precondition whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPageBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. After a break it still names the view that was not found,
        // which the error message then reports.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below. Falling
        // through to the return means all twenty lookups succeeded.
        missingId: {
            // The lookups run in this fixed order, so if several views are absent, only the first
            // of them in this order is reported.
            id = R.id.back_iv;
            // findChildViewById searches the root's descendants for the ID. Its generic result is
            // cast to the declared type on assignment, so a view of another class under this ID
            // would throw ClassCastException rather than return null.
            AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.head_v;
            View headV = ViewBindings.findChildViewById(rootView, id);
            if (headV == null) {
                break missingId;
            }

            id = R.id.history_delete_iv;
            AppCompatImageView historyDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (historyDeleteIv == null) {
                break missingId;
            }

            id = R.id.hot_search_line;
            View hotSearchLine = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchLine == null) {
                break missingId;
            }

            id = R.id.hot_search_rank_rv;
            RecyclerView hotSearchRankRv = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchRankRv == null) {
                break missingId;
            }

            id = R.id.hot_search_rv;
            RecyclerView hotSearchRv = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchRv == null) {
                break missingId;
            }

            id = R.id.hot_search_tv;
            AppCompatTextView hotSearchTv = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchTv == null) {
                break missingId;
            }

            id = R.id.rank_cl;
            // The nested ConstraintLayout found here is a separate child; it is not the root,
            // which is passed to the constructor on its own.
            ConstraintLayout rankCl = ViewBindings.findChildViewById(rootView, id);
            if (rankCl == null) {
                break missingId;
            }

            id = R.id.rank_cv;
            CardView rankCv = ViewBindings.findChildViewById(rootView, id);
            if (rankCv == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.search_clear_iv;
            AppCompatImageView searchClearIv = ViewBindings.findChildViewById(rootView, id);
            if (searchClearIv == null) {
                break missingId;
            }

            id = R.id.search_container;
            FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_et;
            AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.search_history_group;
            Group searchHistoryGroup = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryGroup == null) {
                break missingId;
            }

            id = R.id.search_history_line;
            View searchHistoryLine = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryLine == null) {
                break missingId;
            }

            id = R.id.search_history_rv;
            RecyclerView searchHistoryRv = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryRv == null) {
                break missingId;
            }

            id = R.id.search_history_tv;
            AppCompatTextView searchHistoryTv = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryTv == null) {
                break missingId;
            }

            id = R.id.search_mask;
            View searchMask = ViewBindings.findChildViewById(rootView, id);
            if (searchMask == null) {
                break missingId;
            }

            id = R.id.search_tv;
            AppCompatTextView searchTv = ViewBindings.findChildViewById(rootView, id);
            if (searchTv == null) {
                break missingId;
            }

            // The last lookup. Only once it succeeds can the instance be built.
            id = R.id.tips_tv;
            AppCompatTextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if bind is handed a view whose root
            // is not a ConstraintLayout, even when every child view was found.
            return new SearchPageBinding((ConstraintLayout) rootView, backIv, headV,
                    historyDeleteIv, hotSearchLine, hotSearchRankRv, hotSearchRv, hotSearchTv,
                    rankCl, rankCv, scrollView, searchClearIv, searchContainer, searchEt,
                    searchHistoryGroup, searchHistoryLine, searchHistoryRv, searchHistoryTv,
                    searchMask, searchTv, tipsTv);
        }
        // Reached only through a break, so id holds the failed lookup. getResourceName gives the
        // full "package:id/entry" form, so a missing back_iv yields a message ending in
        // ":id/back_iv".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null makes a layout that lacks any required view fail at
        // bind time, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
