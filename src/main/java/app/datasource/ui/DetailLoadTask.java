/*
 * Builds the temperature chart for HourlyDetailFragment and hands the result to the main thread.
 * run() converts each CurrentWeather temperature with TemperatureFormatter, then feeds the values
 * to ChartData.computePoints. It then posts a runnable holding the fragment, the same list and the
 * chart to the main thread executor. Both kinds do the same computation and differ only in what
 * they post: kind 0 posts a StartupRunnable built with 1, and other kinds post a RadarUpdater
 * built with 3.
 */
package app.datasource.ui;

import chart.ChartData;
import app.support.AppExecutors;
import app.support.TemperatureFormatter;
import app.tasks.RadarUpdater;
import app.tasks.StartupRunnable;
import display.DimenUtils;
import weathermodel.CurrentWeather;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

import java.util.ArrayList;

public final class DetailLoadTask implements Runnable {
    /**
     * Picks only which runnable is posted; the chart is built the same way for every value.
     */
    public final int kind;
    public final HourlyDetailFragment datasource;
    /**
     * Raw list read as CurrentWeather entries; the same list object is passed on next to the
     * chart.
     */
    public final ArrayList items;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DetailLoadTask el = this;
                HourlyDetailFragment el2 = el.datasource;
                ArrayList<CurrentWeather> list = el.items;
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    // Values keep list order, so value i comes from item i; three items give three
                    // Integers, and an empty list gives an empty value list that is still charted
                    // and posted.
                    arrayList.add(Integer.valueOf(TemperatureFormatter.convertTemperature(((CurrentWeather) list.get(i2)).temperature)));
                }
                ChartData chartData = new ChartData("°");
                // Both dp sizes go through dpToPx and are truncated to int by the casts before
                // computePoints uses them.
                chartData.computePoints(arrayList, (int) DimenUtils.dpToPx(70.0f), (int) DimenUtils.dpToPx(120.0f));
                // The UI step is queued on mainThreadExecutor rather than run inside run().
                AppExecutors.getInstance().mainThreadExecutor.execute(new StartupRunnable(el2, list, chartData, 1));
                return;
            default:
                DetailLoadTask el3 = this;
                HourlyDetailFragment el4 = el3.datasource;
                ArrayList<CurrentWeather> list2 = el3.items;
                ArrayList arrayList2 = new ArrayList();
                for (int i4 = 0; i4 < list2.size(); i4++) {
                    arrayList2.add(Integer.valueOf(TemperatureFormatter.convertTemperature(((CurrentWeather) list2.get(i4)).temperature)));
                }
                ChartData chartData2 = new ChartData("°");
                chartData2.computePoints(arrayList2, (int) DimenUtils.dpToPx(70.0f), (int) DimenUtils.dpToPx(120.0f));
                // Same inputs as the kind 0 branch; only the posted runnable type and its last
                // argument, 3, differ.
                AppExecutors.getInstance().mainThreadExecutor.execute(new RadarUpdater(el4, list2, chartData2, 3));
                return;
        }
    }

    public DetailLoadTask(HourlyDetailFragment datasource, ArrayList items, int kind) {
        this.kind = kind;
        this.datasource = datasource;
        this.items = items;
    }
}
