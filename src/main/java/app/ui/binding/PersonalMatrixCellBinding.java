/*
 * Binds a personal matrix cell layout: a LinearLayout root with an ImageView icon and an
 * AppCompatTextView title, found by the ids person_matrix_cell_icon and person_matrix_cell_title.
 * The inflate overloads create the tree and pass it to bind, which returns an instance only if
 * both children are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PersonalMatrixCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    private PersonalMatrixCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalMatrixCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMatrixCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so the returned root is the cell itself. addView is called
        // on parent, so it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.personal_matrix_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalMatrixCellBinding bind(@NonNull View rootView) {
        int id;
        // If the icon is missing, the title is never looked up and the error names
        // person_matrix_cell_icon. It names the title only when the icon exists.
        missingId: {
            id = R.id.person_matrix_cell_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.person_matrix_cell_title;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new PersonalMatrixCellBinding((LinearLayout) rootView, iconImage, titleText);
                }
            }
        break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
