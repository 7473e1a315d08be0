/*
 * Both public entry points share one path. load returns early without an Activity and otherwise
 * hands the view and URL to ImageLoader.loadUrl, so the two differ only in when callers use them.
 */
package imageload;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Puts the floating ad icon's image into its view. loadIcon runs when the view is set up,
 * showIcon on the first exposure of the icon; both go through ImageLoader.loadUrl, which keeps GIF
 * icons animated (ARGB_8888) and skips an empty URL or a destroyed Activity.
 */
public class FloatIconHelper {

    public static void loadIcon(Activity activity, String imageUrl, ImageView icon) {
        load(activity, imageUrl, icon);
    }

    public static void showIcon(Activity activity, String imageUrl, ImageView icon) {
        load(activity, imageUrl, icon);
    }

    private static void load(Activity activity, String imageUrl, ImageView icon) {
        // getActivity() is null once the fragment is detached; nothing is shown then.
        if (activity == null) {
            return;
        }
        // The activity is only checked and is not passed on; the load works on the view.
        ImageLoader.loadUrl(icon, imageUrl);
    }
}
