/*
 * Binds the volcano card for a bundle. A null bundle or a missing city record leaves the card as
 * it is, a city outside Japan hides it, and a city in Japan binds the volcano helper to the city
 * id, sets the text color and hides the spinner. No bound city is tracked, so a repeat call binds
 * again.
 */
package app.holder;

import android.view.View;

import oc.AlertLayoutHelper;
import app.scene.AnimationHelper;
import weatherdata.WeatherBundle;
import app.weather.model.ForecastBundle;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderVolcanoBinding;

public abstract class VolcanoCardHolder<T extends BaseLayoutMainHolderVolcanoBinding> extends MainHolderBase<T> {
    public static final int viewType = 0;

    public VolcanoCardHolder(View view) {
        super(view);
    }

    public final void bindVolcano(ForecastBundle bundle) {
        if (bundle == null) {
            return;
        }
        WeatherBundle weatherBundle = bundle.getCityRecord();
        if (weatherBundle == null) {
            return;
        }

        // Stored before the country check, so the model tracks the bundle whether the card is
        // shown or hidden.
        this.model = bundle;

        // Volcano information is only shown for cities in Japan
        if (!"JP".equalsIgnoreCase(weatherBundle.location.countryCode)) {
            // A null country code also reaches this branch, since equalsIgnoreCase returns false
            // for null.
            this.hideCard(((BaseLayoutMainHolderVolcanoBinding) this.binding).holderVolcanoCard);
        }
        else {
            int data_source_id = weatherBundle.location.cityId;
            AnimationHelper animator = AlertLayoutHelper.volcanoHelper;
            animator.bindCity(((BaseLayoutMainHolderVolcanoBinding) this.binding).volcanoLayout, data_source_id);
            animator.setTextColor(((BaseLayoutMainHolderVolcanoBinding) this.binding).volcanoLayout, -1);
            ((BaseLayoutMainHolderVolcanoBinding) this.binding).volcanoPb.setVisibility(View.GONE);
        }
    }
}
