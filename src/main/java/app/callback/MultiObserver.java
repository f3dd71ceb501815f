/*
 * Routes LiveData updates for many weather screens through one observer class. The kind fixed at
 * construction picks which screen type target is cast to and how the changed value is handled.
 * Several branches set a window background from a drawable resource id. The others drive location
 * progress views, fill a paged news list with spacer slots, or hand the value to a runnable posted
 * on a delay. The same object also acts as a dialog and data-load callback, where refresh taps a
 * view on a daily-detail fragment.
 */
package app.callback;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import appbar.BroadcastHub;
import appbar.BroadcastListener;

import app.support.AppExecutors;
import app.support.ToastCompat;
import app.dialog.RadarDialogFragment;
import app.forecast.dialog.FirstSettingDialogFragment;
import app.tasks.CallbackRunnable;
import app.tasks.ScreenTaskRunnable;
import app.tasks.UiTaskRunnable;
import app.tasks.ViewTaskRunnable;
import app.weather.adapter.NewsAdapter;
import app.weather.mars.MarsEvents;
import app.weather.model.AstronomyPictureData;
import app.weather.model.ForecastBundle;

import com.fenvaro.weather.app06.base.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherDaily;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherSettings;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityMsnNewsBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;

import weatherdata.WeatherBundle;

import weather.forecast.alerts.widget.pro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * One instance serves one screen and one branch, because kind and target never change after
 * construction. Pairing a kind with the wrong target type only fails later, as a
 * ClassCastException inside onChanged or refresh.
 */
public final class MultiObserver implements Observer, FirstSettingDialogFragment.SettingsHost, RadarDialogFragment.RadarDismissListener, ActivitySwitchDatasourceDetailBase.DataLoadListener {
    /**
     * Branch selector read by onChanged. Values with no case of their own, such as 5, 7, 12, 15 or
     * negatives, all take the datasource-switch default branch.
     */
    public final int kind;
    /**
     * The screen or fragment the update is applied to. It is cast anew in every branch, so its
     * runtime type must match what the kind's branch expects.
     */
    public final Object target;

    /**
     * No checks are made here. A null target only throws when a branch calls
     * Objects.requireNonNull or dereferences it.
     */
    public MultiObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0 to 4 and 6 set a window background, 8 to 11 and 13 to 16 drive their own screens,
     * and every other value, including 5, 7 and 12, falls to the datasource-switch branch. Null
     * values reach intValue() in the background branches and throw there.
     */
    @Override
    public final void onChanged(Object obj) {
        // The local copy shadows the field, so the switch reads the value once.
        int kind = this.kind;
        // Loop counter used only by the news branch (kind 10) when it inserts spacer slots.
        int i = 0;
        switch (kind) {
            case 0:
                ActivityJmaReport activityJmaReport = (ActivityJmaReport) this.target;
                Integer jmaBackground = (Integer) obj;
                int jmaRequestCode = ActivityJmaReport.requestCode;
                Objects.requireNonNull(activityJmaReport);
                // The value -1 means no change, so the window keeps its current background. Any
                // other value must be a valid drawable resource id, or
                // setBackgroundDrawableResource throws Resources.NotFoundException. Kinds 1 to 4
                // and 6 follow the same rule.
                if (jmaBackground.intValue() != -1) {
                    activityJmaReport.getWindow().setBackgroundDrawableResource(jmaBackground.intValue());
                    return;
                }
                return;
            case 1:
                ActivityWeatherAqi activityWeatherAqi = (ActivityWeatherAqi) this.target;
                Integer aqiBackground = (Integer) obj;
                int aqiRequestCode = ActivityWeatherAqi.requestCode;
                Objects.requireNonNull(activityWeatherAqi);
                // Same -1 rule as kind 0, applied to the AQI screen's window.
                if (aqiBackground.intValue() != -1) {
                    activityWeatherAqi.getWindow().setBackgroundDrawableResource(aqiBackground.intValue());
                    return;
                }
                return;
            case 2:
                ActivityWeatherDaily activityWeatherDaily = (ActivityWeatherDaily) this.target;
                Integer dailyBackground = (Integer) obj;
                int dailyRequestCode = ActivityWeatherDaily.requestCode;
                Objects.requireNonNull(activityWeatherDaily);
                // Same -1 rule, applied to the daily screen's window.
                if (dailyBackground.intValue() != -1) {
                    activityWeatherDaily.getWindow().setBackgroundDrawableResource(dailyBackground.intValue());
                    return;
                }
                return;
            case 3:
                ActivityWeatherEarthquake activityWeatherEarthquake = (ActivityWeatherEarthquake) this.target;
                Integer earthquakeBackground = (Integer) obj;
                int earthquakeRequestCode = ActivityWeatherEarthquake.requestCode;
                Objects.requireNonNull(activityWeatherEarthquake);
                // Same -1 rule, applied to the earthquake screen's window.
                if (earthquakeBackground.intValue() != -1) {
                    activityWeatherEarthquake.getWindow().setBackgroundDrawableResource(earthquakeBackground.intValue());
                    return;
                }
                return;
            case 4:
                ActivityWeatherHealth activityWeatherHealth = (ActivityWeatherHealth) this.target;
                Integer healthBackground = (Integer) obj;
                int healthRequestCode = ActivityWeatherHealth.requestCode;
                Objects.requireNonNull(activityWeatherHealth);
                // Same -1 rule, applied to the health screen's window.
                if (healthBackground.intValue() != -1) {
                    activityWeatherHealth.getWindow().setBackgroundDrawableResource(healthBackground.intValue());
                    return;
                }
                return;
            case 6:
                ActivityWeatherSettings activityWeatherSettings = (ActivityWeatherSettings) this.target;
                Integer settingsBackground = (Integer) obj;
                Objects.requireNonNull(activityWeatherSettings);
                // Same -1 rule. Unlike kinds 0 to 4, this branch reads no requestCode field first.
                if (settingsBackground.intValue() != -1) {
                    activityWeatherSettings.getWindow().setBackgroundDrawableResource(settingsBackground.intValue());
                    return;
                }
                return;
            case 8:
                ActivityLocationBase activityLocationBase = (ActivityLocationBase) this.target;
                Integer locationState = (Integer) obj;
                Objects.requireNonNull(activityLocationBase);
                // State 1 (locating) hides the allow and search buttons and sets the request icon
                // INVISIBLE, which keeps its layout space. It then loads and starts the locating
                // animation.
                if (locationState.intValue() == 1) {
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).allowLocationBtn.setVisibility(View.GONE);
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).requestLocationIv.setVisibility(View.INVISIBLE);
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locationTipsTv.setText(activityLocationBase.getString(R.string.locating));
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locatingAnimView.setVisibility(View.VISIBLE);
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).goSearchBtn.setVisibility(View.GONE);
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locatingAnimView.setImageAssetsFolder("");
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locatingAnimView.setAnimation("location/locating.json");
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locatingAnimView.playAnimation();
                    return;
                }
                // State 2 only swaps the tip text. Any animation started by state 1 keeps playing.
                if (locationState.intValue() == 2) {
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locationTipsTv.setText(activityLocationBase.getString(R.string.Wech_updatingData));
                    return;
                }
                // Failure shows a short toast, then opens the main screen with LOCATION_FAILED and
                // closes this screen.
                if (locationState.intValue() == 4) {
                    String string = activityLocationBase.getResources().getString(R.string.locating_failed);
                    // Only API level 25 gets the ToastCompat hook on its toast. Every other level
                    // shows a plain toast.
                    if (Build.VERSION.SDK_INT == 25) {
                        try {
                            Toast toast = Toast.makeText(activityLocationBase, string, Toast.LENGTH_SHORT);
                            ToastCompat.applyHook(toast);
                            toast.show();
                        } catch (Throwable t) {
                            // If hooking or showing fails, a plain toast is tried once more. A
                            // second failure is only logged, so the launch and finish below still
                            // run.
                            t.printStackTrace();
                            try {
                                Toast.makeText(activityLocationBase, string, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            Toast.makeText(activityLocationBase, string, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activityLocationBase.actionStart(ActivityLocationBase.LOCATION_FAILED);
                    activityLocationBase.finish();
                    // When the target class is not on top, each registered BroadcastHub listener
                    // is only checked for null. A null entry throws NullPointerException, and
                    // other entries are left untouched.
                    if (!activityLocationBase.isTopActivity(activityLocationBase.getTargetClass().getName())) {
                        Iterator<BroadcastListener> it = BroadcastHub.listeners.iterator();
                        while (it.hasNext()) {
                            Objects.requireNonNull(it.next());
                        }
                        return;
                    }
                    return;
                }
                // State 3 (success) switches the same animation view to the success animation. The
                // view is shown again in case an earlier state hid it.
                if (locationState.intValue() == 3) {
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locationTipsTv.setText(activityLocationBase.getString(R.string.co_locating_success));
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locatingAnimView.setVisibility(View.VISIBLE);
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locatingAnimView.setImageAssetsFolder("");
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locatingAnimView.setAnimation("location/locating_success.json");
                    ((ActivityLocationBaseBinding) activityLocationBase.viewBinding).locatingAnimView.playAnimation();
                    // new Handler() binds to the current thread's looper. LiveData delivers
                    // onChanged on the main thread, so ViewTaskRunnable code 12 runs there 2500 ms
                    // later, after the success animation has started.
                    new Handler().postDelayed(new ViewTaskRunnable(activityLocationBase, 12), 2500L);
                    if (!activityLocationBase.isTopActivity(activityLocationBase.getTargetClass().getName())) {
                        Iterator<BroadcastListener> listenerIterator = BroadcastHub.listeners.iterator();
                        while (listenerIterator.hasNext()) {
                            Objects.requireNonNull(listenerIterator.next());
                        }
                        return;
                    }
                    return;
                }
                // Any other state, such as 0 or values above 4, leaves the screen unchanged.
                return;
            case 9:
                ActivityMarsNow activityMarsNow = (ActivityMarsNow) this.target;
                MarsEvents marsEvents = (MarsEvents) obj;
                int marsIndex = ActivityMarsNow.requestCode;
                Objects.requireNonNull(activityMarsNow);
                // A null MarsEvents is not shown. Instead, UiTaskRunnable code 15 is handed to the
                // shared background executor, off the main thread.
                if (marsEvents == null) {
                    AppExecutors.getInstance().backgroundExecutor.execute(new UiTaskRunnable(activityMarsNow, 15));
                    return;
                } else {
                    activityMarsNow.showMarsData(marsEvents);
                    return;
                }
            case 10:
                ActivityMsnNewsBase activityMsnNewsBase = (ActivityMsnNewsBase) this.target;
                // A null list throws in the ArrayList copy constructor below.
                ArrayList news = (ArrayList) obj;
                NewsAdapter newsAdapter = activityMsnNewsBase.newsAdapter;
                // Throws NullPointerException if the screen has not created its adapter yet.
                Objects.requireNonNull(newsAdapter);
                // Spacers are inserted into this copy, so the list held by the LiveData keeps its
                // original size and order.
                ArrayList newsItems = new ArrayList(news);
                newsAdapter.expanded = true;
                newsAdapter.items.clear();
                int size = newsItems.size();
                int pageSize = newsAdapter.pageSize;
                // Integer division counts only full pages. A pageSize of 0 throws
                // ArithmeticException.
                int pages = size / pageSize;
                // Insert an empty slot after every page of items
                while (i < pages) {
                    // Adding i accounts for the spacers already inserted, since each one shifts
                    // later items by one. Example: 25 items, pageSize 10, initialCount 3 gives
                    // pages = 2. Then i = 0 puts null at index 3, and i = 1 puts null at 10 + 4 =
                    // 14. The result is a spacer after the first 3 items and another after the
                    // next 10.
                    int offset = newsAdapter.initialCount + i;
                    int insertIndex = (i * pageSize) + offset;
                    // An index past the end is skipped rather than appended, so no spacer is added
                    // at the very end of the list.
                    if (insertIndex < newsItems.size()) {
                        newsItems.add(insertIndex, null);
                    }
                    i++;
                }
                // The adapter's list is cleared and refilled rather than replaced, so the adapter
                // keeps its own list object. notifyDataSetChanged then rebinds every row.
                newsAdapter.items.addAll(newsItems);
                newsAdapter.notifyDataSetChanged();
                ((ActivityMsnNewsBaseBinding) activityMsnNewsBase.viewBinding).recyclerNews.postDelayed(new ScreenTaskRunnable(activityMsnNewsBase, 16), 1500L);
                return;
            case 11:
                ActivityTodayAstronomicalBase activityTodayAstronomicalBase = (ActivityTodayAstronomicalBase) this.target;
                Boolean bool = (Boolean) obj;
                AstronomyPictureData astronomyPictureData = ActivityTodayAstronomicalBase.astronomyData;
                Objects.requireNonNull(activityTodayAstronomicalBase);
                // Only an explicit true triggers loadData. Both false and null are ignored.
                if (bool != null && bool.booleanValue()) {
                    activityTodayAstronomicalBase.loadData();
                    return;
                }
                return;
            case 13:
                ActivityWeatherDailyBase activityWeatherDailyBase = (ActivityWeatherDailyBase) this.target;
                WeatherBundle dailyWeather = (WeatherBundle) obj;
                Objects.requireNonNull(activityWeatherDailyBase);
                // A null bundle is ignored. Otherwise a fresh ForecastBundle is filled for the
                // bundle's city id before being handed on.
                if (dailyWeather != null) {
                    ForecastBundle forecastBundle = new ForecastBundle();
                    forecastBundle.loadCity(dailyWeather.location.cityId);
                    // ActionRunnable code 6 receives the screen and the loaded ForecastBundle, and
                    // runs 100 ms later on the current looper.
                    new Handler().postDelayed(new ActionRunnable(activityWeatherDailyBase, forecastBundle, 6), 100L);
                    return;
                }
                return;
            case 14:
                ActivityWeatherEarthquakeBase activityWeatherEarthquakeBase = (ActivityWeatherEarthquakeBase) this.target;
                // No null check is made here. The value, null included, goes unchanged to
                // CallbackRunnable code 7, posted 500 ms later on the root view.
                WeatherBundle earthquakeWeather = (WeatherBundle) obj;
                ((ActivityWeatherEarthQuakeBaseBinding) activityWeatherEarthquakeBase.viewBinding).activityRoot.postDelayed(new CallbackRunnable(activityWeatherEarthquakeBase, earthquakeWeather, 7), 500L);
                return;
            case 16:
                ActivityWeatherRadarBase activityWeatherRadarBase = (ActivityWeatherRadarBase) this.target;
                Integer radarBackground = (Integer) obj;
                // Unlike kinds 0 to 4 and 6, there is no -1 check, so every value is passed to
                // setBackgroundDrawableResource. A null value throws at intValue().
                activityWeatherRadarBase.getWindow().setBackgroundDrawableResource(radarBackground.intValue());
                return;
            default:
                ActivitySwitchDatasourceBase activitySwitchDatasourceBase = (ActivitySwitchDatasourceBase) this.target;
                WeatherBundle selectedWeather = (WeatherBundle) obj;
                Objects.requireNonNull(activitySwitchDatasourceBase);
                // A null selection changes nothing. The screen keeps its previous weatherBundle
                // and title.
                if (selectedWeather != null) {
                    // The selection is stored before the title and cards are updated, because
                    // updateWeatherCards and actionRequestData work from weatherBundle.
                    activitySwitchDatasourceBase.weatherBundle = selectedWeather;
                    ((ActivityDatasourceSwitchBaseBinding) activitySwitchDatasourceBase.viewBinding).titleView.tvTitle.setText(selectedWeather.location.locationName);
                    if (activitySwitchDatasourceBase.weatherBundle != null) {
                        activitySwitchDatasourceBase.updateWeatherCards();
                        activitySwitchDatasourceBase.actionRequestData();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Simulates a tap on the fragment's owLayout view. callOnClick runs whatever OnClickListener
     * is attached to it, and does nothing if none is set. The target must be a DailyDetailFragment
     * whose binding is already created, or this throws.
     */
    @Override
    public final void refresh() {
        ((DailyDetailFragment) this.target).binding.owLayout.callOnClick();
    }
}
