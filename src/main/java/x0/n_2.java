/*
 * Runs one of fourteen branches chosen by kind, casting first and second to the types that branch
 * needs. Several branches finish future-based work: they propagate cancellation between
 * WorkManager futures, run a Callable or Runnable and report its result or Exception to a Firebase
 * completer, set thread priority and policy before a task, or dispatch an event to its handler.
 * Others drive screens: refreshing the air-quality daily list, showing an ad, building the main
 * screen's more-menu popup, binding a city to volcano or earthquake layouts, and toggling a
 * layout's value. o_2 creates kind 13 here, which lands in the default branch.
 */
package x0;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Process;
import android.os.StrictMode;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.t0_2;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.app06.base.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.concurrent.CustomThreadFactory;
import com.google.firebase.concurrent.DelegatingScheduledFuture;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import airadapter.AqiDailyAdapter;
import airmodel.PollutantData;
import citymodel.CityWeather;
import cityview.CityViewBinder;
import core.WeatherCore;
import mainadapter.CityPagerAdapter;
import mainlistener.MoreMenuClickListener;
import mainpage.CityPage;
import mainpopup.MoreMenuAdapter;
import mainui.MoreMenuItem;
import mainui.PageBackground;
import util.DisplayUtils;
import weathericon.WeatherIconHelper;
import weathermodel.CityLocation;
import weathermodel.HourlyWeather;
import widget.ToggleLayout;

import weather.forecast.alerts.widget.pro.R;

// Groups several small tasks in one Runnable; kind selects the task.
public final class n_2 implements Runnable {
    /**
     * Cases 0 to 12 are explicit; every other value, such as the 13 used by o_2, takes the default
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public n_2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Invokes the interceptor's query callback; second is unused here.
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.first;
                queryInterceptorDatabase.queryCallback.a();
                return;
            case 1:
                // When the value held in workerWrapper.E is an AbstractFuture.Cancellation, the
                // future in second is cancelled with interruption allowed; otherwise nothing
                // happens.
                WorkerWrapper workerWrapper = (WorkerWrapper) this.first;
                ListenableFuture listenableFuture = (ListenableFuture) this.second;
                if (workerWrapper.E.value instanceof AbstractFuture.Cancellation) {
                    listenableFuture.cancel(true);
                    return;
                }
                return;
            case 2:
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.first;
                SettableFuture settableFuture = (SettableFuture) this.second;
                // Unless this runnable's own future was cancelled, settableFuture is made to
                // follow the future from mWorker.a(); if it was cancelled, settableFuture is
                // cancelled too, interrupting if running.
                if (!(workForegroundRunnable.mFuture.value instanceof AbstractFuture.Cancellation)) {
                    settableFuture.setFuture(workForegroundRunnable.mWorker.a());
                    return;
                } else {
                    settableFuture.cancel(true);
                    return;
                }
            case 3:
                AqiDailyHolder aqiDailyHolder = (AqiDailyHolder) this.first;
                CityLocation cityLocation = (CityLocation) this.second;
                AqiDailyAdapter aqiDailyAdapter = aqiDailyHolder.adapter;
                TimeZone timeZone = cityLocation.timeZone;
                // A null time zone leaves both formatters on the zone they already use.
                if (timeZone != null) {
                    aqiDailyAdapter.dateFormat.setTimeZone(timeZone);
                    aqiDailyAdapter.weekFormat.setTimeZone(timeZone);
                }
                // Reloads the pollutant currently selected in the adapter: its pollutantType picks
                // the entry from the holder's pollutants, which becomes the adapter's data before
                // refresh() redraws.
                AqiDailyAdapter aqiDailyAdapter2 = aqiDailyHolder.adapter;
                int i10 = aqiDailyAdapter2.pollutantType;
                PollutantData pollutant = aqiDailyHolder.pollutants.get(i10);
                aqiDailyAdapter2.pollutantType = i10;
                aqiDailyAdapter2.data = pollutant;
                aqiDailyAdapter2.refresh();
                return;
            case 4:
                // Shows an ad for the given activity through AdsHelper's static method.
                AdsHelper adsHelper = (AdsHelper) this.first;
                Activity activity = (Activity) this.second;
                AdsHelper.showAd(adsHelper, activity);
                return;
            case 5:
                ActivityWeatherMain activityWeatherMain = (ActivityWeatherMain) this.first;
                List list = (List) this.second;
                // A null or empty menu list skips everything, popup creation included.
                if (list != null && !list.isEmpty()) {
                    // The popup and the menu adapter are each created on first use and reused on
                    // later runs.
                    if (activityWeatherMain.morePopup == null) {
                        activityWeatherMain.morePopup = new ListPopupWindow(activityWeatherMain);
                    }
                    CityPagerAdapter cityPagerAdapter = activityWeatherMain.pageAdapter;
                    if (cityPagerAdapter != null) {
                        CityPage cityPage = cityPagerAdapter.getPage(activityWeatherMain.currentIndex);
                        if (cityPage != null) {
                            // The second menu item gets a weather icon, so the list needs at least
                            // two entries or get(1) throws. The icon defaults to the crescent moon
                            // and becomes the icon for the first hourly forecast's weather code
                            // when the page background has a city record and that forecast exists.
                            MoreMenuItem moreMenuItem = (MoreMenuItem) list.get(1);
                            PageBackground pageBackground = cityPage.background;
                            int iconRes = R.drawable.ic_moon_crescent_moon;
                            if (pageBackground != null && pageBackground.getCityRecord() != null) {
                                HourlyWeather current = cityPage.background.getFirstHourlyForecast();
                                if (current != null) {
                                    iconRes = WeatherIconHelper.INSTANCE.getIconRes(current.weatherCode);
                                }
                            }
                            moreMenuItem.iconRes = iconRes;
                        }
                    }
                    if (activityWeatherMain.moreMenuAdapter == null) {
                        activityWeatherMain.moreMenuAdapter = new MoreMenuAdapter(activityWeatherMain, list);
                    }
                    MoreMenuAdapter moreMenuAdapter = activityWeatherMain.moreMenuAdapter;
                    // animateLocating is reset on every showing, including when the adapter is
                    // reused.
                    moreMenuAdapter.animateLocating = false;
                    activityWeatherMain.morePopup.setAdapter(moreMenuAdapter);
                    // The popup is sized with 200 dp in pixels, anchored to the main binding's
                    // moreAnchorView, and given the popup list background and the dialog window
                    // animation.
                    activityWeatherMain.morePopup.s = (int) DisplayUtils.dpToPx(200.0f);
                    ListPopupWindow listPopupWindow = activityWeatherMain.morePopup;
                    listPopupWindow.r = -2;
                    listPopupWindow.C = ((ActivityWeatherMainBinding) activityWeatherMain.viewBinding).moreAnchorView;
                    listPopupWindow.i(activityWeatherMain.getResources().getDrawable(R.drawable.background_popup_list));
                    ListPopupWindow listPopupWindow2 = activityWeatherMain.morePopup;
                    listPopupWindow2.z = 8388691;
                    listPopupWindow2.mPopup.setAnimationStyle(R.style.dialog_window_anim);
                    activityWeatherMain.morePopup.t();
                    ListPopupWindow listPopupWindow3 = activityWeatherMain.morePopup;
                    // Menu clicks are routed to a MoreMenuClickListener bound to the activity.
                    listPopupWindow3.D = new MoreMenuClickListener(activityWeatherMain);
                    listPopupWindow3.a();
                    return;
                }
                return;
            case 6:
                ActivityJmaVolcanoBase activityJmaVolcanoBase = (ActivityJmaVolcanoBase) this.first;
                CityWeather cityWeather = (CityWeather) this.second;
                // Only with non-null weather: binds the city id to the volcano layout, applies
                // style -1, and posts new t0_2(activity, 14) on the root view to run 500 ms later.
                if (cityWeather != null) {
                    int cityId = cityWeather.location.cityId;
                    CityViewBinder cityViewBinder = WeatherCore.cityViewBinder;
                    cityViewBinder.bindCity(((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).volcanoLayout, cityId);
                    cityViewBinder.applyStyle(((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).volcanoLayout, -1);
                    ((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).activityRoot.postDelayed(new t0_2(activityJmaVolcanoBase, 14), 500);
                    return;
                }
                return;
            case 7:
                ActivityWeatherEarthquakeBase activityWeatherEarthquakeBase = (ActivityWeatherEarthquakeBase) this.first;
                CityWeather cityWeather2 = (CityWeather) this.second;
                // Same steps as the volcano case, using the earthquake fragment and t0_2 kind 19;
                // null weather does nothing.
                if (cityWeather2 != null) {
                    int cityId2 = cityWeather2.location.cityId;
                    CityViewBinder cityViewBinder2 = WeatherCore.cityViewBinder;
                    cityViewBinder2.bindCity(((ActivityWeatherEarthQuakeBaseBinding) activityWeatherEarthquakeBase.viewBinding).earthQuakeFragment, cityId2);
                    cityViewBinder2.applyStyle(((ActivityWeatherEarthQuakeBaseBinding) activityWeatherEarthquakeBase.viewBinding).earthQuakeFragment, -1);
                    ((ActivityWeatherEarthQuakeBaseBinding) activityWeatherEarthquakeBase.viewBinding).activityRoot.postDelayed(new t0_2(activityWeatherEarthquakeBase, 19), 500);
                    return;
                }
                return;
            case 8:
                // Shows the view (0 is View.VISIBLE), copies targetValue into currentValue, then
                // sets 8, View.GONE, so the view ends hidden whatever its visibility was before.
                ToggleLayout toggleLayout = (ToggleLayout) this.first;
                View view = (View) this.second;
                view.setVisibility(0);
                view.getWidth();
                toggleLayout.currentValue = toggleLayout.targetValue;
                view.setVisibility(8);
                return;
            case 9:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // Reports the job as finished; false tells JobScheduler not to reschedule it.
                jobService.jobFinished(jobParameters, false);
                return;
            case 10:
                // Delivers the event to the handler stored as the entry's key; the entry's value
                // is not read.
                Map.Entry entry = (Map.Entry) this.first;
                Event event = (Event) this.second;
                ((EventHandler) entry.getKey()).handle(event);
                return;
            case 11:
                CustomThreadFactory customThreadFactory = (CustomThreadFactory) this.first;
                Runnable runnable = (Runnable) this.second;
                // Priority and, when non-null, the StrictMode thread policy apply to the current
                // thread and are set before the wrapped task, so it runs under them; a null policy
                // leaves the thread's existing policy in place.
                Process.setThreadPriority(customThreadFactory.priority);
                if (customThreadFactory.policy != null) {
                    StrictMode.setThreadPolicy(customThreadFactory.policy);
                }
                runnable.run();
                return;
            case 12:
                Callable callable = (Callable) this.first;
                DelegatingScheduledFuture.Completer completer = (DelegatingScheduledFuture.Completer) this.second;
                try {
                    // The callable's outcome goes to the completer: its value on success, its
                    // Exception on failure; unlike kind 10 in m, the exception is not rethrown.
                    Object call = callable.call();
                    completer.set(call);
                    return;
                } catch (Exception e) {
                    completer.setException(e);
                    return;
                }
            default:
                // Reached by kind 13 from o_2 and any other unmatched kind: an Exception from the
                // runnable goes to the completer and stops there, while an Error still propagates.
                Runnable runnable2 = (Runnable) this.first;
                DelegatingScheduledFuture.Completer completer2 = (DelegatingScheduledFuture.Completer) this.second;
                try {
                    runnable2.run();
                    return;
                } catch (Exception e2) {
                    completer2.setException(e2);
                    return;
                }
        }
    }
}
