/*
 * Gives typed access to the search result fragment layout: a RelativeLayout root containing
 * another RelativeLayout, two YYBiTextView views, a SearchFiltrateGroup, a SearchOrderViewGroup, a
 * RecyclerView and a SmartRefreshLayout. Inflating goes through inflate, which always ends in
 * bind. bind resolves the seven children by id in a fixed order and builds the binding only if
 * none is missing. On the first missing child it throws a NullPointerException carrying that
 * child's resource name, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.ui.search.result.SearchFiltrateGroup;
import com.evveza.adreader.ui.search.result.SearchOrderViewGroup;
import com.evveza.adreader.view.YYBiTextView;

/**
 * Each public field is final and non-null once constructed. The binding only holds the view
 * references and does not set their content.
 */
public final class SearchResultFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout searchFiltrate;

    @NonNull
    public final YYBiTextView searchFiltrate0;

    @NonNull
    public final YYBiTextView searchFiltrate1;

    @NonNull
    public final SearchFiltrateGroup searchFiltrateGroup;

    @NonNull
    public final SearchOrderViewGroup searchOrderView;

    @NonNull
    public final RecyclerView searchRecyclerView;

    @NonNull
    public final SmartRefreshLayout searchRefreshLayout;

    private SearchResultFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout searchFiltrate, @NonNull YYBiTextView searchFiltrate0,
            @NonNull YYBiTextView searchFiltrate1, @NonNull SearchFiltrateGroup searchFiltrateGroup,
            @NonNull SearchOrderViewGroup searchOrderView,
            @NonNull RecyclerView searchRecyclerView,
            @NonNull SmartRefreshLayout searchRefreshLayout) {
        this.rootView = rootView;
        this.searchFiltrate = searchFiltrate;
        this.searchFiltrate0 = searchFiltrate0;
        this.searchFiltrate1 = searchFiltrate1;
        this.searchFiltrateGroup = searchFiltrateGroup;
        this.searchOrderView = searchOrderView;
        this.searchRecyclerView = searchRecyclerView;
        this.searchRefreshLayout = searchRefreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root instead of the parent. When
        // attachToParent is true the root is added below, which throws if parent is null.
        View root = inflater.inflate(R.layout.module_search_fragment_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultFragmentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // Reaching the end of this labelled block without a break means all seven lookups
        // succeeded. A break leaves id set to the lookup that failed.
        missingId: {
            id = R.id.search_filtrate;
            RelativeLayout searchFiltrate = ViewBindings.findChildViewById(rootView, id);
            if (searchFiltrate == null) {
                break missingId;
            }

            id = R.id.search_filtrate_0;
            YYBiTextView searchFiltrate0 = ViewBindings.findChildViewById(rootView, id);
            if (searchFiltrate0 == null) {
                break missingId;
            }

            id = R.id.search_filtrate_1;
            YYBiTextView searchFiltrate1 = ViewBindings.findChildViewById(rootView, id);
            if (searchFiltrate1 == null) {
                break missingId;
            }

            id = R.id.search_filtrate_group;
            SearchFiltrateGroup searchFiltrateGroup = ViewBindings.findChildViewById(rootView, id);
            if (searchFiltrateGroup == null) {
                break missingId;
            }

            id = R.id.search_order_view;
            SearchOrderViewGroup searchOrderView = ViewBindings.findChildViewById(rootView, id);
            if (searchOrderView == null) {
                break missingId;
            }

            id = R.id.search_recyclerview;
            RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerView == null) {
                break missingId;
            }

            // Looked up last, so if both the RecyclerView and this layout are missing, the error
            // names search_recyclerview.
            id = R.id.search_refreshLayout;
            SmartRefreshLayout searchRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchRefreshLayout == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, so binding a root of another type throws
            // ClassCastException even after every child was found.
            return new SearchResultFragmentBinding((RelativeLayout) rootView, searchFiltrate,
                    searchFiltrate0, searchFiltrate1, searchFiltrateGroup, searchOrderView,
                    searchRecyclerView, searchRefreshLayout);
        }
        // getResourceName expands the numeric id into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
