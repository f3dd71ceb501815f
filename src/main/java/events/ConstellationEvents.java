package events;

import androidx.lifecycle.MutableLiveData;

/**
 * true when the horoscope screen should load its data again.
 */
public final class ConstellationEvents {
    public static final MutableLiveData<Boolean> updates = new MutableLiveData<>();
}
