package aqi.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import navigation.JsBuilder;
import app.dialog.ConstellationDialogFragment;
import app.dialog.FullScreenRadarFragment;
import app.dialog.PrecipitationDialog;
import app.dialog.WindFromDialog;
import app.forecast.dialog.WindLevelDialog;
import app.holder.JmaReportCardHolder;
import app.holder.WindyCardHolder;
import app.support.SettingsStore;
import app.weather.adapter.WeatherLinearAdapter;
import app.weather.listeners.ConstellationActivityHolder;
import appbar.BroadcastHub;
import util.ListUtils;
import viewholder.AqiHolder;
import viewholder.DataSourceHolder;
import viewholder.MsnRadarHolder;
import viewholder.RadarHolder2;
import weather.daily.ui.WeatherDailyItemFragment;
import weatherdata.WeatherRepository;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.app06.base.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherDataSource;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.activity.ActivityAlertWithEarthquakeBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWidgetNotificationBase;

import java.lang.ref.WeakReference;

import weather.forecast.alerts.widget.pro.R;

/**
 * Click listener shared by many screens, cards and dialogs; actionId picks the body and the type
 * target is cast to, so a mismatched pair throws ClassCastException on the first click.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;

    public MultiActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 1:
                // The cities list replaces the AQI page in the same container and goes on the back
                // stack, so ViewClickRouter 2 pops it and puts the city title back.
                AqiBaseFragment aqiFragment = (AqiBaseFragment) target;
                FragmentTransaction transaction = aqiFragment.createTransaction();
                transaction.replace(R.id.container_cities_view_id, new AqiCitiesFragment(), "AqiCitiesFragment");
                transaction.addToBackStack(null);
                transaction.commit();
                aqiFragment.titleView.setText(R.string.air_quality);
                aqiFragment.setCitiesMode(false);
                break;
            case 2:
                ActivityMarsNow mars = (ActivityMarsNow) target;
                mars.viewBinding.rvMarsDaily.setVisibility(View.VISIBLE);
                break;
            case 3:
                ActivityWeatherDataSource dataSourceActivity = (ActivityWeatherDataSource) target;
                // Offline, only a toast is shown and the screen stays open.
                if (!ListUtils.isNetworkAvailable(dataSourceActivity)) {
                    try {
                        Toast.makeText(dataSourceActivity, dataSourceActivity.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                int index = dataSourceActivity.selectedIndex;
                for (int i = 0; i < dataSourceActivity.viewBinding.settingRadioGroup.getChildCount(); i++) {
                    if (((RadioButton) dataSourceActivity.viewBinding.settingRadioGroup.getChildAt(i)).isChecked()) {
                        index = i;
                        break;
                    }
                }
                // The radios follow datasource_entries: index 0, 1, 2, 3 is source 2, 3, 4, 1.
                if (index != dataSourceActivity.selectedIndex) {
                    dataSourceActivity.dataSourceType = index == 3 ? 1 : index + 2;
                    if (!SettingsStore.isVip() && !SettingsStore.isWeatherPro()) {
                        AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(dataSourceActivity);
                    }
                    WeatherRepository.dataSourceConfig.setDataSource(dataSourceActivity.dataSourceType);
                    WeatherRepository.refresh();
                    BroadcastHub.notifyResume();
                    BroadcastHub.notifyProgress(12);
                }
                dataSourceActivity.finish();
                break;
            case 5:
                AqiHolder aqiHolder = (AqiHolder) target;
                JsBuilder.start(aqiHolder.itemView.getContext(), ActivityWeatherAqi.class);
                break;
            case 6:
                DataSourceHolder dataSourceHolder = (DataSourceHolder) target;
                ActivityWeatherDataSource.actionStart(dataSourceHolder.itemView.getContext());
                break;
            case 7:
                // Wind direction rows open the wind dialog on the hour of the shown conditions.
                WeatherLinearAdapter.LinearViewHolder linearHolder = (WeatherLinearAdapter.LinearViewHolder) target;
                WeatherLinearAdapter linearAdapter = (WeatherLinearAdapter) linearHolder.getBindingAdapter();
                if (linearAdapter != null && linearAdapter.currentWeather != null) {
                    WindFromDialog.showWindDialog(new WeakReference<>(linearHolder.itemView.getContext()), linearAdapter.currentWeather.id, false);
                }
                break;
            case 8:
                ((ActivityAlertWithEarthquakeBase) target).onBackPressed();
                break;
            case 9:
                // The change button stays disabled while the sign picker is open; the picker's
                // dismiss makes it clickable again through the holder.
                ActivityConstellationBase<?> constellationActivity = (ActivityConstellationBase<?>) target;
                constellationActivity.viewBinding.itemChangeBtn.setClickable(false);
                ConstellationDialogFragment constellationDialog = new ConstellationDialogFragment();
                constellationDialog.dismissListener = new ConstellationActivityHolder(constellationActivity);
                constellationDialog.show(constellationActivity.getSupportFragmentManager(), "DialogConstellation");
                break;
            case 10:
                ((ActivityJmaReportBase) target).onBackPressed();
                break;
            case 11:
                ((ActivityJmaVolcanoBase) target).onBackPressed();
                break;
            case 12:
                ((ActivityMsnRadarBase) target).onBackPressed();
                break;
            case 14:
                ((ActivityWeatherWindyRadarBase) target).onBackPressed();
                break;
            case 15:
                ((ActivityWidgetNotificationBase) target).onBackPressed();
                break;
            case 18:
                ((ConstellationDialogFragment) target).dismiss();
                break;
            case 19:
                // Reloads the map centred on the current city.
                ((FullScreenRadarFragment) target).loadRadar();
                break;
            case 20:
                ((PrecipitationDialog) target).dismiss();
                break;
            case 21:
                WeatherDailyItemFragment dailyItem = (WeatherDailyItemFragment) target;
                // Only switches to night mode; a click while already in night mode does nothing.
                if (dailyItem.isDayMode) {
                    dailyItem.isDayMode = false;
                    dailyItem.updateHeader();
                    dailyItem.updateDetailList();
                }
                break;
            case 22:
                JmaReportCardHolder jmaHolder = (JmaReportCardHolder) target;
                JsBuilder.start(jmaHolder.itemView.getContext(), ActivityJmaReport.class);
                break;
            case 23:
                // The card's locate button reloads the map through the layout's refresh button,
                // as the Windy card does. If that button is absent, nothing happens.
                MsnRadarHolder msnHolder = (MsnRadarHolder) target;
                View refresh = msnHolder.binding.msnLayout.findViewById(R.id.base_jma_web_btn_refresh);
                if (refresh != null) {
                    refresh.callOnClick();
                }
                break;
            case 24:
                // Reloads the radar page at the city's coordinates.
                ((RadarHolder2) target).setWeatherData();
                break;
            case 25:
                ((WindyCardHolder) target).radarWebView.showDialog();
                break;
            // Every other id is the wind level dialog's close button.
            default:
                ((WindLevelDialog) target).dismiss();
                break;
        }
    }
}
