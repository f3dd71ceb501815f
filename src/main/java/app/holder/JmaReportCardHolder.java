/*
 * Binds the JMA report card for a bundle. A null bundle or a missing city record changes nothing,
 * a city outside Japan hides the card, and a city in Japan binds the report helper to the city id,
 * sets its text color and hides the spinner. No bound city is remembered, so each call repeats the
 * bind.
 */
package app.holder;

import android.view.View;

import oc.AlertLayoutHelper;
import app.scene.AnimationHelper;
import weatherdata.WeatherBundle;
import app.weather.model.ForecastBundle;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaReportBinding;

public abstract class JmaReportCardHolder<T extends BaseLayoutMainHolderJmaReportBinding> extends MainHolderBase<T> {
    public static final int viewType = 0;

    public JmaReportCardHolder(View view) {
        super(view);
    }

    public final void bindJmaReport(ForecastBundle bundle) {
        if (bundle == null) {
            return;
        }
        WeatherBundle weatherBundle = bundle.getCityRecord();
        if (weatherBundle == null) {
            return;
        }

        // Kept before the country check, so the model follows the bundle even when the card ends
        // up hidden.
        this.model = bundle;

        // The JMA report is only shown for cities in Japan
        if (!"JP".equalsIgnoreCase(weatherBundle.location.countryCode)) {
            // Also reached when the country code is null, since equalsIgnoreCase returns false for
            // it.
            this.hideCard(((BaseLayoutMainHolderJmaReportBinding) this.binding).holderJmaCard);
        }
        else {
            int data_source_id = weatherBundle.location.cityId;
            AnimationHelper animator = AlertLayoutHelper.jmaReportHelper;
            animator.bindCity(((BaseLayoutMainHolderJmaReportBinding) this.binding).jmaLayout, data_source_id);
            animator.setTextColor(((BaseLayoutMainHolderJmaReportBinding) this.binding).jmaLayout, -1);
            ((BaseLayoutMainHolderJmaReportBinding) this.binding).jmaPb.setVisibility(View.GONE);
        }
    }
}
