/*
 * Kept by an Expandable view. setExpanded and restoreState update the flag and, when that matters,
 * make a CoordinatorLayout parent re-run its dependent-view callbacks. saveState and restoreState
 * carry the flag and the component ID hint through a Bundle under fixed keys.
 */
package app.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Holds the expanded state of an {@link Expandable} view and notifies its CoordinatorLayout parent of changes. */
public final class ExpandableHelper {

    @NonNull
    private final View view;
    private boolean expanded = false;
    @IdRes private int expandedComponentIdHint = 0;

    public ExpandableHelper(Expandable expandable) {
        // The Expandable must itself be a View, otherwise this cast throws ClassCastException.
        view = (View) expandable;
    }

    private void notifyDependents() {
        ViewParent parent = this.view.getParent();

        // A null parent or one that is not a CoordinatorLayout gets no notice.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout parentCl = (CoordinatorLayout) parent;
            parentCl.dispatchDependentViewsChanged(view);
        }
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public void restoreState(@NonNull Bundle expandableState) {
        // Missing keys fall back to collapsed and hint 0.
        this.expanded = expandableState.getBoolean("expanded", false);
        this.expandedComponentIdHint = expandableState.getInt("expandedComponentIdHint", 0);
        // Restoring to collapsed sends no notice; only an expanded state does.
        if (expanded) {
            notifyDependents();
        }
    }

    @NonNull
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // These key names must match the ones read in restoreState.
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public boolean setExpanded(boolean isExpanded) {
        // Setting the current value again does nothing and returns false, so dependents hear only
        // real changes.
        if (this.expanded != isExpanded) {
            this.expanded = isExpanded;
            notifyDependents();
            return true;
        }
        return false;
    }

    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
