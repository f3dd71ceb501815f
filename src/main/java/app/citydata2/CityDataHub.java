/*
 * Static hub holding an Application reference and a pluggable city data source, both public
 * mutable static fields set from outside. It also broadcasts that a city's data was refreshed to
 * every listener in CityChangeRegistry. The nested interface is the contract a source fills in:
 * per-index lookups, the city list and count, a refresh hook, and ad view loading and release.
 */
package app.citydata2;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import adplacement.AdPlacement;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import weatherdata.AirQualityRecord;
import model.LocationInfo;

import java.util.List;

public final class CityDataHub {
    public static Application application;
    public static cityDataSource cityDataSource;

    public interface cityDataSource {
        AirQualityRecord getAirQualityData(int cityIndex);

        int getCitiesCount();

        List<LocationInfo> getCitiesList();

        LocationInfo getCityData(int cityIndex);

        boolean isAqiNativeAd();

        boolean isLightDay(int cityIndex);

        View loadAd(Activity activity, FrameLayout frameLayout, AdPlacement adPlacement);

        void onRefreshingData(int cityIndex);

        void releaseAd(View view);
    }

    /**
     * Walks CityChangeRegistry.listeners in its iteration order and passes the same id to each
     * onDataRefreshed call; with no listeners it does nothing.
     */
    public static final void notifyDataRefreshed(int cityId) {
        for (CityChangeListener listener : CityChangeRegistry.listeners) {
            listener.onDataRefreshed(cityId);
        }
    }
}
