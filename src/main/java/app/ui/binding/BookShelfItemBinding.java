/*
 * Ties the shelf item layout to typed references: a YYRelativeLayout root plus seven child views.
 * Both inflate overloads build the tree from the layout and hand it to bind. bind looks the
 * children up in a fixed order and either returns an instance with every final field set or
 * throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYRelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookShelfItemBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the root to YYRelativeLayout, so the layout's top
     * element must be that class or binding fails with ClassCastException.
     */
    @NonNull
    private final YYRelativeLayout rootView;

    @NonNull
    public final AppCompatTextView bookDescText;

    @NonNull
    public final AppCompatTextView bookNameText;

    @NonNull
    public final AppCompatTextView bottomLabelText;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView shadowImage;

    @NonNull
    public final TextView updateText;

    /**
     * Private, so bind is its only caller, and every instance it makes has all eight references
     * non-null.
     */
    private BookShelfItemBinding(@NonNull YYRelativeLayout rootView,
            @NonNull AppCompatTextView bookDescText, @NonNull AppCompatTextView bookNameText,
            @NonNull AppCompatTextView bottomLabelText, @NonNull ImageView checkIcon,
            @NonNull ImageView coverImage, @NonNull ImageView shadowImage,
            @NonNull TextView updateText) {
        this.rootView = rootView;
        this.bookDescText = bookDescText;
        this.bookNameText = bookNameText;
        this.bottomLabelText = bottomLabelText;
        this.checkIcon = checkIcon;
        this.coverImage = coverImage;
        this.shadowImage = shadowImage;
        this.updateText = updateText;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookShelfItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookShelfItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent, while the parent still serves to build layout params. Adding is then
        // done by hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_book_shelf_item_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookShelfItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failure it still names the view that
        // was missing.
        int id;
        // Each lookup runs only if the previous one found its view. The first null skips the rest
        // and falls to the throw below, so the constructor runs only when all seven exist.
        missingId: {
            id = R.id.book_des;
            // findChildViewById searches the root's descendants, not the root itself. A view with
            // this id but an incompatible class fails with ClassCastException at this assignment
            // rather than being reported as missing.
            AppCompatTextView bookDescText = ViewBindings.findChildViewById(rootView, id);
            if (bookDescText != null) {
                id = R.id.book_name;
                AppCompatTextView bookNameText = ViewBindings.findChildViewById(rootView, id);
                if (bookNameText != null) {
                    id = R.id.bottom_label_tv;
                    AppCompatTextView bottomLabelText = ViewBindings.findChildViewById(rootView, id);
                    if (bottomLabelText != null) {
                        id = R.id.check;
                        ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
                        if (checkIcon != null) {
                            id = R.id.iv_cover;
                            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                            if (coverImage != null) {
                                id = R.id.shadow_iv;
                                ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
                                if (shadowImage != null) {
                                    id = R.id.update;
                                    TextView updateText = ViewBindings.findChildViewById(rootView, id);
                                    if (updateText != null) {
                                        return new BookShelfItemBinding((YYRelativeLayout) rootView,
                                                bookDescText, bookNameText, bottomLabelText, checkIcon, coverImage,
                                                shadowImage, updateText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        break missingId;
        }
        // Example: if shadow_iv is absent, the first five lookups succeed, id is left at
        // R.id.shadow_iv, and the message ends with "id/shadow_iv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
