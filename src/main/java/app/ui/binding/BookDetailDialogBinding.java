/*
 * Wraps the inflated view tree of a dialog layout in a binding with typed access to a close icon,
 * a scroll container, two text views and the ConstraintLayout root. inflate creates the tree and
 * hands its root to bind, which checks four child ids in order and stops at the first one missing.
 * That id is reported by its resource name in a NullPointerException. contentLayout is not looked
 * up at all; it is the root itself, so contentLayout and getRoot return the same object.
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
import androidx.core.widget.NestedScrollView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookDetailDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Holds the same ConstraintLayout as rootView; bind sets it from the root, not from a child
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Private; only bind constructs it, after every looked-up child is known to be non-null.
     */
    private BookDetailDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
                                    @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
                                    @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.detailText = detailText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; parent only supplies layout params here, and attaching
        // happens through addView below.
        View root = inflater.inflate(R.layout.dialog_read_book_detail, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // Taken from the root before ns_scroll is checked, and no id is assigned; a root that
            // is not a ConstraintLayout throws ClassCastException here rather than the missing-id
            // NullPointerException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.ns_scroll;
            // The child with ns_scroll must be a NestedScrollView or subclass, or this cast throws
            // ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast a second time here and stored as rootView, the same object already
            // held by contentLayout.
            return new BookDetailDialogBinding((ConstraintLayout) rootView, closeIcon, contentLayout,
                    scrollView, detailText, titleText);
        }
        // id names the failed lookup; if iv_close and ns_scroll are found but tv_detail is not,
        // the message ends with the resource name of R.id.tv_detail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
