/*
 * Shows one city's air-quality screen: arc, dash, daily, detail and map holders bound to a city
 * id, plus a pull-to-refresh spinner and a large banner ad. onCreateView reads the city id, dark
 * flag and full-holder flag from the fragment arguments, then calls showCity. showCity is also
 * reached from city-change events while the view exists, and from pull-to-refresh. All data comes
 * from CityDataHub.cityDataSource. The registry listener lives from onAttach to onDestroy, so
 * events can arrive while no view exists.
 */
package aqi.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adplacement.AdPlacement;
import app.citydata2.CityDataHub;
import citychange.CityChangeListener;
import citychange.CityChangeRegistry;
import com.fenvaro.air.ui.AqiArcDescHolder;
import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiDashHolder;
import com.fenvaro.air.ui.AqiDetailHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.air.ui.AqiSupportMapFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import weather.forecast.alerts.widget.pro.R;

public class BaseAqiMainFragment extends Fragment {
    public AqiArcHolder arcHolder;
    public AqiDashHolder dashHolder;
    public AqiDailyHolder dailyHolder;
    public AqiMapHolder mapHolder;
    public AqiDetailHolder detailHolder;

    private static final String TAG = "BaseAqiMainFragment";
    private static final String CITY_ID = "CITY_ID";
    private static final String IS_DARK = "IS_DARK_THEME";
    private static final String IS_FULL_HOLDER = "IS_FULL_HOLDER";

    /**
     * Stays -1 when the fragment has no arguments, and showCity then looks up city -1.
     */
    public int cityId = -1;
    public SwipeRefreshLayout refreshLayout;
    public boolean isDark, isFullHolder;
    /**
     * Only the non-native ad branch of onCreateView assigns this; onDestroyView releases it when
     * it is non-null.
     */
    public View adView;

    /**
     * Registered in onAttach and unregistered in onDestroy. refreshLayout is null until
     * onCreateView runs, so an early onDataRefreshed is ignored.
     */
    public final CityChangeListener cityListener = new CityChangeListener() {
        @Override
        public void onCityChanged(int cityId) {
            // A repeat of the city already shown does nothing, which avoids rebinding every holder
            // and replacing the map fragment.
            if (BaseAqiMainFragment.this.cityId == cityId) {
                return;
            }
            // Under the cities list this fragment has no view: it shows the city when it comes
            // back, from its arguments.
            if (getView() == null) {
                getArguments().putInt(CITY_ID, cityId);
                return;
            }
            showCity(cityId);
        }

        @Override
        public void onDataRefreshed(int cityId) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        CityChangeRegistry.register(cityListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_aqi_main_base, container, false);

        View containerCitiesView = rootView.findViewById(R.id.container_cities_view_id);
        refreshLayout = rootView.findViewById(R.id.base_aqi_refresh);
        NestedScrollView scrollView = rootView.findViewById(R.id.base_aqi_scroll_view);

        arcHolder = rootView.findViewById(R.id.base_aqi_arc_holder);
        dashHolder = rootView.findViewById(R.id.base_aqi_dash_holder);
        dailyHolder = rootView.findViewById(R.id.base_aqi_daily_holder);
        mapHolder = rootView.findViewById(R.id.base_aqi_map_holder);
        AqiArcDescHolder arcDescHolder = rootView.findViewById(R.id.base_aqi_arc_dash_holder);
        detailHolder = rootView.findViewById(R.id.base_aqi_detail_holder);

        FrameLayout largeBannerAdView = rootView.findViewById(R.id.base_aqi_large_banner_ad_view);
        // A native ad is loaded into the frame without keeping a handle or changing visibility.
        // The banner path keeps the returned view and hides the frame when loadAd returns null.
        if (CityDataHub.cityDataSource.isAqiNativeAd()) {
            CityDataHub.cityDataSource.loadAd(getActivity(), largeBannerAdView, new AdPlacement(1));
        } else {
            adView = CityDataHub.cityDataSource.loadAd(getActivity(), largeBannerAdView, new AdPlacement(1));
            largeBannerAdView.setVisibility(adView != null ? View.VISIBLE : View.GONE);
        }

        refreshLayout.setOnRefreshListener(this::Called_showCity);

        // Arguments are read before the first showCity, so a city stored by onCityChanged while
        // the view was gone is shown here.
        if (getArguments() != null) {
            cityId = getArguments().getInt(CITY_ID, -1);
            isDark = getArguments().getBoolean(IS_DARK, false);
            isFullHolder = getArguments().getBoolean(IS_FULL_HOLDER, false);
        }

        showCity(cityId);
        return rootView;
    }

    public void showCity(int cityId) {
        // The id is stored before any early return, so pull-to-refresh and the duplicate check in
        // onCityChanged use it even when the city has no data.
        this.cityId = cityId;

        // With no city data the screen cannot be filled, so the hosting activity gets a back press
        // and no holder is touched.
        if (CityDataHub.cityDataSource.getCityData(cityId) == null){
            Log.d(TAG, "cityData is null");
            if (getActivity() != null){
                getActivity().onBackPressed();
            }
            return;
        }
        // Missing air-quality data does not stop binding. The spinner starts, a refresh is
        // requested, and the holders below are still bound.
        if (CityDataHub.cityDataSource.getAirQualityData(this.cityId) == null){
            Log.d(TAG, "airQualityData is null");
            // The spinner is cleared by the listener's onDataRefreshed.
            refreshLayout.setRefreshing(true);
            CityDataHub.cityDataSource.onRefreshingData(this.cityId);
        }

        arcHolder.setCityId(this.cityId);
        arcHolder.setDark(isDark);

        dashHolder.setCityId(this.cityId);
        dashHolder.setDark(isDark);

        dailyHolder.setCityId(this.cityId);
        dailyHolder.setDark(isDark);

        detailHolder.setCityId(this.cityId);
        // Adjust the daily holder margins in full-holder mode
        if (isFullHolder) {
            // The daily layout gets 16dp in pixels, halved on top and whole at the bottom. For
            // example, density 2.625 gives 42px, so the margins are 21 top and 42 bottom.
            View dailyLayout = dailyHolder.dailyLayout;
            if (dailyLayout != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dailyLayout.getLayoutParams();
                float marginPx = 16.0F;
                try {
                    // This uses the system display metrics. If reading them throws, 16 raw pixels
                    // are used.
                    marginPx = Resources.getSystem().getDisplayMetrics().density * 16.0F;
                } catch (Exception e) {
                    // keep the unscaled value
                }
                int margin = (int) marginPx;
                params.setMargins(0, margin / 2, 0, margin);
                dailyLayout.setLayoutParams(params);
            }
        }

        // Set up the map only when Google Play services are available
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        // Without Play services or an activity, the map is not bound, but the full-holder margins
        // below are still applied.
        if (getActivity() != null && result == ConnectionResult.SUCCESS) {
            boolean lightDay = CityDataHub.cityDataSource.isLightDay(this.cityId);
            mapHolder.cityIndex = this.cityId;
            mapHolder.useDayStyle = lightDay;
            mapHolder.updateCityLocation();
            FragmentManager fragmentManager = getChildFragmentManager();
            // The map fragment is created once and reused. Each showCity replaces it into
            // aqi_map_view again and requests the map with mapHolder as the callback.
            if (mapHolder.mapFragment == null) {
                mapHolder.mapFragment = new AqiSupportMapFragment();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.aqi_map_view, mapHolder.mapFragment, null);
            transaction.commit();
            mapHolder.mapFragment.getMapAsync(mapHolder);
            mapHolder.setDark(isDark);
        }

        // Reset the map layout margins in full-holder mode
        if (isFullHolder) {
            View mapLayout = mapHolder.rootLayout;
            if (mapLayout != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mapLayout.getLayoutParams();
                float marginPx = 16.0F;
                try {
                    marginPx = 16.0F * Resources.getSystem().getDisplayMetrics().density;
                } catch (Exception e) {
                    // keep the unscaled value
                }
                // Same 16dp conversion as above, for example 42px at density 2.625, but only the
                // bottom margin is set; top, start and end are zero.
                int margin = (int) marginPx;
                params.setMargins(0, 0, 0, margin);
                params.setMarginEnd(0);
                params.setMarginStart(0);
                mapLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * When data is missing, showCity has already requested a refresh, so this request runs only
     * when data exists, giving one request per pull.
     */
    private void Called_showCity() {
        showCity(cityId);
        if (CityDataHub.cityDataSource.getAirQualityData(cityId) != null) {
            CityDataHub.cityDataSource.onRefreshingData(cityId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps city changes arriving while the
        // view is gone; onCityChanged stores those in the arguments.
        CityChangeRegistry.unregister(cityListener);
    }

    @Override
    public void onDestroyView() {
        if (adView != null) {
            CityDataHub.cityDataSource.releaseAd(adView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mapHolder is null before onCreateView runs; the map is refreshed on each resume only
        // while its holder is visible.
        if (mapHolder != null && mapHolder.getVisibility() == View.VISIBLE) {
            mapHolder.refreshMap();
        }
    }
}
