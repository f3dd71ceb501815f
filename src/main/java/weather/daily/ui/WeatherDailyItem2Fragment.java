/*
 * Shows one day's detail values as a vertical RecyclerView list. onAttach reads the city id and
 * day id from the arguments. initView uses them to find the DailyForecast when none was assigned,
 * takes the icon flag and time format from the host activity and the city's time zone, and
 * attaches a DailyAdapter. The item list is then built on the background executor and handed back
 * through the main-thread handler, where refreshTask copies it into the adapter once.
 */
package weather.daily.ui;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.support.AppExecutors;
import app.theme.DateFormats;
import app.weather.daily.DailyAdapter;
import app.weather.model.ForecastBundle;

import util.ListUtils;

import com.fenvaro.weather.base.databinding.FragmentWeatherDailyItem2BaseBinding;
import com.fenvaro.weather.base.ui.BaseFragment;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import model.DailyForecast;
import model.ForecastValue;

public class WeatherDailyItem2Fragment extends BaseFragment<FragmentWeatherDailyItem2BaseBinding> {
    /**
     * The day being shown, which a caller may assign before view setup. When it is still null,
     * initView looks it up by dailyId, and if the lookup fails nothing is built.
     */
    public DailyForecast dailyData;
    /**
     * Holds -1 when the arguments carry no city id, which makes initView skip the lookup.
     */
    public int cityId;
    public String dailyId;
    public boolean animIcon;
    public SimpleDateFormat dateFormat;
    public static final ArrayList<View> recycledViews = new ArrayList<>();
    public ArrayList<DailyAdapter.DailyItem> items = new ArrayList<>();
    public DailyAdapter adapter;
    public final Handler handler = new Handler();

    @Override
    public final void initView() {
        // The lookup loads the city's forecasts and takes the first entry whose id equals dailyId.
        // If nothing matches, dailyData stays null and the next check returns before the adapter
        // is created.
        if (dailyData == null && cityId != -1) {
            ForecastBundle fb = new ForecastBundle();
            fb.loadCity(cityId);
            List<DailyForecast> dailyList = fb.getDailyForecasts();
            if (!ListUtils.isEmpty(dailyList)) {

                for (DailyForecast item : dailyList) {
                    if (item.id.equals(dailyId)) {
                        this.dailyData = item;
                        break;
                    }
                }
            }
        }
        if (dailyData == null) return;
        if (getActivity() == null) return;
        // The host must be an ActivityWeatherDailyBase, or these casts throw ClassCastException.
        animIcon = ((ActivityWeatherDailyBase) getActivity()).isAnimIcon();
        ((ActivityWeatherDailyBase) getActivity()).switchStyle();
        if (WeatherRepository.getDataSource() != 3) {
            WeatherRepository.getDataSource();
        }
        // The format takes the city's time zone only when the repository finds the city; otherwise
        // it keeps its default zone. refreshTask hands it to the adapter.
        dateFormat = DateFormats.getTimeFormat();
        WeatherBundle provider = WeatherRepository.findCity(dailyData.cityId);
        if (provider != null) {
            dateFormat.setTimeZone(provider.location.timeZone);
        }

        viewBinding.detailRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DailyAdapter(getContext());
        viewBinding.detailRv.setAdapter(adapter);
        // The item list is built on a background thread, then stored in items and refreshTask is
        // run on the main thread once the build has finished.
        AppExecutors.getInstance().backgroundExecutor.execute(() -> {
            // Building happens off the main thread, and the adapter lists are only touched inside
            // the posted runnable. The Handler was created with the fragment, so it posts to that
            // thread's looper.
            final List<DailyAdapter.DailyItem> built = buildItems(true);
            handler.post(() -> {
                items.clear();
                items.addAll(built);
                refreshTask.run();
            });
        });
    }

    // Fills the adapter with the prepared items once.
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // flag stops later posts from filling the adapter a second time.
            if (!adapter.flag) {
                adapter.dateFormat = dateFormat;
                adapter.items.clear();
                adapter.items.addAll(items);
                // The whole count is announced as inserted from position 0. That matches because
                // the adapter is filled from empty only on this first pass.
                adapter.notifyItemRangeInserted(0, adapter.getItemCount());
                adapter.flag = true;
            }
        }
    };


    /**
     * Splits the day or night detail values into items of spanCount values each. With spanCount 1,
     * five details give five items holding one ForecastValue each. Night mode without night data
     * returns an empty list. Every item uses view type 0 and keeps a reference to the whole day.
     */
    public final List<DailyAdapter.DailyItem> buildItems(boolean isDayMode) {
        final List<DailyAdapter.DailyItem> list = new ArrayList<>();
        if (dailyData == null) return list;
        List<ForecastValue> details = isDayMode ? new ArrayList<>(dailyData.dayDetails) :
                (dailyData.hasNight ? dailyData.getNightDetails() : new ArrayList<>());
        int spanCount = 1;
        for (int i = 0; i < details.size(); i += spanCount) {
            ArrayList<ForecastValue> detailList = new ArrayList<>();
            // The bound check lets the last chunk be shorter when the size is not a multiple of
            // spanCount.
            for (int j = i; j < i + spanCount; j++) {
                if (j < details.size()) {
                    detailList.add(details.get(j));
                }
            }
            WeakReference<Context> contextRef = new WeakReference<>(getContext());
            DailyAdapter.DailyItem item = new DailyAdapter.DailyItem(0);
            item.dayForecast = dailyData;
            item.details = detailList;
            list.add(item);
        }
        return list;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Missing keys fall back to -1 and an empty id, so initView performs no lookup.
            cityId = getArguments().getInt("city_id", -1);
            dailyId = getArguments().getString("dailyId", "");
        }
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
