package admodel;

/**
 * The between-page ad that a touch on the reader page went to. PageLoader receives it from
 * ScreenAdController.dispatchTouch and refreshes its ad pages; it reads no member of it.
 */
public class AdModel {
}
