/*
 * Gives the fragment's Weather Bit preview adapter the hours in second and the chart in third,
 * using the fragment's time and date formats; kind is stored but run does not read it.
 */
package app.tasks;

import java.util.ArrayList;

import chart.ChartData;

import com.fenvaro.weather.base.ui.datasource.HourliesPreviewAdapter;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

/**
 * Main-thread step of the hourly source preview: the Weather Bit list gets its hours and curve.
 */
public final class StartupRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public StartupRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // first must be an HourlyDetailFragment whose wbAdapter is an HourliesPreviewAdapter.
        HourlyDetailFragment fragment = (HourlyDetailFragment) first;
        ((HourliesPreviewAdapter) fragment.wbAdapter).updateData(fragment.timeFormat, fragment.dateFormat, (ArrayList) second, (ChartData) third);
    }
}
