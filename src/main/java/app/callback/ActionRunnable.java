/*
 * Carries one deferred UI update. The constructor stores a target activity, a payload and an
 * action code. run() switches on the code, casts target and payload to the types that case
 * expects, and pushes the payload into that activity's view binding or adapter. A cast fails with
 * ClassCastException when the objects do not match the code, so callers must pair them the way
 * each case reads them. Codes 0 through 7 are handled, and any other code makes run() do nothing.
 * Several cases pass further work on by posting another runnable or queueing a background task.
 */
package app.callback;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.app06.base.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.weather.listeners.WeatherDailyDataTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.DailyForecast;

import m5.MarsAdapter;

import app.support.AppExecutors;
import app.support.SettingsStore;

import app.theme.DateFormats;

import oc.AlertLayoutHelper;

import display.DimenUtils;

import weather.main.WeatherPagerItem;

import chart.ChartData;

import app.scene.AnimationHelper;

import weather.forecast.alerts.widget.pro.R;

import app.tasks.CallbackRunnable;
import app.tasks.ScreenTaskRunnable;

import app.weather.adapter.BaseItemAdapter;

import app.weather.mars.MarsEvents;

import app.weather.model.AstronomyPictureData;
import app.weather.model.ForecastBundle;

import appbar.BroadcastHub;

import util.ListUtils;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the case in run() and so decides which types target and payload must have.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public ActionRunnable(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // enabled is never changed, so it is always true.
        boolean enabled = true;
        switch (action) {
            case 0: {
                ActivityMarsNow activity = (ActivityMarsNow) target;
                MarsEvents events = (MarsEvents) payload;
                MarsAdapter adapter = activity.marsAdapter;
                // requireNonNull throws before the adapter list is cleared, so a null payload
                // leaves the current Mars list untouched.
                Objects.requireNonNull(events);
                // The adapter contents are replaced wholesale, clear then addAll, and refresh()
                // redraws the list from them.
                adapter.items.clear();
                adapter.items.addAll(events.events);
                adapter.refresh();
                ((ActivityMarsNowBinding) activity.viewBinding).btnDaily.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                ActivityWeatherMain activity = (ActivityWeatherMain) target;
                WeatherPagerItem pagerItem = (WeatherPagerItem) payload;
                // 0 is View.VISIBLE, so this block runs only while the root is hidden. Making it
                // visible first means a later run for the same activity skips the whole setup.
                if (((ActivityWeatherMainBinding) activity.viewBinding).activityRoot.getVisibility() != 0) {
                    ((ActivityWeatherMainBinding) activity.viewBinding).activityRoot.setVisibility(View.VISIBLE);
                    activity.initContent();
                    activity.setTheme(R.style.AppTheme);
                    // The radar is prepared for the activity's current city id, and its result is
                    // passed to the background change with the two flags as given.
                    activity.postBackgroundChange(pagerItem.prepareRadar(activity.currentCityId), false, true);
                    activity.contentShown = true;
                }
                break;
            }
            case 2: {
                BaseActivity activity = (ActivityWeatherMain) target;
                List items = (List) payload;
                Objects.requireNonNull(activity);
                float fontScale = SettingsStore.getFontScale();
                // The anchor width is chosen by exact float equality: a scale of 1.45 gives 230
                // dp, 1.3 gives 220 dp and 0.85 gives 180 dp. Any other scale, such as 1.0 or
                // 1.15, gets 200 dp. The width is written back before CallbackRunnable action 5 is
                // posted on the anchor 100 ms later, so the resize has been requested before that
                // follow-up runs.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ActivityWeatherMainBinding) activity.viewBinding).moreAnchorView
                        .getLayoutParams();
                // Widen the popup anchor for larger font scales
                if (fontScale == 1.45F) {
                    layoutParams.width = (int) DimenUtils.dpToPx(230.0F);
                } else if (fontScale == 1.3F) {
                    layoutParams.width = (int) DimenUtils.dpToPx(220.0F);
                } else if (fontScale == 0.85F) {
                    layoutParams.width = (int) DimenUtils.dpToPx(180.0F);
                } else {
                    layoutParams.width = (int) DimenUtils.dpToPx(200.0F);
                }
                ((ActivityWeatherMainBinding) activity.viewBinding).moreAnchorView.setLayoutParams(layoutParams);
                ((ActivityWeatherMainBinding) activity.viewBinding).moreAnchorView.postDelayed(new CallbackRunnable(activity, items, 5), 100L);
                break;
            }
            case 3: {
                BaseActivity activity = (ActivityJmaReportBase) target;
                WeatherBundle bundle = (WeatherBundle) payload;
                Objects.requireNonNull(activity);
                // A null bundle skips the whole update, including the ScreenTaskRunnable (action
                // 13) that would otherwise be posted on the root 500 ms after the report is bound.
                if (bundle != null) {
                    int cityId = bundle.location.cityId;
                    AnimationHelper reportLayout = AlertLayoutHelper.jmaReportHelper;
                    // The shared report helper binds the report layout to the bundle's city id
                    // before its text color is set.
                    reportLayout.bindCity(((ActivityJmaReportBaseBinding) activity.viewBinding).reportLayout, cityId);
                    // -1 as an ARGB color int is opaque white.
                    reportLayout.setTextColor(((ActivityJmaReportBaseBinding) activity.viewBinding).reportLayout, -1);
                    ((ActivityJmaReportBaseBinding) activity.viewBinding).activityRoot.postDelayed(new ScreenTaskRunnable(activity, 13), 500L);
                }
                break;
            }
            // Action 4 runs the same steps on the same types as action 0: it replaces the Mars
            // list, refreshes it and shows the daily button.
            case 4: {
                ActivityMarsNow activity = (ActivityMarsNow) target;
                MarsEvents events = (MarsEvents) payload;
                MarsAdapter adapter = activity.marsAdapter;
                Objects.requireNonNull(events);
                adapter.items.clear();
                adapter.items.addAll(events.events);
                adapter.refresh();
                ((ActivityMarsNowBinding) activity.viewBinding).btnDaily.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                ActivityTodayAstronomicalBase activity = (ActivityTodayAstronomicalBase) target;
                AstronomyPictureData picture = (AstronomyPictureData) payload;
                ((ActivityTodayAstronomicalBinding) activity.viewBinding).astTitle.setText(picture.getTitle());
                try {
                    // Glide is tied to the application context. The placeholder shows while the HD
                    // image loads, and the error drawable replaces it if loading fails.
                    Glide.with(ApplicationWeatherBase.getInstance()).load(picture.getHdUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.ic_sharp_image_search_24)
                            .error(R.drawable.ic_sharp_broken_image_24))
                            .into(((ActivityTodayAstronomicalBinding) activity.viewBinding).astImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((ActivityTodayAstronomicalBinding) activity.viewBinding).astImage.setVisibility(View.VISIBLE);
                ((ActivityTodayAstronomicalBinding) activity.viewBinding).astDate.setText(picture.getDate());
                String copyright = activity.getString(R.string.fenvaro_copyright) + ": " + picture.getCopyright();
                ((ActivityTodayAstronomicalBinding) activity.viewBinding).astCopyrightName.setText(copyright);
                ((ActivityTodayAstronomicalBinding) activity.viewBinding).astExplanation.setText(picture.getExplanation());
                ((ActivityTodayAstronomicalBinding) activity.viewBinding).loadingPb.setVisibility(View.GONE);
                ((ActivityTodayAstronomicalBinding) activity.viewBinding).loadingErrorLayout.setVisibility(View.GONE);
                break;
            }
            case 6: {
                ActivityWeatherDailyBase activity = (ActivityWeatherDailyBase) target;
                ForecastBundle bundle = (ForecastBundle) payload;
                Objects.requireNonNull(activity);
                WeatherBundle cityRecord = bundle.getCityRecord();
                // The update needs both a city record and a non-empty daily list. Otherwise the
                // title, the loading state and the chart task are all skipped.
                if (cityRecord != null) {
                    List<DailyForecast> forecasts = bundle.getDailyForecasts();
                    if (!ListUtils.isEmpty(forecasts)) {
                        String title = activity.getString(R.string.daily) + " \u00b7 " + cityRecord.location.cityName;
                        ((ActivityWeatherDailyBaseBinding) activity.viewBinding).titleView.tvTitle.setText(title);
                        activity.showLoading();
                        // At most 15 days are shown
                        List<DailyForecast> shown = forecasts.size() > 15 ? forecasts.subList(0, 15) : forecasts;
                        // For more than 15 days, shown is a subList view backed by forecasts (20
                        // days give entries 0 to 14); otherwise it is forecasts itself. The
                        // background task reads it after this method returns.
                        SimpleDateFormat dayFormat = DateFormats.getWeekFormat();
                        SimpleDateFormat dateFormat = DateFormats.getDateFormat();
                        // Both formats take the city's time zone, so weekday and date labels
                        // follow the city's local time rather than the device's.
                        dayFormat.setTimeZone(cityRecord.location.timeZone);
                        dateFormat.setTimeZone(cityRecord.location.timeZone);
                        String dailyId = activity.getPageTitle();
                        // The chart data object is created with the degree sign as its argument.
                        ChartData chartData = new ChartData("\u00b0");
                        // Chart data is built off the UI thread. The task receives the activity,
                        // the trimmed list, the page title and both formats.
                        AppExecutors.getInstance().backgroundExecutor.execute(
                                new WeatherDailyDataTask(activity, shown, dailyId, chartData, dayFormat, dateFormat));
                    }
                }
                break;
            }
            case 7: {
                ActivityWeatherManageBase activity = (ActivityWeatherManageBase) target;
                ArrayList cities = (ArrayList) payload;
                BaseItemAdapter adapter = activity.adapter;
                // With no adapter nothing happens, not even the cities-exist flag update or the
                // broadcast.
                if (adapter != null) {
                    adapter.setItems(cities);
                    ((ActivityWeatherManageBaseBinding) activity.viewBinding).locationEmptyView.setVisibility(ListUtils.isEmpty(cities) ? View.VISIBLE : View.GONE);
                    // Since enabled is true, the flag is stored as true exactly when the
                    // repository holds at least one city; a count of 0 stores false.
                    SettingsStore.setCitiesExist(WeatherRepository.getCityCount() <= 0 ? false : enabled);
                    // The change broadcast is sent only after the flag has been written.
                    BroadcastHub.notifyChanged();
                    // The temperature-unit view is only ever made visible here. With no cities it
                    // keeps whatever visibility it already had.
                    if (SettingsStore.isCitiesExist()) {
                        ((ActivityWeatherManageBaseBinding) activity.viewBinding).viewTempUnit.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }
}
