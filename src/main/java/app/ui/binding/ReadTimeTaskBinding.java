/*
 * Binds the read_time_task layout, whose ConstraintLayout root appears twice: as the private root
 * behind getRoot and as the public content field. bind takes content straight from the root by
 * cast and looks up the other four children: an image, a RecyclerView and two text views. Both
 * inflate overloads lead to bind, which either returns a complete binding or throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class ReadTimeTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object that getRoot returns; bind assigns it by casting the root rather
     * than by a lookup.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView readTimeTaskLookImg;

    @NonNull
    public final RecyclerView readTimeTaskLookRecycler;

    @NonNull
    public final AppCompatTextView readTimeTaskLookTv;

    @NonNull
    public final AppCompatTextView readTimeTaskTitle;

    private ReadTimeTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull ImageView readTimeTaskLookImg,
            @NonNull RecyclerView readTimeTaskLookRecycler,
            @NonNull AppCompatTextView readTimeTaskLookTv,
            @NonNull AppCompatTextView readTimeTaskTitle) {
        this.rootView = rootView;
        this.content = content;
        this.readTimeTaskLookImg = readTimeTaskLookImg;
        this.readTimeTaskLookRecycler = readTimeTaskLookRecycler;
        this.readTimeTaskLookTv = readTimeTaskLookTv;
        this.readTimeTaskTitle = readTimeTaskTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadTimeTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.read_time_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadTimeTaskBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            // The root is cast rather than searched for, because findChildViewById only looks
            // beneath the view it is given and would never match the root's own id. This cast runs
            // before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when children are also missing.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.read_time_task_look_img;
            ImageView readTimeTaskLookImg = ViewBindings.findChildViewById(rootView, id);
            if (readTimeTaskLookImg == null) {
                break missingId;
            }

            id = R.id.read_time_task_look_recycler;
            RecyclerView readTimeTaskLookRecycler = ViewBindings.findChildViewById(rootView, id);
            if (readTimeTaskLookRecycler == null) {
                break missingId;
            }

            id = R.id.read_time_task_look_tv;
            AppCompatTextView readTimeTaskLookTv = ViewBindings.findChildViewById(rootView, id);
            if (readTimeTaskLookTv == null) {
                break missingId;
            }

            id = R.id.read_time_task_title;
            AppCompatTextView readTimeTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (readTimeTaskTitle == null) {
                break missingId;
            }

            // rootView is cast again here. It is the same object as content, so the root and
            // content fields are identical.
            return new ReadTimeTaskBinding((ConstraintLayout) rootView, content, readTimeTaskLookImg,
                    readTimeTaskLookRecycler, readTimeTaskLookTv, readTimeTaskTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
