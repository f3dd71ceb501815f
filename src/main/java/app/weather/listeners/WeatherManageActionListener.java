/*
 * Acts on the location-management screen through the activity's binding, its adapter and shared
 * settings. Adding a location first checks the stored city count against a cap of ten. It then
 * calls updateState and starts ActivityLocationSearch for a result with request code 16. Edit mode
 * flags the adapter and hides the toolbar controls. The Fahrenheit branch stores unit 1,
 * broadcasts, animates the two unit buttons and asks the adapter to redraw temperatures.
 */
package app.weather.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenvaro.weather.app06.base.ui.activity.ActivityLocationSearch;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import app.support.SettingsStore;
import app.weather.recycler.LocationManageAdapter;
import appbar.BroadcastHub;
import weatherdata.WeatherRepository;
import weather.forecast.alerts.widget.pro.R;

/**
 * Click handler for ActivityWeatherManageBase: add location (type 0),
 * edit mode (type 1) and Fahrenheit selection (any other type).
 */
public final class WeatherManageActionListener implements View.OnClickListener {

    public final int type;
    public final ActivityWeatherManageBase activity;

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                // Open the location search unless the location limit is reached
                if (WeatherRepository.getCities().size() >= 10) {
                    // With ten or more cities, for example exactly 10, the search never opens. A
                    // failure while showing the toast is printed, and the click still ends here.
                    try {
                        Toast.makeText(activity, activity.getString(R.string.location_limit), Toast.LENGTH_LONG)
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                activity.updateState();
                Intent intent = new Intent(activity, ActivityLocationSearch.class);
                activity.startActivityForResult(intent, 16);
                break;
            }
            case 1: {
                // Enter edit mode
                LocationManageAdapter adapterLocal = activity.adapter;
                // enabled is set before notifying, so the rebound rows see edit mode. The
                // SWITCH_MODE payload reaches the adapter's payload-aware bind, allowing a partial
                // update instead of a full rebind.
                adapterLocal.enabled = true;
                // An empty list skips the range notification.
                if (adapterLocal.getItemCount() > 0) {
                    adapterLocal.notifyItemRangeChanged(0, adapterLocal.getItemCount(), "SWITCH_MODE");
                }
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).backBtn.setImageResource(R.drawable.ic_round_close_24);
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).searchView.setVisibility(View.GONE);
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).editBtn.setVisibility(View.GONE);
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).locateBtn.clearAnimation();
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).locateBtn.setVisibility(View.GONE);
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).viewTempUnit.setVisibility(View.GONE);
                // The title is refreshed last, after edit mode is set and the toolbar controls are
                // hidden.
                activity.setTitle();
                break;
            }
            default: {
                // Switch to Fahrenheit and refresh the shown temperatures
                {
                    ActivityWeatherManageBase activityLocal = activity;
                    // Unit 1 is Fahrenheit here; the Celsius branch in WeatherManageClickListener
                    // stores 0.
                    SettingsStore.setTemperatureUnit(1);
                    // The broadcast goes out after the unit is stored. Then, over 200 ms, the
                    // Fahrenheit button grows to full alpha and scale while Celsius fades to 0.65
                    // alpha at 0.85 scale.
                    BroadcastHub.notifyProgress(3);
                    ((ActivityWeatherManageBaseBinding) activityLocal.viewBinding).buttonTempF.animate().alpha(1F).scaleX(1F).scaleY(1F).setDuration(200).start();
                    ((ActivityWeatherManageBaseBinding) activityLocal.viewBinding).buttonTempC.animate().alpha(0.65F).scaleX(0.85F).scaleY(0.85F).setDuration(200).start();
                    // Unlike edit mode, this notifies even with zero items. Rows get the
                    // REFRESH_TEMP payload and redraw in the new unit.
                    activityLocal.adapter.notifyItemRangeChanged(0, activityLocal.adapter.getItemCount(), "REFRESH_TEMP");
                }
                break;
            }
        }
    }

    public WeatherManageActionListener(ActivityWeatherManageBase activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
