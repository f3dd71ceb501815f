/*
 * Prepares the hourly forecast chart and labels, then posts everything to HourlyUiUpdateTask
 * through runOnUiThread. One pass over the CurrentWeather items picks the tab matching the
 * intent's "hourlyId" and adds a day label at each midnight. The same pass collects converted
 * temperature and feels-like values. A second stage fills ChartData with two point series scaled
 * onto one shared vertical range. The currentTab and pendingTab fields written on the activity are
 * later read by HourlyUiUpdateTask.
 */
package app.weather.listeners;

import android.graphics.PointF;
import android.text.TextUtils;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import display.DimenUtils;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import chart.ChartData;
import chart.ChartPoint;
import weathermodel.CurrentWeather;
import app.weather.model.CityLocation;
import weather.forecast.alerts.widget.pro.R;

public final class HourlyChartBuildTask implements Runnable {
    public final ActivityWeatherHourlyBase activity;
    /**
     * Formats each item's time for the midnight test, so it must yield "00:00" or "12 AM" at
     * midnight for day labels to appear.
     */
    public final SimpleDateFormat dateFormat;
    public final List items;
    /**
     * Formats the day label text. HourlyUiUpdateTask also copies its time zone to the pager
     * adapter.
     */
    public final SimpleDateFormat timeFormat;

    public HourlyChartBuildTask(ActivityWeatherHourlyBase activityWeatherHourlyBase, List list, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2) {
        this.activity = activityWeatherHourlyBase;
        this.items = list;
        this.dateFormat = simpleDateFormat;
        this.timeFormat = simpleDateFormat2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityWeatherHourlyBase activityWeatherHourlyBase = this.activity;
        List list = this.items;
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        SimpleDateFormat simpleDateFormat2 = this.timeFormat;
        // Without a matching "hourlyId" extra, currentTab keeps its earlier value.
        String stringExtra = activityWeatherHourlyBase.getIntent().getStringExtra("hourlyId");
        // The degree sign is the chart unit and is copied into every ChartPoint.
        ChartData chartData = new ChartData("\u00b0");
        ArrayList temperatures = new ArrayList<>();
        ArrayList secondTemperatures = new ArrayList<>();
        ArrayList labels = new ArrayList<>();
        for (int i2 = 0; i2 < list.size(); i2++) {
            CurrentWeather currentWeather = (CurrentWeather) list.get(i2);
            // With duplicate ids the last match wins.
            if (stringExtra != null && stringExtra.equals(currentWeather.id)) {
                activityWeatherHourlyBase.currentTab = i2;
            }
            String strFormat = simpleDateFormat.format(new Date(currentWeather.time));
            // The first item always gets the "today" label at x 0 and index 0, whatever its time.
            if (i2 == 0) {
                labels.add(new CityLocation(0, 0, activityWeatherHourlyBase.getString(R.string.today)));
            } else if ("00:00".equals(strFormat) || "12 AM".equals(strFormat)) {
                // pendingTab is set once, to the index before the first midnight, and only if it
                // was still -1. For example, a first midnight at item 5 gives 4.
                if (activityWeatherHourlyBase.pendingTab == -1) {
                    activityWeatherHourlyBase.pendingTab = i2 - 1;
                }
                String dayLabel = simpleDateFormat2.format(new Date(currentWeather.time));
                // x grows by dpToPx(70) per item. If that returns 140, item 5 sits at 700.
                labels.add(new CityLocation((int) (DimenUtils.dpToPx(70.0f) * i2), i2 - 1, dayLabel));
            }
            temperatures.add(Integer.valueOf(TemperatureFormatter.convertTemperature(currentWeather.temperature)));
            secondTemperatures.add(Integer.valueOf(TemperatureFormatter.convertTemperature(currentWeather.feelsLike)));
        }
        // A stored font scale of -1 means 1.0, otherwise it is multiplied by 1.2. f below
        // multiplies by 1.2 again, so a stored 1.0 gives f = 1.44.
        float scale = SettingsStore.getFontScale() == -1.0f ? 1.0f : SettingsStore.getFontScale() * 1.2f;
        int itemWidth = (int) DimenUtils.dpToPx(70.0f);
        int chartHeight = (int) DimenUtils.dpToPx(100.0f);
        float f = scale * 1.2f;
        float padding = (int) DimenUtils.dpToPx(35.0f);
        // With no items, the ChartData keeps its initial fields and is still posted along with
        // empty labels.
        if (temperatures.size() != 0) {
            chartData.count = temperatures.size();
            chartData.upperPoints = new ArrayList<>();
            chartData.lowerPoints = new ArrayList<>();
            // Starting near the int extremes lets the first value replace both. Max and min are
            // then taken over both series together so they share one scale.
            chartData.maxValue = -2.1474836E09F;
            chartData.minValue = 2.1474836E09F;
            for (int i3 = 0; i3 < chartData.count; i3++) {
                float fIntValue = ((Integer) temperatures.get(i3)).intValue();
                if (fIntValue > chartData.maxValue) {
                    chartData.maxValue = fIntValue;
                }
                if (fIntValue < chartData.minValue) {
                    chartData.minValue = fIntValue;
                }
            }
            for (int i4 = 0; i4 < chartData.count; i4++) {
                float fIntValue2 = ((Integer) secondTemperatures.get(i4)).intValue();
                if (fIntValue2 > chartData.maxValue) {
                    chartData.maxValue = fIntValue2;
                }
                if (fIntValue2 < chartData.minValue) {
                    chartData.minValue = fIntValue2;
                }
            }
            // The range is stretched by 1.5 and forced to 1 when all values are equal, which
            // avoids dividing by zero. For example, max 20 and min 10 give 15.
            float f2 = (chartData.maxValue - chartData.minValue) * 1.5f;
            if (f2 == 0.0f) {
                f2 = 1.0f;
            }
            float fChartHeight = chartHeight;
            // Pixels per degree. With height 200, padding 70 and f2 15, this is 130 / 15 ≈ 8.67.
            float fAbs = Math.abs(fChartHeight - padding) / f2;
            chartData.upperValues = new ArrayList<>();
            chartData.lowerValues = new ArrayList<>();
            // Right-to-left layouts mirror the x positions of the points
            boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            for (int i5 = 0; i5 < chartData.count; i5++) {
                float fIntValue3 = ((Integer) temperatures.get(i5)).intValue() - chartData.minValue;
                ChartPoint chartPoint = new ChartPoint();
                float offset = i5 * itemWidth;
                float x = padding + offset;
                // Higher values get a smaller y because screen y grows downward. Continuing the
                // example with f = 1.44, 10 gives y ≈ 151.4 and 20 gives y ≈ 91.2.
                float y = fChartHeight - ((fIntValue3 * fAbs) + padding) / f;
                // In right-to-left locales x becomes itemWidth - padding - offset instead of
                // padding + offset.
                PointF pointF = new PointF(rtl ? itemWidth - padding - offset : x, y);
                chartData.upperPoints.add(pointF);
                chartPoint.point = pointF;
                chartPoint.unit = chartData.unit;
                chartPoint.value = ((Integer) temperatures.get(i5)).intValue();
                chartData.upperValues.add(chartPoint);
                // maxY and minY are only widened here and never reset, so their starting values
                // come from ChartData.
                float f3 = chartData.maxY;
                float f4 = pointF.y;
                if (f3 < f4) {
                    chartData.maxY = (int) f4;
                }
                if (chartData.minY > y) {
                    chartData.minY = (int) f4;
                }
                float fIntValue4 = ((Integer) secondTemperatures.get(i5)).intValue() - chartData.minValue;
                ChartPoint chartPoint2 = new ChartPoint();
                float y2 = fChartHeight - ((fIntValue4 * fAbs) + padding) / f;
                // x still holds padding + offset here, so the lower point is mirrored the same
                // way.
                if (rtl) {
                    x = itemWidth - padding - offset;
                }
                PointF pointF2 = new PointF(x, y2);
                chartData.lowerPoints.add(pointF2);
                chartPoint2.point = pointF2;
                chartPoint2.unit = chartData.unit;
                chartPoint2.value = ((Integer) secondTemperatures.get(i5)).intValue();
                chartData.lowerValues.add(chartPoint2);
                float f5 = chartData.maxY;
                float f6 = pointF2.y;
                if (f5 < f6) {
                    chartData.maxY = (int) f6;
                }
                if (chartData.minY > y2) {
                    chartData.minY = (int) f6;
                }
            }
        }
        // The tab indexes travel through activity fields rather than through this constructor.
        activityWeatherHourlyBase.runOnUiThread(new HourlyUiUpdateTask(activityWeatherHourlyBase, simpleDateFormat, simpleDateFormat2, labels, list, chartData));
    }
}
