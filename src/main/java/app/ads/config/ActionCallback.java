package app.ads.config;

/** What to do after an interstitial ad: go on (execute) or drop the action (cancel). */
public interface ActionCallback {
    void execute();

    void cancel();
}
