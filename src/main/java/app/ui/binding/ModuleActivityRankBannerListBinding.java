/*
 * Binds the module_activity_rank_banner_list layout, a RelativeLayout root with ten required
 * children: image views, a loading FrameLayout, two plain views, a back image, a RecyclerView, a
 * SmartRefreshLayout, a title text and a RelativeLayout. Both inflate overloads lead into bind.
 * bind looks up each child by id in a fixed order, throws naming the first one missing, and
 * otherwise builds the binding through the private constructor. All references are final and fixed
 * at construction.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModuleActivityRankBannerListBinding implements ViewBinding {
    /**
     * Only getRoot exposes the root; no public field for it exists here.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivSlideToTop;
    @NonNull
    public final ImageView loadingImg;
    @NonNull
    public final FrameLayout loadingRoot;
    /**
     * Plain View, as is viewTemp; bind checks only that each exists, not its class.
     */
    @NonNull
    public final View nightMask;
    @NonNull
    public final AppCompatImageView rankBannerListBack;
    @NonNull
    public final RecyclerView rankBannerListRecycler;
    /**
     * Typed as the smart-refresh library's SmartRefreshLayout, so the layout must declare that
     * class or a subclass, or the cast in bind throws.
     */
    @NonNull
    public final SmartRefreshLayout rankBannerListRefreshLayout;
    @NonNull
    public final AppCompatTextView rankBannerListTitle;
    @NonNull
    public final RelativeLayout rankBannerListTop;
    @NonNull
    public final View viewTemp;

    /**
     * Private, reached only from bind; the parameters follow the field order, so any change must
     * be matched at that call.
     */
    private ModuleActivityRankBannerListBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout, @NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull RelativeLayout relativeLayout2, @NonNull View view2) {
        this.rootView = relativeLayout;
        this.ivSlideToTop = imageView;
        this.loadingImg = imageView2;
        this.loadingRoot = frameLayout;
        this.nightMask = view;
        this.rankBannerListBack = appCompatImageView;
        this.rankBannerListRecycler = recyclerView;
        this.rankBannerListRefreshLayout = smartRefreshLayout;
        this.rankBannerListTitle = appCompatTextView;
        this.rankBannerListTop = relativeLayout2;
        this.viewTemp = view2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModuleActivityRankBannerListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, leaving the root detached and without layout params from a
        // container.
        return ModuleActivityRankBannerListBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Passing false to the inflater makes it return this layout's root, which bind needs, instead
     * of viewGroup. With attachToParent true, a null viewGroup makes addView throw.
     */
    @NonNull
    public static ModuleActivityRankBannerListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.module_activity_rank_banner_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ModuleActivityRankBannerListBinding.bind(view);
    }

    /**
     * Each lookup first stores its id, so a null result leaves id naming the missing view for the
     * exception below; later lookups never run.
     */
    @NonNull
    public static ModuleActivityRankBannerListBinding bind(@NonNull View rootView) {
        int id = R.id.iv_slide_to_top;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.loading_img;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = R.id.loading_root;
                FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.night_mask;
                    View view = ViewBindings.findChildViewById(rootView, id);
                    if (view != null) {
                        id = R.id.rank_banner_list_back;
                        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                        if (appCompatImageView != null) {
                            id = R.id.rank_banner_list_recycler;
                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                // The id is rank_banner_list_refreshLayout with mixed case, and it
                                // must match the layout exactly.
                                id = R.id.rank_banner_list_refreshLayout;
                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)ViewBindings.findChildViewById(rootView, id);
                                if (smartRefreshLayout != null) {
                                    id = R.id.rank_banner_list_title;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                    if (appCompatTextView != null) {
                                        id = R.id.rank_banner_list_top;
                                        RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                        if (relativeLayout != null) {
                                            id = R.id.view_temp;
                                            View view2 = ViewBindings.findChildViewById(rootView, id);
                                            if (view2 != null) {
                                                // The root is cast only after all ten children were
                                                // found, so a root that is not a RelativeLayout
                                                // fails here with ClassCastException.
                                                return new ModuleActivityRankBannerListBinding((RelativeLayout)rootView, imageView, imageView2, frameLayout, view, appCompatImageView, recyclerView, smartRefreshLayout, appCompatTextView, relativeLayout, view2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if night_mask is missing, the first three lookups succeed, id holds
        // R.id.night_mask, and the message ends with that id's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
