package weatherdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import app.citydata.CityData;
import app.citydata.CityDataDao;
import app.citydata.CityDatabase;
import model.LocationInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * The cities and their weather. Cities are kept in the Room city store (_CityDataEntity) in the
 * user's order; their weather is fetched through WeatherDataApi from the current data source.
 */
public final class WeatherRepository {
    /** The cities in the user's order. Lock it while changing it. */
    public static final ArrayList<WeatherBundle> cities = new ArrayList<>();
    public static final ArrayList<Listener> listeners = new ArrayList<>();
    public static final DataSourceConfig dataSourceConfig = new DataSourceConfig();
    public static final Changes changes = new Changes();
    static int configVersion;
    static CityDataDao dao;
    static boolean loaded;
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Told on the main thread when a city's update has finished. */
    public interface Listener {
        void onUpdateDataSucceed(WeatherBundle bundle, int flags);

        void onUpdateDataFailed(WeatherBundle bundle, int flags, boolean hasData);
    }

    /** Asked when the back key is pressed while the loading dialog shows; true keeps it. */
    public interface LoadingRequest {
        boolean onBackPressed();
    }

    /** The state of finding the device's city: 1 locating, 2 updating, 3 done, 4 failed. */
    public static final class LocationEvents {
        public static MutableLiveData<Integer> locationResult = new MutableLiveData<>();
    }

    /** A change of the city list: 4 a city was removed, 5 the cities were reordered. */
    public static final class ChangeEvent {
        public final int type;

        public ChangeEvent(int type) {
            this.type = type;
        }
    }

    /** Stores the changes that screens make to the city list. */
    public static final class Changes {
        public void post(ChangeEvent event) {
            if (event.type == 5) {
                synchronized (cities) {
                    for (WeatherBundle bundle : cities) {
                        saveLocation(bundle.location);
                    }
                }
            }
        }
    }

    /** Opens the city store and reads the cities. Called once, at start. */
    public static void initialize() {
        Context context = WeatherDataApi.context;
        if (dao == null && context != null) {
            dao = Room.databaseBuilder(context, CityDatabase.class, "_CityData.db").allowMainThreadQueries().build().cityDataDao();
        }
        ensureLoaded();
    }

    /** Reads the stored cities once, in their saved order. */
    public static void ensureLoaded() {
        synchronized (cities) {
            if (loaded || dao == null) {
                return;
            }
            List<CityData> rows = dao.getAllCities();
            Collections.sort(rows, Comparator.comparingInt(row -> row.sort));
            for (CityData row : rows) {
                cities.add(new WeatherBundle(new LocationInfo(row)));
            }
            loaded = true;
        }
    }

    public static WeatherBundle findCity(int cityId) {
        synchronized (cities) {
            for (WeatherBundle bundle : cities) {
                if (bundle.location.cityId == cityId) {
                    return bundle;
                }
            }
        }
        return null;
    }

    /** A copy of the city list, in order. */
    public static ArrayList<WeatherBundle> getCities() {
        synchronized (cities) {
            return new ArrayList<>(cities);
        }
    }

    public static WeatherBundle getCity(int index) {
        synchronized (cities) {
            return index >= 0 && index < cities.size() ? cities.get(index) : null;
        }
    }

    public static int getCityCount() {
        synchronized (cities) {
            return cities.size();
        }
    }

    /** The city found from the device's location, or null. */
    public static WeatherBundle getLocatedCity() {
        synchronized (cities) {
            for (WeatherBundle bundle : cities) {
                if (bundle.location.isLocatedCity) {
                    return bundle;
                }
            }
        }
        return null;
    }

    public static int getDataSource() {
        return dataSourceConfig.getDataSource();
    }

    /** Changes each time the user picks another data source. */
    public static int getConfigVersion() {
        return configVersion;
    }

    /** Fetches the weather of every city again, e.g. after the data source changed. */
    public static void refresh() {
        for (WeatherBundle bundle : getCities()) {
            bundle.requestUpdate(8 | 16 | 32 | 64 | 256);
        }
    }

    /**
     * Adds a city at the end of the list, or, for the located city, in place of the previous
     * located city at the top; stores it and returns its bundle. A city already held at the same
     * place is returned as it is.
     */
    public static WeatherBundle addCity(LocationInfo location) {
        ensureLoaded();
        synchronized (cities) {
            for (WeatherBundle bundle : cities) {
                if (bundle.location.latitude == location.latitude && bundle.location.longitude == location.longitude
                        && bundle.location.isLocatedCity == location.isLocatedCity) {
                    return bundle;
                }
            }
            int index = cities.size();
            if (location.isLocatedCity) {
                WeatherBundle old = getLocatedCity();
                if (old != null) {
                    location.cityId = old.location.cityId;
                    index = cities.indexOf(old);
                    cities.remove(index);
                } else {
                    index = 0;
                }
            }
            if (location.cityId <= 0) {
                int max = 0;
                for (WeatherBundle bundle : cities) {
                    max = Math.max(max, bundle.location.cityId);
                }
                location.cityId = max + 1;
            }
            WeatherBundle bundle = new WeatherBundle(location);
            cities.add(index, bundle);
            for (int i = 0; i < cities.size(); i++) {
                cities.get(i).location.sort = i;
            }
            // Writes every row, the new city's too: their order may have moved.
            changes.post(new ChangeEvent(5));
            return bundle;
        }
    }

    /** Takes the city out of the list and the store. */
    public static void removeLocation(LocationInfo location) {
        synchronized (cities) {
            WeatherBundle bundle = findCity(location.cityId);
            if (bundle != null) {
                cities.remove(bundle);
                bundle.clearData();
            }
        }
        if (dao != null) {
            dao.deleteCity(location.cityId);
        }
    }

    /** Writes the city's row again (order, zone, source keys). */
    static void saveLocation(LocationInfo location) {
        if (dao != null && findCity(location.cityId) != null) {
            dao.insertCity(new CityData(location));
        }
    }

    static void notifyUpdated(WeatherBundle bundle, int flags, boolean succeeded) {
        ArrayList<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            if (succeeded) {
                listener.onUpdateDataSucceed(bundle, flags);
            } else {
                listener.onUpdateDataFailed(bundle, flags, bundle.weather != null);
            }
        }
    }

    /** Told when adding a city has finished, failed, or was given up. */
    public interface AddCityCallback {
        void onSucceed(CityItem cityItem, WeatherBundle weatherBundle);

        void onFailed(CityItem cityItem);

        void onCancel(CityItem cityItem);
    }

    /**
     * Hands the result of a CityUpdateTask to the screen on the main thread, once: after cancel()
     * (the screen gave up waiting) a later result goes unheard.
     */
    public static final class AddCityListener {
        public final CityItem cityItem;
        public final AddCityCallback callback;
        boolean done;

        public AddCityListener(CityItem cityItem, AddCityCallback callback) {
            this.cityItem = cityItem;
            this.callback = callback;
        }

        public void onSucceed(WeatherBundle bundle) {
            mainHandler.post(() -> {
                AddCityCallback target = finish();
                if (target != null) {
                    target.onSucceed(cityItem, bundle);
                }
            });
        }

        public void onFailed() {
            mainHandler.post(() -> {
                AddCityCallback target = finish();
                if (target != null) {
                    target.onFailed(cityItem);
                }
            });
        }

        public void cancel() {
            AddCityCallback target = finish();
            if (target != null) {
                target.onCancel(cityItem);
            }
        }

        synchronized AddCityCallback finish() {
            if (done) {
                return null;
            }
            done = true;
            return callback;
        }
    }

    /** The cities that can be added: searched on the server, or its whole list. */
    public static final class CityLoader {
        /** Search results by search text. Lock the map while using it. */
        public static final HashMap<String, ArrayList<CityItem>> cache = new HashMap<>();

        public interface LoadCallback {
            void onResult(String key, ArrayList<CityItem> results);
        }

        /**
         * Every city the server knows; when the server cannot be reached, the bundled list
         * (assets/cities.json). Runs on a worker thread.
         */
        public static ArrayList<CityItem> loadAll() {
            try {
                return WeatherDataApi.searchCities(null);
            } catch (Exception e) {
                ArrayList<CityItem> result = new ArrayList<>();
                Context context = WeatherDataApi.context;
                if (context == null) {
                    return result;
                }
                try (InputStream in = context.getAssets().open("cities.json");
                     Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                    JSONArray array = new JSONObject(scanner.hasNext() ? scanner.next() : "{}").optJSONArray("cities");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        result.add(WeatherDataApi.parseCity(array.optJSONObject(i)));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return result;
            }
        }

        /** The search results for text, from the cache or the server; null when it failed. */
        public static ArrayList<CityItem> search(String text) {
            String key = text.trim().toLowerCase(Locale.ROOT);
            synchronized (cache) {
                ArrayList<CityItem> cached = cache.get(key);
                if (cached != null) {
                    return cached;
                }
            }
            try {
                ArrayList<CityItem> result = WeatherDataApi.searchCities(key);
                synchronized (cache) {
                    cache.put(key, result);
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
