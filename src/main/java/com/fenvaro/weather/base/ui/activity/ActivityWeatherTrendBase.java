/*
 * Base activity for a trend screen that draws five hourly line charts: feels-like temperature,
 * wind speed, precipitation, visibility and UV index, each with a tooltip and a catalog of bounds.
 * The final initView runs the subclass hooks initData5 and changeUi first, then builds every
 * tooltip, wires the click listeners and registers an observer last. showFeelLike and
 * showVisibility turn a list of CurrentWeather readings into value arrays, labels and min/max
 * bounds, set the chart's Y range and start a chart animation. That animation's end action is one
 * of the Runnable fields, which places the tooltip over the first entry and fills the catalog. The
 * wind, precipitation and UV runnables read arrays and bounds this class never fills itself, so
 * those must be set before their charts animate; timeLabels is one shared array that both show
 * methods replace.
 */
package com.fenvaro.weather.base.ui.activity;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

import app.weather.listeners.SettingsCheckedChangeListener;
import app.weather.listeners.TrendChartClickListener;
import app.weather.listeners.TrendScrollListener;
import app.weather.listeners.TrendScrollToTopListener;
import app.weather.listeners.WeatherTrendObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import weathermodel.CurrentWeather;
import model.DailyForecast;
import model.ForecastValue;

import bus.AlertHelper;

import display.DimenUtils;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;

import app.theme.DateFormats;

import o5.ChartAnimation;

import q5.LineChartData;

import s5.ChartTooltip;

import app.forecast.dialog.UltravioletInfoDialog;
import app.tasks.ScreenTaskRunnable;

import weather.forecast.alerts.widget.pro.R;

/**
 * T is the view binding type; subclasses supply the colours, a trend type and two setup hooks,
 * while the final initData and initView fix the setup order.
 */
public abstract class ActivityWeatherTrendBase<T extends ActivityWeatherTrendBaseBinding> extends BaseActivity<T> {
    public static final int POSITION_FEEL_LIKE = 0;
    public static final int POSITION_WIND = 1;
    public static final int POSITION_PRECIPITATION = 2;
    public static final int POSITION_VISIBILITY = 3;
    public static final int POSITION_UV_INDEX = 4;
    /**
     * Sentinels start at the int extremes so the first reading replaces both; showFeelLike resets
     * them before every pass.
     */
    public double minFeelLike = 2147483647;
    public double maxFeelLike = -2147483648;
    /**
     * Stays true until a reading above zero is seen; together with a negative minimum it decides
     * whether the feels-like series is shifted up to start at zero.
     */
    public boolean allNonPositive = true;
    public double[] feelLikeValues;
    public ChartTooltip feelLikeTip;
    public float[] windSpeeds;
    public double[] windAngles;
    public ChartTooltip windSpeedTip;
    public ChartTooltip precipitationTip;
    public float[] rainChances;
    public float[] precipitationAmounts;
    /**
     * Chooses which series the precipitation tooltip and catalog use: true for rainChances and the
     * chance bounds, false for precipitationAmounts and the amount bounds.
     */
    public boolean showChance = true;
    public int minPrecipitationChance = Integer.MAX_VALUE;
    public int maxPrecipitationChance = Integer.MIN_VALUE;
    public int minPrecipitationAmount = Integer.MAX_VALUE;
    public int maxPrecipitationAmount = Integer.MIN_VALUE;

    public float maxWindSpeed = Float.MAX_VALUE;
    public float minWindSpeed = Float.MIN_VALUE;

    public float[] visibilityValues;
    //能见度
    public ChartTooltip visibilityTip;
    public float[] uvIndexValues;

    /**
     * midnightFormat replaces a time label that reads as midnight; initView fills it and
     * dateFormat from the same DateFormats.getDateFormat().
     */
    public SimpleDateFormat midnightFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;

    /**
     * Held as truncated ints; showVisibility resets them to the extremes on each pass.
     */
    public int minVisibility = Integer.MAX_VALUE;
    public int maxVisibility = Integer.MIN_VALUE;

    //紫外线最大值
    public int minUvIndex = Integer.MAX_VALUE;
    public int maxUvIndex = Integer.MIN_VALUE;

    public ChartTooltip uvIndexTip;

    public LineChartData chartData;
    /**
     * Shared x-axis labels; showFeelLike and showVisibility each allocate a new array here, so the
     * most recent call owns it.
     */
    public String[] timeLabels;

    public String[] unitLabels;
    public String[] uvLevelNames;
    /**
     * One icon resource per feels-like reading, in step with feelLikeValues; the runnable shows
     * the first.
     */
    public int[] feelLikeIcons;
    public List<DailyForecast> forecastItems;
    /**
     * End action of the feels-like chart animation; it needs feelLikeValues, feelLikeIcons and the
     * bounds from the same showFeelLike pass, plus entry rectangles from the chart's layout.
     */
    public final Runnable feelLikeRunnable = new Runnable() {
        @Override
        public void run() {
            if (feelLikeValues.length > 0) {
                double firstValue = feelLikeValues[0];
                // Undo the upward shift applied in showFeelLike so the tooltip shows the real
                // reading: for readings -3, 2, 5 the stored first value is 0, and 0 + (-3) gives
                // -3.
                if (minFeelLike < 0 && !allNonPositive) {
                    firstValue = firstValue + minFeelLike;
                }
                getResources().getColor(R.color.color_e5e5e5);
                if (viewBinding.feelLikeChart.getEntryRects().size() > 0) {
                    // Place the tooltip over the first entry and fill in its text and icon
                    Rect rect = viewBinding.feelLikeChart.getEntryRects().get(0);
                    // The int cast truncates toward zero, so 4.8 shows as 4° and -2.7 as -2°.
                    String text = ((int) firstValue) + "°";
                    int icon = feelLikeIcons[0];
                    int width = feelLikeTip.tagWidth;
                    // A width or height of -1 means the tooltip takes that size from the entry
                    // rectangle.
                    if (width == -1) {
                        width = rect.width();
                    }
                    int height = feelLikeTip.tagHeight;
                    if (height == -1) {
                        height = rect.height();
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    // Horizontal codes: 7 puts the tip wholly left of the entry, 6 aligns left
                    // edges, 4 centres it, 8 aligns right edges and 9 puts it wholly right; any
                    // other code leaves leftMargin at 0.
                    int horizontal = feelLikeTip.horizontalAlignment;
                    if (horizontal == 7) {
                        params.leftMargin = rect.left - width;
                    }
                    if (horizontal == 6) {
                        params.leftMargin = rect.left;
                    }
                    if (horizontal == 4) {
                        params.leftMargin = rect.centerX() - width / 2;
                    }
                    if (horizontal == 8) {
                        params.leftMargin = rect.right - width;
                    }
                    if (horizontal == 9) {
                        params.leftMargin = rect.right;
                    }
                    // Vertical codes: 1 above the entry (the one initView sets), 3 aligned to its
                    // top, 4 centred, 5 aligned to its bottom and 2 below; any other code leaves
                    // topMargin at 0.
                    int vertical = feelLikeTip.verticalAlignment;
                    if (vertical == 1) {
                        params.topMargin = rect.top - height;
                    } else if (vertical == 3) {
                        params.topMargin = rect.top;
                    } else if (vertical == 4) {
                        params.topMargin = rect.centerY() - height / 2;
                    } else if (vertical == 5) {
                        params.topMargin = rect.bottom - height;
                    } else if (vertical == 2) {
                        params.topMargin = rect.bottom;
                    }
                    feelLikeTip.setLayoutParams(params);
                    TextView valueView = feelLikeTip.valueView;
                    // Only the value view is null-checked before use; iconView gets no such check.
                    if (valueView != null) {
                        valueView.setText(text);
                    }
                    feelLikeTip.iconView.setImageResource(icon);
                }
                viewBinding.feelLikeChart.dismissAllTooltips();
                viewBinding.feelLikeChart.showTooltip(feelLikeTip);
                // Catalog gets max then min, truncated like the tooltip and taken before the
                // shift, alongside the chart's own Y bounds.
                viewBinding.feelLikeCatalog.setValues(((int) maxFeelLike) + "°", ((int) minFeelLike) + "°", viewBinding.feelLikeChart.getMaxY(), viewBinding.feelLikeChart.getMinY());
                viewBinding.feelLikeCatalog.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Formats the first wind speed with one decimal under Locale.US, so the separator is a point
     * in every locale; the first angle goes to prepareText with it.
     */
    public final Runnable windSpeedRunnable = new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            // Any exception, such as an empty windSpeeds or windAngles array while entry
            // rectangles exist, is printed and the remaining steps, including showing the info
            // button, are skipped.
            try {
                if (viewBinding.windSpeedChart.getEntryRects().size() > 0) {
                    windSpeedTip.prepareText(viewBinding.windSpeedChart.getEntryRects().get(0),
                            String.format(Locale.US, "%.1f", windSpeeds[0]),
                            windAngles[0]);
                }

                viewBinding.windSpeedChart.showTooltip(windSpeedTip);
                viewBinding.windSpeedCatalog.setValues(String.valueOf(minWindSpeed), String.valueOf(maxWindSpeed), viewBinding.windSpeedChart.getMaxY(), viewBinding.windSpeedChart.getMinY());
                viewBinding.windSpeedCatalog.setVisibility(View.VISIBLE);
                viewBinding.btnInf.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final Runnable precipitationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (viewBinding.precipitationChart.getEntryRects().size() > 0) {
                    // Tooltip value follows showChance: the first rain chance or the first
                    // precipitation amount.
                    if (showChance) {
                        precipitationTip.prepare(
                                viewBinding.precipitationChart.getEntryRects().get(0),
                                rainChances[0]);
                    } else {
                        precipitationTip.prepare(
                                viewBinding.precipitationChart.getEntryRects().get(0),
                                precipitationAmounts[0]);
                    }
                }

                viewBinding.precipitationChart.showTooltip(precipitationTip);
                // The catalog uses the same showChance choice as the tooltip, so both describe one
                // series.
                if (showChance) {
                    viewBinding.precipitationCatalog.setValues(String.valueOf(maxPrecipitationChance), String.valueOf(minPrecipitationChance), viewBinding.precipitationChart.getMaxY(), viewBinding.precipitationChart.getMinY());
                } else {
                    viewBinding.precipitationCatalog.setValues(String.valueOf(maxPrecipitationAmount), String.valueOf(minPrecipitationAmount), viewBinding.precipitationChart.getMaxY(), viewBinding.precipitationChart.getMinY());
                }
                viewBinding.precipitationCatalog.setVisibility(View.VISIBLE);
                // Half a second later, posts a ScreenTaskRunnable with code 21 through the switch
                // view.
                viewBinding.swRain.postDelayed(new ScreenTaskRunnable(ActivityWeatherTrendBase.this, 21), 500);
                // Scales the tip to full size over 200 ms, whatever scale it was left at.
                precipitationTip.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final Runnable visibilityRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewBinding.visibilityChart.getEntryRects().size() > 0) {
                // The int cast binds before the multiplication, so the tip gets the first
                // visibility truncated: 7.9 becomes 7.0.
                visibilityTip.prepare(
                        viewBinding.visibilityChart.getEntryRects().get(0),
                        (int) visibilityValues[0] * 1.0f);
            }
            viewBinding.visibilityChart.showTooltip(visibilityTip);
            viewBinding.visibilityCatalog.setValues(String.valueOf(maxVisibility), String.valueOf(minVisibility), viewBinding.visibilityChart.getMaxY(), viewBinding.visibilityChart.getMinY());
            viewBinding.visibilityCatalog.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Maps a UV level to a colour bucket: 0-2, 3-5, 6-7 and 8-10 each share one colour; anything
     * else, negatives and values above 10 included, takes the default colour.
     */
    public final int getUvColor(int level) {
        switch (level) {
            case 0:
            case 1:
            case 2:
                return getResources().getColor(R.color.uv_level_0);
            case 3:
            case 4:
            case 5:
                return getResources().getColor(R.color.uv_level_1);
            case 6:
            case 7:
                return getResources().getColor(R.color.uv_level_3);
            case 8:
            case 9:
            case 10:
                return getResources().getColor(R.color.uv_level_4);
            default:
                return getResources().getColor(R.color.uv_level_5);
        }
    }

    public abstract int getTrendType();

    /**
     * Card colour applied to all five tooltips in initView.
     */
    public abstract int getCardBackgroundColor();

    /**
     * May return null or an empty array; getGradientFill then substitutes its fixed pair.
     */
    public abstract int[] getGradientColors();

    /**
     * Tooltip text is the integer part of the first UV value, while the raw value is passed as the
     * second argument.
     */
    public final Runnable uvIndexRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewBinding.uvIndexChart.getEntryRects().size() > 0) {
                uvIndexTip.prepareText(
                        viewBinding.uvIndexChart.getEntryRects().get(0),
                        new StringBuilder("")
                                .append((int) uvIndexValues[0]).toString(), uvIndexValues[0]);
            }
            viewBinding.uvIndexChart.showTooltip(uvIndexTip);
            viewBinding.uvIndexCatalog.setValues(String.valueOf(maxUvIndex), String.valueOf(minUvIndex), viewBinding.uvIndexChart.getMaxY(), viewBinding.uvIndexChart.getMinY());
            viewBinding.uvIndexCatalog.setVisibility(View.VISIBLE);
        }
    };

    /**
     * First hook in initView, run before any tooltip or date format exists.
     */
    public abstract void initData5();

    /**
     * Runs right after initData5 and before initView builds the tooltips and formats, so it cannot
     * rely on feelLikeTip or timeFormat.
     */
    public abstract void changeUi();

    /**
     * Falls back to a fixed two-colour gradient when the subclass gives none, so every chart's
     * area fill gets colours.
     */
    public int[] getGradientFill() {
        int[] colors = getGradientColors();
        if (colors == null || colors.length == 0) {
            return new int[]{Color.parseColor("#50B8C3D1"), Color.parseColor("#20B8C3D1")};
        }
        return colors;
    }

    @Override
    public final void initData() {
        // Final, so the back button's listener is set the same way for every subclass.
        findViewById(R.id.btn_back).setOnClickListener(new TrendScrollToTopListener(this, 0));
    }

    @Override
    public final void initView() {
        // The hooks run first, before the title, formats and tooltips below are set up.
        initData5();
        changeUi();
        // Assigned through the class name, so this smoothness applies to every TrendLineChartView,
        // not only this screen's charts.
        TrendLineChartView.lineSmoothness = 0.2f;
        viewBinding.titleView.tvTitle.setText(getString(R.string.trend));
        midnightFormat = DateFormats.getDateFormat();
        dateFormat = DateFormats.getDateFormat();
        timeFormat = DateFormats.getTimeFormat();
        // Flips the back arrow for right-to-left layouts.
        if (rtl) {
            findViewById(R.id.btn_back).setRotation(180);
        }
        viewBinding.feelLikeScroll.setLineChartView(viewBinding.feelLikeChart);
        viewBinding.feelLikeTitle.setOnClickListener(new TrendScrollListener(this, 3));
        // The feels-like tooltip is built with value and image view ids, which the runnable fills;
        // the other charts' tooltips use the layout-only constructor.
        feelLikeTip = new ChartTooltip(this, R.layout.layout_feel_like_tool_tip, R.id.value, com.airbnb.lottie.R.id.image);
        feelLikeTip.verticalAlignment = 1;
        // Fixed 58 by 25 dp size; because these are not -1, the runnable never falls back to the
        // entry rectangle.
        int stipWith = (int) DimenUtils.dpToPx(58);
        int stipHeight = (int) (DimenUtils.dpToPx(25));
        feelLikeTip.tagWidth = stipWith;
        feelLikeTip.tagHeight = stipHeight;
        // Enter grows the tip from nothing to full alpha and scale in 200 ms; exit shrinks it back
        // to zero.
        feelLikeTip.setEnterAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f))
                .setDuration(200);
        feelLikeTip.setExitAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0))
                .setDuration(200);
        // Pivot at half of 65 dp across and at the 25 dp height, so scaling starts from the tip's
        // lower edge.
        feelLikeTip.setPivotX(DimenUtils.dpToPx(65) / 2);
        feelLikeTip.setPivotY(DimenUtils.dpToPx(25));
        feelLikeTip.setCardBackgroundColor(getCardBackgroundColor());

        viewBinding.windSpeedScroll.setLineChartView(viewBinding.windSpeedChart);
        viewBinding.windSpeedTitle.setOnClickListener(new TrendScrollToTopListener(this, 1));
        windSpeedTip = new ChartTooltip(this, R.layout.layout_wind_speed_tool_tip, R.id.value, com.airbnb.lottie.R.id.image);
        windSpeedTip.verticalAlignment = 1;
        int windStipWith = (int) DimenUtils.dpToPx(58);
        int windStipHeight = (int) (DimenUtils.dpToPx(25));
        windSpeedTip.tagWidth = windStipWith;
        windSpeedTip.tagHeight = windStipHeight;
        windSpeedTip.setEnterAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f))
                .setDuration(200);
        windSpeedTip.setExitAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0))
                .setDuration(200);
        windSpeedTip.setPivotX(DimenUtils.dpToPx(65) / 2);
        windSpeedTip.setPivotY(DimenUtils.dpToPx(25));
        windSpeedTip.setCardBackgroundColor(getCardBackgroundColor());
        windSpeedTip.setOnClickListener(new TrendChartClickListener(this, 0));
        viewBinding.btnInf.setOnClickListener(new TrendScrollListener(this, 0));

        viewBinding.precipitationScroll.setLineChartView(viewBinding.precipitationChart);
        // The title carries the current precipitation unit in brackets; updatePrecipitationTitle
        // can later rewrite it.
        String title = getString(R.string.Accu_Precipitation) + " ( " + TemperatureFormatter.getPrecipitationUnit() + " )";
        viewBinding.precipitationTitle.setText(title);
        viewBinding.precipitationTitle.setOnClickListener(new TrendScrollToTopListener(this, 2));
        precipitationTip = new ChartTooltip(this, R.layout.layout_precipitation_tool_tip);
        precipitationTip.verticalAlignment = 1;
        int precipitationStipWith = (int) DimenUtils.dpToPx(58);
        int precipitationStipHeight = (int) (DimenUtils.dpToPx(25));
        precipitationTip.tagWidth = precipitationStipWith;
        precipitationTip.tagHeight = precipitationStipHeight;
        precipitationTip.setEnterAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f))
                .setDuration(200);
        precipitationTip.setExitAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0))
                .setDuration(200);
        precipitationTip.setPivotX(DimenUtils.dpToPx(65) / 2);
        precipitationTip.setPivotY(DimenUtils.dpToPx(25));
        precipitationTip.setCardBackgroundColor(getCardBackgroundColor());
        viewBinding.swRain.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 2));

        // Only the visibility scroll view is given setMinDataType(false).
        viewBinding.visibilityScroll.setMinDataType(false);
        viewBinding.visibilityScroll.setLineChartView(viewBinding.visibilityChart);
        viewBinding.visibilityTitle.setOnClickListener(new TrendScrollToTopListener(this, 4));
        // Visibility reuses the UV tooltip layout.
        visibilityTip = new ChartTooltip(this, R.layout.layout_uv_index_tool_tip);
        visibilityTip.verticalAlignment = 1;
        int visibilityStipWith = (int) DimenUtils.dpToPx(58);
        int visibilityStipHeight = (int) (DimenUtils.dpToPx(25));
        visibilityTip.tagWidth = visibilityStipWith;
        visibilityTip.tagHeight = visibilityStipHeight;
        visibilityTip.setEnterAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f))
                .setDuration(200);
        visibilityTip.setExitAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0))
                .setDuration(200);
        visibilityTip.setPivotX(DimenUtils.dpToPx(65) / 2);
        visibilityTip.setPivotY(DimenUtils.dpToPx(25));
        visibilityTip.setCardBackgroundColor(getCardBackgroundColor());

        viewBinding.uvIndexScroll.setLineChartView(viewBinding.uvIndexChart);
        viewBinding.uvIndexTitle.setText(getString(R.string.uv_index));
        viewBinding.uvIndexTitle.setOnClickListener(new TrendScrollListener(this, 1));
        uvIndexTip = new ChartTooltip(this, R.layout.layout_uv_index_tool_tip);
        uvIndexTip.verticalAlignment = 1;
        int uvIndexTipWith = (int) DimenUtils.dpToPx(58);
        int uvIndexTipHeight = (int) (DimenUtils.dpToPx(25));
        uvIndexTip.tagWidth = uvIndexTipWith;
        uvIndexTip.tagHeight = uvIndexTipHeight;
        uvIndexTip.setEnterAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f))
                .setDuration(200);
        uvIndexTip.setExitAnimation(
                PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0))
                .setDuration(200);
        uvIndexTip.setPivotX(DimenUtils.dpToPx(65) / 2);
        uvIndexTip.setPivotY(DimenUtils.dpToPx(25));
        uvIndexTip.setCardBackgroundColor(getCardBackgroundColor());
        viewBinding.uvIndexInfo.setOnClickListener(new TrendScrollToTopListener(this, 3));
        uvIndexTip.setOnClickListener(new TrendChartClickListener(this, 1));
        viewBinding.uvIndexValueNow.setOnClickListener(new TrendScrollListener(this, 2));
        // Registered only after every tooltip and view listener has been set up.
        AlertHelper.INSTANCE.observe(this, new WeatherTrendObserver(this));
    }

    /**
     * Y range for the precipitation chart as {start, end}, worked from whichever bounds showChance
     * selects.
     */
    public final int[] computeLabelRange() {
        int start;
        int end;
        if (showChance) {
            // Start one below the minimum, clamped at zero, and end one above the maximum: chances
            // 10 to 60 give 9 to 61.
            start = minPrecipitationChance <= 0 ? 0 : minPrecipitationChance - 1;
            end = maxPrecipitationChance + 1;
        } else {
            start = minPrecipitationAmount <= 0 ? 0 : minPrecipitationAmount - 1;
            end = maxPrecipitationAmount + 1;
            // Narrow amount ranges gain five more units below when start stays non-negative:
            // amounts 7 to 12 give 6 to 13, span 7, so start drops to 1; amounts 3 to 8 give 2 to
            // 9 and stay, since 2 - 5 is negative.
            if ((end - start) <= 15 && (start - 5) >= 0) {
                start = start - 5;
            }
        }
        // Spans of two or less grow by one: chances 0 to 0 give 0 to 1, then 0 to 2.
        if ((end - start) <= 2) {
            end = end + 1;
        }
        if (start == end) {
            end = end + 1;
        }
        // Swap when start is not below end, so the pair is returned ascending.
        if (start >= end) {
            int num = end;
            end = start;
            start = num;
        }
        return new int[]{start, end};
    }

    /**
     * Rebuilds the feels-like chart from one day's readings, then animates it; the tooltip and
     * catalog come back through feelLikeRunnable.
     */
    public final void showFeelLike(String dayOfWeek, List<CurrentWeather> dataList) {
        // Hidden until feelLikeRunnable shows it again with the new bounds.
        viewBinding.feelLikeCatalog.setVisibility(View.GONE);
        viewBinding.feelLikeTitle.setText(dayOfWeek);
        viewBinding.feelLikeChart.resetChart();
        feelLikeValues = new double[dataList.size()];
        timeLabels = new String[dataList.size()];
        feelLikeIcons = new int[dataList.size()];
        // Reset bounds and flag, since the runnable reads them for this pass only.
        minFeelLike = 2147483647;
        maxFeelLike = -2147483648;
        allNonPositive = true;
        double value;
        for (int i = 0; i < dataList.size(); i++) {
            CurrentWeather currentWeather = dataList.get(i);

            // The first slot is labelled with the upper-cased "now" string in place of its time.
            if (i == 0) {
                timeLabels[i] = getString(R.string.now).toUpperCase();
            } else {
                timeLabels[i] = timeFormat.format(new Date(currentWeather.time));
                // A midnight slot is relabelled with midnightFormat; both 24-hour spellings are
                // checked.
                if (timeLabels[i].equals("00:00") || timeLabels[i].equals("0:00")) {
                    timeLabels[i] = midnightFormat.format(new Date(currentWeather.time));
                }
            }
            feelLikeIcons[i] = currentWeather.iconRes;

            // Uses the feels-like value from getValue(10) when present, otherwise the plain
            // temperature, both through convertTemperature; a non-numeric value makes parseDouble
            // throw out of this method.
            ForecastValue forecastValue = currentWeather.getValue(10);
            if (forecastValue != null) {
                String feelTemperature = forecastValue.value;
                value = TemperatureFormatter.convertTemperature(Double.parseDouble(feelTemperature));
            } else {
                value = TemperatureFormatter.convertTemperature(currentWeather.temperature);
            }

            if (minFeelLike > value) minFeelLike = value;
            if (maxFeelLike < value) maxFeelLike = value;
            feelLikeValues[i] = value;
            if (value > 0) {
                allNonPositive = false;
            }
        }
        // Empties the chart's previous series before the new one is added.
        if (viewBinding.feelLikeChart.getData() != null) {
            viewBinding.feelLikeChart.getData().clear();
        }
        // When readings span zero, every value is raised by -min so the lowest becomes 0: -3, 2, 5
        // become 0, 5, 8. All-positive and all-non-positive series are left as they are.
        if (minFeelLike < 0 && !allNonPositive) {
            for (int i = 0; i < feelLikeValues.length; i++) {
                feelLikeValues[i] = feelLikeValues[i] - minFeelLike;
            }
        }

        // The unshifted minimum and the allNonPositive flag travel with the data.
        LineChartData chartData = new LineChartData(timeLabels, feelLikeValues, minFeelLike, feelLikeIcons, allNonPositive);
        int colorDef = getResources().getColor(R.color.color_line_def);
        chartData.setColor(chartData.color = colorDef);
        chartData.setSmooth();
        chartData.setGradientFill(getGradientFill());
        chartData.setThickness(4f);
        chartData.setRounded();
        chartData.showPoints = true;
        chartData.showArea = true;
        viewBinding.feelLikeChart.addData(chartData);
        // Axis start is the minimum itself when at or below zero, otherwise one lower; casts
        // truncate toward zero, so min 12.4 gives 11, max 18.7 gives 18 and min -2.6 gives -2.
        double max = minFeelLike <= 0 ? minFeelLike : minFeelLike - 1;
        int start = (int) max;
        int end = (int) maxFeelLike;
        int colorEE = getResources().getColor(R.color.color_e5e5e5);
        // Equal ends get one unit of height, and a reversed pair is swapped.
        if (start == end) {
            end = end + 1;
        }
        if (start >= end) {
            int num = end;
            end = start;
            start = num;
        }
        viewBinding.feelLikeChart.drawValues = true;
        viewBinding.feelLikeChart.chartType = 0;
        viewBinding.feelLikeChart.style.textColor = colorEE;
        viewBinding.feelLikeChart.tip = feelLikeTip;
        viewBinding.feelLikeChart.setYRange(start, end);

        viewBinding.feelLikeChart.style.lineMode = 1;
        viewBinding.feelLikeChart.style.showLines = true;
        viewBinding.feelLikeChart.style.showLabels = false;
        viewBinding.feelLikeChart.drawGrid = false;
        viewBinding.feelLikeChart.style.lineColor = Color.parseColor("#00E5E5E5");
        viewBinding.feelLikeChart.style.lineWidth = 2f;
        ChartAnimation chartAnimation = new ChartAnimation();
        chartAnimation.interpolator = new BounceInterpolator();
        // Zero duration; feelLikeRunnable is the end action that places the tooltip and shows the
        // catalog.
        chartAnimation.duration = 0;
        chartAnimation.endAction = feelLikeRunnable;
        viewBinding.feelLikeChart.animateChart(chartAnimation);
        viewBinding.feelLikeChart.setSize(dataList.size());
    }

    /**
     * With showChance set, the title names accumulated precipitation with its unit; otherwise it
     * is the rain-chance text with the {rain} placeholder removed and trimmed, followed by "( %
     * )".
     */
    public final void updatePrecipitationTitle() {
        String title;

        if (showChance) {
            title = getString(R.string.Accu_Precipitation) + " ( " + TemperatureFormatter.getPrecipitationUnit() + " )";
            viewBinding.precipitationTitle.setText(title);
        } else {
            String base = getString(R.string.rain_chance);
            base = base.replace("{rain}", "").trim();
            StringBuilder builder = new StringBuilder();
            builder.append(base).append(" ( % )");
            title = builder.toString();
            viewBinding.precipitationTitle.setText(title);
        }

    }

    /**
     * Shows the today string, "Lv", the first UV value truncated and the first level name only
     * when both arrays have an entry; a null or empty array hides the line.
     */
    public final void updateUvNow() {
        if (null != uvIndexValues && uvIndexValues.length > 0) {
            if (null != uvLevelNames && uvLevelNames.length > 0) {
                String title = getString(R.string.today) + ": Lv " + (int) uvIndexValues[0] + "  " + uvLevelNames[0];
                viewBinding.uvIndexValueNow.setText(title);
                viewBinding.uvIndexValueNow.setVisibility(View.VISIBLE);
                return;
            }
        }
        viewBinding.uvIndexValueNow.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the visibility chart from one day's readings, in the same steps as showFeelLike but
     * with no shift and with int bounds.
     */
    public final void showVisibility(String dayOfWeek, List<CurrentWeather> dataList) {
        viewBinding.visibilityCatalog.setVisibility(View.GONE);
        viewBinding.visibilityTitle.setText(dayOfWeek);
        viewBinding.visibilityChart.resetChart();
        float visibility;
        visibilityValues = new float[dataList.size()];
        timeLabels = new String[dataList.size()];
        minVisibility = Integer.MAX_VALUE;
        maxVisibility = Integer.MIN_VALUE;

        for (int i = 0; i < dataList.size(); i++) {
            CurrentWeather forecastIntraDay = dataList.get(i);
            if (i == 0) {
                timeLabels[i] = getString(R.string.now).toUpperCase();
            } else {
                String label = timeFormat.format(new Date(forecastIntraDay.time));
                // Midnight check covers the 24-hour "00:00" and the 12-hour "12 AM" spellings; any
                // other time is formatted again the same way.
                if ("00:00".equals(label) || "12 AM".equals(label)) {
                    timeLabels[i] = midnightFormat.format(new Date(forecastIntraDay.time));
                } else {
                    timeLabels[i] = timeFormat.format(new Date(forecastIntraDay.time));
                }
            }
            // The value from getValue(22) is parsed as a distance; a reading without it plots as
            // 0.
            ForecastValue forecastValue = forecastIntraDay.getValue(22);
            if (forecastValue != null) {
                String visibilityForecastValue = forecastValue.value;
                double distance = Double.parseDouble(visibilityForecastValue);
                // Kilometres to miles when the distance unit setting is 1
                if (SettingsStore.getVisibilityUnit() == 1) {
                    distance *= 0.621371192237;
                }
                visibility = (float) distance;
            } else {
                visibility = 0;
            }

            // Bounds are compared as floats but stored truncated, so readings 9.8 and 10.4 leave
            // min 9 and max 10.
            if (minVisibility > visibility)
                minVisibility = (int) visibility;
            if (maxVisibility < visibility)
                maxVisibility = (int) visibility;
            visibilityValues[i] = visibility;
        }
        if (viewBinding.visibilityChart.getData() != null) {
            viewBinding.visibilityChart.getData().clear();
        }
        viewBinding.visibilityChart.setSize(72);
        LineChartData chartData = new LineChartData(timeLabels, visibilityValues);
        int colorDef = getResources().getColor(R.color.color_line_def);
        chartData.setColor(chartData.color = colorDef);
        chartData.setSmooth();
        chartData.setGradientFill(getGradientFill());
        chartData.setThickness(5f);
        chartData.setRounded();
        chartData.showPoints = true;
        chartData.showArea = true;
        viewBinding.visibilityChart.addData(chartData);
        // A flat series drops its lower bound to 0 so the line sits above the axis: all readings
        // of 10 give a range of 0 to 10.
        if (minVisibility == maxVisibility) {
            minVisibility = 0;
        }

        int start = minVisibility;
        int end = maxVisibility;
        // Otherwise start one below a non-zero minimum: bounds 4 and 12 give 3 to 12.
        start = start == 0 ? 0 : start - 1;
        if (start == end) {
            end = end + 1;
        }
        if (start >= end) {
            int num = end;
            end = start;
            start = num;
        }
        int colorEE = getResources().getColor(R.color.color_e5e5e5);
        viewBinding.visibilityChart.drawValues = true;
        viewBinding.visibilityChart.chartType = 2;
        viewBinding.visibilityChart.style.textColor = colorEE;
        viewBinding.visibilityChart.tip = visibilityTip;
        viewBinding.visibilityChart.setYRange(start, end);

        viewBinding.visibilityChart.style.lineMode = 1;
        viewBinding.visibilityChart.style.showLines = true;
        viewBinding.visibilityChart.style.showLabels = false;
        viewBinding.visibilityChart.drawGrid = false;
        viewBinding.visibilityChart.style.lineColor = Color.parseColor("#00E5E5E5");
        viewBinding.visibilityChart.style.lineWidth = 2f;
        ChartAnimation chartAnimation = new ChartAnimation();
        chartAnimation.interpolator = new BounceInterpolator();
        chartAnimation.duration = 0;
        // visibilityRunnable places the tooltip and fills the catalog once the animation ends.
        chartAnimation.endAction = visibilityRunnable;
        viewBinding.visibilityChart.animateChart(chartAnimation);

        viewBinding.visibilityChart.setSize(dataList.size());
    }

    /**
     * Opens the UV information dialog in its own transaction; 4099 is
     * FragmentTransaction.TRANSIT_FRAGMENT_FADE, and show() adds the dialog under
     * UltravioletInfoDialog.TAG and commits.
     */
    public final void showDetailFragment() {
        DialogFragment dialogFragment = new UltravioletInfoDialog();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.setTransition(4099);
        dialogFragment.show(beginTransaction, UltravioletInfoDialog.TAG);
    }
}
