/*
 * Routes many unrelated UI callbacks through one object: the constructor fixes a numeric kind and
 * a target, and each callback casts the target to the type that its branch expects. onChanged
 * switches on the kind to decide what type the observed value should be and which screen to
 * update. Most branches handle a WeatherBundle by binding a radar or alert layout, or by loading a
 * ForecastBundle for the bundle's city to fill titles, icons and lists. onLoadMore and refresh
 * ignore the kind and act directly on the target. A target or value of the wrong type fails with
 * ClassCastException only when the callback fires, not when the object is built.
 */
package app.callback;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityLocationSearch;
import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherHourly;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherNotification;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherWidget;
import com.fenvaro.weather.base.databinding.ActivityAlertWithEarthquakeBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityMsnRadarBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityAlertWithEarthquakeBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import aqi.ui.AqiBaseFragment;

import app.weather.listeners.HourlyChartBuildTask;

import app.forecast.dialog.LoadingDialog;

import app.weather.adapter.ConstellationAdapter;
import app.weather.adapter.WeatherGridAdapter;
import app.weather.adapter.WeatherLinearAdapter;

import app.weather.mars.MarsEvents;

import app.weather.model.ForecastBundle;

import app.weather.recycler.HealthAdapter;

import app.support.AppExecutors;
import display.DimenUtils;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;

import app.theme.DateFormats;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import oc.AlertLayoutHelper;

import app.scene.AnimationHelper;
import app.tasks.ScreenTaskRunnable;
import app.tasks.UiTaskRunnable;

import icon.IconUtils;
import util.ListUtils;

import weathermodel.CurrentWeather;
import model.ForecastValue;
import model.LocationInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

/**
 * Single callback class for many call sites; {@link #kind} picks which body runs.
 */
public final class CallbackDispatcher implements
        Observer,
        HealthAdapter.HealthItemListener,
        LoadingDialog.LoadingCallback,
        ActivitySwitchDatasourceDetailBase.DataLoadListener,
        ConstellationAdapter.Callback,
        SmartRefreshLayout.OnLoadMoreListener {

    /** Selects which callback body runs. */
    public final int kind;

    /** The object on which this callback operation acts. */
    public final Object target;

    /**
     * Both fields are final, so one instance serves a single call site for its whole life. Nothing
     * checks here that target matches the kind; a mismatch shows up later as a ClassCastException
     * inside the matching branch.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    // Load-more of the news list: starts the news loader only the first time it is called.
    @Override
    public final void onLoadMore(SmartRefreshLayout refreshLayout) {
        // The kind is not consulted, so any instance used as a load-more listener must hold an
        // ActivityMsnNewsBase. The hasLoaded flag lives on the activity, not on this object, so it
        // is shared by every dispatcher that targets the same activity. It is set before load() is
        // called, so a call that arrives while load() runs already sees true.
        ActivityMsnNewsBase<?> activityMsnNewsBase = (ActivityMsnNewsBase<?>) target;
        if (!activityMsnNewsBase.hasLoaded) {
            activityMsnNewsBase.hasLoaded = true;
            activityMsnNewsBase.msnNewsDataHelper.load();
        }
    }

    // ------------------------------------------------------------------ //
    //  Observer<Object> — LiveData observers                              //
    // ------------------------------------------------------------------ //

    @Override
    public final void onChanged(Object value) {
        // Kinds with no case of their own (for example 3, 8, 11, 14, or any value above 17) all
        // reach the default branch, which expects an ActivitySwitchDatasourceDetailBase target.
        // Every branch returns explicitly, so no case falls through into the next one.
        switch (kind) {

            // ── Window background drawable updates ───────────────────────
            // Used by: ActivityLocationSearch, ActivityWeatherHourly,
            //          ActivityWeatherNotification, ActivityWeatherWidget,
            //          ActivitySwitchDatasourceBase
            case 0: {
                // For kinds 0, 4, 5, 6 and 17, -1 means "leave the window background as it is"
                // and any other value is used as a drawable resource id. A null value throws
                // NullPointerException on unboxing.
                ActivityLocationSearch activityLocationSearch = (ActivityLocationSearch) target;
                Integer num = (Integer) value;
                // Example: a value of -1 skips the call and keeps the current background, while
                // any other int goes straight to setBackgroundDrawableResource.
                if (num.intValue() != -1) {
                    activityLocationSearch.getWindow().setBackgroundDrawableResource(num.intValue());
                }
                return;
            }
            // Kinds 4, 5, 6 and 17 repeat the logic of kind 0 and differ only in the activity type
            // that the target is cast to.
            case 4: {
                ActivityWeatherHourly activityWeatherHourly = (ActivityWeatherHourly) target;
                Integer num2 = (Integer) value;
                if (num2.intValue() != -1) {
                    activityWeatherHourly.getWindow().setBackgroundDrawableResource(num2.intValue());
                }
                return;
            }
            case 5: {
                ActivityWeatherNotification activityWeatherNotification = (ActivityWeatherNotification) target;
                Integer num3 = (Integer) value;
                if (num3.intValue() != -1) {
                    activityWeatherNotification.getWindow().setBackgroundDrawableResource(num3.intValue());
                }
                return;
            }
            case 6: {
                ActivityWeatherWidget activityWeatherWidget = (ActivityWeatherWidget) target;
                Integer num4 = (Integer) value;
                if (num4.intValue() != -1) {
                    activityWeatherWidget.getWindow().setBackgroundDrawableResource(num4.intValue());
                }
                return;
            }
            case 17: {
                ActivitySwitchDatasourceBase activitySwitchDatasourceBase = (ActivitySwitchDatasourceBase) target;
                Integer num6 = (Integer) value;
                if (num6.intValue() != -1) {
                    activitySwitchDatasourceBase.getWindow().setBackgroundDrawableResource(num6.intValue());
                }
                return;
            }

            // ── ActivityMarsNow (kind 1) ─────────────────────────────────
            case 1: {
                ActivityMarsNow activityMarsNow = (ActivityMarsNow) target;
                MarsEvents eventsBean = (MarsEvents) value;
                // A null event list schedules work on the background executor. Non-null events are
                // always handled on the UI thread, with the runnable chosen by
                // DimenUtils.isTablet.
                if (eventsBean == null) {
                    // UiTaskRunnable gets the activity and code 8 but none of the event data,
                    // since there is none to pass.
                    AppExecutors.getInstance().backgroundExecutor.execute(new UiTaskRunnable(activityMarsNow, 8));
                    return;
                } else if (!DimenUtils.isTablet(null)) {
                    activityMarsNow.runOnUiThread(new ActionRunnable(activityMarsNow, eventsBean, 0));
                    return;
                } else {
                    activityMarsNow.runOnUiThread(new ScreenTaskRunnable(activityMarsNow, 8));
                    return;
                }
            }

            // ── ActivityWeatherAqi (kind 2) — create + attach AqiBaseFragment
            case 2: {
                ActivityWeatherAqi activityWeatherAqi = (ActivityWeatherAqi) target;
                WeatherBundle weatherBundle = (WeatherBundle) value;
                // A null bundle attaches no fragment, so whatever is already in the AQI container
                // stays.
                if (weatherBundle != null) {
                    int cityId = weatherBundle.location.cityId;
                    // A new AqiBaseFragment is built for every non-null emission, with the city id
                    // passed as the int argument CITY_ID. Because the transaction uses replace on
                    // R.id.fragment_aqi, each emission swaps out the previous fragment instead of
                    // stacking another one.
                    Fragment fragment = new AqiBaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CITY_ID", cityId);
                    fragment.setArguments(bundle);
                    if (!fragment.isAdded()) {
                        FragmentManager supportFragmentManager = activityWeatherAqi.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_aqi, fragment, null);
                        // commit() schedules the transaction instead of running it at once, so the
                        // fragment is not attached yet when this method returns.
                        fragmentTransaction.commit();
                        return;
                    }
                    return;
                }
                return;
            }

            // ── ActivityConstellationBase (kind 9) — reload on success ───
            case 9: {
                ActivityConstellationBase activityConstellationBase = (ActivityConstellationBase) target;
                Boolean bool = (Boolean) value;
                // Both null and false skip the reload. Checking for null before unboxing the
                // Boolean avoids a NullPointerException.
                if (bool != null && bool) {
                    activityConstellationBase.loadData();
                    return;
                }
                return;
            }

            // ── ActivityJmaReportBase (kind 10) — delayed report load ────
            case 10: {
                ActivityJmaReportBase activityJmaReportBase = (ActivityJmaReportBase) target;
                WeatherBundle weatherBundle2 = (WeatherBundle) value;
                ((ActivityJmaReportBaseBinding) activityJmaReportBase.viewBinding).activityRoot.postDelayed(new ActionRunnable(activityJmaReportBase, weatherBundle2, 3), 500L);
                return;
            }

            // ── ActivityMsnRadarBase (kind 12) — radar helper update ──────
            case 12: {
                ActivityMsnRadarBase activityMsnRadarBase = (ActivityMsnRadarBase) target;
                WeatherBundle weatherBundle3 = (WeatherBundle) value;
                // When the bundle is null, the city comes from SettingsStore's current city id. If
                // WeatherRepository has no record for that id, the radar is left unbound.
                if (weatherBundle3 == null) {
                    WeatherBundle weatherBundleFindByCityId = WeatherRepository.findCity(SettingsStore.getCurrentCityId());
                    if (weatherBundleFindByCityId != null) {
                        AlertLayoutHelper.msnRadarHelper.bindCity(((ActivityMsnRadarBinding) activityMsnRadarBase.viewBinding).radarRoot, weatherBundleFindByCityId.location.cityId);
                        return;
                    }
                    return;
                } else {
                    AlertLayoutHelper.msnRadarHelper.bindCity(((ActivityMsnRadarBinding) activityMsnRadarBase.viewBinding).radarRoot, weatherBundle3.location.cityId);
                    return;
                }
            }

            // ── ActivityAlertWithEarthquakeBase (kind 7) — alert layout ───
            case 7: {
                // The target is held as a BaseActivity so that its viewBinding can be reached; it
                // is then cast to the alert-with-earthquake binding type.
                BaseActivity baseActivity = (ActivityAlertWithEarthquakeBase) target;
                WeatherBundle weatherBundle4 = (WeatherBundle) value;
                if (weatherBundle4 != null) {
                    AnimationHelper styler = AlertLayoutHelper.alertStyler;
                    styler.bindCity(((ActivityAlertWithEarthquakeBaseBinding) baseActivity.viewBinding).alertLayout, weatherBundle4.location.cityId);
                    // The same alertLayout is bound to the city first and then given the parsed
                    // background color, so the color is applied after the binding step.
                    styler.setBackgroundColor(((ActivityAlertWithEarthquakeBaseBinding) baseActivity.viewBinding).alertLayout, Color.parseColor("#AAEEEEEE"));
                    return;
                }
                return;
            }

            // ── ActivityWeatherCurrentBase (kind 13) — update UI ──────────
            case 13: {
                ActivityWeatherCurrentBase activityWeatherCurrentBase = (ActivityWeatherCurrentBase) target;
                WeatherBundle weatherBundle5 = (WeatherBundle) value;
                if (weatherBundle5 != null) {
                    // Each emission builds a new ForecastBundle from the city id. If getCityRecord
                    // then returns null, the screen's title and content are left as they were.
                    ForecastBundle forecastBundle = new ForecastBundle();
                    forecastBundle.loadCity(weatherBundle5.location.cityId);
                    WeatherBundle weatherBundleF7 = forecastBundle.getCityRecord();
                    if (weatherBundleF7 != null) {
                        LocationInfo location = weatherBundleF7.location;
                        // The title is the localized R.string.current text, a middle dot, and the
                        // city name, for example "<current> · Paris".
                        String strConcat = activityWeatherCurrentBase.getString(R.string.current) + " · " + location.cityName;
                        ((ActivityWeatherCurrentBaseBinding) activityWeatherCurrentBase.viewBinding).titleView.tvTitle.setText(strConcat);
                        CurrentWeather currentWeatherE4 = forecastBundle.getFirstHourlyForecast();
                        // showWeatherContent runs only when a first hourly forecast exists; with
                        // no forecast the title is updated but the content stays hidden.
                        if (currentWeatherE4 != null) {
                            activityWeatherCurrentBase.showWeatherContent();
                            int i5 = currentWeatherE4.weatherCode;
                            String str2 = "";
                            // z is true when forecast data is not available. In that case codes 1
                            // and 3 pick their night animations. Example: code 3 with
                            // isForecastAvailable() false gives the partly-cloudy-night file, and
                            // with true gives the day file. Codes 2 and 4 always use night files,
                            // and a code outside 1–14 leaves the name empty.
                            boolean z = !forecastBundle.isForecastAvailable();
                            switch (i5) {
                                case 1:
                                    str2 = z ? "ic_weather_code_02_sunny_night.json" : "ic_weather_code_01_sunny_day.json";
                                    break;
                                case 2:
                                    str2 = "ic_weather_code_02_sunny_night.json";
                                    break;
                                case 3:
                                    str2 = z ? "ic_weather_code_04_partly_cloudy_night.json" : "ic_weather_code_03_partly_cloudy_day.json";
                                    break;
                                case 4:
                                    str2 = "ic_weather_code_04_partly_cloudy_night.json";
                                    break;
                                case 5:
                                    str2 = "ic_weather_code_05_overcast.json";
                                    break;
                                case 6:
                                    str2 = "ic_weather_code_06_rainy.json";
                                    break;
                                case 7:
                                    str2 = "ic_weather_code_07_thundery_rainy.json";
                                    break;
                                case 8:
                                    str2 = "ic_weather_code_08_snowy.json";
                                    break;
                                case 9:
                                    str2 = "ic_weather_code_09_thundery_snowy.json";
                                    break;
                                case 10:
                                    str2 = "ic_weather_code_10_haily.json";
                                    break;
                                case 11:
                                    str2 = "ic_weather_code_11_foggy.json";
                                    break;
                                case 12:
                                    str2 = "ic_weather_code_12_hot.json";
                                    break;
                                case 13:
                                    str2 = "ic_weather_code_13_cold.json";
                                    break;
                                case 14:
                                    str2 = "ic_weather_code_14_windy.json";
                                    break;
                            }
                            IconUtils.loadIcon(((ActivityWeatherCurrentBaseBinding) activityWeatherCurrentBase.viewBinding).ivMainIc, str2);
                            ((ActivityWeatherCurrentBaseBinding) activityWeatherCurrentBase.viewBinding).tvMainDescribe.setText(currentWeatherE4.description);
                            ((ActivityWeatherCurrentBaseBinding) activityWeatherCurrentBase.viewBinding).tvMainTemp.setText(TemperatureFormatter.formatTemperature(currentWeatherE4.temperature));
                            RecyclerView.Adapter adapter = activityWeatherCurrentBase.adapter;
                            // The linear adapter also receives the CurrentWeather object, while
                            // the grid adapter only gets the list. Each list is cleared and
                            // refilled, then notifyDataSetChanged rebinds every row. With an
                            // adapter of any other type, the list update is skipped.
                            if (adapter instanceof WeatherLinearAdapter) {
                                WeatherLinearAdapter weatherLinearAdapter = (WeatherLinearAdapter) adapter;
                                List<ForecastValue> arrayList = currentWeatherE4.getForecasts();
                                weatherLinearAdapter.currentWeather = currentWeatherE4;
                                weatherLinearAdapter.items.clear();
                                weatherLinearAdapter.items.addAll(arrayList);
                                weatherLinearAdapter.notifyDataSetChanged();
                                return;
                            }
                            if (adapter instanceof WeatherGridAdapter) {
                                WeatherGridAdapter weatherGridAdapter = (WeatherGridAdapter) adapter;
                                List<ForecastValue> gridList = currentWeatherE4.getForecasts();
                                weatherGridAdapter.items.clear();
                                weatherGridAdapter.items.addAll(gridList);
                                weatherGridAdapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }

            // ── ActivityWeatherHourlyBase (kind 15) — chart creation ──────
            case 15: {
                ActivityWeatherHourlyBase activityWeatherHourlyBase = (ActivityWeatherHourlyBase) target;
                WeatherBundle weatherBundle6 = (WeatherBundle) value;
                if (weatherBundle6 != null) {
                    ForecastBundle forecastBundle2 = new ForecastBundle();
                    forecastBundle2.loadCity(weatherBundle6.location.cityId);
                    WeatherBundle weatherBundleF72 = forecastBundle2.getCityRecord();
                    if (weatherBundleF72 != null) {
                        List<CurrentWeather> hourlyForecastBundleD = forecastBundle2.getHourlyForecasts();
                        // The method leaves before the title is set, so an empty hourly list
                        // changes nothing on screen.
                        if (ListUtils.isEmpty(hourlyForecastBundleD)) {
                            return;
                        }
                        String strConcat2 = activityWeatherHourlyBase.getString(R.string.hourly) + " · " + weatherBundleF72.location.cityName;
                        ((ActivityWeatherHourlyBaseBinding) activityWeatherHourlyBase.viewBinding).titleView.tvTitle.setText(strConcat2);
                        activityWeatherHourlyBase.showWeatherContent();
                        // At most 72 entries are charted; for example, 96 forecasts become the
                        // first 72. subList returns a view that is backed by the original list,
                        // not a copy.
                        if (hourlyForecastBundleD.size() > 72) {
                            hourlyForecastBundleD = hourlyForecastBundleD.subList(0, 72);
                        }
                        // The hour labels follow the 24-hour setting: "HH:mm" gives "14:00", while
                        // "h a" in Locale.US gives "2 PM". Both formatters are set to the city's
                        // time zone, so the labels show the city's local time and not the
                        // device's.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SettingsStore.isTimeFormat24h() ? "HH:mm" : "h a", Locale.US);
                        SimpleDateFormat dateFormat = DateFormats.getDateFormat();
                        simpleDateFormat.setTimeZone(weatherBundleF72.location.timeZone);
                        dateFormat.setTimeZone(weatherBundleF72.location.timeZone);
                        // The formatters and the trimmed list are handed to HourlyChartBuildTask
                        // on the scheduled executor instead of being used on the main thread.
                        AppExecutors.getInstance().scheduledExecutor.execute(new HourlyChartBuildTask(activityWeatherHourlyBase, hourlyForecastBundleD, simpleDateFormat, dateFormat));
                        return;
                    }
                    return;
                }
                return;
            }

            // ── ActivityWeatherWindyRadarBase (kind 16) — windy radar update
            case 16: {
                BaseActivity baseActivity2 = (ActivityWeatherWindyRadarBase) target;
                WeatherBundle weatherBundle7 = (WeatherBundle) value;
                // This is the same fallback as kind 12 with the checks in the opposite order: a
                // non-null bundle is bound directly, and otherwise the city is looked up by the
                // current city id from settings.
                if (weatherBundle7 != null) {
                    AlertLayoutHelper.windyRadarHelper.bindCity(((ActivityWeatherRadarBaseBinding) baseActivity2.viewBinding).radarLayout, weatherBundle7.location.cityId);
                    return;
                }
                WeatherBundle weatherBundleFindByCityId2 = WeatherRepository.findCity(SettingsStore.getCurrentCityId());
                if (weatherBundleFindByCityId2 != null) {
                    AlertLayoutHelper.windyRadarHelper.bindCity(((ActivityWeatherRadarBaseBinding) baseActivity2.viewBinding).radarLayout, weatherBundleFindByCityId2.location.cityId);
                    return;
                }
                return;
            }

            // ── ActivitySwitchDatasourceDetailBase (default) ──────────────
            default: {
                // Besides kind 3, every unlisted kind ends up here, so its target must be an
                // ActivitySwitchDatasourceDetailBase and its value a WeatherBundle.
                ActivitySwitchDatasourceDetailBase activitySwitchDatasourceDetailBase = (ActivitySwitchDatasourceDetailBase) target;
                WeatherBundle weatherBundle8 = (WeatherBundle) value;
                if (weatherBundle8 != null) {
                    // The bundle is stored on the activity before actionRequestData is called, and
                    // the title shows only the city name. A null bundle leaves both the stored
                    // data and the title unchanged.
                    activitySwitchDatasourceDetailBase.weatherData = weatherBundle8;
                    ((ActivityDatasourceSwitchDetailBaseBinding) activitySwitchDatasourceDetailBase.viewBinding).titleView.tvTitle.setText(weatherBundle8.location.cityName);
                    if (activitySwitchDatasourceDetailBase.weatherData != null) {
                        activitySwitchDatasourceDetailBase.actionRequestData();
                    }
                }
                return;
            }
        }
    }

    /**
     * The kind is ignored, so the target must be a DailyDetailFragment. Calling callOnClick on
     * wbLayout runs whatever click listener that view has; if it has none, the call does nothing.
     */
    @Override
    public final void refresh() {
        ((DailyDetailFragment) target).binding.wbLayout.callOnClick();
    }
}
