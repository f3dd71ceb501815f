/*
 * Runs one of several unrelated jobs chosen by kind, casting first and second to the types that
 * branch expects, so a caller must pair each kind with matching objects or run() fails with a
 * ClassCastException. The jobs include: fanning out Room table invalidations to observers;
 * delivering WorkManager constraint state; linking a worker's future; storing a statistics record;
 * finishing the main weather screen; building a temperature chart; moving a radar view; completing
 * a Firebase optional provider once; and routing a task's failure to a completer. The three fields
 * are final, so an instance can be posted and run repeatedly with the same inputs.
 */
package x0;

import android.text.TextUtils;

import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.ListenableWorker;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.fenvaro.promotion.statistics.db.StatisticsDatabase;
import com.fenvaro.weather.app06.base.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;
import com.fenvaro.weather.base.ui.datasource.DataSourceFragment;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.concurrent.DelegatingScheduledFuture;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import chart.TemperatureChart;
import citymodel.CityWeather;
import app.support.AppExecutors;
import common.TemperatureUtils;
import holder.GoRadarHolder;
import mainpage.CityPage;
import stats.StatisticsTracker;
import statsdata.StatisticsEvent;
import statsdata.StatisticsRecord;
import util.DisplayUtils;
import weathermodel.CityLocation;
import weathermodel.HourlyWeather;

import weather.forecast.alerts.widget.pro.R;

// Groups several small tasks in one Runnable; kind selects the task.
public final class m implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, including negatives and
     * anything above 10, falls to the default branch rather than being rejected.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, second, then kind; what first and second must be depends entirely
     * on kind, and nothing is checked until run() casts them.
     */
    public m(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Pushes the table names held in second to the observers registered on the
                // client's invalidation tracker.
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.first;
                String[] strArr = (String[]) this.second;
                InvalidationTracker invalidationTracker = client.invalidationTracker;
                // Observers receive a fresh copy of the names, so changes made through it never
                // reach the caller's array.
                String[] tables = Arrays.copyOf(strArr, strArr.length);
                // Iteration happens under the observer map's own lock and each notification also
                // runs inside it, so a slow observer keeps the lock held for the rest.
                synchronized (invalidationTracker.observerMap) {
                    Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> it =
                            invalidationTracker.observerMap.iterator();
                    while (it.hasNext()) {
                        Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper> entry = it.next();
                        InvalidationTracker.Observer key = entry.getKey();
                        InvalidationTracker.ObserverWrapper value = entry.getValue();
                        // the client's own observer is skipped
                        if (!(key instanceof MultiInstanceInvalidationClient.a)) {
                            value.notifyByTableNames(tables);
                        }
                    }
                }
                return;
            case 1:
                // Invokes the interceptor's query callback with no arguments; second is ignored
                // for this kind.
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.first;
                queryInterceptorDatabase.queryCallback.a();
                return;
            case 2:
                a1.c.x(this.second);
                throw null;
            case 3:
                // Delivers the tracker's current state to each listener in first, in list order;
                // an empty list does nothing, and currentState is read afresh for every listener.
                List list = (List) this.first;
                ConstraintTracker constraintTracker = (ConstraintTracker) this.second;
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    ((ConstraintListener) it2.next()).onConstraintChanged(constraintTracker.currentState);
                }
                return;
            case 4:
                // Under the worker's lock, decides whether the outer worker's future is tied to
                // innerFuture.
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.first;
                ListenableFuture innerFuture = (ListenableFuture) this.second;
                synchronized (constraintTrackingWorker.lock) {
                    // If constraints were already found unmet, the outer future goes to z1.a_2.b
                    // and innerFuture is never linked; otherwise the outer future follows
                    // innerFuture's outcome.
                    if (constraintTrackingWorker.areConstraintsUnmet) {
                        SettableFuture<ListenableWorker.Result> future = constraintTrackingWorker.future;
                        z1.a_2.b(future);
                    } else {
                        constraintTrackingWorker.future.setFuture(innerFuture);
                    }
                }
                return;
            case 5:
                // Stores a new statistics record built from second, reusing the session id of the
                // first stored event so the record joins that session.
                StatisticsTracker statisticsTracker = (StatisticsTracker) this.first;
                String str2 = (String) this.second;
                List<StatisticsEvent> list2 = ((StatisticsDatabase) statisticsTracker.database.getValue()).statisticsDao().getEvents();
                String sessionId;
                // With no stored events the id stays empty, the assignment below is skipped, and
                // the record keeps whatever session id its constructor gave it.
                if (!list2.isEmpty()) {
                    sessionId = list2.get(0).sessionId;
                } else {
                    sessionId = "";
                }
                StatisticsRecord statisticsRecord = new StatisticsRecord(str2);
                if (!TextUtils.isEmpty(sessionId)) {
                    statisticsRecord.sessionId = sessionId;
                }
                ((StatisticsDatabase) statisticsTracker.database.getValue()).statisticsDao().insert(statisticsRecord);
                return;
            case 6:
                // Finishes showing the main screen: the root becomes visible (0 is View.VISIBLE),
                // resume work runs, the app theme is applied, and a background change is posted
                // with the result of cityPage.prepareRadar for the current city.
                ActivityWeatherMain activityWeatherMain = (ActivityWeatherMain) this.first;
                CityPage cityPage = (CityPage) this.second;
                ((ActivityWeatherMainBinding) activityWeatherMain.viewBinding).activityRoot.setVisibility(0);
                activityWeatherMain.onResume2();
                activityWeatherMain.setTheme(R.style.AppTheme);
                activityWeatherMain.postBackgroundChange(cityPage.prepareRadar(activityWeatherMain.currentCityId), false, true);
                // ready is raised only after every earlier step has returned, so an exception in
                // any of them leaves it unset.
                activityWeatherMain.ready = true;
                return;
            case 7:
                // Converts each hourly temperature in list order, builds a chart from those
                // values, then hands the fragment, the original list and the chart to the
                // main-thread executor.
                DataSourceFragment dataSourceFragment = (DataSourceFragment) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                ArrayList arrayList2 = new ArrayList();
                for (int i11 = 0; i11 < arrayList.size(); i11++) {
                    arrayList2.add(Integer.valueOf(TemperatureUtils.convertTemperature(((HourlyWeather) arrayList.get(i11)).temperature)));
                }
                TemperatureChart temperatureChart = new TemperatureChart("°");
                // The two sizes are 70 dp and 120 dp converted to pixels and truncated to int.
                temperatureChart.setData(arrayList2, (int) DisplayUtils.dpToPx(70.0f), (int) DisplayUtils.dpToPx(120.0f));
                AppExecutors.getInstance().mainThreadExecutor.execute(new androidx.emoji2.text.e_2(dataSourceFragment, arrayList, temperatureChart, 3));
                return;
            case 8:
                // Moves the radar view inside the holder's banner binding to the city's latitude
                // and longitude.
                GoRadarHolder goRadarHolder = (GoRadarHolder) this.first;
                CityWeather cityWeather = (CityWeather) this.second;
                GoWeatherRadarLayout goWeatherRadarLayout = ((BaseLayoutMainHolderGoRadarBinding) goRadarHolder.bannerLayout).goRadarLayout;
                CityLocation location = cityWeather.location;
                goWeatherRadarLayout.updateLocationNow(location.latitude, location.longitude);
                return;
            case 9:
                // Completes the provider only while its delegate still equals OptionalProvider.d;
                // once replaced, any further run reaches the IllegalStateException below.
                OptionalProvider optionalProvider = (OptionalProvider) this.first;
                Provider provider = (Provider) this.second;
                if (optionalProvider.delegate == OptionalProvider.d) {
                    Deferred.DeferredHandler handler = null;
                    // Taking and clearing the handler and installing the new provider happen in
                    // one block synchronized on the provider; the handler is then called after the
                    // lock is released.
                    synchronized (optionalProvider) {
                        handler = optionalProvider.handler;
                        optionalProvider.handler = null;
                        optionalProvider.delegate = provider;
                    }
                    handler.handle(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 10:
                // Runs the task in first; on failure the exception is recorded on the completer
                // and then rethrown, so the thread running this also sees it.
                Runnable runnable2 = (Runnable) this.first;
                DelegatingScheduledFuture.Completer completer = (DelegatingScheduledFuture.Completer) this.second;
                try {
                    runnable2.run();
                    return;
                } catch (Exception e10) {
                    completer.setException(e10);
                    throw e10;
                }
            default:
                // Calls b() on first and passes the result to b on second; an Exception from
                // either call goes to a on second instead of propagating.
                kb.n_2 asyncLoader = (kb.n_2) this.first;
                s8.j_2 loadCallback = (s8.j_2) this.second;
                try {
                    loadCallback.b(asyncLoader.b());
                    return;
                } catch (Exception e11) {
                    loadCallback.a(e11);
                    return;
                }
        }
    }
}
