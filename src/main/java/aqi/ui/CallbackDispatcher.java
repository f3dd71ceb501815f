/*
 * Routes callbacks from several UI components to the activity, fragment or page held in target;
 * each callback casts target to one fixed type and acts on its views or fields. The scroll,
 * refresh, reload and bottom-inset callbacks always behave the same. onChanged, used as an
 * androidx Observer, branches on kind, which the constructor fixes for the dispatcher's life. Most
 * branches take an Integer and either apply it as a window background drawable or treat it as a
 * locating or load-more state. Others take a WeatherBundle and rebind health or radar views for
 * that city.
 */
package aqi.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.fenvaro.weather.app06.base.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAlert;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherDataSource;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherTrend;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import app.support.AppExecutors;
import app.support.SettingsStore;
import app.tasks.CallbackRunnable;
import app.tasks.ScreenTaskRunnable;
import app.weather.adapter.SearchLocationAdapter;
import app.weather.model.ForecastBundle;
import appbar.BroadcastHub;
import weather.main.WeatherPagerItem;
import o4.BottomInsetCallback;
import oc.AlertLayoutHelper;

import weather.forecast.alerts.widget.pro.R;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour.
 */
public final class CallbackDispatcher implements SmartRefreshLayout.OnRefreshListener, BottomInsetCallback, Observer, NestedScrollView.OnScrollChangeListener, SearchLocationAdapter.Callback, ActivitySwitchDatasourceDetailBase.DataLoadListener {

    /**
     * Selects the branch in onChanged. The other callbacks ignore it and cast target
     * to one fixed type, so a target of any other type throws ClassCastException.
     */
    public final int kind;
    /**
     * Receiver of every callback. It is never reassigned, so one dispatcher serves one screen
     * object and, for onChanged, one kind.
     */
    public final Object target;

    /**
     * Nothing here checks that target suits kind; a mismatch only shows up as a ClassCastException
     * when a callback first runs.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Keeps the umbrella, coat and sunscreen seek bars aligned while the enclosing
     * NestedScrollView moves. The scroll coordinates are ignored, so every scroll event runs all
     * three corrections.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ActivityAlwaysReadyBase<?> activity = (ActivityAlwaysReadyBase<?>) target;
        ActivityAlwaysReadyBaseBinding binding = activity.viewBinding;
        binding.seekBarUmbrella.correctOffsetWhenContainerOnScrolling();
        activity.viewBinding.seekBarCoat.correctOffsetWhenContainerOnScrolling();
        activity.viewBinding.seekBarSunscreen.correctOffsetWhenContainerOnScrolling();
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        // Pull-to-refresh of a city page: the city's weather is fetched again.
        ((WeatherPagerItem) target).refreshWeather();
    }

    /**
     * Answers a reload request from the data-source detail screen by simulating a click on the
     * fragment's wwoLayout, so that view's click listener does the work. With no listener set,
     * callOnClick does nothing.
     */
    @Override
    public final void refresh() {
        DailyDetailFragment dailyDetailFragment = (DailyDetailFragment) target;
        dailyDetailFragment.binding.wwoLayout.callOnClick();
    }

    /**
     * Pads only the bottom of the constellation screen's root by i pixels and sets left, top and
     * right padding to 0, so any padding the layout gave those sides is lost.
     */
    @Override
    public final void applyBottomPadding(int i) {
        ActivityConstellationBase<?> activity = (ActivityConstellationBase<?>) target;
        activity.viewBinding.activityRoot.setPadding(0, 0, 0, i);
    }

    /**
     * Each kind expects one payload type. Kinds 2 to 5, 8, 9, 16, 21 and the default take a
     * drawable resource Integer; 7, 15 and 19 take an Integer state; 6, 14 and 20 take a
     * WeatherBundle. A null Integer throws NullPointerException when unboxed.
     */
    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 2:
            {
                ActivityJmaVolcano activity = (ActivityJmaVolcano) this.target;
                Integer num = (Integer) object;
                // A value of -1 leaves the window background unchanged. Any other value goes
                // straight to setBackgroundDrawableResource, so it must be a valid drawable id.
                // Kinds 3, 4, 5, 8, 9 and the default follow the same rule.
                if (num.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num.intValue());
                }
                return;
            }
            case 3:
            {
                Activity activity = (ActivityWeatherAlert) this.target;
                Integer num = (Integer) object;
                if (num.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num.intValue());
                }
                return;
            }
            case 4:
            {
                Activity activity = (ActivityWeatherCurrent) this.target;
                Integer num = (Integer) object;
                if (num.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num.intValue());
                }
                return;
            }
            case 5:
            {
                Activity activity = (ActivityWeatherDataSource) this.target;
                Integer num = (Integer) object;
                if (num.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num.intValue());
                }
                return;
            }
            case 6:
            {
                ActivityWeatherHealth activity = (ActivityWeatherHealth) this.target;
                WeatherBundle weatherBundle = (WeatherBundle) object;
                // A null bundle is ignored. Otherwise a fresh ForecastBundle loads the same city
                // by id, and from here on its record is used, not the observed bundle. If the load
                // yields no record, nothing is shown.
                if (weatherBundle != null) {
                    ForecastBundle forecastBundle = new ForecastBundle();
                    forecastBundle.loadCity(weatherBundle.location.cityId);
                    WeatherBundle weatherBundle2 = forecastBundle.getCityRecord();
                    if (weatherBundle2 != null) {
                        // A non-zero result means updates are still pending. They are requested,
                        // and the progress bar replaces the list until the registered callback
                        // reacts. A result of zero shows the list at once.
                        final int off = weatherBundle2.getPendingUpdates(16);
                        if (off != 0) {
                            // The callback is created and registered only once per activity, so
                            // repeated emissions do not stack listeners on the record.
                            if (activity.updateCallback == null) {
                                activity.updateCallback = activity.new HealthUpdateCallback(weatherBundle2);
                                weatherBundle2.addUpdateCallback(activity.updateCallback);
                            }
                            weatherBundle2.requestUpdate(off);
                            activity.viewBinding.progressBar.setVisibility(View.VISIBLE);
                            activity.viewBinding.recyclerHealth.setVisibility(View.GONE);
                        }
                        else {
                            activity.showHealthList(weatherBundle2);
                        }
                    }
                }
                return;
            }
            case 7:
            {
                ActivityWeatherMain activity = (ActivityWeatherMain) this.target;
                final Integer state = (Integer) object;
                // State 3 is handled as success: broadcast listeners are notified and the located
                // city is applied. The success toast, adapter message and dialog dismissal happen
                // only when locating is true. For example, a success while locating is false still
                // applies the city but shows nothing.
                if (state.intValue() == 3) {
                    BroadcastHub.notifyResume();
                    activity.applyLocation(WeatherRepository.getLocatedCity());
                    if (activity.locating) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.co_locating_success), Toast.LENGTH_SHORT).show();
                        if (activity.moreAdapter != null) {
                            activity.moreAdapter.showMessage(activity.getResources().getString(R.string.co_locating_success));
                        }
                        activity.locatingDialog.dismiss();
                    }
                    // Cleared after both success and failure, so the next result stays silent
                    // unless locating is set again.
                    activity.locating = false;
                }
                else if (state.intValue() == 4) {
                    // State 4 only produces the failure messages and dismisses the dialog when
                    // locating is true; the shown city is not changed.
                    if (activity.locating) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.locating_failed), Toast.LENGTH_SHORT).show();
                        if (activity.moreAdapter != null) {
                            activity.moreAdapter.showMessage(activity.getResources().getString(R.string.locating_failed));
                        }
                        activity.locatingDialog.dismiss();
                    }
                    activity.locating = false;
                }
                else if (state.intValue() == 1 && activity.moreAdapter != null) {
                    // State 1 starts the adapter's locating animation when an adapter exists. Any
                    // other state value is ignored.
                    activity.moreAdapter.startLocatingAnimation();
                }
                return;
            }
            case 8:
            {
                Activity activity = (ActivityWeatherManage) this.target;
                Integer num = (Integer) object;
                if (num.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num.intValue());
                }
                return;
            }
            case 9:
            {
                Activity activity = (ActivityWeatherTrend) this.target;
                Integer num = (Integer) object;
                if (num.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num.intValue());
                }
                return;
            }
            case 14:
            {
                BaseActivity activity = (ActivityJmaVolcanoBase) this.target;
                WeatherBundle weatherBundle = (WeatherBundle) object;
                ((ActivityJmaVolcanoBaseBinding) activity.viewBinding).activityRoot.postDelayed(new CallbackRunnable(activity, weatherBundle, 6), 500L);
                return;
            }
            case 15:
            {
                final ActivityMsnNewsBase<?> activity = (ActivityMsnNewsBase<?>) this.target;
                Integer state = (Integer) object;
                // State 2 finishes a load-more as successful only while hasLoaded is true, and
                // resets the flag, so a repeated 2 does nothing. State 3 always finishes the
                // load-more as failed.
                if (state.intValue() == 2) {
                    if (activity.hasLoaded) {
                        activity.viewBinding.refreshLayout.finishLoadMore(true);
                        activity.hasLoaded = false;
                    }
                }
                else if (state.intValue() == 3) {
                    activity.viewBinding.refreshLayout.finishLoadMore(false);
                }
                return;
            }
            case 16:
            {
                Activity activity = (ActivityMsnRadarBase) this.target;
                Integer num = (Integer) object;
                // Unlike the other background branches, kinds 16 and 21 have no -1 check, so every
                // emitted value must be a valid drawable id.
                activity.getWindow().setBackgroundDrawableResource(num.intValue());
                return;
            }
            case 19:
            {
                ActivityWeatherManageBase<?> activity = (ActivityWeatherManageBase<?>) this.target;
                Integer state = (Integer) object;
                if (state.intValue() == 1) {
                    // 0 is View.VISIBLE, so only visible buttons start the shared locateAnimation,
                    // and a hidden button stays still.
                    if (activity.viewBinding.locateBtn.getVisibility() == 0) {
                        activity.viewBinding.locateBtn.startAnimation(activity.locateAnimation);
                    }
                    if (activity.viewBinding.locationBtn.getVisibility() == 0) {
                        activity.viewBinding.locationBtn.startAnimation(activity.locateAnimation);
                    }
                }
                else if (state.intValue() == 4) {
                    // On failure the toast always appears, both button animations stop and
                    // hasPendingChange is reset.
                    Toast.makeText(activity, activity.getString(R.string.locating_failed), Toast.LENGTH_SHORT).show();
                    activity.viewBinding.locateBtn.clearAnimation();
                    activity.viewBinding.locationBtn.clearAnimation();
                    activity.hasPendingChange = false;
                }
                else if (state.intValue() == 3) {
                    BroadcastHub.notifyResume();
                    activity.viewBinding.locateBtn.clearAnimation();
                    activity.viewBinding.locationBtn.clearAnimation();
                    // The success toast appears only when hasPendingChange was set, and the flag
                    // is then cleared. Every success still runs the follow-up task with code 19 on
                    // the scheduled executor.
                    if (activity.hasPendingChange) {
                        Toast.makeText(activity, activity.getString(R.string.co_locating_success), Toast.LENGTH_SHORT).show();
                        activity.hasPendingChange = false;
                    }
                    AppExecutors.getInstance().scheduledExecutor.execute(new ScreenTaskRunnable(activity, 19));
                }
                return;
            }
            case 20:
            {
                BaseActivity activity = (ActivityWeatherRadarBase) this.target;
                WeatherBundle weatherBundle = (WeatherBundle) object;
                if (Build.VERSION.SDK_INT <= 23) {
                    // A null bundle falls back to the city whose id settings store as current. If
                    // the repository cannot resolve that id, the radar layout is left unbound. A
                    // non-null bundle binds its own city id.
                    if (weatherBundle == null) {
                        WeatherBundle current = WeatherRepository.findCity(SettingsStore.getCurrentCityId());
                        if (current != null) {
                            AlertLayoutHelper.radar.bindCity(((ActivityWeatherRadarBaseBinding) activity.viewBinding).radarLayout, current.location.cityId);
                        }
                    }
                    else {
                        AlertLayoutHelper.radar.bindCity(((ActivityWeatherRadarBaseBinding) activity.viewBinding).radarLayout, weatherBundle.location.cityId);
                    }
                }
                else if (weatherBundle == null) {
                    WeatherBundle current = WeatherRepository.findCity(SettingsStore.getCurrentCityId());
                    if (current != null) {
                        AlertLayoutHelper.radar.bindCity(((ActivityWeatherRadarBaseBinding) activity.viewBinding).radarLayout, current.location.cityId);
                    }
                }
                else {
                    AlertLayoutHelper.radar.bindCity(((ActivityWeatherRadarBaseBinding) activity.viewBinding).radarLayout, weatherBundle.location.cityId);
                }
                return;
            }
            case 21:
            {
                Activity activity = (ActivityWeatherWindyRadarBase) this.target;
                Integer num = (Integer) object;
                activity.getWindow().setBackgroundDrawableResource(num.intValue());
                return;
            }
            default:
            {
                // Every kind not matched above, such as 0, 1, 10 to 13, 17 or 18, lands here and
                // needs an ActivitySwitchDatasourceDetailBase target.
                Activity activity = (ActivitySwitchDatasourceDetailBase) this.target;
                Integer num = (Integer) object;
                if (num.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num.intValue());
                }
            }
        }
    }
}
