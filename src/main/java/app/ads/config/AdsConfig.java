/*
 * Interface, extending ManualInitAware, that exposes a list of screen providers, an interstitial
 * interval integer and a list of Activity classes.
 */
package app.ads.config;

import android.app.Activity;

import app.init.ManualInitAware;
import app.navigation.ScreenProvider;

import java.util.List;

public interface AdsConfig extends ManualInitAware {
    List<ScreenProvider> adsSources();

    int interstitialAdsShowInterval();

    List<Class<? extends Activity>> excludeAppOpenAdsActivities();
}
