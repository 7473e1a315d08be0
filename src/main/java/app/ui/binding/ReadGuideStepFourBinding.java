/*
 * Binds the fourth read guide step layout: a RelativeLayout root and eight children, among them a
 * YYButton, three ToolBar views, an ImageView, an AppCompatTextView and two views typed only as
 * View. The inflate overloads create the tree and hand it to bind. bind finds the children one
 * after another in a fixed order and returns an instance only when all eight exist; the first
 * absent one ends the search and is named in a NullPointerException.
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
import com.evveza.adreader.view.ToolBar;
import com.evveza.common.ui.textview.YYButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReadGuideStepFourBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final YYButton stepFourButton;

    @NonNull
    public final ToolBar chapterBar;

    @NonNull
    public final ImageView bottomArrowImage;

    /**
     * Typed as plain View, so the layout may use any view class for navigation_bar_height without
     * breaking the binding; the same holds for stepFourView.
     */
    @NonNull
    public final View navigationBarHeightView;

    @NonNull
    public final ToolBar nightBar;

    @NonNull
    public final ToolBar optionBar;

    @NonNull
    public final AppCompatTextView reminderText;

    @NonNull
    public final View stepFourView;

    /**
     * All parameters are positional and three share the ToolBar type. chapterBar, nightBar and
     * optionBar must keep the same order here and at the call in bind, or they would be swapped
     * silently.
     */
    private ReadGuideStepFourBinding(@NonNull RelativeLayout rootView,
            @NonNull YYButton stepFourButton, @NonNull ToolBar chapterBar,
            @NonNull ImageView bottomArrowImage, @NonNull View navigationBarHeightView,
            @NonNull ToolBar nightBar, @NonNull ToolBar optionBar,
            @NonNull AppCompatTextView reminderText, @NonNull View stepFourView) {
        this.rootView = rootView;
        this.stepFourButton = stepFourButton;
        this.chapterBar = chapterBar;
        this.bottomArrowImage = bottomArrowImage;
        this.navigationBarHeightView = navigationBarHeightView;
        this.nightBar = nightBar;
        this.optionBar = optionBar;
        this.reminderText = reminderText;
        this.stepFourView = stepFourView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadGuideStepFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadGuideStepFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent but unattached, then added by hand; with attachToParent
        // true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.read_guide_step_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadGuideStepFourBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress; when the labelled block ends without returning,
        // it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.bt_step_four;
            YYButton stepFourButton = ViewBindings.findChildViewById(rootView, id);
            if (stepFourButton != null) {
                id = R.id.chapter;
                // The three ToolBar lookups differ only in id. A view with the id chapter, night
                // or option that is not a ToolBar fails with ClassCastException here rather than
                // being reported as missing.
                ToolBar chapterBar = ViewBindings.findChildViewById(rootView, id);
                if (chapterBar != null) {
                    id = R.id.iv_bottom_arrow;
                    ImageView bottomArrowImage = ViewBindings.findChildViewById(rootView, id);
                    if (bottomArrowImage != null) {
                        id = R.id.navigation_bar_height;
                        View navigationBarHeightView = ViewBindings.findChildViewById(rootView, id);
                        if (navigationBarHeightView != null) {
                            id = R.id.night;
                            ToolBar nightBar = ViewBindings.findChildViewById(rootView, id);
                            if (nightBar != null) {
                                id = R.id.option;
                                ToolBar optionBar = ViewBindings.findChildViewById(rootView, id);
                                if (optionBar != null) {
                                    id = R.id.tv_reminder;
                                    AppCompatTextView reminderText = ViewBindings.findChildViewById(rootView, id);
                                    if (reminderText != null) {
                                        id = R.id.view_step_four;
                                        View stepFourView = ViewBindings.findChildViewById(rootView, id);
                                        if (stepFourView != null) {
                                            return new ReadGuideStepFourBinding((RelativeLayout) rootView,
                                                    stepFourButton, chapterBar, bottomArrowImage, navigationBarHeightView,
                                                    nightBar, optionBar, reminderText, stepFourView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        break missingId;
        }
        // Example: if tv_reminder is missing, the six lookups before it succeed, the eighth is
        // never tried, and the message ends with "id/tv_reminder".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
