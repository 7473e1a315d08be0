package customad;

import com.evveza.sea.ad.base.response.render.NativeAdContract;

/**
 * An ad of the app's own ad source (source 64) that the app draws itself: its reward video and
 * reward-feed layouts (102, 405, 406, 407) take it instead of a network's native ad.
 */
public interface CustomRenderAd extends NativeAdContract {
}
