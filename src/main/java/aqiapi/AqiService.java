package aqiapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import aqidata.AqiResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import weatherdata.WeatherDataApi;

/**
 * The AQI map service: the stations inside the bounds "lat1,lng1,lat2,lng2" of a map view. It is
 * asked at the weather data server (WeatherDataApi's base URL), with the given timeout in seconds;
 * the answer comes on the main thread.
 */
public final class AqiService {

    public interface Api {
        @GET("aqi/map")
        Call<AqiResponse> mapAqi(@Query("latlng") String bounds);
    }

    public final Api api;

    public AqiService(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(WeatherDataApi.getBaseUrl())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    public Call<AqiResponse> requestMapAqi(String bounds) {
        return api.mapAqi(bounds);
    }
}
