package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adsource.AdSource;
import app.ads.config.ActionCallback;
import app.ads.config.GenericAdListener;

/**
 * Stand-in for the ad SDK's helper (an outside ad service, not rebuilt): it never loads or shows
 * an ad. An interstitial request reports that none was shown, so callers go on directly.
 * The SDK's short member names and its long ones are both offered, as the callers use both.
 */
public final class AdsHelper {
    public static final c B = new c();
    private static AdsHelper instance;

    /** The SDK's factory: a(context) gives the helper. */
    public static final class c {
        public AdsHelper a(Context context) {
            return getInstance(context);
        }
    }

    /** State of the ad rotation; reset() (= b()) starts it over. */
    public static final class AdState {
        public int position;

        public void reset() {
            position = 0;
        }

        public void b() {
            reset();
        }
    }

    /** App-open ads allowed. */
    public boolean A;
    public boolean y;
    public boolean adsEnabled;
    public boolean launchAdsEnabled;
    public boolean leavingApp;
    public final List<AdSource> adSources = new ArrayList<>();
    public final List<AdSource> q = adSources;
    public final AdState adState = new AdState();
    public final AdState r = adState;

    public static synchronized AdsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    public static AdsHelper u(Context context) {
        return getInstance(context);
    }

    /** Shows the app-open ad: none. */
    public void A(Activity activity, Object listener) {
    }

    public void b(Activity activity, ViewGroup layout) {
    }

    public void c(Context context, ViewGroup layout, String placement, int type, GenericAdListener<?> listener) {
    }

    public void k(Context context, ViewGroup layout, String placement, int type, boolean close, GenericAdListener<?> listener) {
    }

    public void l(Context context, ViewGroup layout, Object listener) {
    }

    public static void l(AdsHelper helper, Context context, ViewGroup layout, String placement, int type) {
    }

    public void n(Context context, ViewGroup layout, int type, boolean close, GenericAdListener<?> listener) {
    }

    public void o(Activity activity, ViewGroup layout, boolean close, GenericAdListener<?> listener) {
    }

    public void q(ViewGroup layout) {
    }

    public void r(int type, View view) {
    }

    public void t(int type, View view) {
    }

    public void D(Activity activity) {
    }

    public void loadBanner(Context context, ViewGroup layout, String placement, int type, boolean close, GenericAdListener<?> listener) {
    }

    public void loadNative(Context context, ViewGroup layout, int type, boolean close, GenericAdListener<?> listener) {
    }

    public void showBannerAd(Context context, ViewGroup layout, boolean close, GenericAdListener<?> listener) {
    }

    public void showAd(Object host) {
    }

    public boolean showInterstitialAd(Activity activity) {
        return false;
    }

    public boolean showInterstitialAd(Activity activity, String placement, ActionCallback callback) {
        return false;
    }

    public boolean showInterstitial(Activity activity, String placement, ActionCallback callback) {
        return false;
    }

    public void registerActivity(Activity activity) {
    }

    public void destroyAdView(int type, View view) {
    }

    public void release() {
    }
}
