package earthquake;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oc.AlertLayoutHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import weatherdata.WeatherDataApi;

/**
 * The Japan scenes' data: recent earthquakes, volcano warnings and weather reports near a place,
 * asked at the weather data server; and the earthquake screen's list, which register puts in a
 * layout and unregister takes out.
 */
public final class EarthquakeManager {
    public static final EarthquakeManager instance = new EarthquakeManager();

    public static final class Answer<T> {
        public List<T> data = new ArrayList<>();
    }

    public static final class Earthquake {
        public long time;
        public String place;
        public double magnitude;
        public int depth;
        public String intensity;
    }

    public static final class Volcano {
        public long time;
        public String name;
        public int level;
        public String warning;
    }

    public static final class Report {
        public long time;
        public String office;
        public String title;
        public String text;
    }

    public interface JmaApi {
        @GET("jma/earthquakes")
        Call<Answer<Earthquake>> earthquakes(@Query("lat") double latitude, @Query("lon") double longitude);

        @GET("jma/volcanoes")
        Call<Answer<Volcano>> volcanoes(@Query("lat") double latitude, @Query("lon") double longitude);

        @GET("jma/reports")
        Call<Answer<Report>> reports(@Query("lat") double latitude, @Query("lon") double longitude);
    }

    private JmaApi api;

    /** The client, made on first use for the server's base URL of that time; answers come on the main thread. */
    public JmaApi api() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(WeatherDataApi.getBaseUrl())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(JmaApi.class);
        }
        return api;
    }

    public void register(ViewGroup layout) {
        AlertLayoutHelper.earthquakeHelper.attach(layout);
    }

    public void unregister(ViewGroup layout) {
        AlertLayoutHelper.earthquakeHelper.detach(layout);
    }
}
