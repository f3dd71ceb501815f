/*
 * Turns the device position into the app's located city and fetches its weather, posting progress
 * to WeatherRepository.LocationEvents.locationResult. refresh first takes the newest last-known
 * fix from the enabled providers; failing that, it listens on all of them and arms a 20-second
 * timeout, and whichever comes first wins. addCity then asks the server for the city at that point
 * on the shared executor and adds it through CityUpdateTask. Added waits for the new bundle's
 * first update and posts the final 3 or 4.
 */
package refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import model.LocationInfo;
import weatherdata.AppConfig;
import weatherdata.CityItem;
import weatherdata.CityUpdateTask;
import weatherdata.WeatherBundle;
import weatherdata.WeatherDataApi;
import weatherdata.WeatherRepository;

import java.util.List;

/**
 * Finds the device's city: takes the device location, asks the weather server which city lies
 * there, keeps it as the located city (first in the list) and fetches its weather.
 * WeatherRepository.LocationEvents.locationResult tells the screens how far it got: 1 locating,
 * 2 updating, 3 done, 4 failed.
 */
public final class DataRefresher {
    /**
     * The listener and the timeout both run on the main looper, so the heard flag and the timeout
     * token need no locking.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Call with a location permission granted. */
    @SuppressLint("MissingPermission")
    public static void refresh() {
        WeatherRepository.LocationEvents.locationResult.setValue(1);
        Context context = WeatherDataApi.context;
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only providers that are enabled are asked; of their cached fixes the one with the
            // latest time wins, e.g. a network fix from a minute ago beats a GPS fix from an hour
            // ago.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (best != null) {
            addCity(best);
            return;
        }
        // No fix yet: wait for the next one, for at most 20 s.
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = manager.getProviders(true);
            if (providers.isEmpty()) {
                WeatherRepository.LocationEvents.locationResult.setValue(4);
                return;
            }
            LocationListener listener = new LocationListener() {
                // Several providers can each deliver a fix before removeUpdates takes effect, so
                // only the first one is turned into a city.
                boolean heard;

                @Override
                public void onLocationChanged(Location location) {
                    manager.removeUpdates(this);
                    if (heard) {
                        return;
                    }
                    heard = true;
                    // Cancels the 20-second timeout, which was posted with DataRefresher.class as
                    // its token; any other message posted with that token is dropped too.
                    mainHandler.removeCallbacksAndMessages(DataRefresher.class);
                    addCity(location);
                }
            };
            for (String provider : providers) {
                // A minimum time of 0 and a minimum distance of 0 ask for the first fix as soon as
                // possible.
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
            // If no fix arrives within 20000 ms of uptime, the listener is removed and the search
            // ends as failed.
            mainHandler.postAtTime(() -> {
                manager.removeUpdates(listener);
                WeatherRepository.LocationEvents.locationResult.setValue(4);
            }, DataRefresher.class, SystemClock.uptimeMillis() + 20000L);
        } catch (Exception e) {
            e.printStackTrace();
            WeatherRepository.LocationEvents.locationResult.setValue(4);
        }
    }

    static void addCity(Location fix) {
        WeatherRepository.LocationEvents.locationResult.setValue(2);
        double latitude = fix.getLatitude();
        double longitude = fix.getLongitude();
        AppConfig.executor.execute(() -> {
            try {
                // The server answers with the city nearest to the place.
                LocationInfo probe = new LocationInfo();
                probe.latitude = latitude;
                probe.longitude = longitude;
                CityItem city = WeatherDataApi.findCity(probe);
                // The server's city keeps the device's exact coordinates, so the city key built
                // from them follows the device position.
                city.latitude = latitude;
                city.longitude = longitude;
                // The task runs right here on the same worker thread, marked as the located city.
                new CityUpdateTask(city, true, new WeatherRepository.AddCityListener(city, new Added())).run();
            } catch (Exception e) {
                e.printStackTrace();
                // The failure is posted to the main thread, like the outcomes of the listener and
                // the timeout paths.
                mainHandler.post(() -> WeatherRepository.LocationEvents.locationResult.setValue(4));
            }
        });
    }

    static final class Added implements WeatherRepository.AddCityCallback, WeatherBundle.UpdateCallback {
        WeatherBundle bundle;

        @Override
        public void onSucceed(CityItem cityItem, WeatherBundle weatherBundle) {
            bundle = weatherBundle;
            weatherBundle.addUpdateCallback(this);
            // Asks for the weather, health indexes, alerts, air quality and main page (8, 16, 32,
            // 64, 256), but neither radar nor the source comparison.
            weatherBundle.requestUpdate(8 | 16 | 32 | 64 | 256);
        }

        @Override
        public void onFailed(CityItem cityItem) {
            WeatherRepository.LocationEvents.locationResult.setValue(4);
        }

        @Override
        public void onCancel(CityItem cityItem) {
            WeatherRepository.LocationEvents.locationResult.setValue(4);
        }

        @Override
        public void onUpdateSucceed(int flags) {
            // Unregisters itself so that later updates of this bundle do not post the locating
            // state again.
            bundle.removeUpdateCallback(this);
            WeatherRepository.LocationEvents.locationResult.setValue(3);
        }

        @Override
        public void onUpdateFailed(int flags, boolean hasData) {
            bundle.removeUpdateCallback(this);
            WeatherRepository.LocationEvents.locationResult.setValue(4);
        }
    }
}
