package eventbus;

import androidx.lifecycle.MutableLiveData;

/**
 * The window background (a drawable resource) that the main screen shows for the current
 * weather; the other screens observe it to show the same one.
 */
public final class ThemeEventBus {
    public static final MutableLiveData<Integer> INSTANCE = new MutableLiveData<>();

    /** Publishes a new background; safe from any thread. */
    public static void post(int backgroundRes) {
        INSTANCE.postValue(backgroundRes);
    }
}
