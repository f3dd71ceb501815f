package weatherdata;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Searches cities by name on a worker thread and hands the result (null on failure) to the
 * callback on the main thread, if it is still there.
 */
public final class CityLoadTask implements Runnable {
    public final String searchWord;
    public final WeakReference<? extends WeatherRepository.CityLoader.LoadCallback> callback;

    public CityLoadTask(String searchWord, WeakReference<? extends WeatherRepository.CityLoader.LoadCallback> callback) {
        this.searchWord = searchWord;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList<CityItem> result = WeatherRepository.CityLoader.search(searchWord);
        new Handler(Looper.getMainLooper()).post(() -> {
            WeatherRepository.CityLoader.LoadCallback target = callback.get();
            if (target != null) {
                target.onResult(searchWord, result);
            }
        });
    }
}
