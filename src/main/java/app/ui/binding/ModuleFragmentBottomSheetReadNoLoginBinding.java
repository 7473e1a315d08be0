/*
 * Binds the module_fragment_bottom_sheet_read_no_login layout, a ConstraintLayout root with eight
 * required children: image views, text views and a plain mask view. The inflate overloads lead
 * into bind, which resolves each child by id in a fixed order and either builds the binding or
 * throws naming the first missing id. Unlike the other bindings, bind reuses one local View for
 * the first six lookups, which ties the mask argument to the order of those lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModuleFragmentBottomSheetReadNoLoginBinding implements ViewBinding {
    /**
     * Only getRoot exposes the root; there is no public root field.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView readAwardBg;
    @NonNull
    public final AppCompatTextView readAwardBtnConfirm;
    /**
     * Bound to read_award_closd_img; the code and the layout must use the same spelling, since the
     * id is matched exactly.
     */
    @NonNull
    public final ImageView readAwardClosdImg;
    @NonNull
    public final AppCompatTextView readAwardGoldTv;
    @NonNull
    public final AppCompatTextView readAwardHintTv;
    /**
     * Plain View, so bind checks only that a view with this id exists.
     */
    @NonNull
    public final View readAwardMask;
    @NonNull
    public final ImageView readAwardTitleImg;
    @NonNull
    public final AppCompatTextView readAwardTitleTv;

    /**
     * Private, called only from bind; the parameter order must match the argument list there.
     */
    private ModuleFragmentBottomSheetReadNoLoginBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull AppCompatTextView appCompatTextView, @NonNull ImageView imageView2, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull View view, @NonNull ImageView imageView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.rootView = constraintLayout;
        this.readAwardBg = imageView;
        this.readAwardBtnConfirm = appCompatTextView;
        this.readAwardClosdImg = imageView2;
        this.readAwardGoldTv = appCompatTextView2;
        this.readAwardHintTv = appCompatTextView3;
        this.readAwardMask = view;
        this.readAwardTitleImg = imageView3;
        this.readAwardTitleTv = appCompatTextView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModuleFragmentBottomSheetReadNoLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root stays detached and gets no layout params from a
        // container.
        return ModuleFragmentBottomSheetReadNoLoginBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The inflater always gets false so that it returns this root for bind; the manual addView
     * needs a non-null viewGroup when attachToParent is true.
     */
    @NonNull
    public static ModuleFragmentBottomSheetReadNoLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.module_fragment_bottom_sheet_read_no_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ModuleFragmentBottomSheetReadNoLoginBinding.bind(view);
    }

    /**
     * The parameter is named constraintLayout but typed View; it is cast only in the constructor
     * call. id is updated before every lookup so that the exception can name the view that failed.
     */
    @NonNull
    public static ModuleFragmentBottomSheetReadNoLoginBinding bind(@NonNull View constraintLayout) {
        int id = R.id.read_award_bg;
        View view = ViewBindings.findChildViewById(constraintLayout, id);
        if (view != null) {
            // Each cast runs only after its null check, so a missing view reaches the exception,
            // while a view of the wrong class throws ClassCastException here.
            ImageView imageView = (ImageView)view;
            id = R.id.read_award_btn_confirm;
            view = ViewBindings.findChildViewById(constraintLayout, id);
            if (view != null) {
                AppCompatTextView appCompatTextView = (AppCompatTextView)view;
                id = R.id.read_award_closd_img;
                view = ViewBindings.findChildViewById(constraintLayout, id);
                if (view != null) {
                    ImageView imageView2 = (ImageView)view;
                    id = R.id.read_award_gold_tv;
                    view = ViewBindings.findChildViewById(constraintLayout, id);
                    if (view != null) {
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView)view;
                        id = R.id.read_award_hint_tv;
                        view = ViewBindings.findChildViewById(constraintLayout, id);
                        if (view != null) {
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView)view;
                            id = R.id.read_award_mask;
                            view = ViewBindings.findChildViewById(constraintLayout, id);
                            // view is not reassigned after the mask lookup, and the constructor
                            // call reads it as the mask. Any later lookup that reused view would
                            // change what readAwardMask receives.
                            if (view != null) {
                                // From here on, fresh locals are used, keeping the mask in view
                                // intact.
                                id = R.id.read_award_title_img;
                                ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(constraintLayout, id);
                                if (imageView3 != null) {
                                    id = R.id.read_award_title_tv;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(constraintLayout, id);
                                    if (appCompatTextView4 != null) {
                                        // A root that is not a ConstraintLayout throws
                                        // ClassCastException here, after all eight lookups have
                                        // succeeded.
                                        return new ModuleFragmentBottomSheetReadNoLoginBinding((ConstraintLayout)constraintLayout, imageView, appCompatTextView, imageView2, appCompatTextView2, appCompatTextView3, view, imageView3, appCompatTextView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if read_award_gold_tv is missing, three lookups succeed, id holds
        // R.id.read_award_gold_tv, and the message ends with that id's full resource name.
        String resourceName = constraintLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
