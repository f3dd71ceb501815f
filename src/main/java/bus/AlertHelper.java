package bus;

import androidx.lifecycle.MutableLiveData;

import weatherdata.WeatherBundle;

/**
 * The weather of the city the main screen shows; the detail screens (current, alerts, trends,
 * radar, JMA) observe it.
 */
public final class AlertHelper {
    public static final MutableLiveData<WeatherBundle> INSTANCE = new MutableLiveData<>();
}
