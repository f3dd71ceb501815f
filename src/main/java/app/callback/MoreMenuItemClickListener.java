/*
 * Maps taps in the main screen's overflow list, by position, to actions on the held activity.
 * These are: start locating, open the moon phase screen for the current page's city, open the Mars
 * screen, or open a store page or the settings screen. Positions 0 to 3 are fixed, while what 4
 * and 5 do depends on whether the pro store entry is present. Each action other than locating
 * dismisses the popup before it runs.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.app06.base.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherSettings;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import weatherdata.WeatherBundle;

import util.ListUtils;

import weathermodel.CurrentWeather;
import model.LocationInfo;

import app.support.Prefs;
import app.support.SettingsStore;

import weather.main.IntentLauncher;
import weather.main.WeatherPagerItem;

import navigation.JsBuilder;

import weather.forecast.alerts.widget.pro.R;

import app.weather.adapter.PopupMoreAdapter;

import app.weather.model.WidgetIconInfo;

public final class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivityWeatherMain activity;

    public MoreMenuItemClickListener(ActivityWeatherMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ActivityWeatherMain activity = this.activity;
        HashMap<Integer, Boolean> hashMap = ActivityWeatherMain.showAlarmMap;
        Objects.requireNonNull(activity);
        if (position == 0) {
            // The flag is set before startLocation, so it already reads true when locating begins;
            // the popup stays open.
            activity.locationRequested = true;
            activity.startLocation(true);
        } else if (position == 1) {
            activity.morePopup.dismiss();
            WeatherPagerItem pagerItem = activity.pagerAdapter.getPageItem(activity.currentIndex);
            // Every link must be non-null: page item, forecast bundle, city record and first
            // hourly forecast. Otherwise the tap only closes the popup.
            if (pagerItem != null && pagerItem.forecastBundle != null) {
                WeatherBundle cityRecord = pagerItem.forecastBundle.getCityRecord();
                if (cityRecord != null) {
                    CurrentWeather firstHourlyForecast = pagerItem.forecastBundle.getFirstHourlyForecast();
                    if (firstHourlyForecast != null) {
                        LocationInfo locationInfo = cityRecord.location;
                        // The intent carries the city's coordinates and time zone and the first
                        // hourly forecast's time, built against the page item's activity.
                        Intent actionIntent = MoonPhaseActivity.getActionIntent(pagerItem.activityRef.get(), locationInfo.latitude,
                                locationInfo.longitude, firstHourlyForecast.time, locationInfo.timeZone);
                        // VIP or pro users skip the ad. Others get an interstitial that is handed
                        // an IntentLauncher holding the intent. When showInterstitialAd returns
                        // false, the screen is started directly, so a missing ad still opens it.
                        if (SettingsStore.isVip() || SettingsStore.isWeatherPro()) {
                            pagerItem.activityRef.get().startActivity(actionIntent);
                        } else if (!AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(pagerItem.activityRef.get(), "", new IntentLauncher(pagerItem, actionIntent))) {
                            pagerItem.activityRef.get().startActivity(actionIntent);
                        }
                    }
                }
            }
        } else if (position == 2) {
            activity.morePopup.dismiss();
            // The has_mars_weather flag is cleared and the more button goes back to its plain icon
            // before the Mars screen opens.
            Prefs.putBoolean(SettingsStore.application, "has_mars_weather", false);
            ((ActivityWeatherMainBinding) activity.viewBinding).btnMore.setImageResource(R.drawable.ic_round_menu_more);
            JsBuilder.start(activity, ActivityMarsNow.class);
            PopupMoreAdapter popupMoreAdapter = activity.moreAdapter;
            // Each popup item gets enabled set to false, then the adapter is notified so the list
            // redraws with the new flags.
            Iterator<WidgetIconInfo> it = popupMoreAdapter.items.iterator();
            while (it.hasNext()) {
                it.next().enabled = false;
            }
            popupMoreAdapter.notifyDataSetChanged();
        } else if (position == 3) {
            activity.morePopup.dismiss();
            // Opens the store page for this app's own package name.
            ListUtils.openStore(activity, activity.getPackageName());
        } else if (SettingsStore.isWeatherPro() || ApplicationWeatherBase.getInstance().store() == 1) {
            // Without the pro store entry, item 4 is the settings
            if (position == 4) {
                // In this branch a tap on position 5 or beyond does nothing.
                activity.morePopup.dismiss();
                JsBuilder.start(activity, ActivityWeatherSettings.class);
            }
        } else if (position == 4) {
            // Otherwise position 4 is the pro store entry, which moves settings to position 5.
            activity.morePopup.dismiss();
            // This store page is for the fixed pro package name, not this app's.
            ListUtils.openStore(activity, "weather.forecast.alerts.widget.pro");
        } else if (position == 5) {
            activity.morePopup.dismiss();
            JsBuilder.start(activity, ActivityWeatherSettings.class);
        }
    }
}
