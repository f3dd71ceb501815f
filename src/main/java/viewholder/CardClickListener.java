/*
 * Routes taps on a header card by type. Type 0 shows the wind dialog for the id of the first
 * hourly forecast, 1 opens the hourly screen, and any other value opens the alert screen. The
 * holder is kept only to reach its model and context when the tap happens.
 */
package viewholder;

import android.view.View;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAlert;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherHourly;

import app.dialog.WindFromDialog;
import weathermodel.CurrentWeather;
import navigation.JsBuilder;

import java.lang.ref.WeakReference;

public final class CardClickListener implements View.OnClickListener {
    public CardClickListener(HeaderHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    public final int type;
    public final HeaderHolder holder;

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                CurrentWeather currentWeather = holder.model.getFirstHourlyForecast();
                // With no first hourly forecast the tap does nothing.
                if (currentWeather != null) {
                    WindFromDialog.showWindDialog(new WeakReference<>(holder.itemView.getContext()),
                            currentWeather.id, false);
                }
                break;
            case 1:
                JsBuilder.start(holder.itemView.getContext(), ActivityWeatherHourly.class);
                break;
            default:
                JsBuilder.start(holder.itemView.getContext(), ActivityWeatherAlert.class);
                break;
        }
    }
}
