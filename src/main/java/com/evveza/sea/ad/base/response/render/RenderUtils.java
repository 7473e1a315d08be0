/*
 * Holds the static entry point that NativeAd2.renderTo uses for group rendering.
 */
package com.evveza.sea.ad.base.response.render;

import android.view.ViewGroup;

public final class RenderUtils {

	public static void renderGroup(NativeAdContract ad, ViewGroup adGroup) {
	}
}
