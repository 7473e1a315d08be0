/*
 * Binds the jump_to_cloudy_progress_dlg layout: a RelativeLayout root holding two YYButton views,
 * a plain mask view, two RelativeLayout containers and two text views. Inflation goes through
 * inflate and then bind, which checks seven ids in order. bind either returns a fully populated
 * binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JumpToCloudyProgressDlgBinding implements ViewBinding {
    /**
     * There is no separate public root field here; getRoot is the only way to reach the
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * btCancel and btJump must be YYButton (or a subclass) in the layout for their casts in bind
     * to succeed.
     */
    @NonNull
    public final YYButton btCancel;
    @NonNull
    public final YYButton btJump;
    /**
     * Plain View; bind checks only that a view with dialog_mask exists.
     */
    @NonNull
    public final View dialogMask;
    @NonNull
    public final RelativeLayout rlLine;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final AppCompatTextView tvNotice;
    @NonNull
    public final AppCompatTextView tvTitle;

    private JumpToCloudyProgressDlgBinding(@NonNull RelativeLayout relativeLayout, @NonNull YYButton yYButton, @NonNull YYButton yYButton2, @NonNull View view, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = relativeLayout;
        this.btCancel = yYButton;
        this.btJump = yYButton2;
        this.dialogMask = view;
        this.rlLine = relativeLayout2;
        this.rlTop = relativeLayout3;
        this.tvNotice = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static JumpToCloudyProgressDlgBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return JumpToCloudyProgressDlgBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Passes false to the inflater so that it returns the dialog root for bind rather than
     * viewGroup; attaching is done afterwards, and needs a non-null viewGroup when attachToParent
     * is true.
     */
    @NonNull
    public static JumpToCloudyProgressDlgBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.jump_to_cloudy_progress_dlg, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return JumpToCloudyProgressDlgBinding.bind(view);
    }

    /**
     * Lookups stop at the first null, and id keeps the id of that failed lookup for the exception
     * message.
     */
    @NonNull
    public static JumpToCloudyProgressDlgBinding bind(@NonNull View rootView) {
        int id = R.id.bt_cancel;
        YYButton yYButton = (YYButton)ViewBindings.findChildViewById(rootView, id);
        if (yYButton != null) {
            id = R.id.bt_jump;
            YYButton yYButton2 = (YYButton)ViewBindings.findChildViewById(rootView, id);
            if (yYButton2 != null) {
                id = R.id.dialog_mask;
                View view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    id = R.id.rl_line;
                    RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                    if (relativeLayout != null) {
                        id = R.id.rl_top;
                        RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                        if (relativeLayout2 != null) {
                            id = R.id.tv_notice;
                            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                            if (appCompatTextView != null) {
                                id = R.id.tv_title;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                if (appCompatTextView2 != null) {
                                    // The root cast happens only here, so a root that is not a
                                    // RelativeLayout throws ClassCastException after all seven
                                    // children have been found.
                                    return new JumpToCloudyProgressDlgBinding((RelativeLayout)rootView, yYButton, yYButton2, view, relativeLayout, relativeLayout2, appCompatTextView, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_notice is missing, id equals R.id.tv_notice when control reaches here,
        // and the message ends with that id's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
