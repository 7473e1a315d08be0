/*
 * Wraps the search filter layout: a RelativeLayout root holding two LinearLayout containers and
 * two YYBiTextView controls. Both inflate overloads produce a detached root and delegate to bind,
 * which looks up the four children in order and throws on the first id it cannot find. The
 * resulting binding keeps those views in final fields for the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYBiTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FiltrateViewGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout filtrateGroup;

    @NonNull
    public final LinearLayout filtrateGroupBottom;

    @NonNull
    public final YYBiTextView filtrateReset;

    @NonNull
    public final YYBiTextView filtrateSure;

    private FiltrateViewGroupBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout filtrateGroup, @NonNull LinearLayout filtrateGroupBottom,
            @NonNull YYBiTextView filtrateReset, @NonNull YYBiTextView filtrateSure) {
        this.rootView = rootView;
        this.filtrateGroup = filtrateGroup;
        this.filtrateGroupBottom = filtrateGroupBottom;
        this.filtrateReset = filtrateReset;
        this.filtrateSure = filtrateSure;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltrateViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltrateViewGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is done through addView afterwards so that bind
        // receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.search_filtrate_view_group, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltrateViewGroupBinding bind(@NonNull View rootView) {
        // id always holds the most recent lookup, which is the value the throw below reports.
        int id;
        missingId: {
            id = R.id.filtrate_view_group;
            LinearLayout filtrateGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filtrateGroup == null) {
                break missingId;
            }

            id = R.id.filtrate_view_group_bottom;
            LinearLayout filtrateGroupBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filtrateGroupBottom == null) {
                break missingId;
            }

            id = R.id.filtrate_view_group_reset;
            // A view under this id with a class other than YYBiTextView makes the cast fail with
            // ClassCastException.
            YYBiTextView filtrateReset = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
            if (filtrateReset == null) {
                break missingId;
            }

            id = R.id.filtrate_view_group_sure;
            YYBiTextView filtrateSure = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
            if (filtrateSure == null) {
                break missingId;
            }

            // The root cast means a root that is not a RelativeLayout fails with
            // ClassCastException even after all four children were found.
            return new FiltrateViewGroupBinding((RelativeLayout) rootView, filtrateGroup,
                    filtrateGroupBottom, filtrateReset, filtrateSure);
        }
        // Reached only through a break; for example, if filtrate_view_group_reset is missing, the
        // group and bottom views were already found and the message names the reset id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
