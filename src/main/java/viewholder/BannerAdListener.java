/*
 * Implements NativeAdListener; HeaderHolder passes a new instance to its banner call.
 */
package viewholder;

import app.ads.config.NativeAdListener;

public final class BannerAdListener implements NativeAdListener {
}
