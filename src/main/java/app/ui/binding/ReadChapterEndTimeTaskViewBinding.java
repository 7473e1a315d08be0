/*
 * Binds a layout whose only view is its ReadTimeTaskView root, so there are no children to look up
 * and no missing-id error path. inflate creates the view and passes it to bind. bind checks for
 * null, casts, and stores the same object in both the private root and the public readTimeTaskView
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadTimeTaskView;

public final class ReadChapterEndTimeTaskViewBinding implements ViewBinding {
    @NonNull
    private final ReadTimeTaskView rootView;

    @NonNull
    public final ReadTimeTaskView readTimeTaskView;

    private ReadChapterEndTimeTaskViewBinding(@NonNull ReadTimeTaskView rootView,
            @NonNull ReadTimeTaskView readTimeTaskView) {
        this.rootView = rootView;
        this.readTimeTaskView = readTimeTaskView;
    }

    @Override
    @NonNull
    public ReadTimeTaskView getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadChapterEndTimeTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadChapterEndTimeTaskViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below, so the returned root is the ReadTimeTaskView itself
        // even when attachToParent is true. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.read_chapter_end_time_task_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadChapterEndTimeTaskViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ReadTimeTaskView readTimeTaskView = (ReadTimeTaskView) rootView;

        return new ReadChapterEndTimeTaskViewBinding((ReadTimeTaskView) rootView, readTimeTaskView);
    }
}
