package app.expand;

/**
 * Interface for components that can be expanded.
 */
public interface Expandable {
    /**
     * Sets whether this component is expanded.
     */
    boolean setExpanded(boolean expanded);

    /**
     * Returns whether or not this component is currently expanded
     */
    boolean isExpanded();
}
