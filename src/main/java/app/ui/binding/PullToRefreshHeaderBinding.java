/*
 * Binds the pull_to_refresh_header layout: a RelativeLayout root with an ImageView, a ProgressBar
 * and a text view, each held in a final field. Instances come only from bind, reached directly or
 * through the inflate overloads. This guarantees all three children were present when the binding
 * was created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView pullToRefreshImage;

    @NonNull
    public final ProgressBar pullToRefreshProgress;

    @NonNull
    public final AppCompatTextView pullToRefreshText;

    private PullToRefreshHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView pullToRefreshImage, @NonNull ProgressBar pullToRefreshProgress,
            @NonNull AppCompatTextView pullToRefreshText) {
        this.rootView = rootView;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshProgress = pullToRefreshProgress;
        this.pullToRefreshText = pullToRefreshText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout attributes resolve
        // against that parent. The root joins parent only through addView below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // id is assigned before each lookup, so when a lookup returns null and the block is left,
        // the throw below reports exactly that id. For example, a layout lacking
        // pull_to_refresh_progress fails with that name, never with pull_to_refresh_text.
        missingId: {
            id = R.id.pull_to_refresh_image;
            ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_progress;
            ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshProgress == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text;
            AppCompatTextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshText == null) {
                break missingId;
            }

            return new PullToRefreshHeaderBinding((RelativeLayout) rootView, pullToRefreshImage,
                    pullToRefreshProgress, pullToRefreshText);
        }
        // The id is turned into its full resource name (package, type and entry) so the message
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
