/*
 * Hosts one city's air-quality screen: it inflates a header with back button, title, cities button
 * and ad slot, reads the city id and the dark-theme and full-holder flags from its arguments, and
 * nests a BaseAqiMainFragment that gets the same three values. If the data source has no such
 * city, the fragment fires its own back button instead. The city-change listener is registered in
 * onAttach and unregistered in onDestroy, and the ad view is released in onDestroyView.
 */
package aqi.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.citydata2.CityDataHub;

import adplacement.AdPlacement;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import model.LocationInfo;

import weather.forecast.alerts.widget.pro.R;

import java.util.Locale;

public class AqiBaseFragment extends Fragment {


    public AppCompatImageButton backButton;
    public AppCompatImageButton citiesButton;
    public TextView titleView;

    public FrameLayout adContainer;
    public View adView;

    /**
     * On a city switch it stores the new id and retitles when the city exists, then shows the
     * cities button and hides the ad slot. It reads the header views, so it depends on
     * onCreateView having run.
     */
    public final CityChangeListener cityChangeListener = new CityChangeListener() {
        @Override
        public void onCityChanged(int id) {
            cityId = id;
            LocationInfo city = CityDataHub.cityDataSource.getCityData(id);
            if (city != null) {
                titleView.setText(city.locationName);
            }
            citiesButton.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    };
    /**
     * Stays -1 when there are no arguments or no CITY_ID key, and is then passed to getCityData
     * unchanged.
     */
    public int cityId = -1;
    public boolean isDarkTheme;
    public boolean isFullHolder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CityChangeRegistry.register(cityChangeListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_aqi_base, container, false);
        v.findViewById(R.id.container_cities_view_id);
        backButton = v.findViewById(R.id.base_aqi_back_btn);
        titleView = v.findViewById(R.id.base_aqi_title_tv);
        citiesButton = v.findViewById(R.id.base_aqi_cities_btn);
        adContainer = v.findViewById(R.id.base_aqi_gift_ad_view);


        // In a right-to-left locale the back arrow is turned 180 degrees so it points the other
        // way.
        boolean isRightToLeft = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        if (isRightToLeft) {
            backButton.setRotation(180f);
        }

        backButton.setOnClickListener(new ViewClickRouter(this, 2));

        citiesButton.setOnClickListener(new MultiActionClickListener(this, 1));

        if (getArguments() != null) {
            cityId = getArguments().getInt("CITY_ID", -1);
            isDarkTheme = getArguments().getBoolean("IS_DARK_THEME", false);
            isFullHolder = getArguments().getBoolean("IS_FULL_HOLDER", false);
        }
        if (isDarkTheme) {
            // One fixed colour tints all three header views.
            int color = Color.parseColor("#ff2d2d2d");
            backButton.setColorFilter(color);
            titleView.setTextColor(color);
            citiesButton.setColorFilter(color);
        }

        LocationInfo city = CityDataHub.cityDataSource.getCityData(cityId);

        if (city == null) {
            Log.d("BaseAqiFragment", "cityData is null");
            // callOnClick runs the back button's listener as if it were tapped, so a missing city
            // takes the same exit as a back press, and no child fragment or ad is created.
            backButton.callOnClick();
        } else {
            titleView.setText(city.locationName);
            adView = CityDataHub.cityDataSource.loadAd(getActivity(), adContainer, new AdPlacement(0));
            // With more than one city the cities button shows and the ad slot keeps its inflated
            // visibility. With one or none, the slot shows only if loadAd returned a view.
            if (CityDataHub.cityDataSource.getCitiesCount() > 1) {
                citiesButton.setVisibility(View.VISIBLE);
            } else {
                citiesButton.setVisibility(View.GONE);
                adContainer.setVisibility(adView != null ? View.VISIBLE : View.GONE);
            }
            int cityId = this.cityId;
            boolean isDarkTheme = this.isDarkTheme;
            boolean isFullHolder = this.isFullHolder;
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = new BaseAqiMainFragment();
            Bundle args = new Bundle();
            args.putInt("CITY_ID", cityId);
            args.putBoolean("IS_DARK_THEME", isDarkTheme);
            args.putBoolean("IS_FULL_HOLDER", isFullHolder);
            fragment.setArguments(args);

            // The entry is tagged BaseAqiMainFragment, and addToBackStack records it on the child
            // manager so a later pop can undo it.
            transaction.replace(R.id.container_cities_view_id, fragment, "BaseAqiMainFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
        return v;
    }

    /**
     * Returns a child transaction that already has a fade transition and the four custom
     * animations (enter, exit, pop-enter, pop-exit); the caller adds operations and commits it.
     */
    public FragmentTransaction createTransaction() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // fragment fade transition
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setCustomAnimations(R.anim.ac_open_enter, R.anim.ac_open_exit, R.anim.ac_close_enter, R.anim.ac_close_exit);
        return transaction;
    }

    /**
     * true shows the cities button and hides the ad slot; false hides the button and shows the
     * slot only when an ad view was loaded.
     */
    public void setCitiesMode(boolean mode) {
        if (mode) {
            citiesButton.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        } else {
            citiesButton.setVisibility(View.GONE);
            if (adView != null) adContainer.setVisibility(View.VISIBLE);
            else adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityChangeRegistry.unregister(cityChangeListener);
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView, while adView still refers to the ad created for
        // this view.
        CityDataHub.cityDataSource.releaseAd(adView);
        super.onDestroyView();
    }
}
