/*
 * Action callback that starts a stored Intent from the page's activity when execute is called;
 * cancel does nothing.
 */
package weather.main;

import android.content.Intent;

import app.ads.config.ActionCallback;

public final class IntentLauncher implements ActionCallback {

    public final WeatherPagerItem pagerItem;

    public final Intent intent;

    public IntentLauncher(WeatherPagerItem weatherPagerItem, Intent intent) {
        this.pagerItem = weatherPagerItem;
        this.intent = intent;
    }

    @Override // app.ads.config.ActionCallback
    public final void execute() {
        // The weak reference is dereferenced without a check, so the activity must still exist
        // when execute runs.
        this.pagerItem.activityRef.get().startActivity(this.intent);
    }

    @Override // app.ads.config.ActionCallback
    public final void cancel() {
    }
}
