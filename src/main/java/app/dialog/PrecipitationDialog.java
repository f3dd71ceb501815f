/*
 * Shows a full-screen-styled dialog that charts ice, snow and rain for each day from today on as a
 * stacked horizontal bar chart, with a date navigator paging between days. show() attaches a
 * dailyId argument. onCreateView then loads the city's WeatherBundle, builds one page title per
 * day, picks the start page matching dailyId, and registers a page callback that feeds the
 * selected day into barChartView. updateChartData creates the two data sets, raw values above zero
 * and mirrored values below, and starts the first animation. Later page changes replace values in
 * place and animate from the old screen points to the new ones.
 */
package app.dialog;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import aqi.ui.MultiActionClickListener;
import app.support.Prefs;
import app.support.SettingsStore;
import app.theme.DateFormats;
import util.ListUtils;
import model.DailyForecast;
import model.ForecastValue;
import o5.ChartAnimation;
import q5.ChartDataSet;
import q5.ChartSet;
import weather.main.StartupTask;
import weather.forecast.alerts.widget.pro.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.view.chart.view.HorizontalStackBarChartView;
import com.fenvaro.weather.view.widget.view.TextNavigatorView;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrecipitationDialog extends androidx.fragment.app.DialogFragment {
    public TextNavigatorView dateNavigator;
    public ViewPager2 viewPager;
    /**
     * Page to open first. It stays 0 unless a forecast id matches the dailyId argument.
     */
    public int selectedIndex;
    /**
     * Shared by the page callback and updateChartData, and assigned in onCreateView before any
     * page can be selected.
     */
    public HorizontalStackBarChartView barChartView;

    public static final String TAG = PrecipitationDialog.class.getSimpleName();

    public PrecipitationDialog() {
    }

    /**
     * context.get() is cast to AppCompatActivity without a null check, so a cleared reference or a
     * non-activity context throws. Only dailyId goes into the arguments, so onCreateView falls
     * back to the current city.
     */
    public static void show(WeakReference<Context> context, String dailyId) {
        PrecipitationDialog dialog = new PrecipitationDialog();
        AppCompatActivity activity = (AppCompatActivity) context.get();
        if (activity.isDestroyed()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(4099);
        Bundle bundle = new Bundle();
        bundle.putString("dailyId", dailyId);
        dialog.setArguments(bundle);
        dialog.show(ft, TAG);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The style is set in onCreate because DialogFragment applies it when it creates the
        // dialog, which happens before onCreateView.
        setStyle(0, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, and then all window
        // setup is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(1280);
                window.addFlags(-2147483648);
                window.setStatusBarColor(0);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = 17;
                // Width is 85% of the default display width, truncated to an int. For example, a
                // 1080 px wide display gives 918 px.
                lp.width = (int) (display.getWidth() * 0.85);
                window.setAttributes(lp);
            }
            dialog.setCanceledOnTouchOutside(true);
        }

        View view = inflater.inflate(R.layout.base_layout_precipitation, container, false);

        View backIv = view.findViewById(R.id.btn_close);
        backIv.setOnClickListener(new MultiActionClickListener(this, 20));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.co_precipitation_probavility) + " (%)");

        barChartView = (HorizontalStackBarChartView) view.findViewById(R.id.bar_chart_view);

        view.findViewById(R.id.day_title_tv);
        view.findViewById(R.id.night_title_tv);

        viewPager = (ViewPager2) view.findViewById(R.id.view_pager);
        dateNavigator = (TextNavigatorView) view.findViewById(R.id.navigation_date_view);

        // Without arguments, the current city is used and dailyId stays null. With arguments, a
        // missing city_id also falls back to the current city, and a missing dailyId becomes an
        // empty string.
        String dailyId = null;
        int cityId = SettingsStore.getCurrentCityId();
        if (getArguments() != null) {
            cityId = getArguments().getInt("city_id", SettingsStore.getCurrentCityId());
            dailyId = getArguments().getString("dailyId", "");
        }
        // If the city is not found or has no days from today, no adapter is set and both the pager
        // and the chart stay empty.
        WeatherBundle bundle = WeatherRepository.findCity(cityId);
        if (bundle != null) {
            // The pager, the titles and the callback all index into this same list, so page i
            // always corresponds to forecasts.get(i).
            List<DailyForecast> forecasts = Prefs.daysFromToday(bundle.getDailyForecasts());
            if (!ListUtils.isEmpty(forecasts)) {
                DateFormat dateFormat = DateFormats.getDateFormat();
                // Dates are formatted in the city's time zone when it has one, and otherwise in
                // whatever zone the shared format already carries.
                if (bundle.location.timeZone != null) {
                    dateFormat.setTimeZone(bundle.location.timeZone);
                }
                ArrayList<String> titleArray = new ArrayList<>();

                for (DailyForecast forecast : forecasts) {
                    titleArray.add(dateFormat.format(new Date(forecast.date)));
                }
                // The adapter uses the title list only for its page count. The pages are empty
                // placeholders, and the single chart sits outside the pager.
                final PrecipitationPagerAdapter adapter = new PrecipitationPagerAdapter(titleArray);
                viewPager.setAdapter(adapter);

                dateNavigator.setupWithViewPager(viewPager);
                dateNavigator.setTitleArray(titleArray);

                String finalDailyId = dailyId;
                List<DailyForecast> finalForecasts = forecasts;

                // The first forecast whose id equals dailyId becomes the start page. Without a
                // match, selectedIndex keeps its value, which is 0 for a new dialog.
                if (dailyId != null && !TextUtils.isEmpty(dailyId)) {
                    for (int i = 0; i < forecasts.size(); i++) {
                        DailyForecast forecast = finalForecasts.get(i);
                        if (finalDailyId.equals(forecast.id)) {
                            this.selectedIndex = i;
                            break;
                        }
                    }
                }
                // The callback is registered before setCurrentItem so that moving to a non-zero
                // start page already drives the chart.
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public final void onPageSelected(final int position) {
                        // Positions outside the forecast list are ignored.
                        if (finalForecasts.size() > position && position >= 0) {
                            DailyForecast forecast = finalForecasts.get(position);
                            ChartAnimation animation = barChartView.animation;
                            // There are three paths. While an animation runs, the data sets are
                            // cleared and rebuilt from scratch. When data already exists, values
                            // are replaced in place and animated. Otherwise, on the first
                            // selection, updateChartData builds the chart.
                            if (animation != null && animation.isRunning()) {
                                barChartView.dataSets.clear();
                                updateChartData(PrecipitationDialog.this, forecast);
                            } else if (!ListUtils.isEmpty(barChartView.getData())) {
                                // Set 0 gets the raw values and set 1 the negated ones, matching
                                // the order in which updateChartData added them.
                                barChartView.setValues(0, getPositivePrecipitationValues(forecast));
                                barChartView.setValues(1, getNegativePrecipitationValues(forecast));
                                HorizontalStackBarChartView chartView = barChartView;
                                ChartAnimation currentAnimation = chartView.animation;
                                // Only update when the chart is shown and no animation is playing
                                if (currentAnimation != null && !currentAnimation.isRunning() && chartView.readyToDraw
                                        || chartView.animation == null && chartView.readyToDraw) {
                                    // Screen points are captured before and after processData so
                                    // the animation can move each bar from its old position to its
                                    // new one.
                                    ArrayList oldPoints = new ArrayList<>(chartView.dataSets.size());
                                    ArrayList newPoints = new ArrayList<>(chartView.dataSets.size());
                                    for (ChartSet set : chartView.dataSets) {
                                        oldPoints.add(set.getScreenPoints());
                                    }
                                    chartView.processData();
                                    for (ChartSet set : chartView.dataSets) {
                                        newPoints.add(set.getScreenPoints());
                                    }
                                    // Regions are recomputed after processData so they follow the
                                    // new points.
                                    chartView.defineRegions(chartView.regions, chartView.dataSets);
                                    ChartAnimation updateAnimation = chartView.animation;
                                    if (updateAnimation != null) {
                                        updateAnimation.animateUpdate(oldPoints, newPoints);
                                    } else {
                                        // Without an animation object, the chart just redraws at
                                        // the new values.
                                        chartView.invalidate();
                                    }
                                } else {
                                    // This branch runs when the chart is not ready to draw or an
                                    // animation started in between. The new values are already set
                                    // but are not shown until the next redraw.
                                    Log.w("chart.view.ChartView",
                                            "Unexpected data update notification. Chart is still not displayed or still displaying.");
                                }
                            } else {
                                updateChartData(PrecipitationDialog.this, forecast);
                            }
                        }
                    }
                });
                viewPager.setCurrentItem(this.selectedIndex, false);
            }
        }

        return view;
    }

    /**
     * Appends two sets to barChartView. The page callback calls it only when the data sets are
     * empty or have just been cleared, so the sets do not accumulate.
     */
    public static void updateChartData(PrecipitationDialog pre, DailyForecast forecast) {
        // Both sets share these three labels, which line up with the ice, snow, rain order of the
        // value getters. The trailing spaces pad each label.
        final String[] datas = new String[3];
        datas[0] = pre.getString(R.string.Accu_Ice) + "   ";
        datas[1] = pre.getString(R.string.Accu_Snow) + "   ";
        datas[2] = pre.getString(R.string.Accu_Rain) + "   ";

        float[] positiveValues = pre.getPositivePrecipitationValues(forecast);
        ChartDataSet positiveDataSet = new ChartDataSet(datas, positiveValues);
        positiveDataSet.setColor(pre.getResources().getColor(R.color.blue));
        pre.barChartView.addData(positiveDataSet);

        float[] negativeValues = pre.getNegativePrecipitationValues(forecast);
        ChartDataSet negativeDataSet = new ChartDataSet(datas, negativeValues);
        negativeDataSet.setColor(pre.getResources().getColor(R.color.color_yellow));
        pre.barChartView.addData(negativeDataSet);

        StartupTask task = StartupTask.LOAD_PRECIPITATION_DIALOG;
        pre.barChartView.style.lineMode = 1;
        // The symmetric range from -130 to 130 in steps of 5 holds the positive set above zero and
        // the negated set below it.
        pre.barChartView.setRange(-130, 130, 5);
        ChartAnimation animation = new ChartAnimation();
        animation.interpolator = new DecelerateInterpolator();
        animation.endAction = task;
        pre.barChartView.animateChart(animation);
    }

    /**
     * Reads keys 30, 28 and 26 through getRawValue and truncates each parsed double toward zero,
     * so "42.7" gives 42.0. A missing key gives 0, and a non-numeric value throws.
     */
    public final float[] getPositivePrecipitationValues(DailyForecast forecast) {
        ForecastValue iceVal = forecast.getRawValue(30);
        int ice = iceVal != null ? (int) Double.parseDouble(iceVal.value) : 0;

        ForecastValue snowVal = forecast.getRawValue(28);
        int snow = snowVal != null ? (int) Double.parseDouble(snowVal.value) : 0;

        ForecastValue rainVal = forecast.getRawValue(26);
        int rain = rainVal != null ? (int) Double.parseDouble(rainVal.value) : 0;

        float[] values = new float[3];
        values[0] = ice;
        values[1] = snow;
        values[2] = rain;
        return values;
    }

    /**
     * Uses the same keys through getValue instead of getRawValue and negates them so the set sits
     * below zero. The cast comes before the multiply: "35.9" parses to 35.9, truncates to 35 and
     * becomes -35.
     */
    public final float[] getNegativePrecipitationValues(DailyForecast forecast) {
        ForecastValue iceVal = forecast.getValue(30);
        int ice = iceVal != null ? (int) Double.parseDouble(iceVal.value) * -1 : 0;

        ForecastValue snowVal = forecast.getValue(28);
        int snow = snowVal != null ? (int) Double.parseDouble(snowVal.value) * -1 : 0;

        ForecastValue rainVal = forecast.getValue(26);
        int rain = rainVal != null ? (int) Double.parseDouble(rainVal.value) * -1 : 0;

        float[] values = new float[3];
        values[0] = ice;
        values[1] = snow;
        values[2] = rain;
        return values;
    }

}
