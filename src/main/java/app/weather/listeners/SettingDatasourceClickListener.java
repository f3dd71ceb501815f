/*
 * Click handler for the setting window, with the branch picked by mode. Mode 0 acts on
 * settingType: type 2 checks permissions, type 12 applies a changed weather data source, and other
 * types just go back. Mode 1 checks the third radio button and reports it. Any other mode counts
 * taps in titleClickCount and turns on testModeEnabled.
 */
package app.weather.listeners;

import android.util.Pair;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import app.analytics.EventLogger;
import app.support.SettingsStore;
import weatherdata.WeatherRepository;
import appbar.BroadcastHub;
import weather.forecast.alerts.widget.pro.R;

public final class SettingDatasourceClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivitySettingWindowBase activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivitySettingWindowBase activitySettingWindowBase = this.activity;
                int i = activitySettingWindowBase.settingType;
                if (i == 2) {
                    activitySettingWindowBase.checkPermissionsAndApply();
                    break;
                } else if (i == 12) {
                    // Everything up to setResult happens only when the choice changed. Otherwise
                    // the window just goes back.
                    if (activitySettingWindowBase.dataSourceChanged) {
                        int i2 = activitySettingWindowBase.pendingDataSource;
                        // pendingDataSource values 1, 2 and 3 log their own names. Any other
                        // value, including 0, falls to the last pair.
                        EventLogger.logEvent(activitySettingWindowBase, "Weather_Datasource", i2 == 1 ? new Pair<>("Datasource", "DATASOURCE_ACCU_WEATHER") : i2 == 2 ? new Pair<>("Datasource", "DATASOURCE_WORLD_WEATHER_ONLINE") : i2 == 3 ? new Pair<>("Datasource", "DATASOURCE_WEATHER_BIT") : new Pair<>("Datasource", "DATASOURCE_OPEN_WEATHER"));
                        BroadcastHub.notifyResume();
                        // The interstitial ad is shown only when the user is neither VIP nor pro.
                        if (!SettingsStore.isVip() && !SettingsStore.isWeatherPro()) {
                            AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(activitySettingWindowBase);
                        }
                        WeatherRepository.dataSourceConfig.setDataSource(activitySettingWindowBase.pendingDataSource);
                        WeatherRepository.refresh();
                        // Result 274 is set only on a change, so the caller can tell that the data
                        // source was switched.
                        activitySettingWindowBase.setResult(274);
                    }
                    activitySettingWindowBase.onBackPressed();
                    break;
                } else {
                    activitySettingWindowBase.onBackPressed();
                    break;
                }
            case 1:
                ActivitySettingWindowBase activitySettingWindowBase2 = this.activity;
                ((RadioButton) activitySettingWindowBase2.radioGroup.getChildAt(2)).setChecked(true);
                activitySettingWindowBase2.onRadioChecked(R.id.setting_radio_button_3);
                break;
            default:
                ActivitySettingWindowBase activitySettingWindowBase3 = this.activity;
                // For example, taps 1 to 4 count up and the fourth enables test mode. Tap 5 resets
                // the count to 0, so tap 9 is the next to reach 4. testModeEnabled is never
                // cleared here.
                int i3 = activitySettingWindowBase3.titleClickCount + 1;
                activitySettingWindowBase3.titleClickCount = i3;
                if (i3 <= 4) {
                    if (i3 == 4) {
                        activitySettingWindowBase3.testModeEnabled = true;
                        Toast.makeText(activitySettingWindowBase3.getApplicationContext(), "\u9577\u6309\u6a19\u984c\u6e2c\u8a66\u6a21\u5f0f\u5df2\u958b\u555f", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    activitySettingWindowBase3.titleClickCount = 0;
                    break;
                }
                break;
        }
    }

    public SettingDatasourceClickListener(ActivitySettingWindowBase activitySettingWindowBase, int i) {
        this.mode = i;
        this.activity = activitySettingWindowBase;
    }
}
