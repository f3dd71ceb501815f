/*
 * Binds the JMA map card for a bundle. A null bundle or a missing city record leaves everything
 * unchanged, a city outside Japan hides the card, and a city in Japan binds the map helper to its
 * city id, sets the text color and hides the spinner. Unlike the earthquake card, this holder
 * keeps no record of the bound city, so every call binds again.
 */
package app.holder;

import android.view.View;

import oc.AlertLayoutHelper;
import app.scene.AnimationHelper;
import weatherdata.WeatherBundle;
import app.weather.model.ForecastBundle;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaMapBinding;

public abstract class JmaMapCardHolder<T extends BaseLayoutMainHolderJmaMapBinding> extends MainHolderBase<T> {
    public static final int viewType = 0;

    public JmaMapCardHolder(View view) {
        super(view);
    }

    public final void bindJmaMap(ForecastBundle bundle) {
        if (bundle == null) {
            return;
        }
        WeatherBundle weatherBundle = bundle.getCityRecord();
        if (weatherBundle == null) {
            return;
        }

        // Stored before the country check, so a hidden card still keeps the latest bundle.
        this.model = bundle;

        // The JMA map is only shown for cities in Japan
        if (!"JP".equalsIgnoreCase(weatherBundle.location.countryCode)) {
            // A null country code also ends up here, because equalsIgnoreCase returns false for
            // null.
            this.hideCard(((BaseLayoutMainHolderJmaMapBinding) this.binding).holderJmaMapCard);
        }
        else {
            int data_source_id = weatherBundle.location.cityId;
            AnimationHelper animator = AlertLayoutHelper.jmaMapHelper;
            animator.bindCity(((BaseLayoutMainHolderJmaMapBinding) this.binding).jmaMapLayout, data_source_id);
            animator.setTextColor(((BaseLayoutMainHolderJmaMapBinding) this.binding).jmaMapLayout, -1);
            ((BaseLayoutMainHolderJmaMapBinding) this.binding).jmaMapPb.setVisibility(View.GONE);
        }
    }
}
