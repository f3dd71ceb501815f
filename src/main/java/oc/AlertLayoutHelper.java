/*
 * Holds the AnimationHelper scenes for a city, each pairing a factory that creates the view from a
 * Context with a binder that fills it from a city. The alert scene fills its SceneListView
 * synchronously from the city's alerts. The earthquake, volcano and JMA report scenes fetch rows
 * through load, which maps each server entry to a title, time and detail row. The map and radar
 * scenes hand the city or its coordinates to their own web or radar views. All displayed times go
 * through time, in the city's zone.
 */
package oc;

import android.view.View;

import app.scene.AnimationHelper;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import earthquake.EarthquakeManager;

import fenvaro.lib.weather.ui_helper.scene_helper.SceneListView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import model.AlarmItem;
import model.LocationInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import weather.forecast.alerts.widget.pro.R;

/**
 * The scenes the screens and cards show for a city: its weather alerts, the Japan cards (JMA
 * weather report, JMA map, volcano warnings, earthquakes) and the radar maps (Windy, MSN and the
 * radar page).
 */
public final class AlertLayoutHelper {

    /**
     * Each alert becomes a row: title, start to end time, then content, or summary when content is
     * null or empty; co_no_alert goes to setRows as the text for no rows.
     */
    public static final AnimationHelper alertStyler = new AnimationHelper(SceneListView::new, (view, city) -> {
        List<String[]> rows = new ArrayList<>();
        for (AlarmItem alert : city.getAlerts()) {
            rows.add(new String[]{alert.title, time(city.location, alert.startTime) + " - " + time(city.location, alert.endTime),
                    alert.content != null && !alert.content.isEmpty() ? alert.content : alert.summary});
        }
        ((SceneListView) view).setRows(rows, R.string.co_no_alert);
    });

    /**
     * Locale.US keeps a dot as the decimal sign, so magnitude 4.56 shows as "M4.6" whatever the
     * device language; depth and intensity fill the detail string resource.
     */
    public static final AnimationHelper earthquakeHelper = new AnimationHelper(SceneListView::new, (view, city) ->
            load((SceneListView) view, EarthquakeManager.instance.api().earthquakes(city.location.latitude, city.location.longitude),
                    quake -> new String[]{String.format(Locale.US, "M%.1f  %s", quake.magnitude, quake.place), time(city.location, quake.time),
                            view.getContext().getString(R.string.co_earthquake_detail, quake.depth, quake.intensity)},
                    R.string.co_no_earthquake));

    /**
     * Volcano rows carry the name, time and the alert level with its warning words.
     */
    public static final AnimationHelper volcanoHelper = new AnimationHelper(SceneListView::new, (view, city) ->
            load((SceneListView) view, EarthquakeManager.instance.api().volcanoes(city.location.latitude, city.location.longitude),
                    volcano -> new String[]{volcano.name, time(city.location, volcano.time),
                            view.getContext().getString(R.string.co_volcano_level, volcano.level, volcano.warning)},
                    R.string.co_no_volcano));

    /**
     * Report rows put the issuing office after the time and the report text as the detail.
     */
    public static final AnimationHelper jmaReportHelper = new AnimationHelper(SceneListView::new, (view, city) ->
            load((SceneListView) view, EarthquakeManager.instance.api().reports(city.location.latitude, city.location.longitude),
                    report -> new String[]{report.title, time(city.location, report.time) + "  " + report.office, report.text},
                    R.string.co_no_report));

    public static final AnimationHelper jmaMapHelper = new AnimationHelper(context -> {
        View view = new _JmaMapWebView(context, null);
        view.setId(R.id.base_jma_JmaMapWebView);
        return view;
    }, (view, city) -> ((_JmaMapWebView) view).setWeatherData(city));

    /**
     * The Windy and MSN radar views are given the same view id, base_view_radar_map_MapView.
     */
    public static final AnimationHelper windyRadarHelper = new AnimationHelper(context -> {
        View view = new _WindyRadarMapWebView(context, null);
        view.setId(R.id.base_view_radar_map_MapView);
        return view;
    }, (view, city) -> ((_WindyRadarMapWebView) view).setWeatherData(city));

    public static final AnimationHelper msnRadarHelper = new AnimationHelper(context -> {
        View view = new _MsnRadarMapWebView(context, null);
        view.setId(R.id.base_view_radar_map_MapView);
        return view;
    }, (view, city) -> ((_MsnRadarMapWebView) view).setWeatherData(city));

    /**
     * The radar layout receives only the city's latitude and longitude, not the whole city.
     */
    public static final AnimationHelper radar = new AnimationHelper(context -> new GoWeatherRadarLayout(context, null),
            (view, city) -> ((GoWeatherRadarLayout) view).updateLocationNow(city.location.latitude, city.location.longitude));

    /**
     * Formats in the city's zone, or the device zone when it has none; epoch 0 for a Tokyo city
     * gives "01/01 09:00". A new SimpleDateFormat per call avoids sharing that non-thread-safe
     * class.
     */
    public static String time(LocationInfo location, long millis) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        if (location.timeZone != null) {
            format.setTimeZone(location.timeZone);
        }
        return format.format(new Date(millis));
    }

    /**
     * Shows "loading" in the list, then a card per entry of the server's answer, or the failure
     * words.
     */
    public static <T> void load(SceneListView view, Call<EarthquakeManager.Answer<T>> call, Function<T, String[]> row, int emptyRes) {
        // The loading text is shown before the request goes out. On Android, Retrofit runs these
        // callbacks on the main thread, so the view can be changed there.
        view.showMessage(R.string.co_loading);
        call.enqueue(new Callback<EarthquakeManager.Answer<T>>() {
            @Override
            public void onResponse(Call<EarthquakeManager.Answer<T>> call, Response<EarthquakeManager.Answer<T>> response) {
                // An HTTP error or an empty body shows the same failure text as a network failure.
                if (!response.isSuccessful() || response.body() == null) {
                    view.showMessage(R.string.co_load_failed);
                    return;
                }
                List<String[]> rows = new ArrayList<>();
                for (T entry : response.body().data) {
                    rows.add(row.apply(entry));
                }
                // When data is an empty list, emptyRes is passed to setRows.
                view.setRows(rows, emptyRes);
            }

            @Override
            public void onFailure(Call<EarthquakeManager.Answer<T>> call, Throwable t) {
                view.showMessage(R.string.co_load_failed);
            }
        });
    }
}
