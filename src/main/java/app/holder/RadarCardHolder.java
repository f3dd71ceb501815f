/*
 * Loads a radar web map for the current city and tracks whether that load succeeded.
 * setWeatherData resets the card to its loading state, with the buttons and error views gone, the
 * map parent invisible and the spinner shown. It then builds radarUrl from the city's latitude and
 * longitude and loads it into webView. RadarWebViewCallback works on the same binding and sets
 * loaded when a page finishes. webView must be assigned before setWeatherData runs.
 */
package app.holder;

import android.util.Log;
import android.view.View;

import app.util.LogTextBuilder;
import weatherdata.WeatherBundle;
import app.weather.model.ForecastBundle;

import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

public abstract class RadarCardHolder<T extends BaseLayoutHolderMainRadarBinding> extends MainHolderBase<T> {
    public GoWeatherRadarView webView;

    public String radarUrl;
    public boolean loaded = false;

    public long lastLoadTime;

    public static final int viewType = 0;

    protected RadarCardHolder() {
        super(null);
    }

    public final void setWeatherData() {
        ForecastBundle bundle = model;
        if (bundle == null) {
            return;
        }

        WeatherBundle weather_bundle = bundle.getCityRecord();
        if (weather_bundle == null) {
            return;
        }

        ((BaseLayoutHolderMainRadarBinding) this.binding).btnFullMap.setVisibility(View.GONE);
        ((BaseLayoutHolderMainRadarBinding) this.binding).btnLocationMy.setVisibility(View.GONE);
        ((BaseLayoutHolderMainRadarBinding) this.binding).ivLoadedError.setVisibility(View.GONE);
        ((BaseLayoutHolderMainRadarBinding) this.binding).tvLoadFailed.setVisibility(View.GONE);
        ((BaseLayoutHolderMainRadarBinding) this.binding).webViewParent.setVisibility(View.INVISIBLE);
        ((BaseLayoutHolderMainRadarBinding) this.binding).radarPb.setVisibility(View.VISIBLE);
        ((BaseLayoutHolderMainRadarBinding) this.binding).radarPb.clearAnimation();

        // Example: latitude 35.6 and longitude 139.7 give the query lat=35.6&lng=139.7, with each
        // double printed in Java's default string form.
        radarUrl = "https://goweatherradar.com?lat=" + weather_bundle.location.latitude + "&lng=" + weather_bundle.location.longitude;
        Log.e("BaseHolderMainRadar", LogTextBuilder.begin("setWeatherData:http= ").append(radarUrl).toString());

        this.webView.setWebViewError(false);
        // The card stays in the loading state set above until the page-finished callback swaps the
        // views.
        this.webView.loadUrl(this.radarUrl);
    }

    /**
     * Static so that a callback holding the holder can hide the spinner; RadarWebViewCallback
     * calls it on both success and failure.
     */
    public static void hideProgress(RadarCardHolder holder) {
        ((BaseLayoutHolderMainRadarBinding) holder.binding).radarPb.setVisibility(View.GONE);
    }
}
