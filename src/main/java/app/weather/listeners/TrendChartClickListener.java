/*
 * Handles two clicks on the weather trend screen, chosen by mode. Mode 0 opens a wind dialog for
 * the day selected on the wind speed chart, and any other mode opens the detail fragment.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

import java.lang.ref.WeakReference;

import app.dialog.WindFromDialog;
import model.DailyForecast;
import util.ListUtils;

public final class TrendChartClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityWeatherTrendBase activity;

    public TrendChartClickListener(ActivityWeatherTrendBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Show the wind dialog for the item currently selected on the wind speed chart.
                ActivityWeatherTrendBase activity = this.activity;
                int currentItemIndex = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.getCurrentItemIndex();
                // When the list is empty or the chart index is out of range, such as -1 or an
                // index equal to forecastItems.size(), the dialog is skipped silently, so get is
                // never called with a bad index.
                if (!ListUtils.isEmpty(activity.forecastItems) && currentItemIndex >= 0 && currentItemIndex < activity.forecastItems.size()) {
                    DailyForecast forecast = (DailyForecast) activity.forecastItems.get(currentItemIndex);
                    // Only a WeakReference to the activity is handed over, and the selected day is
                    // identified by the forecast's id.
                    WindFromDialog.showWindDialog(new WeakReference(activity), forecast.id, true);
                    return;
                }
                return;
            default:
                this.activity.showDetailFragment();
                return;
        }
    }
}
