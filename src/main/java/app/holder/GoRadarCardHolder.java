/*
 * Schedules the radar load for the current city two seconds after the call by posting a
 * DispatchRunnable on the item view, and marks the holder as loading.
 */
package app.holder;

import android.view.View;

import app.tasks.DispatchRunnable;
import weatherdata.WeatherBundle;
import app.weather.model.ForecastBundle;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;

public abstract class GoRadarCardHolder<T extends BaseLayoutMainHolderGoRadarBinding> extends MainHolderBase<T> {
    public static final int viewType = 0;

    public boolean loading;

    protected GoRadarCardHolder(View view) {
        super(view);
    }

    public final void scheduleLoad() {
        ForecastBundle bundle = this.model;

        // Without a model or a city record nothing is posted and loading keeps its old value.
        if (bundle == null) {
            return;
        }

        WeatherBundle weather_bundle = bundle.getCityRecord();

        if (weather_bundle == null) {
            return;
        }

        this.itemView.postDelayed(new DispatchRunnable(this, weather_bundle, 8), 2000L);
        // Set as soon as the task is queued, before the delayed run starts.
        this.loading = true;
    }
}
