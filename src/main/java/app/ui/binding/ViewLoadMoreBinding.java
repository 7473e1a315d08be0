/*
 * Binds the view_load_more layout: a FrameLayout root holding four state containers, a progress
 * bar and two text views. The inflate overloads build the tree and pass its root to bind. bind
 * looks up all seven IDs in order and either returns an instance holding them or throws naming the
 * first ID it cannot find. View IDs come from the imported R class, while the layout is named
 * through a fully qualified R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.data.R;

public final class ViewLoadMoreBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Must be a FrameLayout; bind casts the root to it only after all seven lookups succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by ID load_more_load_complete_view; the field name drops the "load" before "complete".
     */
    @NonNull
    public final FrameLayout loadMoreCompleteView;

    @NonNull
    public final FrameLayout loadMoreLoadEndView;

    @NonNull
    public final FrameLayout loadMoreLoadFailView;

    /**
     * The only state container typed LinearLayout; the other three are FrameLayouts.
     */
    @NonNull
    public final LinearLayout loadMoreLoadingView;

    /**
     * loadingProgress, loadingText and tvPrompt are found by IDs loading_progress, loading_text
     * and tv_prompt.
     */
    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final AppCompatTextView loadingText;

    @NonNull
    public final AppCompatTextView tvPrompt;

    /**
     * Private and unchecked: bind is the only caller and passes non-null views only.
     */
    private ViewLoadMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadMoreCompleteView,
            @NonNull FrameLayout loadMoreLoadEndView, @NonNull FrameLayout loadMoreLoadFailView,
            @NonNull LinearLayout loadMoreLoadingView, @NonNull ProgressBar loadingProgress,
            @NonNull AppCompatTextView loadingText, @NonNull AppCompatTextView tvPrompt) {
        this.rootView = rootView;
        this.loadMoreCompleteView = loadMoreCompleteView;
        this.loadMoreLoadEndView = loadMoreLoadEndView;
        this.loadMoreLoadFailView = loadMoreLoadFailView;
        this.loadMoreLoadingView = loadMoreLoadingView;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout params are not resolved against a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The simple name R already refers to the imported class that supplies the view IDs in
        // bind, so the layout is referenced through a fully qualified R. Attach is false so the
        // inflater returns this root, not the parent.
        View root = inflater.inflate(com.hkyoyo.novel.R.layout.view_load_more, parent, false);
        if (attachToParent) {
            // Adding the view requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadMoreBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by resource name.
        int id;
        // A missing view breaks out with id set to its ID. For example, if loading_progress is
        // absent, the first four lookups succeed and the message names loading_progress.
        missingId: {
            id = R.id.load_more_load_complete_view;
            FrameLayout loadMoreCompleteView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadMoreCompleteView == null) {
                break missingId;
            }

            id = R.id.load_more_load_end_view;
            FrameLayout loadMoreLoadEndView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadEndView == null) {
                break missingId;
            }

            id = R.id.load_more_load_fail_view;
            FrameLayout loadMoreLoadFailView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadFailView == null) {
                break missingId;
            }

            id = R.id.load_more_loading_view;
            LinearLayout loadMoreLoadingView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadingView == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            ProgressBar loadingProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.loading_text;
            AppCompatTextView loadingText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            AppCompatTextView tvPrompt = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // Arguments follow the field order. The three FrameLayout parameters are
            // interchangeable to the compiler, so swapping them would compile and silently mix up
            // the state views.
            return new ViewLoadMoreBinding((FrameLayout) rootView, loadMoreCompleteView, loadMoreLoadEndView,
                    loadMoreLoadFailView, loadMoreLoadingView, loadingProgress, loadingText, tvPrompt);
        }
        // Converts the recorded id to a resource name such as "<package>:id/tv_prompt".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a caller never receives a binding with an absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
