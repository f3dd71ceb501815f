/*
 * Handles a View click by casting the stored target to the type that actionId implies and acting
 * on it. Ids 0 to 28 each map to one screen, fragment, dialog or list holder, and any other id
 * treats target as a RadarCardHolder. The branches fall into a few groups: closing a screen,
 * starting another activity through JsBuilder, opening radar or wind dialogs, replaying
 * air-quality charts, opening the moon calendar, and committing a weather data source choice. The
 * pairing of id and target type is fixed when the listener is built and is checked only by the
 * casts at click time.
 */
package aqi.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import navigation.JsBuilder;
import app.callback.MultiObserver;
import app.citydata2.CityDataHub;
import app.dialog.FullScreenRadarFragment;
import app.dialog.RadarDialogFragment;
import app.dialog.SunriseSunsetDialog;
import app.forecast.dialog.WindLevelDialog;
import app.holder.EarthquakeCardHolder;
import app.holder.JmaReportCardHolder;
import app.holder.RadarCardHolder;
import app.holder.VolcanoCardHolder;
import app.support.SettingsStore;
import app.weather.adapter.WeatherLinearAdapter;
import appbar.BroadcastHub;
import com.fenvaro.air.widget.GradualArcLayout;
import model.LocationInfo;
import weatherdata.WeatherRepository;
import viewholder.DailyHolder;
import viewholder.EarthquakeHolder;
import viewholder.JmaReportHolder;
import viewholder.RadarHolder;
import viewholder.VolcanoHolder;
import moonconfig.MoonCalendarConfig;
import moonpager.MoonCalendarAdapter;
import pager.CalendarPagerAdapter;
import util.ListUtils;
import weather.daily.ui.WeatherDailyItemFragment;
import weather.main.WeatherPagerItem;

import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.jpweatherinfo.databinding.BaseCpActivityMoonPhaseBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;
import com.fenvaro.jpweatherinfo.moon_phase.MoonCalendar;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.app06.base.ui.activity.ActivityDatasourceSwitch;
import com.fenvaro.weather.app06.base.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.app06.base.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherDaily;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherDataSource;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;
import com.fenvaro.weather.base.ui.activity.ActivityBackgroundAlphaBase;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAlarmBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherLaunchBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import weather.forecast.alerts.widget.pro.R;

/**
 * Dispatches click actions to the target object, selected by the action id.
 */
public final class ViewClickRouter implements View.OnClickListener {

    public final int      actionId;
    public final Object    target;

    /**
     * Nothing is validated here. A wrong id for the target's class throws ClassCastException only
     * when the view is clicked.
     */
    public ViewClickRouter(Object target, int actionId) {
        this.actionId       = actionId;
        this.target         = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionId) {
            case 0:
                AqiArcHolder hAqi = (AqiArcHolder) target;
                GradualArcLayout s = hAqi.arcView;

                // An aqiValue of -1 or 0 leaves the arc untouched. Any other value, including
                // negatives below -1, is animated over 1000 ms.
                if (s.aqiValue != -1 && s.aqiValue != 0) {
                    // The sweep restarts from 0 and grows to the value, over the same second as
                    // when the city is set; values above the scale are drawn as the full arc.
                    s.animateToValue(s.aqiValue, 1000);
                }
                break;
            case 1:
                AqiDailyHolder hAqiDaily = (AqiDailyHolder) target;

                // With no daily map the tap changes nothing. Otherwise the chart is set to
                // pollutant type 0 and given map entry 0 before refreshDaily redraws it.
                if (hAqiDaily.aqiDailyMap != null) {
                    hAqiDaily.dailyChart.pollutantType = 0;
                    hAqiDaily.dailyChart.data = hAqiDaily.aqiDailyMap.get(0);
                    hAqiDaily.refreshDaily();
                }
                break;
            case 2:
                AqiBaseFragment b = (AqiBaseFragment) target;
                // Any exception is printed and the click is dropped. One example is the
                // IllegalStateException that getChildFragmentManager throws for a fragment that is
                // no longer attached.
                try {
                    int count;
                    count = b.getChildFragmentManager().getBackStackEntryCount();
                    // With more than one child back-stack entry, the top entry is popped, the
                    // title is restored and cities mode is turned on. With one entry or none, the
                    // host activity handles back instead. For example, 2 entries are popped down
                    // to 1, while 1 entry sends back to the activity.
                    if (count > 1) {
                            b.getChildFragmentManager().popBackStack();
                            LocationInfo l = CityDataHub.cityDataSource.getCityData(b.cityId);
                            // If cityId finds no city, the title keeps its text, but cities mode
                            // is still set.
                            if (l != null) {
                                b.titleView.setText(l.cityName);
                            }
                            b.setCitiesMode(true);

                    } else {
                        if(b.getActivity() != null)
                            b.getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                MoonPhaseActivity hMp = (MoonPhaseActivity) target;
                // The calendar opens only while the static config flag is enabled; otherwise the
                // tap does nothing.
                if (MoonCalendarConfig.Holder.INSTANCE.enabled) {

                    // The results of this call, of the second currentTimeMillis call and of
                    // getChildCount are all discarded.
                    System.currentTimeMillis();
                    MoonCalendar moonCalendar = hMp.moonCalendar;
                    BaseCpActivityMoonPhaseBinding viewBinding = hMp.binding;

                    BaseCpMoonCalendarLayoutBinding viewBinding2 = hMp.binding.divCalendar;
                    long date = viewBinding.divMoon.getMoonLastTime();
                    moonCalendar.binding = viewBinding2;
                    // The callback is unregistered before it is registered, so repeated taps leave
                    // one registration of it on the pager.
                    viewBinding2.viewpageDateSelect.unregisterOnPageChangeCallback(moonCalendar.pageChangeCallback);
                    viewBinding2.viewpageDateSelect.registerOnPageChangeCallback(moonCalendar.pageChangeCallback);
                    // The page is computed from the moon view's last time before selectDate runs.
                    // The pager jumps to it without animation only after the adapter is settled.
                    int position = moonCalendar.getPosition(date);

                    moonCalendar.selectDate(date);
                    CalendarPagerAdapter adapter = moonCalendar.adapter;
                    // The adapter is created and attached on the first open only; later opens just
                    // hand the existing adapter the current day list.
                    if (adapter == null) {
                        MoonCalendarAdapter calendarViewAdapter = new MoonCalendarAdapter();
                        moonCalendar.adapter = calendarViewAdapter;
                        calendarViewAdapter.dayList = moonCalendar.dayList;
                        viewBinding2.viewpageDateSelect.setAdapter(calendarViewAdapter);
                    } else {
                        adapter.dayList = moonCalendar.dayList;
                    }
                    viewBinding2.viewpageDateSelect.setCurrentItem(position, false);
                    hMp.binding.divCalendar.llAds.getChildCount();
                    System.currentTimeMillis();

                    // The calendar layout is made visible last, after the pager has been
                    // positioned.
                    hMp.binding.divCalendar.getRoot().setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                ActivityWeatherCurrent c = (ActivityWeatherCurrent) target;
                JsBuilder.start(c, ActivityWeatherHealth.class);
                break;
            case 5:
                ActivityWeatherDataSource a = (ActivityWeatherDataSource) target;
                a.onBackPressed();
                break;
            case 6:
                ActivityWeatherMain mainAc = (ActivityWeatherMain) target;
                JsBuilder.start(mainAc, ActivityWeatherManage.class);
                break;
            case 7:
                RecyclerView.ViewHolder holder = (DailyHolder) target;
                JsBuilder.start(holder.itemView.getContext(), ActivityWeatherDaily.class);
                break;
            case 8:
                RadarHolder h1 = (RadarHolder) target;
                ApplicationWeatherBase.getInstance()
                        .setRadarLayout(((BaseLayoutMainHolderGoRadarBinding) h1.binding).goRadarLayout);
                Reference reference = new WeakReference<>(h1.itemView.getContext());
                MultiObserver dismissCallback = new MultiObserver(h1, 7);
                RadarDialogFragment radarDialog = new RadarDialogFragment();
                // The holder's context is read back from the weak reference at once and must be an
                // AppCompatActivity, or the cast throws.
                AppCompatActivity activity = (AppCompatActivity) reference.get();
                // Nothing is shown once the activity is destroyed. The callback is attached only
                // when the dialog is actually shown.
                if (!activity.isDestroyed()) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // The dialog is shown through an explicit fade transaction under the tag
                    // DialogFullGoRadar.
                    radarDialog.show(transaction, "DialogFullGoRadar");
                    radarDialog.dismissListener = dismissCallback;
                }
                break;
            case 9:
                WeatherPagerItem pagerItem = (WeatherPagerItem) target;
                // The switch screen is started with the activity that the pager item holds through
                // activityRef, and then that item's datasourceWantChangeLayout is hidden.
                ActivityDatasourceSwitch.actionStart(pagerItem.activityRef.get());
                pagerItem.binding.datasourceWantChangeLayout.setVisibility(View.GONE);
                break;
            case 10:
                WeatherLinearAdapter.LinearViewHolder wlh = (WeatherLinearAdapter.LinearViewHolder) target;
                // The wind level dialog receives the holder's context wrapped in a WeakReference.
                WindLevelDialog.show(new WeakReference<>(wlh.itemView.getContext()));
                break;
            case 11:
                ActivityBackgroundAlphaBase backgroundAlphaAc = (ActivityBackgroundAlphaBase) target;
                backgroundAlphaAc.onBackPressed();
                break;
            case 12:
                // Swaps the search screen for jpCitySelectView. The empty-result view is hidden,
                // and the button stops taking clicks, loses its drawables and is re-anchored. Then
                // the search input and results are hidden and the select view is shown.
                ActivityCitiesSearchBase s1 = (ActivityCitiesSearchBase) target;
                ((ActivityCitiesSearchBaseBinding) s1.viewBinding).viewSearchResultEmpty.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) s1.viewBinding).jpCitiesButton.setClickable(false);
                ((ActivityCitiesSearchBaseBinding) s1.viewBinding).jpCitiesButton.setCompoundDrawables(null, null, null, null);
                s1.jpSelectShowing = true;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ActivityCitiesSearchBaseBinding) s1.viewBinding).jpCitiesButton.getLayoutParams();
                // -1 is ConstraintLayout's UNSET, which clears start-to-start, and 0 for endToEnd
                // is PARENT_ID. The button therefore sits after btn_back, is centred vertically on
                // it and ends at the parent's end.
                layoutParams.startToStart = -1;
                layoutParams.startToEnd = R.id.btn_back;
                layoutParams.topToTop = R.id.btn_back;
                layoutParams.bottomToBottom = R.id.btn_back;
                layoutParams.endToEnd = 0;
                ((ActivityCitiesSearchBaseBinding) s1.viewBinding).jpCitiesButton.setLayoutParams(layoutParams);
                ((ActivityCitiesSearchBaseBinding) s1.viewBinding).searchView.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) s1.viewBinding).searchRecycler.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) s1.viewBinding).jpCitySelectView.setVisibility(View.VISIBLE);
                break;
            case 13:
                ActivityConstellationBase ac = (ActivityConstellationBase) target;
                ac.onBackPressed();
                break;
            case 14:
                ActivityLocationBase locAc2 = (ActivityLocationBase) target;
                ((ActivityLocationBaseBinding) locAc2.viewBinding).goSearchBtn.setClickable(false);
                locAc2.actionStart(3);
                locAc2.finish();
                break;
            case 15:
                ActivityMarsNow mars = (ActivityMarsNow) target;
                mars.onBackPressed();
                break;
            case 16:
                ActivityTodayAstronomicalBase astronomicalAc = (ActivityTodayAstronomicalBase) target;
                astronomicalAc.loadData();
                break;
            case 17:
                ActivityWeatherAlarmBase act_alarm = (ActivityWeatherAlarmBase) target;
                act_alarm.onBackPressed();
                break;
            case 18:
                ActivityWeatherDataSourceBase act_dataSource = (ActivityWeatherDataSourceBase) target;

                // When offline, only a short error toast is shown and the screen stays open. A
                // failure while building the toast is printed and ignored.
                if (!ListUtils.isNetworkAvailable(act_dataSource)) {
                    try {
                        Toast.makeText(act_dataSource, act_dataSource.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When no radio button is checked, type keeps optionPosition, so no change is
                    // applied and the screen just finishes.
                    int type = act_dataSource.optionPosition;
                    // The first checked child's index becomes type, and later checked children are
                    // not looked at. For example, with four buttons and index 2 checked, type is
                    // 2.
                    for (int i = 0; i < ((ActivityWeatherDataSourceBinding) act_dataSource.viewBinding).settingRadioGroup.getChildCount(); i++) {
                        if (((RadioButton) ((ActivityWeatherDataSourceBinding) act_dataSource.viewBinding).settingRadioGroup.getChildAt(i)).isChecked()) {
                            type = i;
                            break;
                        }
                    }

                    if (type != act_dataSource.optionPosition) {
                        // Radio index maps to data source type as 0→2, 1→3, 2→4 and 3→1. Any other
                        // index leaves dataSource as it was, yet that value is still stored
                        // and refreshed.
                        if (type == 0) {
                            act_dataSource.dataSource = 2;
                        } else if (type == 1) {
                            act_dataSource.dataSource = 3;
                        } else if (type == 2) {
                            act_dataSource.dataSource = 4;
                        } else if (type == 3) {
                            act_dataSource.dataSource = 1;
                        }
                        // The interstitial is requested before the source is saved, and only when
                        // the user is neither VIP nor pro.
                        if (!SettingsStore.isVip() && !SettingsStore.isWeatherPro()) {
                            AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(act_dataSource);
                        }
                        // The new source is saved and the repository refreshed. Resume and
                        // progress notifications follow in that order, with 12 passed as the
                        // progress value.
                        WeatherRepository.dataSourceConfig.setDataSource(act_dataSource.dataSource);
                        WeatherRepository.refresh();
                        BroadcastHub.notifyResume();
                        BroadcastHub.notifyProgress(12);
                    }
                    // On the online path the screen finishes whether or not the choice changed.
                    act_dataSource.finish();
                }
                break;
            case 19:
                ActivityWeatherHourlyBase act_hour = (ActivityWeatherHourlyBase) target;
                act_hour.onBackPressed();
                break;

            case 20:
                ActivityWeatherLaunchBase act_launch = (ActivityWeatherLaunchBase) target;
                // The launch screen is force-finished before the application's ads helper is
                // released.
                act_launch.forceFinish();
                AdsHelper.getInstance(act_launch.getApplication()).release();
                break;
            case 21:
                ActivityWeatherRadarBase act_radar = (ActivityWeatherRadarBase) target;
                act_radar.onBackPressed();
                break;
            case 22:
                ActivitySwitchDatasourceDetailBase act_datasource_detail = (ActivitySwitchDatasourceDetailBase) target;
                act_datasource_detail.onBackPressed();
                break;
            case 23:
                FullScreenRadarFragment frg1 = (FullScreenRadarFragment) target;
                // loadRadar is called directly on the fragment.
                frg1.loadRadar();
                break;
            case 24:
                SunriseSunsetDialog d2 = (SunriseSunsetDialog) target;
                d2.dismiss();
                break;
            case 25:
                WeatherDailyItemFragment i1 = (WeatherDailyItemFragment) target;
                // Day mode is switched on only once. A tap while already in day mode does nothing,
                // and the header updates before the detail list.
                if (!i1.isDayMode) {
                    i1.isDayMode = true;
                    i1.updateHeader();
                    i1.updateDetailList();
                }
                break;

            case 26:
                EarthquakeCardHolder aH = (EarthquakeCardHolder) target;
                // Cases 26 to 28 cast their card holder to the matching viewholder class to reach
                // itemView, and that view's context starts the report activity.
                JsBuilder.start(((EarthquakeHolder) aH).itemView.getContext(), ActivityWeatherEarthquake.class);

                break;
            case 27:
                JmaReportCardHolder bH = (JmaReportCardHolder) target;
                JsBuilder.start(((JmaReportHolder) bH).itemView.getContext(), ActivityJmaReport.class);

                break;
            case 28:
                VolcanoCardHolder cH = (VolcanoCardHolder) target;
                JsBuilder.start(((VolcanoHolder) cH).itemView.getContext(), ActivityJmaVolcano.class);

                break;

            default:
                // Every id below 0 or above 28 lands here, so target must then be a
                // RadarCardHolder, on which setWeatherData is called.
                RadarCardHolder jmaMapCardHolder = (RadarCardHolder) target;

                jmaMapCardHolder.setWeatherData();
                break;

        }
    }

}
