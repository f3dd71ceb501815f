/*
 * An empty class that implements NativeAdListener and declares nothing of its own.
 */
package app.holder;

import app.ads.config.NativeAdListener;

public final class SpacerItemHolder implements NativeAdListener {
}
