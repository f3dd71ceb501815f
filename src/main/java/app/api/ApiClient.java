/*
 * Builds and caches the single API service the app uses. A static block prepares an OkHttp client
 * with 5-second timeouts and a builder that decodes JSON through ApiJsonAdapter, but it leaves the
 * base URL unset. getApiService sets that URL on the first call, builds the service and stores it
 * in a volatile field. Later calls return the stored service without locking, so the debug check
 * and the choice of base URL happen only once for the life of the class.
 */
package app.api;

import android.app.Application;
import android.content.Context;

import com.fenvaro.promotion.statistics.api.ApiService;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.api.adapter.ApiJsonAdapter;
import app.config.AppConfig;
import app.converter.MoshiConverterFactory;
import app.http.Retrofit;
import app.json.Moshi;
import app.runtime.Intrinsics;
import app.util.ContextUtils;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    public static final Retrofit.Builder retrofitBuilder;
    /**
     * Read once outside the lock and again inside it; volatile lets a service published by one
     * thread be seen by others without their taking the lock.
     */
    public static volatile ApiService apiService;

    static {
        // callTimeout bounds the whole call, so a slow connect plus a slow read still fail once 5
        // seconds pass in total.
        OkHttpClient okhttp_client = new OkHttpClient.Builder().callTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS).connectTimeout(5L, TimeUnit.SECONDS).build();
        Moshi.Builder moshi_builder = new Moshi.Builder();
        ApiJsonAdapter adapter_api_json = new ApiJsonAdapter();
        moshi_builder.factories.add(adapter_api_json);
        Moshi moshi = new Moshi(moshi_builder);
        Retrofit.Builder builder = new Retrofit.Builder();
        Objects.requireNonNull(okhttp_client, "client == null");
        builder.client = okhttp_client;
        MoshiConverterFactory moshi_converter_factory = new MoshiConverterFactory(moshi);
        builder.converterFactories.add(moshi_converter_factory);
        retrofitBuilder = builder;
    }

    public final ApiService getApiService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ApiService api_service = apiService;
        if (api_service != null) {
            return api_service;
        }
        ApiService it;
        synchronized (this) {
            // Checked again under the lock because another thread may have built the service
            // between the first read and this block; without this check two services could be
            // created.
            it = ApiClient.apiService;
            if (it == null) {
                Retrofit.Builder retrofit_builder = ApiClient.retrofitBuilder;
                Application app = ContextUtils.getApplication(context);
                // An application that is not an AppConfig counts as non-debug and gets the second
                // base URL.
                boolean is_debug = app instanceof AppConfig && ((AppConfig) app).isDebug();
                retrofit_builder.baseUrl(is_debug ? "https://files.example/" : "https://pro.example/");
                Retrofit retrofit = retrofit_builder.build();
                it = retrofit.create(ApiService.class);
                ApiClient.apiService = it;
            }
        }
        Intrinsics.checkNotNullExpressionValue(it, "synchronized(this) {\n   \u2026d\n            }\n        }");
        return it;
    }
}
