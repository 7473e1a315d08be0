/*
 * Returning null from createView makes LocalViewRegistry try the next registered factory.
 */
package com.evveza.sea.local.view;

import android.content.Context;

import com.evveza.sea.api.response.AdResponseExt;

/** Makes the app's view for a local ad payload. */
public interface LocalViewFactory {
    LocalView createView(Context context, AdResponseExt adResponseExt);
}
