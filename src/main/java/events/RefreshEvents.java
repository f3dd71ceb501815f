package events;

import androidx.lifecycle.MutableLiveData;

/**
 * true when the astronomy picture screen should load its picture again.
 */
public final class RefreshEvents {
    public static final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
}
