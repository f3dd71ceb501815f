/*
 * Binds the earthquake card to the city in model and hides the card for cities outside Japan.
 * bindCard does the full bind: it binds the city id, sets the text color, fades the layout in and
 * hides the spinner, then records the city in boundLevel and sets cardBound. updateData stores a
 * new bundle. When visible is set it binds fully; otherwise it only rebinds the city on a card
 * that is already bound. model must be set, normally through updateData, before bindCard has
 * anything to do.
 */
package app.holder;

import android.annotation.SuppressLint;
import android.view.View;

import oc.AlertLayoutHelper;
import app.log.LogUtil;
import app.scene.AnimationHelper;
import app.tasks.UiTaskRunnable;
import weatherdata.WeatherBundle;
import app.weather.model.ForecastBundle;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderEarthQuakeBinding;

public abstract class EarthquakeCardHolder<T extends BaseLayoutMainHolderEarthQuakeBinding> extends MainHolderBase<T> {
    /**
     * Cleared by updateData when the new bundle's cityId differs from the old one, which makes
     * bindCard redo the full bind.
     */
    public boolean cardBound;
    /**
     * City id last passed to the earthquake helper, or -1 before any bind.
     */
    public int boundLevel;
    public boolean pending;

    public final UiTaskRunnable refreshAction = new UiTaskRunnable(this, 22);

    /**
     * Only read in this class; when true, updateData calls bindCard instead of the light rebind.
     */
    public boolean visible;

    public static final int viewType = 0;

    public EarthquakeCardHolder(View view) {
        super(view);

        this.cardBound = false;
        this.boundLevel = -1;
        this.pending = false;

        this.visible = false;
    }

    public final void bindCard() {
        ForecastBundle bundle = model;
        if (bundle == null) {
            return;
        }
        WeatherBundle weather_bundle = bundle.getCityRecord();
        if (weather_bundle == null) {
            return;
        }
        // The earthquakes are the JMA's, like the volcano, report and map cards beside this one:
        // the card shows only for cities in Japan.
        if (!"JP".equalsIgnoreCase(weather_bundle.location.countryCode)) {
            hideCard(((BaseLayoutMainHolderEarthQuakeBinding) this.binding).holderEarthQuakeCard);
            return;
        }
        int data_source_key = weather_bundle.location.cityId;
        // Already bound to this city
        if (boundLevel == data_source_key && cardBound) {
            return;
        }
        LogUtil.logValue("bindCard: ", data_source_key, "BaseHolderMainEarthquak");
        AnimationHelper animation_helper = AlertLayoutHelper.earthquakeHelper;
        animation_helper.bindCity(((BaseLayoutMainHolderEarthQuakeBinding) this.binding).earthQuakeLayout,
                data_source_key);
        animation_helper.setTextColor(((BaseLayoutMainHolderEarthQuakeBinding) this.binding).earthQuakeLayout,
                -1);
        ((BaseLayoutMainHolderEarthQuakeBinding) this.binding).earthQuakeLayout.animate().alpha(1.0f).
                setDuration(300L).start();
        ((BaseLayoutMainHolderEarthQuakeBinding) this.binding).earthQuakePb.setVisibility(View.GONE);
        this.cardBound = true;
        boundLevel = data_source_key;
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void updateData(ForecastBundle bundle) {
        // Only a cityId change between two non-null bundles clears cardBound; a null bundle on
        // either side leaves it as it was.
        ForecastBundle fcast_bundle = model;
        if (fcast_bundle != null
                && bundle != null
                && fcast_bundle.cityId != bundle.cityId)
            this.cardBound = false;
        model = bundle;
        if (visible) {
            bindCard();
        } else {
            WeatherBundle weather_bundle;
            // Example: a bundle with no city record gives -1 here, so a card bound to city 42 is
            // rebound with -1 below and boundLevel becomes -1.
            int data_source_id = !(bundle == null || (weather_bundle = bundle.getCityRecord()) == null)
                    ? weather_bundle.location.cityId : -1;
            // A cityId change has already cleared cardBound above, so it returns here; the rebind
            // below runs only for a bound card whose record's city differs from boundLevel while
            // the bundles' cityId matched or one bundle was null.
            if (boundLevel == -1 || !cardBound)
                return;
            if (boundLevel == data_source_id)
                return;
            AlertLayoutHelper.earthquakeHelper.bindCity(((BaseLayoutMainHolderEarthQuakeBinding) this.binding).
                    earthQuakeLayout, data_source_id);
            boundLevel = data_source_id;
        }
    }
}
