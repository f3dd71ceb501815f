/*
 * Handles taps on the current card's more link, precipitation view and moon phase view. The moon
 * phase path builds an intent from the city's location and the first hourly forecast's time. It
 * then starts that intent directly for VIP or Pro users, or otherwise passes it to the
 * interstitial ad flow, which can start it later through StartIntentCallback.
 */
package viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import weatherdata.WeatherBundle;
import weathermodel.CurrentWeather;
import model.LocationInfo;
import app.weather.model.ForecastBundle;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherTrend;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import navigation.JsBuilder;
import app.support.SettingsStore;

/**
 * Type 0 opens the current weather screen and 1 opens the trend page on the precipitation chart.
 * Any other type opens the moon phase screen.
 */
public final class CurrentNavClickListener implements View.OnClickListener {
    public CurrentNavClickListener(CurrentHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    public final int type;
    public final CurrentHolder holder;

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                JsBuilder.start(holder.itemView.getContext(), ActivityWeatherCurrent.class);
                break;
            case 1:
                ActivityWeatherTrend.actionStart(holder.itemView.getContext(), ActivityWeatherTrendBase.POSITION_PRECIPITATION);
                break;
            default:
                ForecastBundle forecastBundle = holder.model;
                // If the model, its city record or the first hourly forecast is null, the tap does
                // nothing.
                if (forecastBundle != null) {
                    WeatherBundle weatherBundle = forecastBundle.getCityRecord();
                    if (weatherBundle != null) {
                        CurrentWeather currentWeather = holder.model.getFirstHourlyForecast();
                        if (currentWeather != null) {
                            LocationInfo locationInfo = weatherBundle.location;
                            // Latitude, longitude and time zone come from the city's LocationInfo,
                            // while the time comes from the forecast entry.
                            Intent intent = MoonPhaseActivity.getActionIntent(holder.itemView.getContext(),
                                    locationInfo.latitude, locationInfo.longitude, currentWeather.time, locationInfo.timeZone);
                            if (SettingsStore.isVip() || SettingsStore.isWeatherPro()) {
                                holder.itemView.getContext().startActivity(intent);
                            } else {
                                // The cast requires the item view's context to be an Activity.
                                boolean showInterstitial = AdsHelper.getInstance(ApplicationWeatherBase.getInstance())
                                        .showInterstitial((Activity) holder.itemView.getContext(),
                                                "", new StartIntentCallback(holder, intent));
                                // When showInterstitial returns false, the intent is started here
                                // so the screen still opens without an ad; when it returns true,
                                // starting it is left to StartIntentCallback.
                                if (!showInterstitial) {
                                    holder.itemView.getContext().startActivity(intent);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
