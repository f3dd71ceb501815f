/*
 * Handles a checked-state change on one of two settings screens, chosen by kind. Kind 1 saves the
 * coat setting and rebinds the coat seek bar and checkbox. Kind 0 saves the umbrella-with-snow
 * setting and rebinds the umbrella controls. Any other kind switches the trend screen's
 * precipitation chart between chance and amount data. The activity field is cast to the screen
 * type each kind expects, so a listener built with a mismatched activity throws ClassCastException
 * on the first change.
 */
package app.weather.listeners;

import android.widget.CompoundButton;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

import app.support.Prefs;
import app.support.SettingsStore;
import weather.forecast.alerts.widget.pro.R;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The default branch sits between cases 1 and 0, but Java switch matching ignores order,
        // so only kind values other than 0 and 1 reach it.
        switch (kind) {
            case 1: {
                ActivityAlwaysReadyBase base = (ActivityAlwaysReadyBase) activity;
                // The setting is stored before the controls are rebound, so the saved value and
                // the bound controls agree.
                Prefs.putBoolean(SettingsStore.application, "setting_bring_coast", isChecked);
                // The third argument here is isChecked alone; the umbrella branch below also
                // counts the rain checkbox.
                base.bindSeekBarAndCheckBox(((ActivityAlwaysReadyBaseBinding)base.viewBinding).seekBarCoat, ((ActivityAlwaysReadyBaseBinding)base.viewBinding).coatCheckBox, isChecked);
                break;
            }
            default: {
                ActivityWeatherTrendBase base = (ActivityWeatherTrendBase) activity;
                ((ActivityWeatherTrendBaseBinding)base.viewBinding).swRain.setEnabled(false);
                // Flipping showChance picks the data set: true draws rainChances, false draws
                // precipitationAmounts.
                base.showChance = !base.showChance;
                ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationScroll.scrollTo(0, 0);
                base.precipitationTip.animate().scaleX(0f).scaleY(0f).setDuration(200L).start();
                // When showChance turns false and precipitationAmounts is null, neither branch
                // runs, so the chart keeps its old range and values but still animates, and the
                // title is still updated.
                if (base.showChance) {
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).swRain.setThumbResource(R.mipmap.ic_setting_01_rain);
                    int[] rangeLimits = base.computeLabelRange();
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationChart.setYRange(rangeLimits[0], rangeLimits[1]);
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationChart.setValues(0, base.rainChances);
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationChart.setSize(base.rainChances.length);
                } else if (base.precipitationAmounts != null) {
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).swRain.setThumbResource(R.mipmap.ic_setting_01_chanceofrain);
                    int[] rangeLimits = base.computeLabelRange();
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationChart.setYRange(rangeLimits[0], rangeLimits[1]);
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationChart.setValues(0, base.precipitationAmounts);
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationChart.setSize(base.precipitationAmounts.length);
                }
                // precipitationRunnable is set as the chart animation's endAction before the
                // animation starts. An exception from either call is printed, and
                // updatePrecipitationTitle still runs.
                try {
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationChart.getChartAnimation().endAction = base.precipitationRunnable;
                    ((ActivityWeatherTrendBaseBinding)base.viewBinding).precipitationChart.animateChart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                base.updatePrecipitationTitle();
                break;
            }
            case 0: {
                ActivityAlwaysReadyBase base = (ActivityAlwaysReadyBase) activity;
                Prefs.putBoolean(SettingsStore.application, "setting_umbrella_with_snow", isChecked);
                // Passes true when either this box or rainCheckBox is checked. For example,
                // unchecking this box while rain is checked still passes true.
                base.bindSeekBarAndCheckBox(((ActivityAlwaysReadyBaseBinding)base.viewBinding).seekBarUmbrella, ((ActivityAlwaysReadyBaseBinding)base.viewBinding).umbrellaCheckBox,
                    isChecked || ((ActivityAlwaysReadyBaseBinding)base.viewBinding).rainCheckBox.isChecked());
                break;
            }
        }
    }

    public SettingsCheckedChangeListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
