package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import weatherdata.WeatherRepository;

/**
 * Registered at start: when a network becomes available, the cities' weather is fetched again
 * (an update that failed offline is retried).
 */
public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAvailable(Network network) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WeatherRepository.refresh();
            }
        });
    }
}
