/*
 * Connects the dialog_typeface layout to typed fields. inflate creates the tree and defers to
 * bind, which finds the back image, the RecyclerView and the title by id and reuses the root
 * itself as container. The fields are final and set once in the private constructor. A missing
 * child ends bind with a NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TypefaceDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView typefaceBack;

    @NonNull
    public final RecyclerView typefaceRecycle;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView typefaceTitle;

    private TypefaceDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView typefaceBack,
            @NonNull RecyclerView typefaceRecycle, @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView typefaceTitle) {
        this.rootView = rootView;
        this.typefaceBack = typefaceBack;
        this.typefaceRecycle = typefaceRecycle;
        this.container = container;
        this.typefaceTitle = typefaceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypefaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypefaceDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent only when asked, so attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_typeface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypefaceDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block to the throw below, and id still holds the id
        // that failed; falling through never happens because the block ends in a return.
        missingId: {
            id = R.id.typeface_back;
            ImageView typefaceBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (typefaceBack == null) {
                break missingId;
            }

            id = R.id.typeface_recycle;
            RecyclerView typefaceRecycle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (typefaceRecycle == null) {
                break missingId;
            }

            // container is the root view itself, not a looked-up child, so it needs no null check
            // and cannot be missing; container and getRoot() return the same object.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.typeface_title;
            AppCompatTextView typefaceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (typefaceTitle == null) {
                break missingId;
            }

            // The root is cast twice to ConstraintLayout, once for rootView and once above for
            // container; a root of any other type throws ClassCastException.
            return new TypefaceDialogBinding((ConstraintLayout) rootView, typefaceBack, typefaceRecycle,
                    container, typefaceTitle);
        }
        // The message carries the resource name of the failing id, for example ending in
        // :id/typeface_title when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
