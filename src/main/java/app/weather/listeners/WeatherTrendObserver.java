/*
 * Redraws the weather trend screen whenever the observed WeatherBundle changes, and recolours the
 * UV info icon as the UV chart scrolls. onChanged reloads the city's forecast and sets the city's
 * time zone on the activity's three date formats. It then draws the visibility and feels-like
 * charts from at most 72 hourly entries. After that it builds the wind, precipitation and UV daily
 * charts in turn. Each chart fills arrays and min/max fields on the activity, adds a
 * LineChartData, sets a y range and starts an animation. onScrollStateChanged reads those UV
 * fields back, so it depends on onChanged having filled them.
 */
package app.weather.listeners;

import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import com.fenvaro.weather.view.chart.view.style.ChartStyle;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.support.Prefs;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import app.tasks.ViewTaskRunnable;
import app.weather.model.ForecastBundle;
import o5.ChartAnimation;
import q5.LineChartData;
import weatherdata.WeatherBundle;
import app.util.LogTextBuilder;
import weathermodel.CurrentWeather;
import model.DailyForecast;
import model.ForecastValue;
import weather.forecast.alerts.widget.pro.R;

/**
 * One class serves two roles. The activity can observe bundles with it, and onChanged registers a
 * fresh instance for the same activity as the UV chart's scroll listener.
 */
public final class WeatherTrendObserver implements Observer, TrendHorizontalScrollView.OnScrollStateChangedListener {
    public final ActivityWeatherTrendBase activity;

    @Override
    public final void onChanged(Object obj) {
        ActivityWeatherTrendBase activityWeatherTrendBase = this.activity;
        WeatherBundle bundle = (WeatherBundle) obj;
        Objects.requireNonNull(activityWeatherTrendBase);
        // A null bundle, or a city with no stored record, returns before any view or field
        // changes.
        if (bundle != null) {
            ForecastBundle forecastBundle = new ForecastBundle();
            forecastBundle.loadCity(bundle.location.cityId);
            WeatherBundle cityRecord = forecastBundle.getCityRecord();
            if (cityRecord == null) {
                return;
            }
            // The time zones are set before any date is formatted, so day labels follow the city's
            // local time, not the device's.
            activityWeatherTrendBase.midnightFormat.setTimeZone(cityRecord.location.timeZone);
            activityWeatherTrendBase.dateFormat.setTimeZone(cityRecord.location.timeZone);
            activityWeatherTrendBase.timeFormat.setTimeZone(cityRecord.location.timeZone);
            activityWeatherTrendBase.forecastItems = forecastBundle.getDailyForecasts();
            // The title ends with the unit. Visibility unit 1 appends "( mi )" and any other value
            // "( km )". Temperature unit 0 appends degrees Celsius and any other value degrees
            // Fahrenheit.
            String str = LogTextBuilder.appendAndBuild(new StringBuilder().append(activityWeatherTrendBase.getString(R.string.visibility)).append(" ( "),
                    SettingsStore.getVisibilityUnit() != 1 ? "km" : "mi", " )");
            String str2 = LogTextBuilder.appendAndBuild(new StringBuilder().append(activityWeatherTrendBase.getString(R.string.feels_like)).append(" ( "),
                    SettingsStore.getDefaultTemperatureUnit() == 0 ? "\u2103" : "\u2109", " )");
            // subList(0, 72) is a view of the first 72 hours. Shorter lists are passed whole.
            if (forecastBundle.getHourlyForecasts().size() > 72) {
                List<CurrentWeather> hourlyForecasts = forecastBundle.getHourlyForecasts().subList(0, 72);
                activityWeatherTrendBase.showVisibility(str, hourlyForecasts);
                activityWeatherTrendBase.showFeelLike(str2, hourlyForecasts);
            } else {
                activityWeatherTrendBase.showVisibility(str, forecastBundle.getHourlyForecasts());
                activityWeatherTrendBase.showFeelLike(str2, forecastBundle.getHourlyForecasts());
            }
            String str3 = activityWeatherTrendBase.getString(R.string.wind_speed) + " (" + TemperatureFormatter.getWindUnitLabel() + " )";
            List<DailyForecast> dailyForecasts = activityWeatherTrendBase.forecastItems;
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedScroll.smoothScrollTo(0, 0);
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedCatalog.setVisibility(View.GONE);
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedTitle.setText(str3);
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedChart.resetChart();
            int size = dailyForecasts.size();
            // The arrays are sized to the daily list. A day without a value keeps the default 0 at
            // its index.
            activityWeatherTrendBase.windSpeeds = new float[size];
            activityWeatherTrendBase.timeLabels = new String[size];
            activityWeatherTrendBase.windAngles = new double[size];
            // maxWindSpeed starts at the largest float and takes any smaller speed, so after the
            // loop it holds the lowest speed. minWindSpeed starts at Float.MIN_VALUE, the smallest
            // positive float, and takes any larger speed, so it holds the highest.
            activityWeatherTrendBase.maxWindSpeed = 3.4028235E38f;
            activityWeatherTrendBase.minWindSpeed = Float.MIN_VALUE;
            for (int i = 0; i < dailyForecasts.size(); i++) {
                DailyForecast forecast = dailyForecasts.get(i);
                // Day 0 is labelled with the uppercased "today" string. Every other day is
                // formatted from its date in the city's time zone.
                if (i == 0) {
                    activityWeatherTrendBase.timeLabels[i] = activityWeatherTrendBase.getString(R.string.today).toUpperCase();
                } else {
                    activityWeatherTrendBase.timeLabels[i] = activityWeatherTrendBase.midnightFormat.format(new Date(forecast.date));
                }
                ForecastValue value = forecast.getValue(14);
                if (value != null) {
                    // The value under key 14 is shifted by 225 degrees before it is stored. A
                    // value of 90 becomes 315.
                    activityWeatherTrendBase.windAngles[i] = Float.parseFloat(value.value) + 45.0f + 180.0f;
                }
                ForecastValue value2 = forecast.getValue(13);
                if (value2 != null) {
                    // The converted speed goes into both extremes and the plotted array, so the
                    // axis and the points share one unit.
                    float windSpeed = TemperatureFormatter.convertWindSpeed(Double.parseDouble(value2.value));
                    if (activityWeatherTrendBase.maxWindSpeed > windSpeed) {
                        activityWeatherTrendBase.maxWindSpeed = windSpeed;
                    }
                    if (activityWeatherTrendBase.minWindSpeed < windSpeed) {
                        activityWeatherTrendBase.minWindSpeed = windSpeed;
                    }
                    activityWeatherTrendBase.windSpeeds[i] = windSpeed;
                } else {
                    // A day without a speed plots as 0 but does not move either extreme.
                    activityWeatherTrendBase.windSpeeds[i] = 0.0f;
                }
            }
            // The old series is cleared after resetChart, so the chart holds only the series added
            // below.
            if (((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedChart.getData() != null) {
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedChart.getData().clear();
            }
            LineChartData lineChartData = new LineChartData(activityWeatherTrendBase.timeLabels, activityWeatherTrendBase.windSpeeds, activityWeatherTrendBase.windAngles);
            lineChartData.setColor(lineChartData.color = activityWeatherTrendBase.getResources().getColor(R.color.color_line_def));
            lineChartData.setSmooth();
            lineChartData.setGradientFill(activityWeatherTrendBase.getGradientFill());
            lineChartData.setThickness(4.0f);
            lineChartData.setRounded();
            lineChartData.showArea = true;
            lineChartData.showPoints = true;
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedChart.addData(lineChartData);
            // Example: with speeds from 3.2 to 7.9, the low 3.2 drops to 2.2 and truncates to 2,
            // and the high 7.9 becomes 8.9 and truncates to 8. The span of 6 is over 2, so the
            // range is 2 to 8.
            float lowestSpeed = activityWeatherTrendBase.maxWindSpeed;
            if (lowestSpeed > 0.0f) {
                lowestSpeed -= 1.0f;
            }
            int lower = (int) lowestSpeed;
            int upper = (int) (activityWeatherTrendBase.minWindSpeed + 1.0f);
            // A narrow span is widened upward. With speeds 5.0 and 5.5, lower is 4 and upper is 6.
            // Their difference of 2 pushes upper to 10.
            if (upper - lower <= 2) {
                upper += 4;
            }
            if (lower == upper) {
                upper++;
            }
            // The swap makes sure the smaller bound reaches setYRange first.
            if (lower >= upper) {
                int swap = upper;
                upper = lower;
                lower = swap;
            }
            activityWeatherTrendBase.getResources().getColor(R.color.color_e5e5e5);
            TrendLineChartView trendLineChartView = ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedChart;
            trendLineChartView.drawValues = true;
            trendLineChartView.chartType = 1;
            trendLineChartView.style.textColor = -1;
            trendLineChartView.tip = activityWeatherTrendBase.windSpeedTip;
            trendLineChartView.setYRange(lower, upper);
            ChartStyle style = trendLineChartView.style;
            style.lineMode = 1;
            style.showLines = true;
            style.showLabels = false;
            trendLineChartView.drawGrid = false;
            // The alpha byte 00 makes the chart's line colour fully transparent.
            int parseColor = Color.parseColor("#00E5E5E5");
            ChartStyle style2 = trendLineChartView.style;
            style2.lineColor = parseColor;
            style2.lineWidth = 2.0f;
            ChartAnimation animation = new ChartAnimation();
            animation.interpolator = new BounceInterpolator();
            // With duration 0 the chart appears at once, and the activity's windSpeedRunnable runs
            // as the end action.
            animation.duration = 0;
            animation.endAction = activityWeatherTrendBase.windSpeedRunnable;
            trendLineChartView.animateChart(animation);
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).windSpeedChart.setSize(dailyForecasts.size());
            List<DailyForecast> list = activityWeatherTrendBase.forecastItems;
            // timeLabels is replaced with a new array. The wind chart's LineChartData was built
            // from the earlier array, so it keeps its own labels.
            activityWeatherTrendBase.timeLabels = new String[list.size()];
            activityWeatherTrendBase.rainChances = new float[list.size()];
            activityWeatherTrendBase.precipitationAmounts = new float[list.size()];
            // Despite their names, these two fields track the rainfall values plotted below. Each
            // comparison is made against the float value, but the stored result is truncated to an
            // int.
            activityWeatherTrendBase.minPrecipitationChance = Integer.MAX_VALUE;
            activityWeatherTrendBase.maxPrecipitationChance = Integer.MIN_VALUE;
            activityWeatherTrendBase.minPrecipitationAmount = Integer.MAX_VALUE;
            activityWeatherTrendBase.maxPrecipitationAmount = Integer.MIN_VALUE;
            String upperCase = activityWeatherTrendBase.getString(R.string.today).toUpperCase();
            for (int j = 0; j < list.size(); j++) {
                DailyForecast forecast2 = list.get(j);
                if (j == 0) {
                    activityWeatherTrendBase.timeLabels[j] = upperCase;
                } else {
                    activityWeatherTrendBase.timeLabels[j] = activityWeatherTrendBase.midnightFormat.format(new Date(forecast2.date));
                }
                // The value under key 25 is read in millimetres. Rainfall units other than 1 and 2
                // keep it in millimetres.
                ForecastValue value3 = forecast2.getValue(25);
                float rainfall;
                if (value3 == null) {
                    rainfall = 0;
                } else {
                    double amount = Double.parseDouble(value3.value);
                    int rainfallUnit = SettingsStore.getRainfallUnit();
                    // 1: millimetres to centimetres, 2: millimetres to inches
                    if (rainfallUnit == 1) {
                        amount *= 0.1;
                    } else if (rainfallUnit == 2) {
                        amount *= 0.0393701;
                    }
                    // The converted value keeps its fraction. 25 mm with unit 1 is 2.5 cm and
                    // plots as 2.5; 12.7 mm with unit 2 is about 0.50 in and plots as 0.50.
                    rainfall = (float) amount;
                }
                // Example: 0.4 mm against the starting extremes stores 0 as both min and max,
                // because the float passes both tests and then truncates.
                if (activityWeatherTrendBase.minPrecipitationChance > rainfall) {
                    activityWeatherTrendBase.minPrecipitationChance = (int) rainfall;
                }
                if (activityWeatherTrendBase.maxPrecipitationChance < rainfall) {
                    activityWeatherTrendBase.maxPrecipitationChance = (int) rainfall;
                }
                activityWeatherTrendBase.rainChances[j] = rainfall;
                // forecast precipitation is truncated to an int and stored apart from the plotted
                // values. Only its array length matters here, when showChance is false.
                int precipitation = (int) forecast2.precipitation;
                if (activityWeatherTrendBase.minPrecipitationAmount > precipitation) {
                    activityWeatherTrendBase.minPrecipitationAmount = precipitation;
                }
                if (activityWeatherTrendBase.maxPrecipitationAmount < precipitation) {
                    activityWeatherTrendBase.maxPrecipitationAmount = precipitation;
                }
                activityWeatherTrendBase.precipitationAmounts[j] = precipitation;
            }
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationScroll.smoothScrollTo(0, 0);
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationCatalog.setVisibility(View.GONE);
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationChart.resetChart();
            if (((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationChart.getData() != null) {
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationChart.getData().clear();
            }
            LineChartData lineChartData2 = new LineChartData(activityWeatherTrendBase.timeLabels, activityWeatherTrendBase.rainChances);
            lineChartData2.setColor(lineChartData2.color = activityWeatherTrendBase.getResources().getColor(R.color.color_line_def));
            lineChartData2.setSmooth();
            lineChartData2.setGradientFill(activityWeatherTrendBase.getGradientFill());
            lineChartData2.setThickness(4.0f);
            lineChartData2.setRounded();
            lineChartData2.showArea = true;
            lineChartData2.showPoints = true;
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationChart.addData(lineChartData2);
            // Example: values 0 to 2 give lower 0 and upper 3, a span of 3, so nothing changes.
            // Values all 0 give upper 1, a span of 1, so upper becomes 2.
            int minChance = activityWeatherTrendBase.minPrecipitationChance;
            int lower2;
            if (minChance <= 0) {
                lower2 = 0;
            } else {
                lower2 = minChance - 1;
            }
            int upper2 = activityWeatherTrendBase.maxPrecipitationChance + 1;
            if (upper2 - lower2 <= 2) {
                upper2++;
            }
            // If the lower bound ends above the upper one, the top becomes lower plus 1, so
            // setYRange always gets a top above the bottom.
            int top2 = lower2 > upper2 ? lower2 + 1 : upper2;
            activityWeatherTrendBase.getResources().getColor(R.color.color_e5e5e5);
            TrendLineChartView trendLineChartView2 = ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationChart;
            trendLineChartView2.drawValues = true;
            trendLineChartView2.chartType = 3;
            trendLineChartView2.style.textColor = -1;
            trendLineChartView2.tip = activityWeatherTrendBase.precipitationTip;
            trendLineChartView2.setYRange(lower2, top2);
            ChartStyle style3 = trendLineChartView2.style;
            style3.lineMode = 1;
            style3.showLines = true;
            style3.showLabels = false;
            trendLineChartView2.drawGrid = false;
            int parseColor2 = Color.parseColor("#00E5E5E5");
            ChartStyle style4 = trendLineChartView2.style;
            style4.lineColor = parseColor2;
            style4.lineWidth = 2.0f;
            ChartAnimation animation2 = new ChartAnimation();
            animation2.interpolator = new BounceInterpolator();
            animation2.duration = 0;
            animation2.endAction = activityWeatherTrendBase.precipitationRunnable;
            trendLineChartView2.animateChart(animation2);
            // Both arrays have one entry per day, so either branch sets the same size.
            if (activityWeatherTrendBase.showChance) {
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationChart.setSize(activityWeatherTrendBase.rainChances.length);
            } else {
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).precipitationChart.setSize(activityWeatherTrendBase.precipitationAmounts.length);
            }
            // The title is refreshed only after both precipitation arrays and the chart are in
            // place.
            activityWeatherTrendBase.updatePrecipitationTitle();
            List<DailyForecast> list2 = activityWeatherTrendBase.forecastItems;
            activityWeatherTrendBase.uvIndexValues = new float[list2.size()];
            activityWeatherTrendBase.unitLabels = new String[list2.size()];
            activityWeatherTrendBase.uvLevelNames = new String[list2.size()];
            activityWeatherTrendBase.minUvIndex = Integer.MAX_VALUE;
            activityWeatherTrendBase.maxUvIndex = Integer.MIN_VALUE;
            String upperCase2 = activityWeatherTrendBase.getString(R.string.today).toUpperCase();
            for (int k = 0; k < list2.size(); k++) {
                DailyForecast forecast3 = list2.get(k);
                if (k == 0) {
                    activityWeatherTrendBase.unitLabels[k] = upperCase2;
                } else {
                    activityWeatherTrendBase.unitLabels[k] = activityWeatherTrendBase.midnightFormat.format(new Date(forecast3.date));
                }
                ForecastValue value4 = forecast3.getValue(32);
                if (value4 != null) {
                    // The UV value is truncated, so 6.8 is plotted, ranged and named as 6.
                    int uvIndex = (int) Float.parseFloat(value4.value);
                    if (activityWeatherTrendBase.minUvIndex > uvIndex) {
                        activityWeatherTrendBase.minUvIndex = uvIndex;
                    }
                    if (activityWeatherTrendBase.maxUvIndex < uvIndex) {
                        activityWeatherTrendBase.maxUvIndex = uvIndex;
                    }
                    activityWeatherTrendBase.uvIndexValues[k] = uvIndex;
                    activityWeatherTrendBase.uvLevelNames[k] = activityWeatherTrendBase.getString(Prefs.uvLevelNameRes(uvIndex));
                } else {
                    // A day without a UV value counts as 0 in both extremes and in the plot,
                    // unlike the wind chart, which leaves its extremes alone.
                    if (activityWeatherTrendBase.minUvIndex > 0) {
                        activityWeatherTrendBase.minUvIndex = 0;
                    }
                    if (activityWeatherTrendBase.maxUvIndex < 0) {
                        activityWeatherTrendBase.maxUvIndex = 0;
                    }
                    activityWeatherTrendBase.uvIndexValues[k] = 0.0f;
                    activityWeatherTrendBase.uvLevelNames[k] = activityWeatherTrendBase.getString(Prefs.uvLevelNameRes(0));
                }
            }
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexScroll.smoothScrollTo(0, 0);
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexCatalog.setVisibility(View.GONE);
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart.resetChart();
            if (((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart.getData() != null) {
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart.getData().clear();
            }
            float[] uvValues = activityWeatherTrendBase.uvIndexValues;
            // With no days the array has length 0. Chart setup is then skipped, but setSize and
            // updateUvNow below still run.
            if (uvValues != null && uvValues.length != 0) {
                activityWeatherTrendBase.chartData = new LineChartData(activityWeatherTrendBase.unitLabels, uvValues);
                int color = activityWeatherTrendBase.getResources().getColor(R.color.color_line_def);
                LineChartData lineChartData3 = activityWeatherTrendBase.chartData;
                lineChartData3.color = color;
                lineChartData3.setColor(color);
                activityWeatherTrendBase.chartData.setSmooth();
                activityWeatherTrendBase.chartData.setGradientFill(activityWeatherTrendBase.getGradientFill());
                activityWeatherTrendBase.chartData.setThickness(4.0f);
                activityWeatherTrendBase.chartData.setRounded();
                activityWeatherTrendBase.chartData.showArea = true;
                activityWeatherTrendBase.chartData.showPoints = true;
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart.addData(activityWeatherTrendBase.chartData);
                // Example: UV 3 to 8 gives uvFloor 2 and uvCeiling 8. After the swap below, the
                // call is setYRange(2, 8).
                int minUv = activityWeatherTrendBase.minUvIndex;
                int uvFloor;
                if (minUv <= 0) {
                    uvFloor = 0;
                } else {
                    uvFloor = minUv - 1;
                }
                int uvCeiling = activityWeatherTrendBase.maxUvIndex;
                // The width test uses minUv, not uvFloor. For UV 11 to 12 the gap is 1, so
                // uvCeiling becomes 14. Then minUv above 10 makes uvFloor 9, and the range is 9 to
                // 14.
                if (uvCeiling - minUv <= 2) {
                    uvCeiling += 2;
                }
                if (minUv > 10) {
                    uvFloor = minUv - 2;
                }
                // after this the smaller bound is passed first
                if (uvFloor < uvCeiling) {
                    int swap = uvCeiling;
                    uvCeiling = uvFloor;
                    uvFloor = swap;
                }
                activityWeatherTrendBase.getResources().getColor(R.color.color_e5e5e5);
                TrendLineChartView trendLineChartView3 = ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart;
                trendLineChartView3.drawValues = true;
                trendLineChartView3.chartType = 4;
                trendLineChartView3.style.textColor = -1;
                trendLineChartView3.tip = activityWeatherTrendBase.uvIndexTip;
                trendLineChartView3.setYRange(uvCeiling, uvFloor);
                ChartStyle style5 = trendLineChartView3.style;
                style5.lineMode = 1;
                style5.showLines = true;
                style5.showLabels = false;
                trendLineChartView3.drawGrid = false;
                int parseColor3 = Color.parseColor("#00E5E5E5");
                ChartStyle style6 = trendLineChartView3.style;
                style6.lineColor = parseColor3;
                style6.lineWidth = 2.0f;
                ChartAnimation animation3 = new ChartAnimation();
                animation3.interpolator = new BounceInterpolator();
                animation3.duration = 0;
                animation3.endAction = activityWeatherTrendBase.uvIndexRunnable;
                trendLineChartView3.animateChart(animation3);
                float[] uvValues2 = activityWeatherTrendBase.uvIndexValues;
                // The info icon starts with the colour for day 0's UV value.
                if (uvValues2 != null && uvValues2.length > 0) {
                    ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexInfo.setColorFilter(activityWeatherTrendBase.getUvColor((int) uvValues2[0]));
                }
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexScroll.setOnScrollStateChangedListener(new WeatherTrendObserver(activityWeatherTrendBase));
                activityWeatherTrendBase.updateUvNow();
            }
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart.setSize(list2.size());
            activityWeatherTrendBase.updateUvNow();
            ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).scrollView.postDelayed(new ViewTaskRunnable(activityWeatherTrendBase, 16), 500L);
        }
    }

    @Override
    public final void onScrollStateChanged(int state) {
        ActivityWeatherTrendBase activityWeatherTrendBase = this.activity;
        // Only state 1 recolours the icon, using the UV value under the chart's current item. The
        // length check skips an index past the end of the array.
        if (state == 1) {
            int currentItemIndex = ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart.getCurrentItemIndex();
            float[] uvValues = activityWeatherTrendBase.uvIndexValues;
            if (uvValues != null && uvValues.length > currentItemIndex) {
                int uvIndex = (int) uvValues[currentItemIndex];
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexInfo.setColorFilter(activityWeatherTrendBase.getUvColor(uvIndex));
            }
        }
        ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexCatalog
                .setValues(String.valueOf(activityWeatherTrendBase.maxUvIndex), String.valueOf(activityWeatherTrendBase.minUvIndex),
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart.getMaxY(),
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase.viewBinding).uvIndexChart.getMinY());
    }

    public WeatherTrendObserver(ActivityWeatherTrendBase activityWeatherTrendBase) {
        this.activity = activityWeatherTrendBase;
    }
}
