/*
 * Binds a layout with a RelativeLayout root to five typed children: two buttons of the YYButton
 * type, an arrow image, a reminder text view and a plain view. inflate creates the tree and passes
 * its root to bind. bind looks up the five ids in a fixed order, casts each to its field type, and
 * constructs the binding only after all are found. The first missing id is named in a
 * NullPointerException built from its resource name.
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

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReadGuideStepThreeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final YYButton nextButton;

    @NonNull
    public final YYButton skipButton;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final AppCompatTextView reminderText;

    /**
     * Typed as plain View, so any view class carrying view_step_three is accepted and no cast is
     * applied.
     */
    @NonNull
    public final View stepThreeView;

    /**
     * Private; every instance comes from bind with all five children checked non-null.
     */
    private ReadGuideStepThreeBinding(@NonNull RelativeLayout rootView, @NonNull YYButton nextButton,
                                      @NonNull YYButton skipButton, @NonNull ImageView arrowIcon,
                                      @NonNull AppCompatTextView reminderText,
                                      @NonNull View stepThreeView) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.arrowIcon = arrowIcon;
        this.reminderText = reminderText;
        this.stepThreeView = stepThreeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadGuideStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadGuideStepThreeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; parent only lets the inflater build layout params, and
        // addView below attaches.
        View root = inflater.inflate(R.layout.read_guide_step_three, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadGuideStepThreeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.bt_step_three_next;
            // Both buttons must be YYButton instances or subclasses; a view of another class with
            // this id throws ClassCastException here rather than reaching the missing-id path.
            YYButton nextButton = (YYButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.bt_step_three_skip;
            YYButton skipButton = (YYButton) ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.iv_bottom_arrow;
            ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.tv_reminder;
            AppCompatTextView reminderText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (reminderText == null) {
                break missingId;
            }

            id = R.id.view_step_three;
            // No cast, matching the plain View field, so only absence can fail this step.
            View stepThreeView = ViewBindings.findChildViewById(rootView, id);
            if (stepThreeView == null) {
                break missingId;
            }

            // The root cast comes last and throws ClassCastException if the top view is not a
            // RelativeLayout.
            return new ReadGuideStepThreeBinding((RelativeLayout) rootView, nextButton, skipButton,
                    arrowIcon, reminderText, stepThreeView);
        }
        // id holds the failed lookup; if both buttons and the arrow are found but tv_reminder is
        // not, the message ends with the resource name of R.id.tv_reminder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
