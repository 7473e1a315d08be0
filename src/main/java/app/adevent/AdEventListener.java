package app.adevent;

/**
 * Listener handed to AdController.show for the events of the ad being shown.
 */
public interface AdEventListener {
}
