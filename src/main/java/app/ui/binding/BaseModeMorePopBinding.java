/*
 * Wraps one inflated layout in a binding with typed fields: inflate builds the view tree and hands
 * its root to bind. bind looks up three required children by id and calls the private constructor
 * only when all are found. Otherwise it throws a NullPointerException naming the first id it could
 * not find. The root must be a CardView, and getRoot returns that same view; the fields are final
 * and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BaseModeMorePopBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Typed as plain View, so bind applies no cast to this child and accepts any view class that
     * carries game_core_line.
     */
    @NonNull
    public final View gameCoreLine;

    @NonNull
    public final AppCompatTextView aboutText;

    @NonNull
    public final AppCompatTextView exitBaseModeText;

    /**
     * Private, so every instance comes from bind with all three children already checked non-null.
     */
    private BaseModeMorePopBinding(@NonNull CardView rootView, @NonNull View gameCoreLine,
            @NonNull AppCompatTextView aboutText, @NonNull AppCompatTextView exitBaseModeText) {
        this.rootView = rootView;
        this.gameCoreLine = gameCoreLine;
        this.aboutText = aboutText;
        this.exitBaseModeText = exitBaseModeText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseModeMorePopBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseModeMorePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; a given parent only lets it build matching layout
        // params, and attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.pop_base_mode_more, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseModeMorePopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.game_core_line;
            View gameCoreLine = ViewBindings.findChildViewById(rootView, id);
            if (gameCoreLine == null) {
                break missingId;
            }

            id = R.id.tv_about;
            // The cast runs before the null check: a null result passes the cast and is caught
            // below, but a view of another class throws ClassCastException here.
            AppCompatTextView aboutText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (aboutText == null) {
                break missingId;
            }

            id = R.id.tv_exit_base_mode;
            AppCompatTextView exitBaseModeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (exitBaseModeText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a CardView.
            return new BaseModeMorePopBinding((CardView) rootView, gameCoreLine, aboutText,
                    exitBaseModeText);
        }
        // Reached only through a break, with id holding the lookup that failed; for example, if
        // game_core_line is found but tv_about is not, id is R.id.tv_about and its full resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
