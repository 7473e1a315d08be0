/*
 * Binds the fragment_book_store_item_header layout. inflate builds the view and passes it to bind,
 * which finds an image, two text views and a title view by id. headerLayout is not searched for:
 * it is rootView itself, so it and getRoot return the same RelativeLayout. The first child missing
 * in lookup order ends binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.FirstUpperTextView;

/** View binding wrapper for fragment_book_store_item_header layout. */
public final class HeaderWithSubBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView headerWithSubImg;

    @NonNull
    public final AppCompatTextView headerWithSubMore;

    @NonNull
    public final AppCompatTextView headerWithSubTitle;

    /**
     * Same object as root, because bind assigns rootView to both.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final FirstUpperTextView headerWithTitle;

    private HeaderWithSubBinding(@NonNull RelativeLayout root,
                                 @NonNull ImageView headerWithSubImg,
                                 @NonNull AppCompatTextView headerWithSubMore,
                                 @NonNull AppCompatTextView headerWithSubTitle,
                                 @NonNull RelativeLayout headerLayout,
                                 @NonNull FirstUpperTextView headerWithTitle) {
        this.root = root;
        this.headerWithSubImg = headerWithSubImg;
        this.headerWithSubMore = headerWithSubMore;
        this.headerWithSubTitle = headerWithSubTitle;
        this.headerLayout = headerLayout;
        this.headerWithTitle = headerWithTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static HeaderWithSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderWithSubBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // parent supplies layout params only. The explicit addView below needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_book_store_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderWithSubBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it identifies the missing view for the
        // message below.
        int id;
        missingId:
        {
            id = R.id.header_with_sub_img;
            ImageView headerWithSubImg = ViewBindings.findChildViewById(rootView, id);
            if (headerWithSubImg == null) {
                break missingId;
            }

            // Example: if header_with_sub_img is found but header_with_sub_more is missing, the
            // break happens here with id = R.id.header_with_sub_more, and header_with_sub_title
            // and header_with_title are never searched.
            id = R.id.header_with_sub_more;
            AppCompatTextView headerWithSubMore = ViewBindings.findChildViewById(rootView, id);
            if (headerWithSubMore == null) {
                break missingId;
            }

            id = R.id.header_with_sub_title;
            AppCompatTextView headerWithSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerWithSubTitle == null) {
                break missingId;
            }

            // A direct cast of the root, not a lookup. It needs no null check and leaves id
            // unchanged. A non-RelativeLayout root fails here with ClassCastException rather than
            // the missing-view error.
            RelativeLayout headerLayout = (RelativeLayout) rootView;

            id = R.id.header_with_title;
            FirstUpperTextView headerWithTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerWithTitle == null) {
                break missingId;
            }

            // Both the root argument and headerLayout come from the same rootView cast, so they
            // are one reference.
            return new HeaderWithSubBinding((RelativeLayout) rootView, headerWithSubImg, headerWithSubMore,
                    headerWithSubTitle, headerLayout, headerWithTitle);
        }
        // Only a break reaches this line. id still holds the last id assigned, which is the view
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
