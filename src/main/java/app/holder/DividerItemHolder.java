/*
 * An empty class that implements RewardAdListener and adds no members of its own.
 */
package app.holder;

import app.ads.config.RewardAdListener;

public final class DividerItemHolder implements RewardAdListener {
}
