/*
 * Loads the news list page by page over OkHttp and appends each page to newsListData. load posts
 * status 1, builds the page URL from the weather server base, and enqueues the call. The callback
 * parses a JSON array of NewsItem. On success it appends the items, advances page, and posts
 * status 2; on failure it posts 3. Results arrive on OkHttp's thread, so every LiveData update
 * goes through postValue.
 */
package msnnews;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import news.NewsItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import weatherdata.WeatherDataApi;

/**
 * The news of the news screen, held by the Application so it outlives the screen. Each load
 * fetches the next page from the news service (the weather server's "news" path, through the
 * server setting) and appends it. loadStatusData: 1 loading, 2 loaded, 3 failed.
 */
public final class MsnNewsDataHelper {
    public static final int PAGE_SIZE = 10;
    public final MutableLiveData<ArrayList<NewsItem>> newsListData = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Integer> loadStatusData = new MutableLiveData<>();
    public final OkHttpClient client = new OkHttpClient();
    /**
     * Index of the next page to request, starting at 0; it only advances after a page parsed, so a
     * failed page is requested again.
     */
    public int page;

    public void load() {
        loadStatusData.postValue(1);
        String base = WeatherDataApi.getBaseUrl();
        Request request = new Request.Builder()
                .url((base.endsWith("/") ? base : base + "/") + "news?page=" + page + "&size=" + PAGE_SIZE).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadStatusData.postValue(3);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return.
                try (ResponseBody body = response.body()) {
                    // A non-2xx answer, a missing body, or a body Gson reads as null all count as
                    // failure.
                    ArrayList<NewsItem> items = body == null || !response.isSuccessful() ? null
                            : new Gson().fromJson(body.string(), new TypeToken<ArrayList<NewsItem>>() {}.getType());
                    if (items == null) {
                        loadStatusData.postValue(3);
                        return;
                    }
                    // Copies the current list and posts the copy, so observers receive a new
                    // instance holding the old items plus this page.
                    ArrayList<NewsItem> all = new ArrayList<>(newsListData.getValue());
                    all.addAll(items);
                    page++;
                    newsListData.postValue(all);
                    loadStatusData.postValue(2);
                } catch (Exception e) {
                    loadStatusData.postValue(3);
                }
            }
        });
    }
}
