/*
 * Holds typed references to the views of the item_none_subscribe layout, whose root is a
 * FrameLayout. Both inflate overloads lead into bind, which resolves ten child views by id in a
 * fixed order, fails on the first missing one, and only then builds the binding through the
 * private constructor. The root view is stored twice, as the private rootView returned by getRoot
 * and as the public root field.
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

import com.hjq.shape.view.ShapeTextView;
import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNoneSubscribeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Like maskCover, a plain View; bind checks only that it exists, not its class.
     */
    @NonNull
    public final View bgTopRight;
    @NonNull
    public final ImageView imgIconTips;
    @NonNull
    public final View maskCover;
    /**
     * Same instance as rootView, because bind passes the cast root for both constructor slots.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatTextView textTr;
    /**
     * Must be a ShapeTextView (or a subclass) in the layout, as must tvTopLeftTag, or its cast in
     * bind throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final ShapeTextView tvBtnSubscribe;
    @NonNull
    public final AppCompatTextView tvDesc1;
    @NonNull
    public final AppCompatTextView tvDesc2;
    @NonNull
    public final AppCompatTextView tvSbCoinDesc;
    @NonNull
    public final AppCompatTextView tvSbCoinNum;
    @NonNull
    public final ShapeTextView tvTopLeftTag;

    /**
     * Private, so bind is the only way to get an instance; the argument order must match the call
     * in bind.
     */
    private ItemNoneSubscribeBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull View view2, @NonNull FrameLayout frameLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull ShapeTextView shapeTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull ShapeTextView shapeTextView2) {
        this.rootView = frameLayout;
        this.bgTopRight = view;
        this.imgIconTips = imageView;
        this.maskCover = view2;
        this.root = frameLayout2;
        this.textTr = appCompatTextView;
        this.tvBtnSubscribe = shapeTextView;
        this.tvDesc1 = appCompatTextView2;
        this.tvDesc2 = appCompatTextView3;
        this.tvSbCoinDesc = appCompatTextView4;
        this.tvSbCoinNum = appCompatTextView5;
        this.tvTopLeftTag = shapeTextView2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNoneSubscribeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, leaving the root detached and without layout params from a
        // container.
        return ItemNoneSubscribeBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the item root for bind instead of
     * viewGroup; with attachToParent true, viewGroup must be non-null for addView.
     */
    @NonNull
    public static ItemNoneSubscribeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_none_subscribe, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemNoneSubscribeBinding.bind(view);
    }

    /**
     * The parameter is named frameLayout but typed View, and it is cast to FrameLayout only after
     * the bg_top_right, img_icon_tips and mask_cover lookups succeed. id is updated before each
     * lookup so that the exception below can name the id that failed.
     */
    @NonNull
    public static ItemNoneSubscribeBinding bind(@NonNull View frameLayout) {
        int id = R.id.bg_top_right;
        View view = ViewBindings.findChildViewById(frameLayout, id);
        if (view != null) {
            id = R.id.img_icon_tips;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(frameLayout, id);
            if (imageView != null) {
                id = R.id.mask_cover;
                View view2 = ViewBindings.findChildViewById(frameLayout, id);
                if (view2 != null) {
                    // A root that is not a FrameLayout throws ClassCastException here, after three
                    // lookups have run.
                    FrameLayout frameLayout2 = (FrameLayout)frameLayout;
                    id = R.id.text_tr;
                    AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(frameLayout, id);
                    if (appCompatTextView != null) {
                        id = R.id.tv_btn_subscribe;
                        ShapeTextView shapeTextView = (ShapeTextView)ViewBindings.findChildViewById(frameLayout, id);
                        if (shapeTextView != null) {
                            id = R.id.tv_desc1;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(frameLayout, id);
                            if (appCompatTextView2 != null) {
                                id = R.id.tv_desc2;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(frameLayout, id);
                                if (appCompatTextView3 != null) {
                                    id = R.id.tv_sb_coin_desc;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(frameLayout, id);
                                    if (appCompatTextView4 != null) {
                                        id = R.id.tv_sb_coin_num;
                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView)ViewBindings.findChildViewById(frameLayout, id);
                                        if (appCompatTextView5 != null) {
                                            id = R.id.tv_top_left_tag;
                                            ShapeTextView shapeTextView2 = (ShapeTextView)ViewBindings.findChildViewById(frameLayout, id);
                                            if (shapeTextView2 != null) {
                                                // frameLayout2 is passed twice, filling both
                                                // rootView and root.
                                                return new ItemNoneSubscribeBinding(frameLayout2, view, imageView, view2, frameLayout2, appCompatTextView, shapeTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, shapeTextView2);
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
        // Example: if tv_desc2 is absent, the six earlier lookups succeed, id still holds
        // R.id.tv_desc2, and the message ends with that id's full resource name.
        String resourceName = frameLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
