package net.fenvaro.android.xmlparser.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.ads.config.AdsConfig;
import app.config.AppConfig;

/**
 * Stand-in of the maker SDK's Application base (outside code, not rebuilt). It keeps the running
 * application for getApplication() and carries the hooks the app overrides: its names, ad
 * settings (the ad stand-in shows none), store, privacy file and update parameters.
 */
public abstract class AbstractApplication extends Application implements AppConfig, AdsConfig {
    private static AbstractApplication application;

    public static AbstractApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isManuallyInit() {
        return false;
    }

    @Override
    public int interstitialAdsShowInterval() {
        return 0;
    }

    @Override
    public List<Class<? extends Activity>> excludeAppOpenAdsActivities() {
        return new ArrayList<>();
    }

    public boolean isAdsMuted() {
        return false;
    }

    /** The store the app was installed from (0 = the default store). */
    public int store() {
        return 0;
    }

    /** File name, under assets, of the privacy text that PrivacyActivity shows. */
    public String privacyCN() {
        return "";
    }

    /** Parameters of the update check. */
    public String updateParams() {
        return "";
    }
}
