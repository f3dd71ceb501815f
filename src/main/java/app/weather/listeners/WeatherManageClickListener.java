/*
 * Type 0 backs out of the location-management screen. Type 1 triggers the locate button's own
 * click listener. Any other type switches to Celsius, mirroring the Fahrenheit branch in
 * WeatherManageActionListener.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import app.support.SettingsStore;
import appbar.BroadcastHub;

/**
 * Click handler for ActivityWeatherManageBase: back (type 0), locate (type 1)
 * and Celsius selection (any other type).
 */
public final class WeatherManageClickListener implements View.OnClickListener {

    public final int type;
    public final ActivityWeatherManageBase activity;

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            case 1: {
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).locateBtn.callOnClick();
                break;
            }
            default: {
                // Switch to Celsius and refresh the shown temperatures
                {
                    ActivityWeatherManageBase activityLocal = activity;
                    // Unit 0 is Celsius. After the broadcast, the Celsius button grows to full
                    // size while Fahrenheit shrinks to 0.85 scale at 0.65 alpha, and rows get the
                    // REFRESH_TEMP payload.
                    SettingsStore.setTemperatureUnit(0);
                    BroadcastHub.notifyProgress(3);
                    ((ActivityWeatherManageBaseBinding) activityLocal.viewBinding).buttonTempC.animate().alpha(1F).scaleX(1F).scaleY(1F).setDuration(200).start();
                    ((ActivityWeatherManageBaseBinding) activityLocal.viewBinding).buttonTempF.animate().alpha(0.65F).scaleX(0.85F).scaleY(0.85F).setDuration(200).start();
                    activityLocal.adapter.notifyItemRangeChanged(0, activityLocal.adapter.getItemCount(), "REFRESH_TEMP");
                }
                break;
            }
        }
    }

    public WeatherManageClickListener(ActivityWeatherManageBase activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
