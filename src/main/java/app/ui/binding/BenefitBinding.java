/*
 * Turns one inflated layout into a holder of seven typed child views under a RelativeLayout root.
 * inflate builds the view tree and passes its root to bind. bind fetches the children in a fixed
 * order, casting each to its field type, and calls the private constructor only when all seven are
 * present. If a lookup returns null, that id's resource name is raised in a NullPointerException,
 * so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BenefitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView benefitIcon;

    @NonNull
    public final ImageView bookPic;

    @NonNull
    public final LinearLayout benefitContainer;

    @NonNull
    public final LinearLayout bookContainer;

    @NonNull
    public final AppCompatTextView benefitText;

    @NonNull
    public final AppCompatTextView readHistoryText;

    /**
     * Typed ImageView, so bind casts whatever view carries view_separate to ImageView and throws
     * ClassCastException if it is some other class.
     */
    @NonNull
    public final ImageView viewSeparate;

    /**
     * Private; bind is the only caller, and it passes only views it has already checked for null.
     */
    private BenefitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView benefitIcon,
            @NonNull ImageView bookPic, @NonNull LinearLayout benefitContainer,
            @NonNull LinearLayout bookContainer, @NonNull AppCompatTextView benefitText,
            @NonNull AppCompatTextView readHistoryText, @NonNull ImageView viewSeparate) {
        this.rootView = rootView;
        this.benefitIcon = benefitIcon;
        this.bookPic = bookPic;
        this.benefitContainer = benefitContainer;
        this.bookContainer = bookContainer;
        this.benefitText = benefitText;
        this.readHistoryText = readHistoryText;
        this.viewSeparate = viewSeparate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root has no layout params from a
        // container until someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on; the inflater uses parent only to build layout params,
        // and the addView below does the attaching.
        View root = inflater.inflate(R.layout.app_widget_benefit, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BenefitBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.iv_benefit;
            // A null result casts without error and is caught by the test below, while a non-null
            // view of the wrong class throws ClassCastException here instead of reaching the
            // missing-id path.
            ImageView benefitIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (benefitIcon == null) {
                break missingId;
            }

            id = R.id.iv_book_pic;
            ImageView bookPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookPic == null) {
                break missingId;
            }

            id = R.id.ll_benefit_container;
            // Both containers must be LinearLayout instances or subclasses for these casts to
            // pass.
            LinearLayout benefitContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (benefitContainer == null) {
                break missingId;
            }

            id = R.id.ll_book_container;
            LinearLayout bookContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bookContainer == null) {
                break missingId;
            }

            id = R.id.tv_benefit;
            AppCompatTextView benefitText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (benefitText == null) {
                break missingId;
            }

            id = R.id.tv_read_history;
            AppCompatTextView readHistoryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (readHistoryText == null) {
                break missingId;
            }

            id = R.id.view_separate;
            ImageView viewSeparate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewSeparate == null) {
                break missingId;
            }

            // The root is cast last, so a wrong root class is detected only after all seven
            // children were found.
            return new BenefitBinding((RelativeLayout) rootView, benefitIcon, bookPic,
                    benefitContainer, bookContainer, benefitText, readHistoryText, viewSeparate);
        }
        // id still holds the failed lookup; for example, if the first six children are found and
        // view_separate is not, the message names R.id.view_separate by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
