/*
 * Holds typed references to the views of the chapter list item layout: a ConstraintLayout root
 * with two text views, a plain view, an image view and a WaveLineView. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated root to bind directly. bind looks up every child by id. It either builds the binding
 * with all references set or throws naming the first id it could not find, so every public field
 * is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.WaveLineView;

public final class ChapterListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView describe;

    @NonNull
    public final View lineV;

    @NonNull
    public final AppCompatImageView lockIcon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final WaveLineView waveLineView;

    private ChapterListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView describe, @NonNull View lineV,
            @NonNull AppCompatImageView lockIcon, @NonNull AppCompatTextView title,
            @NonNull WaveLineView waveLineView) {
        this.rootView = rootView;
        this.describe = describe;
        this.lineV = lineV;
        this.lockIcon = lockIcon;
        this.title = title;
        this.waveLineView = waveLineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without layout params from any container
        // and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here and the parent only supplies layout params. Attaching
        // is done by hand below, so attachToParent true with a null parent fails with a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.chapter_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterListItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A break out of this labelled block skips the constructor call and lands on the error
        // path, with id still holding the lookup that failed. For example, if describe is found
        // but line_v is not, the message names line_v.
        missingId: {
            id = R.id.describe;
            AppCompatTextView describe = ViewBindings.findChildViewById(rootView, id);
            if (describe == null) {
                break missingId;
            }

            id = R.id.line_v;
            View lineV = ViewBindings.findChildViewById(rootView, id);
            if (lineV == null) {
                break missingId;
            }

            id = R.id.lock_iv;
            AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_waveline;
            WaveLineView waveLineView = ViewBindings.findChildViewById(rootView, id);
            if (waveLineView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new ChapterListItemBinding((ConstraintLayout) rootView, describe, lineV,
                    lockIcon, title, waveLineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
