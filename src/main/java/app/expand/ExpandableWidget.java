package app.expand;

import androidx.annotation.IdRes;

/**
 * An {@link Expandable} widget that carries a hint for the ID of its expanded component.
 */
public interface ExpandableWidget extends Expandable {
    /**
     * Returns the ID hint of the expanded component.
     */
    @IdRes
    int getExpandedComponentIdHint();

    /**
     * Sets the ID hint of the expanded component.
     */
    void setExpandedComponentIdHint(@IdRes int hint);
}
