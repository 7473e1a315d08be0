/*
 * Holds the two views of a section header under a ConstraintLayout root: a background image and a
 * text view. inflate creates the layout and passes its root to bind, which fetches the background
 * first and the text second. It builds the binding only when both are found, and reports a missing
 * id by its resource name in a NullPointerException. The root itself is cast, not looked up.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Description：书架列表Header标题
 */
public final class BookShelfSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed ImageView, so the view with header_default_bg must be that class or a subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final ImageView headerDefaultBg;

    /**
     * Must be an AppCompatTextView or subclass; another view class with this id fails the cast in
     * bind.
     */
    @NonNull
    public final AppCompatTextView headerDefaultRightMore;

    /**
     * Private; bind is its only caller, and it passes the two children only after both null checks
     * pass.
     */
    private BookShelfSectionHeaderBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView headerDefaultBg,
                                          @NonNull AppCompatTextView headerDefaultRightMore) {
        this.rootView = rootView;
        this.headerDefaultBg = headerDefaultBg;
        this.headerDefaultRightMore = headerDefaultRightMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookShelfSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookShelfSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; parent only lets the inflater build layout params, and
        // addView below attaches.
        View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_header2, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookShelfSectionHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // A null from findChildViewById counts as missing; checks run top to bottom and only the first
        // missing id reaches the exception.
        missingId: {
            id = R.id.header_default_bg;
            ImageView headerDefaultBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerDefaultBg == null) {
                break missingId;
            }

            id = R.id.header_default_right_more;
            AppCompatTextView headerDefaultRightMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerDefaultRightMore == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // children were found.
            return new BookShelfSectionHeaderBinding((ConstraintLayout) rootView, headerDefaultBg,
                    headerDefaultRightMore);
        }
        // If header_default_bg is found but header_default_right_more is not, id is still
        // R.id.header_default_right_more and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
