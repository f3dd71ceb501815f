/*
 * Base class whose callbacks all do nothing, so a subclass overrides only the events it needs.
 * BroadcastHub calls onStart, onStop and onProgress.
 */
package appbar;

import android.content.Intent;

public abstract class BroadcastListener {

    public void onStart() {
    }

    public void onStop() {
    }

    public void onProgress(int progress) {

    }

    public void onIntentReceived(Intent intent, boolean isSticky) {

    }

    public void onLevel(int level) {

    }

    public void onCode(int code) {

    }

    public void onWeatherDataUpdated(int cityId) {
    }
}
