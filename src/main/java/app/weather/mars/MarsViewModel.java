/*
 * Holds the Mars weather events in one static LiveData shared by every instance.
 */
package app.weather.mars;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MarsViewModel extends ViewModel {

    public static final MutableLiveData<MarsEvents> events = new MutableLiveData<>();

}
