/*
 * Binds the personal setting row layout: a RelativeLayout holding an arrow icon, name and state
 * texts, and three views typed only as View. inflate loads the layout, and bind collects the six
 * children by id in declaration order. A binding is returned only when every child is found. A
 * missing child ends in a NullPointerException carrying the resource name of the first absent id,
 * and any later ids stay unchecked.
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

public final class PersonalSettingItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AppCompatTextView tvItemName;

    @NonNull
    public final AppCompatTextView tvItemState;

    /**
     * Typed only as View, so any view class with this id passes bind; the same holds for
     * viewItemSpace and viewRedDot. The id itself must still be present.
     */
    @NonNull
    public final View viewItemLine;

    @NonNull
    public final View viewItemSpace;

    @NonNull
    public final View viewRedDot;

    private PersonalSettingItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivArrow, @NonNull AppCompatTextView tvItemName,
            @NonNull AppCompatTextView tvItemState, @NonNull View viewItemLine,
            @NonNull View viewItemSpace, @NonNull View viewRedDot) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvItemName = tvItemName;
        this.tvItemState = tvItemState;
        this.viewItemLine = viewItemLine;
        this.viewItemSpace = viewItemSpace;
        this.viewRedDot = viewRedDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned row is detached and its layout params
        // are not built for any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only the layout params. When attachToParent is true, the addView
        // below adds the root at the end of the parent's children and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_personal_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalSettingItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            // Lookups run in the same order as the constructor parameters. When a child is absent,
            // id keeps its value, so the throw below can name it.
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_state;
            AppCompatTextView tvItemState = ViewBindings.findChildViewById(rootView, id);
            if (tvItemState == null) {
                break missingId;
            }

            id = R.id.view_item_line;
            // Because the target type is plain View, this lookup can fail only when the id is
            // absent. A wrong view class cannot fail it.
            View viewItemLine = ViewBindings.findChildViewById(rootView, id);
            if (viewItemLine == null) {
                break missingId;
            }

            id = R.id.view_item_space;
            View viewItemSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewItemSpace == null) {
                break missingId;
            }

            id = R.id.view_red_dot;
            View viewRedDot = ViewBindings.findChildViewById(rootView, id);
            if (viewRedDot == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, after all
            // six children have already been found.
            return new PersonalSettingItemBinding((RelativeLayout) rootView, ivArrow, tvItemName,
                    tvItemState, viewItemLine, viewItemSpace, viewRedDot);
        }
        // getResourceName turns the int id into its package, type and entry name. It throws
        // Resources.NotFoundException for an id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
