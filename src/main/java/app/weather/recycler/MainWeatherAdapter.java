/*
 * Fills a RecyclerView with a fixed list of sixteen weather cards, all drawn from one shared
 * ForecastBundle. Each position is its own view type, so onCreateViewHolder picks a layout and
 * holder class by position. onBindViewHolder then finds the card again by the holder's class and
 * copies values from weatherData into its views. The header, daily, rain-chance and wind cards
 * also build chart data and date formats set to the city's time zone, then hand them to nested
 * chart adapters and notify those adapters. The attach callback starts radar loading and the
 * earthquake refresh only when those cards come on screen.
 */
package app.weather.recycler;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.aqi.LayoutInflaterUtil;
import app.support.Prefs;
import icon.IconUtils;
import app.holder.GoRadarCardHolder;
import app.holder.MainHolderBase;
import app.shared.SharedInstanceHolder;
import display.DimenUtils;
import app.support.DrawableTint;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import app.theme.DateFormats;
import app.weather.model.ForecastBundle;

import common.MoonPhaseHelper;
import androidx.core.content.ContextCompat;
import util.ListUtils;
import model.AlarmItem;
import weathermodel.CurrentWeather;
import model.DailyForecast;
import model.ForecastValue;
import model.LocationInfo;
import forecastitems.ForecastAlertItem;
import oc.AlertLayoutHelper;
import chart.ChartData;
import chart.ChartPoint;

import com.fenvaro.air.ui.AqiDetailHolder;
import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderAqiBinding;
import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderCurrentBinding;
import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderDailyBinding;
import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderHeaderBinding;
import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderRainProbBinding;
import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderWindBinding;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderDataSourceBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderMsnBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderWindyBinding;
import com.fenvaro.weather.widget.view.RoundSunriseSunsetView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import viewholder.AdHolder;
import viewholder.AqiHolder;
import viewholder.BaseHolder;
import viewholder.CurrentHolder;
import viewholder.DailyHolder;
import viewholder.DataSourceHolder;
import viewholder.EarthquakeHolder;
import viewholder.EmptyHolder;
import viewholder.HeaderHolder;
import viewholder.JmaMapHolder;
import viewholder.JmaReportHolder;
import viewholder.MsnRadarHolder;
import viewholder.RadarHolder;
import viewholder.RadarHolder2;
import viewholder.RainProbHolder;
import viewholder.StringListAdapter;
import viewholder.VolcanoHolder;
import viewholder.WindHolder;
import viewholder.WindyRadarHolder;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding reads only weatherData. The number of cards and their order are fixed by getItemCount
 * and getItemViewType and do not depend on the data.
 */
public final class MainWeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every bind reads this field at the moment it runs, so a new bundle shows up only for cards
     * bound after it is assigned and the adapter is notified. When it is null, most branches
     * return without touching their views, and those views keep whatever an earlier bind set. When
     * its city record is null, the daily, current, rain-chance and wind cards make their content
     * INVISIBLE instead.
     */
    public ForecastBundle weatherData;

    public boolean[] sectionVisibility = new boolean[]{false, true, false};

    /**
     * View type equals position, and there is one branch for each of the sixteen types 0 to 15.
     * The order is: 0 header, 1 daily, 2 current, 3, 8 and 12 ads, 4 radar, 5 AQI, 6 rain chance,
     * 7 wind, 9 volcano, 10 JMA report, 11 JMA map, 13 earthquake, 14 data source, 15 empty.
     * Adding a card means adding a branch here and a branch in onBindViewHolder, and raising
     * getItemCount.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This null is returned only for a type outside 0 to 15, which getItemViewType cannot
        // produce while getItemCount returns 16.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.layout_main_holder_header, parent, false);
            holder = new HeaderHolder(contentView);
        } else if (viewType == 1) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.layout_main_holder_daily, parent, false);
            holder = new DailyHolder(contentView);
        } else if (viewType == 2) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.layout_main_holder_current, parent, false);
            holder = new CurrentHolder(contentView);
        } else if (viewType == 5) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.layout_main_holder_aqi, parent, false);
            holder = new AqiHolder(contentView);
        } else if (viewType == 4) {
            // The radar card follows the stored radar type: 0 the radar page, 1 MSN, other Windy.
            int radarType = SettingsStore.getRadarType();
            // The radar setting is read only when the position-4 holder is created. A holder that
            // is recycled and rebound keeps the radar kind it was built with, so a changed setting
            // shows only once new holders are created.
            if (radarType == 0) {
                View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_go_radar, parent, false);
                holder = new RadarHolder(contentView);
            } else if (radarType == 1) {
                View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_msn, parent, false);
                holder = new MsnRadarHolder(contentView);
            } else {
                View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_windy, parent, false);
                holder = new WindyRadarHolder(contentView);
            }
        } else if (viewType == 6) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.layout_main_holder_rain_prob, parent, false);
            holder = new RainProbHolder(contentView);
        } else if (viewType == 7) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.layout_main_holder_wind, parent, false);
            holder = new WindHolder(contentView);
        } else if (viewType == 3) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_ad, parent, false);
            // All three ad slots inflate the same layout. They differ only in the AdHolder
            // constructor used: index 0 at position 3, index 1 at position 8, and the two-argument
            // form at position 12. Each holder also keeps this adapter.
            holder = new AdHolder(contentView, this, 0);
        } else if (viewType == 8) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_ad, parent, false);
            holder = new AdHolder(contentView, this, 1);
        } else if (viewType == 12) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_ad, parent, false);
            holder = new AdHolder(contentView, this);
        } else if (viewType == 9) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_volcano, parent, false);
            holder = new VolcanoHolder(contentView);
        } else if (viewType == 10) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_jma_report, parent, false);
            holder = new JmaReportHolder(contentView);
        } else if (viewType == 11) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_jma_map, parent, false);
            holder = new JmaMapHolder(contentView);
        } else if (viewType == 13) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_earth_quake, parent, false);
            holder = new EarthquakeHolder(contentView);
        } else if (viewType == 14) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.base_layout_main_holder_data_source, parent, false);
            holder = new DataSourceHolder(contentView);
        } else if (viewType == 15) {
            View contentView = LayoutInflaterUtil.inflate(parent, R.layout.layout_main_holder_empty, parent, false);
            holder = new EmptyHolder(contentView);
        }
        return holder;
    }

    /**
     * The card is chosen by the holder's class and not by position. Because this is an instanceof
     * chain, the first matching branch wins, so a subclass branch must come before any branch for
     * a class it extends. The position argument is not read.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header card holds current conditions, today's high, low and headline or AQI, the
        // next two days, an hourly temperature chart of up to 24 points and an alert ticker. None
        // of it is touched unless weatherData and its city record both exist.
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            if (weatherData != null && weatherData.getCityRecord() != null) {
                headerHolder.model = weatherData;
                // Without a first hourly forecast, the current block and the AQI block turn
                // INVISIBLE, so they keep their space. The next-days, hourly and alert sections
                // below are still filled from their own data.
                CurrentWeather currentForecast = weatherData.getFirstHourlyForecast();
                if (currentForecast == null) {
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerCurrent.content.setVisibility(View.INVISIBLE);
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerAqi.content.setVisibility(View.INVISIBLE);
                } else {
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerAqi.content.setVisibility(View.VISIBLE);
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerCurrent.content.setVisibility(View.VISIBLE);
                    String mainIcon = IconUtils.getIconName(currentForecast.weatherCode);
                    IconUtils.loadIcon(((LayoutMainHolderHeaderBinding)headerHolder.binding).headerCurrent.icon, mainIcon);
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerCurrent.tempTv.setText(TemperatureFormatter.formatTemperature(currentForecast.temperature));
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerCurrent.descTv.setText(currentForecast.description);
                    // The wind text takes item 13 through formatWindSpeed, then appends item 15
                    // raw after a space. Item 16 is appended only when item 15 is missing. With no
                    // item 13 the text starts with that space, and with none of the three items it
                    // is empty.
                    ForecastValue wind = currentForecast.getValue(13);
                    ForecastValue gust = currentForecast.getValue(15);
                    String desc = "";
                    if (wind != null) {
                        desc = TemperatureFormatter.formatWindSpeed(wind.value);
                    }

                    if (gust != null) {
                        desc = desc + " " + gust.value;
                    } else {
                        ForecastValue direction = currentForecast.getValue(16);
                        if (direction != null) {
                            desc = desc + " " + direction.value;
                        }
                    }

                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerCurrent.windTv.setText(desc);
                    // When today's daily entry exists, it sets the max and min temperatures. A
                    // non-empty headline swaps the AQI icon for a tip icon beside the headline
                    // text and calls updateAqi(false). A missing or empty headline calls
                    // updateAqi(true). With no daily entry, none of these views change.
                    DailyForecast dayMajor = headerHolder.model.getFirstDailyForecast();
                    if (dayMajor != null) {
                        ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerCurrent.maxTempTv.setText(TemperatureFormatter.formatTemperature(dayMajor.maxTemp));
                        ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerCurrent.minTempTv.setText(TemperatureFormatter.formatTemperature(dayMajor.minTemp));
                        if (!TextUtils.isEmpty(dayMajor.headline)) {
                            Context context = headerHolder.itemView.getContext();
                            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_home_tips);
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerAqi.headlineTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerAqi.headlineTv.setText(dayMajor.headline);
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerAqi.headlineTv.setVisibility(View.VISIBLE);
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerAqi.aqiIcon.setVisibility(View.GONE);
                            headerHolder.updateAqi(false);
                        } else {
                            headerHolder.updateAqi(true);
                        }
                    }
                }

                // This section reads indexes 1 and 2, tomorrow and the day after, so it needs at
                // least three daily entries. With fewer it is made INVISIBLE. The size check alone
                // would also reject an empty list, but ListUtils.isEmpty runs first and covers the
                // null case.
                List<DailyForecast> majorList = headerHolder.model.getDailyForecasts();
                DailyForecast tomorrow;
                if (!ListUtils.isEmpty(majorList) && majorList.size() >= 3) {
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.content.setVisibility(View.VISIBLE);
                    tomorrow = (DailyForecast)majorList.get(1);
                    if (tomorrow != null) {
                        // The holder keeps the ids of these two days as primaryText and
                        // secondaryText.
                        headerHolder.primaryText = tomorrow.id;
                        String mainIcon = IconUtils.getIconName(tomorrow.dayWeatherCode);
                        IconUtils.loadIcon(((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.tomorrowIcon, mainIcon);
                        String highLowTemp = TemperatureFormatter.formatTemperature(tomorrow.maxTemp) + " / " + TemperatureFormatter.formatTemperature(tomorrow.minTemp);
                        ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.tomorrowTempTv.setText(highLowTemp);
                        boolean add = false;
                        // A rain chance is shown only when Prefs.isPrecipitationCode accepts the
                        // icon and item 26 exists.
                        if (Prefs.isPrecipitationCode(tomorrow.dayWeatherCode)) {
                            ForecastValue record = tomorrow.getValue(26);
                            if (record != null) {
                                // Double.parseDouble followed by the int cast truncates toward
                                // zero. "9.9" gives 9, which is below the threshold and hidden.
                                // "45.6" gives 45 and shows "45%". A value that is not a number
                                // throws NumberFormatException out of onBindViewHolder.
                                int min = (int) Double.parseDouble(record.value);
                                if (min >= 10) {
                                    String desc = min + "%";
                                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.tomorrowRainProbTv.setText(desc);
                                    add = true;
                                }
                            }
                        }

                        // The icon's right margin is 24dp when the percentage label is visible and
                        // 10dp when it is not. The label is set INVISIBLE rather than GONE, so it
                        // keeps its place in the layout. The cast requires the icon's parent to be
                        // a ConstraintLayout.
                        android.view.ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams)((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.tomorrowIcon.getLayoutParams();
                        if (!add) {
                            layoutParams.rightMargin = (int) DimenUtils.dpToPx(10.0F);
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.tomorrowRainProbTv.setVisibility(View.INVISIBLE);
                        } else {
                            layoutParams.rightMargin = (int)DimenUtils.dpToPx(24.0F);
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.tomorrowRainProbTv.setVisibility(View.VISIBLE);
                        }

                        ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.tomorrowIcon.setLayoutParams(layoutParams);
                    }

                    DailyForecast after = (DailyForecast)majorList.get(2);
                    if (after != null) {
                        headerHolder.secondaryText = after.id;
                        WeatherBundle cityRecord = headerHolder.model.getCityRecord();
                        // The day after is labelled with its weekday format followed by its date
                        // in parentheses. Both formats get the city's time zone first, so the
                        // label follows the city's local day and not the device's.
                        java.text.DateFormat gmtDayFormat = DateFormats.getWeekFormat();
                        java.text.DateFormat gmtDayFormat2 = DateFormats.getDateFormat();
                        gmtDayFormat.setTimeZone(cityRecord.location.timeZone);
                        gmtDayFormat2.setTimeZone(cityRecord.location.timeZone);
                        Date date = new Date(after.date);
                        String timeValue = gmtDayFormat.format(date) + " (" + gmtDayFormat2.format(date) + ")";
                        ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.afterTv.setText(timeValue);
                        String afterIcon = IconUtils.getIconName(after.dayWeatherCode);
                        IconUtils.loadIcon(((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.afterIcon, afterIcon);
                        String afterHighLowTemp = TemperatureFormatter.formatTemperature(after.maxTemp) + " / " + TemperatureFormatter.formatTemperature(after.minTemp);
                        ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.afterTempTv.setText(afterHighLowTemp);
                        boolean desc1 = false;
                        // Same rule as for tomorrow: the percentage is shown only when
                        // Prefs.isPrecipitationCode accepts the icon and the truncated item 26
                        // value is at least 10.
                        if (Prefs.isPrecipitationCode(after.dayWeatherCode)) {
                            ForecastValue afterRain = after.getValue(26);
                            if (afterRain != null) {
                                // The same truncation applies here: "12.3" becomes 12 and is shown
                                // as "12%". A non-numeric value throws NumberFormatException.
                                int rainValue = (int)Double.parseDouble(afterRain.value);
                                if (rainValue >= 10) {
                                    String rainText = rainValue + "%";
                                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.afterRainProbTv.setText(rainText);
                                    desc1 = true;
                                }
                            }
                        }

                        // The same margin rule as tomorrow's icon: 24dp with a visible percentage,
                        // 10dp without.
                        android.view.ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.afterIcon.getLayoutParams();
                        if (!desc1) {
                            params.rightMargin = (int)DimenUtils.dpToPx(10.0F);
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.afterRainProbTv.setVisibility(View.INVISIBLE);
                        } else {
                            params.rightMargin = (int)DimenUtils.dpToPx(24.0F);
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.afterRainProbTv.setVisibility(View.VISIBLE);
                        }

                        ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.afterIcon.setLayoutParams(params);
                    }
                } else {
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerDaily.content.setVisibility(View.INVISIBLE);
                }

                // The hourly strip uses at most the first 24 alert items. subList is a view over
                // the bundle's list and not a copy. Each item's hourly temperature goes through
                // convertTemperature to an int before it is charted.
                List hourlyList = headerHolder.model.alertItems;
                if (hourlyList.size() > 24) {
                    hourlyList = hourlyList.subList(0, 24);
                }

                if (ListUtils.isEmpty(hourlyList)) {
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerHourly.content.setVisibility(View.INVISIBLE);
                } else {
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).headerHourly.content.setVisibility(View.VISIBLE);
                    List<Integer> tempList = new ArrayList();

                    for(int i = 0; i < hourlyList.size(); ++i) {
                        tempList.add(TemperatureFormatter.convertTemperature(((ForecastAlertItem)hourlyList.get(i)).hourly.temperature));
                    }

                    String[][] unit = TemperatureFormatter.UNIT_TABLE;
                    // The "°" unit is copied onto every chart point below.
                    ChartData chartData = new ChartData("°");
                    // Each hour column is 70dp wide and the chart is 105dp high. The 35dp offset
                    // shifts points in from the left and also pads them vertically.
                    int childWidth = (int)DimenUtils.dpToPx(70.0F);
                    int height = (int)DimenUtils.dpToPx(105.0F);
                    float topOffset = DimenUtils.dpToPx(35.0F);
                    if (tempList.size() != 0) {
                        chartData.count = tempList.size();
                        chartData.upperPoints = new ArrayList();
                        // The extremes start beyond any real temperature, so the first value
                        // replaces both.
                        chartData.maxValue = -2.14748365E9F;
                        chartData.minValue = 2.14748365E9F;

                        for(int i = 0; i < chartData.count; ++i) {
                            float temp = ((Integer)tempList.get(i)).intValue();
                            if (temp > chartData.maxValue) {
                                chartData.maxValue = temp;
                            }

                            if (temp < chartData.minValue) {
                                chartData.minValue = temp;
                            }
                        }

                        // Value range with some headroom; a flat line uses a range of 1
                        float unitH = (chartData.maxValue - chartData.minValue) * 1.05F;
                        // A flat series has a range of 0. Using 1 in that case avoids dividing by
                        // zero and puts every point at the same height. The 1.05 factor stretches
                        // the range so no point is scaled to the full height.
                        float unitH2 = unitH == 0.0F ? 1.0F : unitH;
                        float top = (float)height;
                        float interval = Math.abs(top - topOffset) / unitH2;
                        chartData.upperValues = new ArrayList();
                        boolean isRTL = android.text.TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;

                        // Each point's y is height minus (offset plus (temp minus min) times
                        // interval), divided by 1.5. Colder hours sit lower and warmer hours
                        // higher. Taking the pixel sizes as 105 and 35 for temperatures 20, 22 and
                        // 25: the range is 5 × 1.05 = 5.25 and the interval is 70 / 5.25 ≈ 13.33.
                        // Then 20 gives y ≈ 81.67, 25 gives 105 − (35 + 66.67) / 1.5 ≈ 37.22, and
                        // x is 35, 105 and 175.
                        for(int i = 0; i < chartData.count; ++i) {
                            float cha = ((Integer)tempList.get(i)).intValue() - chartData.minValue;
                            ChartPoint point = new ChartPoint();
                            float currentPosX = topOffset + (float)(i * childWidth);
                            float currentPosY = top - (topOffset + cha * interval) / 1.5F;
                            // A layout direction of 1 is right-to-left. In that case x becomes
                            // childWidth − offset − i × childWidth, so later hours step leftward
                            // instead of rightward.
                            if (isRTL) {
                                currentPosX = (float)(childWidth) - topOffset - (float)(i * childWidth);
                            }

                            PointF pointF = new PointF(currentPosX, currentPosY);
                            // maxY and minY record the largest and smallest y across the points,
                            // truncated to int, and travel with the chart data to the hourly
                            // adapter.
                            if ((float)chartData.maxY < pointF.y) {
                                chartData.maxY = (int)pointF.y;
                            }

                            if (chartData.minY > currentPosY) {
                                chartData.minY = (int)pointF.y;
                            }

                            // upperPoints and upperValues grow in step, so index i in each refers
                            // to the same hour.
                            chartData.upperPoints.add(pointF);
                            point.point = pointF;
                            point.unit = chartData.unit;
                            point.value = ((Integer)tempList.get(i)).intValue();
                            chartData.upperValues.add(point);
                        }
                    }

                    WeatherBundle cityRecord = headerHolder.model.getCityRecord();
                    // Hour labels are formatted in the city's time zone. The adapter's items are
                    // cleared and refilled with the same hourly sublist that produced the points,
                    // so item i lines up with point i.
                    SimpleDateFormat simpleDateFormat = DateFormats.getTimeFormat();
                    simpleDateFormat.setTimeZone(cityRecord.location.timeZone);
                    HourlyChart adapter = headerHolder.hourlyAdapter;
                    adapter.timeFormat = simpleDateFormat;
                    adapter.hourlyItems.clear();
                    adapter.hourlyItems.addAll(hourlyList);
                    adapter.chartData = chartData;
                    adapter.notifyDataSetChanged();
                }

                if (headerHolder.model == null) {
                    ((LayoutMainHolderHeaderBinding)headerHolder.binding).alarmView.setVisibility(View.GONE);
                } else {
                    // A true entry for this city in ActivityWeatherMain.showAlarmMap hides the
                    // alert banner. A missing or false entry falls through to the alert check.
                    Boolean showAlarmMap = ActivityWeatherMain.showAlarmMap.get(headerHolder.model.cityId);
                    if (showAlarmMap != null && showAlarmMap) {
                        ((LayoutMainHolderHeaderBinding)headerHolder.binding).alarmView.setVisibility(View.GONE);
                    } else {
                        AlarmItem alarmInfo;
                        // The banner needs a latest alert whose content is not null. The ticker,
                        // however, lists titles from getCurrentConditions and not from that latest
                        // alert.
                        boolean isAlarm = headerHolder.model != null && headerHolder.model.getCityRecord() != null && (alarmInfo = headerHolder.model.getCityRecord().getLatestAlert()) != null && alarmInfo.content != null;
                        if (!isAlarm) {
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).alarmView.setVisibility(View.GONE);
                        } else {
                            List<AlarmItem> alarmItemList = headerHolder.model.getCurrentConditions();
                            ((LayoutMainHolderHeaderBinding)headerHolder.binding).alarmView.setVisibility(View.VISIBLE);
                            List<String> alarmTitles = new ArrayList();
                            if (!ListUtils.isEmpty(alarmItemList)) {
                                // Titles are deduplicated with contains and kept in first-seen
                                // order, so alerts that share a title appear once. Text colour -1
                                // is opaque white. If there are no current conditions, the banner
                                // and the ticker are both hidden even when a latest alert exists.
                                for (AlarmItem alarmItem : alarmItemList) {
                                    if (!alarmTitles.contains(alarmItem.title)) {
                                        alarmTitles.add(alarmItem.title);
                                    }
                                }

                                ((LayoutMainHolderHeaderBinding)headerHolder.binding).tvAlarmSummary.setVisibility(View.VISIBLE);
                                ((LayoutMainHolderHeaderBinding)headerHolder.binding).tvAlarmSummary.setTextColor(-1);
                                ((LayoutMainHolderHeaderBinding)headerHolder.binding).tvAlarmSummary.setDataSetAdapterQuiet(new StringListAdapter(alarmTitles));
                                ((LayoutMainHolderHeaderBinding)headerHolder.binding).tvAlarmSummary.startFlipping();
                            } else {
                                ((LayoutMainHolderHeaderBinding)headerHolder.binding).tvAlarmSummary.setVisibility(View.GONE);
                                ((LayoutMainHolderHeaderBinding)headerHolder.binding).alarmView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } else if (holder instanceof DailyHolder) {
            // The daily card charts at most the first 7 daily forecasts. Its content becomes
            // INVISIBLE when the city record is missing or the forecast list is empty.
            DailyHolder dailyHolder = (DailyHolder)holder;
            if (weatherData != null) {
                WeatherBundle data = weatherData.getCityRecord();
                if (data == null) {
                    ((LayoutMainHolderDailyBinding)dailyHolder.binding).content.setVisibility(View.INVISIBLE);
                } else {
                    dailyHolder.model = weatherData;
                    List<DailyForecast> dailyForecasts = weatherData.getDailyForecasts();
                    if (ListUtils.isEmpty(dailyForecasts)) {
                        ((LayoutMainHolderDailyBinding)dailyHolder.binding).content.setVisibility(View.INVISIBLE);
                    } else {
                        ((LayoutMainHolderDailyBinding)dailyHolder.binding).content.setVisibility(View.VISIBLE);
                        List<DailyForecast> majorList = dailyForecasts;
                        if (dailyForecasts.size() > 7) {
                            majorList = dailyForecasts.subList(0, 7);
                        }

                        // Both formats get the city's time zone before DailyChart receives them as
                        // its weekday and month-day formats.
                        SimpleDateFormat dateFormatGMT = DateFormats.getWeekFormat();
                        SimpleDateFormat timeFormatGMT = DateFormats.getDateFormat();
                        dateFormatGMT.setTimeZone(data.location.timeZone);
                        timeFormatGMT.setTimeZone(data.location.timeZone);
                        DailyChart dailyChart = dailyHolder.adapter;
                        dailyChart.dateFormat = dateFormatGMT;
                        dailyChart.monthDayFormat = timeFormatGMT;
                        // The nested list is cleared, refilled and fully notified on every bind,
                        // which replaces it as a whole.
                        dailyChart.dailyItems.clear();
                        dailyChart.dailyItems.addAll(majorList);
                        dailyChart.notifyDataSetChanged();
                    }
                }
            }
        } else if (holder instanceof CurrentHolder) {
            // The current card holds the sun and moon arc, the moon phase, and a table of
            // feels-like, wind, precipitation, and either UV or pressure.
            CurrentHolder currentHolder = (CurrentHolder)holder;
            if (weatherData != null) {
                WeatherBundle data = weatherData.getCityRecord();
                if (data == null) {
                    ((LayoutMainHolderCurrentBinding)currentHolder.binding).content.setVisibility(View.INVISIBLE);
                } else {
                    currentHolder.model = weatherData;
                    ((LayoutMainHolderCurrentBinding)currentHolder.binding).content.setVisibility(View.VISIBLE);
                    DailyForecast todayForecast = currentHolder.model.getFirstDailyForecast();
                    if (todayForecast != null) {
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.setVisibility(View.VISIBLE);
                        // Sunrise, sunset, moonrise and moonset millis are formatted in the city's
                        // time zone. The view gets white lines and four sign icons tinted white
                        // with -1, and then the daily forecast itself along with the same time
                        // format.
                        SimpleDateFormat timeFormatGmt = DateFormats.getTimeFormat();
                        timeFormatGmt.setTimeZone(weatherData.getCityRecord().location.timeZone);
                        RoundSunriseSunsetView sunMoonView = ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView;
                        sunMoonView.showSunShadow = true;
                        sunMoonView.showMoon = true;
                        sunMoonView.applyStyle();
                        String riseTime = timeFormatGmt.format(new Date(todayForecast.sunrise));
                        String setTime = timeFormatGmt.format(new Date(todayForecast.sunset));
                        String moonriseTime = timeFormatGmt.format(new Date(todayForecast.moonrise));
                        String moonSetTime = timeFormatGmt.format(new Date(todayForecast.moonset));
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.setDefLineColor(-1);
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.setSignDrawables(
                                DrawableTint.tint(((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.getContext().getDrawable(R.mipmap.ic_sunrise_chart_sign), -1),
                                DrawableTint.tint(((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.getContext().getDrawable(R.mipmap.ic_sunset_chart_sign), -1),
                                DrawableTint.tint(((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.getContext().getDrawable(R.mipmap.ic_moonrise_chart_sign), -1),
                                DrawableTint.tint(((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.getContext().getDrawable(R.mipmap.ic_moonset_chart_sign), -1));
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.setTimes(riseTime, setTime, moonriseTime, moonSetTime);
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.sunPaint.setColor(-738302);
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.setMoonShadow(true);
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.setDailyForecast(todayForecast, timeFormatGmt);
                    } else {
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).sunMoonView.setVisibility(View.GONE);
                    }

                    CurrentWeather currentForecast = currentHolder.model.getFirstHourlyForecast();
                    if (currentForecast != null) {
                        // The moon phase is computed from the current hour's time in the city's
                        // time zone. getPhaseName returns a string resource id, and setText(int)
                        // resolves it. The moon icon is looked up from the same time.
                        int res = MoonPhaseHelper.getPhaseName(new MoonPhaseHelper(2, null).computePhase(currentForecast.time, data.location.timeZone));
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvMoonPhase.setText(res);
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).moonPhaseIv.setImageResource(SharedInstanceHolder.instance.getMoonPhaseIcon(currentForecast.time));
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).currentContentTable.setVisibility(View.VISIBLE);
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvFeelLikeValue.setText(TemperatureFormatter.formatTemperature(currentForecast.feelsLike));
                        // The wind cell shows item 13 converted by convertWindSpeed plus the unit
                        // label, or "--" when the item is missing.
                        ForecastValue dir = currentForecast.getValue(13);
                        String str;
                        if (dir != null) {
                            str = TemperatureFormatter.convertWindSpeed(dir.value) + " " + TemperatureFormatter.getWindUnitLabel();
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvWindValue.setText(str);
                        } else {
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvWindValue.setText("--");
                        }

                        // With item 26, the title is the rain_chance string with its "{rain}"
                        // placeholder removed and trimmed, and "37.8" shows as "37%". Without item
                        // 26, the title switches to the precipitation-probability string and the
                        // value is the precipitation field truncated to an int plus "%".
                        ForecastValue rainProbValue = currentForecast.getValue(26);
                        if (rainProbValue != null) {
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).holderPrecipitationProbTitleTv.setText(currentHolder.itemView.getContext().getString(R.string.rain_chance).replace("{rain}", "").trim());
                            String rainProb = (int)Double.parseDouble(rainProbValue.value) + "%";
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvPrecipitationValue.setText(rainProb);
                        } else {
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).holderPrecipitationProbTitleTv.setText(currentHolder.itemView.getContext().getString(R.string.co_precipitation_probavility));
                            str = (int) currentForecast.precipitation + "%";
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvPrecipitationValue.setText(str);
                        }

                        // The visibility cell shows item 22 through formatValue, or "--".
                        ForecastValue visibility = currentForecast.getValue(22);
                        if (visibility != null) {
                            str = TemperatureFormatter.formatValue(visibility);
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvVisibilityValue.setText(str);
                        } else {
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvVisibilityValue.setText("--");
                        }

                        // The fourth cell depends on the data source. Source 1 shows UV. Any other
                        // source reuses the same title and value views for pressure from item 72.
                        // Because the views are shared, the title is rewritten on every bind along
                        // with the value.
                        if (WeatherRepository.getDataSource() == 1) {
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).titleUvLevel.setText(currentHolder.itemView.getContext().getString(R.string.uv_index));
                            ForecastValue uvIndex = currentForecast.getValue(32);
                            if (uvIndex != null) {
                                // The UV value is truncated to int before Prefs.uvLevelNameRes maps it
                                // to a string resource. The leading space is part of the text in
                                // both UV cases.
                                int value = (int)Double.parseDouble(uvIndex.value);
                                // For example, "5.7" becomes 5 before the level-name lookup. A
                                // non-numeric item 32 throws NumberFormatException.
                                str = " " + currentHolder.itemView.getResources().getString(Prefs.uvLevelNameRes(value));
                                ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvUvLevel.setText(str);
                            } else {
                                // Without item 32, item 33's text is shown unchanged after the
                                // space if it is non-empty. Otherwise the cell shows "--".
                                ForecastValue uvDegree = currentForecast.getValue(33);
                                if (uvDegree != null && !android.text.TextUtils.isEmpty(uvDegree.value)) {
                                    str = " " + uvDegree.value;
                                    ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvUvLevel.setText(str);
                                } else {
                                    ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvUvLevel.setText("--");
                                }
                            }
                        } else {
                            ForecastValue pressure = currentForecast.getValue(72);
                            ((LayoutMainHolderCurrentBinding)currentHolder.binding).titleUvLevel.setText(currentHolder.itemView.getContext().getString(R.string.co_pressure));
                            if (pressure != null) {
                                str = TemperatureFormatter.formatValue(pressure);
                                ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvUvLevel.setText(str);
                            } else {
                                ((LayoutMainHolderCurrentBinding)currentHolder.binding).tvUvLevel.setText("--");
                            }
                        }
                    } else {
                        ((LayoutMainHolderCurrentBinding)currentHolder.binding).currentContentTable.setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof AqiHolder) {
            // The AQI card only passes the city id to its detail view. It is left untouched when
            // weatherData or its city record is null.
            BaseHolder aqiHolder = (AqiHolder)holder;
            if (weatherData != null) {
                WeatherBundle cityRecord = weatherData.getCityRecord();
                if (cityRecord != null) {
                    aqiHolder.model = weatherData;
                    AqiDetailHolder detailHolder = ((LayoutMainHolderAqiBinding)aqiHolder.binding).holderAqiDetail;
                    // The detail view loads the city's air quality by its id.
                    detailHolder.setCityId(cityRecord.location.cityId);
                }
            }
        } else if (holder instanceof AdHolder) {
            // The model is set whenever weatherData exists. The Japan flag is set only when a city
            // record exists, from a case-insensitive match of the country code against "JP".
            AdHolder adCardHolder = (AdHolder)holder;
            if (weatherData != null) {
                adCardHolder.model = weatherData;
                WeatherBundle cityRecord = weatherData.getCityRecord();
                if (cityRecord != null) {
                    adCardHolder.isJapan = "JP".equalsIgnoreCase(cityRecord.location.countryCode);
                    // Nothing happens for a pro user or when canShowAd is false. Outside Japan the
                    // ad is loaded into holderAd. In Japan no ad is loaded; only the four entries
                    // of computeMargins are applied, in order, to holderAd.
                    if (!SettingsStore.isWeatherPro() && adCardHolder.canShowAd) {
                        if (!adCardHolder.isJapan) {
                            adCardHolder.loadAd(((BaseLayoutMainHolderAdBinding)adCardHolder.binding).holderAd);
                        } else {
                            adCardHolder.computeMargins();
                            adCardHolder.setMargins(((BaseLayoutMainHolderAdBinding)adCardHolder.binding).holderAd, adCardHolder.computeMargins()[0], adCardHolder.computeMargins()[1], adCardHolder.computeMargins()[2], adCardHolder.computeMargins()[3]);
                        }
                    }
                }
            }
        } else if (holder instanceof RadarHolder2) {
            // This holder takes weatherData as it is, including null, with no city-record check.
            RadarHolder2 radarHolder = (RadarHolder2)holder;
            radarHolder.model = weatherData;
        } else if (holder instanceof RadarHolder) {
            // The radar card gets its model only when a city record exists. Loading starts from
            // onViewAttachedToWindow and not from here.
            MainHolderBase radarHolder = (RadarHolder)holder;
            if (weatherData != null && weatherData.getCityRecord() != null) {
                radarHolder.model = weatherData;
            }
        } else if (holder instanceof RainProbHolder) {
            // Unlike the daily card, the rain-chance card passes every daily forecast and not only
            // the first 7.
            RainProbHolder rainProbHolder = (RainProbHolder)holder;
            if (weatherData != null) {
                WeatherBundle data = weatherData.getCityRecord();
                if (data == null) {
                    ((LayoutMainHolderRainProbBinding)rainProbHolder.binding).content.setVisibility(View.INVISIBLE);
                } else {
                    rainProbHolder.model = weatherData;
                    List<DailyForecast> dailyForecasts = weatherData.getDailyForecasts();
                    if (ListUtils.isEmpty(dailyForecasts)) {
                        ((LayoutMainHolderRainProbBinding)rainProbHolder.binding).content.setVisibility(View.INVISIBLE);
                    } else {
                        ((LayoutMainHolderRainProbBinding)rainProbHolder.binding).content.setVisibility(View.VISIBLE);
                        SimpleDateFormat dateFormatGMT = DateFormats.getWeekFormat();
                        SimpleDateFormat timeFormatGMT = DateFormats.getDateFormat();
                        // Only this card checks for a null time zone. When it is null, both
                        // formats keep whatever zone they already had.
                        if (data.location.timeZone != null) {
                            dateFormatGMT.setTimeZone(data.location.timeZone);
                            timeFormatGMT.setTimeZone(data.location.timeZone);
                        }

                        RainProbChart chart = rainProbHolder.rainProbAdapter;
                        chart.dateFormat = dateFormatGMT;
                        chart.monthDayFormat = timeFormatGMT;
                        chart.dailyItems.clear();
                        chart.dailyItems.addAll(dailyForecasts);
                        chart.notifyDataSetChanged();
                    }
                }
            }
        } else if (holder instanceof WindHolder) {
            // The wind card charts each day's item-13 speed as a curve. Its content becomes
            // INVISIBLE when the city record or the daily list is missing. If no day has item 13,
            // the nested adapter is not touched and keeps its previous data.
            WindHolder windHolder = (WindHolder) holder;
            if (weatherData != null) {
                WeatherBundle data = weatherData.getCityRecord();
                if (data == null) {
                    ((LayoutMainHolderWindBinding)windHolder.binding).content.setVisibility(View.INVISIBLE);
                } else {
                    windHolder.model = weatherData;
                    List<DailyForecast> dailyForecastList = weatherData.getDailyForecasts();
                    if (ListUtils.isEmpty(dailyForecastList)) {
                        ((LayoutMainHolderWindBinding)windHolder.binding).content.setVisibility(View.INVISIBLE);
                    } else {
                        ((LayoutMainHolderWindBinding)windHolder.binding).content.setVisibility(View.VISIBLE);
                        SimpleDateFormat dateFormatGMT = DateFormats.getWeekFormat();
                        SimpleDateFormat timeFormatGMT = DateFormats.getDateFormat();
                        dateFormatGMT.setTimeZone(data.location.timeZone);
                        timeFormatGMT.setTimeZone(data.location.timeZone);
                        // One point for each day that has item 13. Days without it are skipped, so
                        // point i is the i-th such day, kept at the same index in windDays.
                        List<Float> dataList = new ArrayList();
                        List<DailyForecast> windDays = new ArrayList();

                        int height;
                        // height is used as the loop index here and is then reused below as the
                        // chart height in pixels.
                        for(height = 0; height < dailyForecastList.size(); ++height) {
                            DailyForecast forecast = (DailyForecast)dailyForecastList.get(height);
                            ForecastValue windSpeed = forecast.getValue(13);
                            if (windSpeed != null) {
                                // The parsed speed goes through convertWindSpeed into the display
                                // unit. A non-numeric item 13 throws NumberFormatException.
                                float speed = TemperatureFormatter.convertWindSpeed(Double.parseDouble(windSpeed.value));
                                dataList.add(Float.valueOf(speed));
                                windDays.add(forecast);
                            }
                        }

                        if (!ListUtils.isEmpty(dataList)) {
                            ChartData chartData = new ChartData("");
                            // Each column is 70dp wide, the chart is 80dp high, and points start
                            // 30dp in from the left.
                            int childWidth = (int)DimenUtils.dpToPx(70.0F);
                            height = (int)DimenUtils.dpToPx(80.0F);
                            if (dataList.size() != 0) {
                                chartData.count = dataList.size();
                                chartData.upperPoints = new ArrayList();
                                chartData.maxValue = -2.14748365E9F;
                                chartData.minValue = 2.14748365E9F;

                                for(int i = 0; i < chartData.count; ++i) {
                                    float temp = (Float)dataList.get(i);
                                    if (temp > chartData.maxValue) {
                                        chartData.maxValue = temp;
                                    }

                                    if (temp < chartData.minValue) {
                                        chartData.minValue = temp;
                                    }
                                }

                                float topOffset = DimenUtils.dpToPx(30.0F);
                                // The range is scaled by 0.85, and y divides by 2.6. Taking the
                                // pixel sizes as 80 and 30 for speeds 10, 14 and 20: the range is
                                // 10 × 0.85 = 8.5 and the interval is 50 / 8.5 ≈ 5.88. Then 10
                                // gives y = 80 − 30 / 2.6 ≈ 68.46, and 20 gives 80 − (30 + 58.82)
                                // / 2.6 ≈ 45.84. A flat series uses 1 as its range.
                                float unitH = chartData.maxValue - chartData.minValue;
                                unitH *= 0.85F;
                                float unitH2 = unitH == 0.0F ? 1.0F : unitH;
                                float top = (float)height;
                                float interval = Math.abs(top - topOffset) / unitH2;
                                chartData.upperValues = new ArrayList();
                                boolean isRTL = android.text.TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;

                                for(int i = 0; i < chartData.count; ++i) {
                                    float cha = (Float)dataList.get(i) - chartData.minValue;
                                    ChartPoint point = new ChartPoint();
                                    float currentX = topOffset + (float)(i * childWidth);
                                    float currentY = top - (topOffset + cha * interval) / 2.6F;
                                    if (isRTL) {
                                        // In a right-to-left layout, x runs from childWidth −
                                        // offset and steps leftward by one column per day.
                                        currentX = (float)(childWidth) - topOffset - (float)(i * childWidth);
                                    }

                                    PointF pointF = new PointF(currentX, currentY);
                                    if ((float)chartData.maxY < pointF.y) {
                                        chartData.maxY = (int)pointF.y;
                                    }

                                    if (chartData.minY > currentY) {
                                        chartData.minY = (int)pointF.y;
                                    }

                                    chartData.upperPoints.add(pointF);
                                    point.point = pointF;
                                    point.unit = chartData.unit;
                                    // The label value is the converted speed rounded to the
                                    // nearest int, so 14.5 shows as 15 and 14.4 as 14.
                                    point.value = Math.round((Float)dataList.get(i));
                                    chartData.upperValues.add(point);
                                }
                            }

                            // The chart points and the days that have item 13 are handed over
                            // together, so the two lists have the same length.
                            DailyForecastAdapter chart = windHolder.windAdapter;
                            // weekFormat receives the weekday format and dateFormat receives the
                            // month-day format, both already set to the city's time zone.
                            chart.weekFormat = dateFormatGMT;
                            chart.dateFormat = timeFormatGMT;
                            chart.curveData = chartData;
                            chart.items.clear();
                            chart.items.addAll(windDays);
                            chart.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (holder instanceof MsnRadarHolder) {
            // The debug log runs on every bind. The model and the city binding need both
            // weatherData and a city record.
            MainHolderBase msnHolder = (MsnRadarHolder)holder;
            Log.d("BaseHolderMainMsn", "setWeatherData: ");
            if (weatherData != null) {
                WeatherBundle cityRecord = weatherData.getCityRecord();
                if (cityRecord != null) {
                    msnHolder.model = weatherData;
                    LocationInfo locationInfo = cityRecord.location;
                    // The layout is bound by the city's id, so it is bound only when a city record
                    // exists.
                    AlertLayoutHelper.msnRadarHelper.bindCity(((BaseLayoutMainHolderMsnBinding)msnHolder.binding).msnLayout, locationInfo.cityId);
                }
            }
        } else if (holder instanceof WindyRadarHolder) {
            // This works the same way as the MSN card, through windyRadarHelper and the Windy
            // layout.
            MainHolderBase windyHolder = (WindyRadarHolder)holder;
            Log.d("BaseHolderMainWindy", "setWeatherData: ");
            if (weatherData != null) {
                WeatherBundle cityRecord = weatherData.getCityRecord();
                if (cityRecord != null) {
                    windyHolder.model = weatherData;
                    LocationInfo locationInfo = cityRecord.location;
                    AlertLayoutHelper.windyRadarHelper.bindCity(((BaseLayoutMainHolderWindyBinding)windyHolder.binding).windyLayout, locationInfo.cityId);
                }
            }
        } else if (holder instanceof EarthquakeHolder) {
            EarthquakeHolder earthquakeHolder = (EarthquakeHolder)holder;
            // The earthquake, JMA report, JMA map and volcano holders receive weatherData as it
            // is, including null.
            earthquakeHolder.updateData(this.weatherData);
        } else if (holder instanceof DataSourceHolder) {
            MainHolderBase dataSourceHolder = (DataSourceHolder)holder;
            // The data-source card only sets the margins on its layout, 0, 10dp, 0 and 10dp, on
            // each bind.
            dataSourceHolder.setMargins(((BaseLayoutMainHolderDataSourceBinding)dataSourceHolder.binding).holderDataSourceLayout, 0, (int)DimenUtils.dpToPx(10.0F), 0, (int)DimenUtils.dpToPx(10.0F));
        } else if (holder instanceof JmaReportHolder) {
            JmaReportHolder jmaReportHolder = (JmaReportHolder)holder;
            jmaReportHolder.bindJmaReport(this.weatherData);
        } else if (holder instanceof JmaMapHolder) {
            JmaMapHolder jmaMapHolder = (JmaMapHolder)holder;
            jmaMapHolder.bindJmaMap(this.weatherData);
        } else if (holder instanceof VolcanoHolder) {
            VolcanoHolder volcanoHolder = (VolcanoHolder)holder;
            volcanoHolder.bindVolcano(this.weatherData);
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A null or empty payload list falls back to the full bind above. A non-empty payload list
        // never reaches the full bind, so the card keeps its current content.
        if (ListUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else if ("REFRESH_RADAR".equals(payloads.get(0)) && holder instanceof RadarHolder) {
            RadarHolder radarHolder = (RadarHolder)holder;
        }

    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The radar loads when its card first becomes visible and not again once loading is
        // set, so scrolling back does not reload it.
        if (holder instanceof RadarHolder) {
            // The loading flag makes this a one-time start, so a card that is detached and
            // attached again while already loading does not schedule a second load.
            GoRadarCardHolder radarHolder = (RadarHolder)holder;
            if (!radarHolder.loading) {
                radarHolder.scheduleLoad();
            }
        } else if (holder instanceof EarthquakeHolder) {
            EarthquakeHolder earthquakeHolder = (EarthquakeHolder)holder;
            // Resume the periodic refresh two seconds after the card becomes visible
            earthquakeHolder.visible = true;
            // visible is set before the delayed post, so the refresh action can see that the card
            // is on screen when it runs.
            earthquakeHolder.itemView.postDelayed(earthquakeHolder.refreshAction, 2000L);
        }

    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdHolder) {
            Objects.requireNonNull((AdHolder)holder);
        } else if (holder instanceof HeaderHolder) {
            Objects.requireNonNull((HeaderHolder)holder);
        } else if (holder instanceof RadarHolder) {
            Objects.requireNonNull((RadarHolder)holder);
        }

    }

    /**
     * Returning the position makes every card its own view type. RecyclerView then pools holders
     * per position, so a holder built for one card is never rebound as another.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    /**
     * The count is always 16, whatever the data. Cards without data stay as they were or are
     * hidden, but they are never removed from the list.
     */
    @Override
    public final int getItemCount() {
        return 16;
    }
}
