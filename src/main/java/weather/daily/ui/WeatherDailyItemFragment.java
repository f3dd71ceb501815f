/*
 * Renders one day's forecast page: a sun and moon chart, a header with temperature, icon,
 * descriptions and a day/night switch, and a grid of detail values spread over up to three column
 * layouts. initView finds the DailyForecast from the arguments read in onAttach, then refreshes
 * the chart, the header and the grid in that order. isDayMode selects day or night content for
 * both the header and the grid, and initData attaches listeners to the two switch buttons. Detail
 * views are pooled in a static list: onDestroyView adds every column child to it, and
 * updateDetailList takes from it before inflating new ones.
 */
package weather.daily.ui;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickRouter;

import app.support.DrawableTint;
import app.support.TemperatureFormatter;
import app.theme.DateFormats;
import app.weather.model.ForecastBundle;

import icon.IconUtils;
import util.ListUtils;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem1Binding;
import com.fenvaro.weather.base.databinding.FragmentWeatherDailyItemBaseBinding;
import com.fenvaro.weather.base.ui.BaseFragment;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import display.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.DailyForecast;
import model.ForecastValue;

import weather.forecast.alerts.widget.pro.R;

public class WeatherDailyItemFragment extends BaseFragment<FragmentWeatherDailyItemBaseBinding> {
    public DailyForecast dailyData;
    public int cityId;
    public String dailyId;
    public boolean animIcon;
    public boolean showSwitch;
    public SimpleDateFormat dateFormat;
    /**
     * The number of columns, taken from the "spanCount" argument. Value i goes to column i %
     * spanCount, and a remainder of 2 or more lands in the third column.
     */
    public int spanCount = 2;
    // Detail item views kept across fragment instances for reuse.
    public static final ArrayList<View> recycledViews = new ArrayList<>();
    /**
     * True shows day temperature, icon, descriptions and details; false shows the night ones.
     */
    public boolean isDayMode = true;
    private final Handler handler = new Handler();


    @Override
    public final void initView() {
        // Turning off parent-hierarchy animation keeps visibility changes inside these containers,
        // such as hiding the switch or the long description, from animating the layouts that
        // enclose them.
        LayoutTransition layoutTransition = viewBinding.layoutContent.getLayoutTransition();
        layoutTransition.setAnimateParentHierarchy(false);
        viewBinding.layoutHeader.viewDailyHeader.getLayoutTransition().setAnimateParentHierarchy(false);
        viewBinding.layoutHeader.switchDn.content.getLayoutTransition().setAnimateParentHierarchy(false);
        boolean switchNight = false;
        if (dailyData == null) {
            // Without a city id there is nothing to look up, so the page keeps its inflated
            // defaults.
            if (cityId == -1) return;
            ForecastBundle fb = new ForecastBundle();
            fb.loadCity(cityId);
            List<DailyForecast> dailyList = fb.getDailyForecasts();
            if (!ListUtils.isEmpty(dailyList)) {
                for (DailyForecast item : dailyList) {
                    if (item.id.equals(dailyId)) {
                        this.dailyData = item;
                        // The switch is offered only when the matched day has night data.
                        switchNight = item.hasNight;
                        break;
                    }
                }
            }
        } else {
            switchNight = dailyData.hasNight;
        }
        if (dailyData == null) return;
        // The host must be an ActivityWeatherDailyBase, or these casts throw ClassCastException.
        if (getActivity() == null) return;
        animIcon = ((ActivityWeatherDailyBase) getActivity()).isAnimIcon();
        ((ActivityWeatherDailyBase) getActivity()).switchStyle();
        showSwitch = switchNight;
        dateFormat = DateFormats.getTimeFormat();
        WeatherBundle provider = WeatherRepository.findCity(dailyData.cityId);
        if (provider != null) {
            dateFormat.setTimeZone(provider.location.timeZone);
        }
        if (!showSwitch) {
            viewBinding.layoutHeader.switchDn.content.setVisibility(View.GONE);
        } else {
            viewBinding.layoutHeader.switchDn.content.setVisibility(View.VISIBLE);
        }
        // All three calls dereference dailyData, which is non-null here; updateSunMoonChart has no
        // null check of its own.
        updateSunMoonChart();
        updateHeader();
        updateDetailList();
    }

    @Override
    public final void initData() {
        viewBinding.layoutHeader.switchDn.btnDay.setOnClickListener(new ViewClickRouter(WeatherDailyItemFragment.this, 25));
        viewBinding.layoutHeader.switchDn.btnNight.setOnClickListener(new MultiActionClickListener(WeatherDailyItemFragment.this, 21));
    }

    /**
     * Fills the header for the current mode and styles the switch buttons to mark which mode is
     * selected.
     */
    public final void updateHeader() {
        if (dailyData == null) {
            return;
        }
        if (isDayMode) {
            // For data source 3 the day header shows max and min joined by "/" at a smaller 9dip
            // size; other sources show only the max. Night mode always shows the min.
            if (WeatherRepository.getDataSource() == 3) {
                String maxTMin = TemperatureFormatter.formatTemperature(dailyData.maxTemp) + "/" +
                        TemperatureFormatter.formatTemperature(dailyData.minTemp);
                viewBinding.layoutHeader.tvDailyTemp.setText(maxTMin);
                viewBinding.layoutHeader.tvDailyTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            } else {
                viewBinding.layoutHeader.tvDailyTemp.setText(TemperatureFormatter.formatTemperature(dailyData.maxTemp));
            }
            // With animated icons, the icon is looked up by name from the weather code; otherwise
            // the static drawable resource is used.
            if (animIcon) {
                String icon = IconUtils.getIconName(dailyData.dayWeatherCode);
                IconUtils.loadIcon(viewBinding.layoutHeader.ivDailyImage, icon);
            } else {
                viewBinding.layoutHeader.ivDailyImage.setImageResource(dailyData.dayIconRes);
            }
            viewBinding.layoutHeader.tvDailyDesc.setText(dailyData.dayDescription);
            // The long description is shown only when it is non-empty and differs from the short
            // one, so the same text never appears twice.
            if (!TextUtils.isEmpty(dailyData.dayLongDescription) && !dailyData.dayDescription.equals(dailyData.dayLongDescription)) {
                viewBinding.layoutHeader.tvDailyLongDesc.setVisibility(View.VISIBLE);
                viewBinding.layoutHeader.tvDailyLongDesc.setText(dailyData.dayLongDescription);
            } else {
                viewBinding.layoutHeader.tvDailyLongDesc.setVisibility(View.GONE);
            }
            viewBinding.layoutHeader.switchDn.btnDay.setBackgroundResource(R.drawable.bg_daily_pager_header_switch_dn_selected);
            viewBinding.layoutHeader.switchDn.btnNight.setBackgroundResource(R.drawable.bg_daily_pager_header_switch_dn_unselect);
        } else {
            viewBinding.layoutHeader.tvDailyTemp.setText(TemperatureFormatter.formatTemperature(dailyData.minTemp));
            if (animIcon) {
                String icon = IconUtils.getIconName(dailyData.nightWeatherCode);
                IconUtils.loadIcon(viewBinding.layoutHeader.ivDailyImage, icon);
            } else {
                viewBinding.layoutHeader.ivDailyImage.setImageResource(dailyData.nightIconRes);
            }
            viewBinding.layoutHeader.tvDailyDesc.setText(dailyData.nightDescription);
            if (!TextUtils.isEmpty(dailyData.nightLongDescription) && !dailyData.nightDescription.equals(dailyData.nightLongDescription)) {
                viewBinding.layoutHeader.tvDailyLongDesc.setVisibility(View.VISIBLE);
                viewBinding.layoutHeader.tvDailyLongDesc.setText(dailyData.nightLongDescription);
            } else {
                viewBinding.layoutHeader.tvDailyLongDesc.setVisibility(View.GONE);
            }
            viewBinding.layoutHeader.switchDn.btnDay.setBackgroundResource(R.drawable.bg_daily_pager_header_switch_dn_unselect);
            viewBinding.layoutHeader.switchDn.btnNight.setBackgroundResource(R.drawable.bg_daily_pager_header_switch_dn_night_selected);
        }
    }

    /**
     * Rebuilds the detail grid. Any exception is printed and swallowed, which can leave the
     * columns partly filled.
     */
    public final void updateDetailList() {
        try {
            if (getActivity() != null) {
                int detailBg = ((ActivityWeatherDailyBase) getActivity()).getPageContentBg();
                // A background of 0 keeps the layout's own look. Any other value is applied
                // together with a 10dp margin on every side.
                if (detailBg != 0) {
                    viewBinding.itemListLayout.setBackgroundResource(detailBg);
                    int MARGIN = (int) DimenUtils.dpToPx(10);
                    ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) viewBinding.itemListLayout.getLayoutParams();
                    layoutParam.setMargins(MARGIN, MARGIN, MARGIN, MARGIN);
                    viewBinding.itemListLayout.setLayoutParams(layoutParam);
                }
            }

            // The columns are emptied first, so a repeated call starts from empty columns.
            viewBinding.listOne.removeAllViews();
            viewBinding.listTwo.removeAllViews();
            viewBinding.listThree.removeAllViews();
            // The third column is only ever made visible here; it is never hidden again.
            if (spanCount == 3) {
                viewBinding.listThree.setVisibility(View.VISIBLE);
            }
            View item1View;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The whole pool is dropped when its first view belongs to another Context, because a
            // view keeps the Context it was inflated with.
            if (!recycledViews.isEmpty() && recycledViews.get(0).getContext() != getContext()) {
                recycledViews.clear();
            }
            ArrayList<ForecastValue> values = isDayMode ? new ArrayList<>(dailyData.dayDetails) :
                    (dailyData.hasNight ? dailyData.getNightDetails() : new ArrayList<>());
            // With spanCount 2 and five values, indices 0, 2 and 4 go to listOne and 1 and 3 to
            // listTwo. With spanCount 3, index 2 goes to listThree.
            for (int i = 0; i < values.size(); i++) {
                if (i % spanCount == 0) {
                    if (!ListUtils.isEmpty(recycledViews)) {
                        item1View = recycledViews.remove(0);
                        // A pooled view can still sit in its old column, and addView throws
                        // IllegalStateException for a child that already has a parent.
                        if (item1View.getParent() != null) {
                            ((ViewGroup) item1View.getParent()).removeView(item1View);
                        }
                    } else {
                        item1View = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, null);
                    }
                    viewBinding.listOne.addView(item1View);
                } else if (i % spanCount == 1) {
                    if (!ListUtils.isEmpty(recycledViews)) {
                        item1View = recycledViews.remove(0);
                        if (item1View.getParent() != null) {
                            ((ViewGroup) item1View.getParent()).removeView(item1View);
                        }
                    } else {
                        item1View = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, null);
                    }
                    viewBinding.listTwo.addView(item1View);
                } else {
                    if (!ListUtils.isEmpty(recycledViews)) {
                        item1View = recycledViews.remove(0);
                        if (item1View.getParent() != null) {
                            ((ViewGroup) item1View.getParent()).removeView(item1View);
                        }
                    } else {
                        item1View = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, null);
                    }
                    viewBinding.listThree.addView(item1View);
                }
                if (spanCount == 3) {
                    // The cast works because addView has already given the child LinearLayout
                    // params. The view was inflated with a null root, so it had none before.
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item1View.getLayoutParams();
                    // The horizontal margins are raw pixels, while the vertical ones are converted
                    // from dp.
                    layoutParams.setMargins(10, (int) DimenUtils.dpToPx(16), 10, (int) DimenUtils.dpToPx(12));
                    item1View.setLayoutParams(layoutParams);
                }
                final BaseLayoutDaliyHourlyDetailItem1Binding binding = BaseLayoutDaliyHourlyDetailItem1Binding.bind(item1View);
                final ForecastValue forecastValue = values.get(i);
                binding.ivIcon.setImageResource(forecastValue.iconRes);
                binding.tvTitle.setText(forecastValue.titleRes);
                String value = TemperatureFormatter.formatValue(forecastValue);
                // An empty formatted value is shown as "--".
                if (TextUtils.isEmpty(value)) {
                    binding.tvValue.setText("--");
                } else {
                    binding.tvValue.setText(value);
                }

                binding.tvValueUnit.setText(TemperatureFormatter.formatUnit(forecastValue));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSunMoonChart() {
        viewBinding.layoutHeader.sunMoonView.showMoon = true;
        viewBinding.layoutHeader.sunMoonView.showSunShadow = true;
        viewBinding.layoutHeader.sunMoonView.applyStyle();
        // This formatter is separate from the dateFormat field but gets the same city time zone.
        SimpleDateFormat formatter = DateFormats.getTimeFormat();
        WeatherBundle provider = WeatherRepository.findCity(dailyData.cityId);
        if (provider != null) {
            formatter.setTimeZone(provider.location.timeZone);
        }
        String sunrise = formatter.format(new Date(dailyData.sunrise));
        String sunset = formatter.format(new Date(dailyData.sunset));
        // A moonrise or moonset of 0 counts as missing and shows a placeholder. Sunrise and sunset
        // are always formatted, so a 0 there would display the epoch time in the city's zone.
        String moonrise = dailyData.moonrise == 0 ? "- - : - -" : formatter.format(new Date(dailyData.moonrise));
        String moonset = dailyData.moonset == 0 ? "- - : - -" : formatter.format(new Date(dailyData.moonset));

        viewBinding.layoutHeader.sunMoonView.setDefLineColor(Color.WHITE);
        viewBinding.layoutHeader.sunMoonView.setSignDrawables(
                DrawableTint.tint(viewBinding.layoutHeader.sunMoonView.getContext().getDrawable(R.mipmap.ic_sunrise_chart_sign), Color.WHITE),
                DrawableTint.tint(viewBinding.layoutHeader.sunMoonView.getContext().getDrawable(R.mipmap.ic_sunset_chart_sign), Color.WHITE),
                DrawableTint.tint(viewBinding.layoutHeader.sunMoonView.getContext().getDrawable(R.mipmap.ic_moonrise_chart_sign), Color.WHITE),
                DrawableTint.tint(viewBinding.layoutHeader.sunMoonView.getContext().getDrawable(R.mipmap.ic_moonset_chart_sign), Color.WHITE));

        viewBinding.layoutHeader.sunMoonView.setTimes(sunrise, sunset, moonrise, moonset);
        // An opaque ARGB colour for the sun.
        viewBinding.layoutHeader.sunMoonView.sunPaint.setColor(0xFFF4BC02);
        viewBinding.layoutHeader.sunMoonView.setMoonShadow(true);
        viewBinding.layoutHeader.sunMoonView.setDailyForecast(dailyData, formatter);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            cityId = getArguments().getInt("city_id", -1);
            dailyId = getArguments().getString("dailyId", "");
            // Defaults to two columns when the argument is absent.
            spanCount = getArguments().getInt("spanCount", 2);
        }
    }

    @Override
    public final void onDestroyView() {
        // Every child of the three columns goes into the static pool before the view is destroyed.
        // The views stay attached to their old columns until updateDetailList detaches and reuses
        // them.
        int i = 0;
        while (i < viewBinding.listOne.getChildCount()) {
            View item = viewBinding.listOne.getChildAt(i);
            recycledViews.add(item);
            i++;
        }
        i = 0;
        while (i < viewBinding.listTwo.getChildCount()) {
            View item = viewBinding.listTwo.getChildAt(i);
            recycledViews.add(item);
            i++;
        }
        i = 0;
        while (i < viewBinding.listThree.getChildCount()) {
            View item = viewBinding.listThree.getChildAt(i);
            recycledViews.add(item);
            i++;
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }
}
