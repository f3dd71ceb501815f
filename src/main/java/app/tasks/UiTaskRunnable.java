package app.tasks;

import android.view.View;

import app.holder.EarthquakeCardHolder;
import app.weather.daily.DailyAdapter;
import app.weather.listeners.AstronomicalResponseCallback;
import app.weather.listeners.ConstellationActivityHolder;
import app.weather.listeners.MarsNowResponseCallback;
import app.weather.recycler.LocationManageAdapter;
import app.dialog.RadarWebListener;
import weatherdata.WeatherDataApi;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import com.bumptech.glide.Glide;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One Runnable for many call sites; kind picks the body and the type target is cast to.
 */
public final class UiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                // Repeats the map setup, so the markers and style follow the changed settings.
                AqiMapHolder holder = (AqiMapHolder) target;
                // Before the map is ready there is nothing to set up again; onMapReady runs then.
                if (holder.map != null) {
                    holder.onMapReady(holder.map);
                }
                return;
            }
            case 7: {
                // Once the row is laid out, a name too long for it scrolls.
                LocationManageAdapter.LocationViewHolder holder = (LocationManageAdapter.LocationViewHolder) target;
                holder.binding.itemLocationName.setSelected(true);
                return;
            }
            case 8:
                // No Mars data yet: it is fetched, and the answer comes back through showMarsData.
                fetch(WeatherDataApi.getBaseUrl() + "mars", new MarsNowResponseCallback((ActivityMarsNow) target));
                return;
            case 9:
                ((ActivityMarsNow) target).viewBinding.loadingPb.setVisibility(View.GONE);
                return;
            case 12:
                // A recycled hourly row releases the icons kept on disk; Glide wants this off the
                // main thread.
                Glide.get(((DailyAdapter) target).inflater.getContext()).clearDiskCache();
                return;
            case 13:
                // The header shows the newly picked sign; its reading is loaded again.
                ((ConstellationActivityHolder) target).activity.loadData();
                return;
            case 14: {
                // The bound volcano layout fades in.
                ActivityJmaVolcanoBase<?> activity = (ActivityJmaVolcanoBase<?>) target;
                activity.viewBinding.volcanoLayout.animate().alpha(1.0f).setDuration(300L).start();
                return;
            }
            case 15:
                fetch(WeatherDataApi.getBaseUrl() + "mars", new MarsNowResponseCallback((ActivityMarsNow) target));
                return;
            case 16:
                ((ActivityMarsNow) target).viewBinding.loadingPb.setVisibility(View.GONE);
                return;
            case 18:
                // Today's astronomy picture; the callback caches it and shows it.
                fetch(WeatherDataApi.getBaseUrl() + "apod", new AstronomicalResponseCallback((ActivityTodayAstronomicalBase) target));
                return;
            case 19: {
                ActivityWeatherEarthquakeBase<?> activity = (ActivityWeatherEarthquakeBase<?>) target;
                activity.viewBinding.earthQuakeFragment.animate().alpha(1.0f).setDuration(300L).start();
                return;
            }
            case 21:
                // The page has settled: the my-location button shows again.
                ((RadarWebListener) target).fragment.binding.btnLocationMy.setVisibility(View.VISIBLE);
                return;
            case 22:
                ((EarthquakeCardHolder) target).bindCard();
                return;
            case 23:
                // The page shows its own loading state, so the layout's progress bar goes away.
                ((GoWeatherRadarLayout.PageListener) target).layout.binding.radarPb.setVisibility(View.GONE);
                return;
            // Every other kind is the radar page's marker timeout: with no answer from the page,
            // it is treated as the page's own timeout, which loads the location again.
            default: {
                GoWeatherRadarView radarView = (GoWeatherRadarView) target;
                GoWeatherRadarLayout.PageListener listener = (GoWeatherRadarLayout.PageListener) radarView.pageFinishedListener;
                if (listener != null && !listener.layout.currentLoaded) {
                    radarView._onLoadingTimeOut(true);
                }
                return;
            }
        }
    }

    private static void fetch(String url, okhttp3.Callback callback) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
