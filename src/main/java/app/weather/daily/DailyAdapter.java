/*
 * Shows one day's forecast in a RecyclerView, built from the rows in items, where each row's type
 * picks one of four view holders: hourly detail rows, a day header, a night header and a divider.
 * Hourly rows first take views from the static pool WeatherDailyItem2Fragment.recycledViews and
 * inflate only when the pool is empty. The day and night headers turn rise and set times into an
 * arc fraction against the current clock and format the times with the shared dateFormat.
 * dateFormat must be set before any header row is bound.
 */
package app.weather.daily;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem2Binding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerHeaderDayBaseBinding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerHeaderNightBaseBinding;
import com.fenvaro.weather.widget.view.SunriseView;

import weatherdata.WeatherRepository;

import display.DimenUtils;

import model.DailyForecast;
import model.ForecastValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.support.AppExecutors;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import app.tasks.UiTaskRunnable;

import weather.daily.ui.WeatherDailyItem2Fragment;

import icon.IconUtils;
import util.ListUtils;

import weather.forecast.alerts.widget.pro.R;

public final class DailyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Comes from the constructor's context and inflates every view that the pool does not supply.
     */
    public LayoutInflater inflater;

    /**
     * Each entry is one row, and the adapter position indexes it directly. Nothing in this class
     * notifies the RecyclerView when the list changes.
     */
    public final ArrayList<DailyItem> items = new ArrayList<>();
    /**
     * Formats the rise and set times in both headers. It is read at bind time without a null
     * check.
     */
    public SimpleDateFormat dateFormat;
    public boolean flag = false;

    public DailyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The value is one of the DailyItem TYPE_ constants, which onCreateViewHolder matches.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DailyItem.TYPE_HOURLY) {
            View view;
            // Reuse a pre-inflated item view when one is available
            ArrayList list = WeatherDailyItem2Fragment.recycledViews;
            // The pool is static and shared. Removing the view as it is taken means no pooled view
            // is handed to two holders.
            if (!ListUtils.isEmpty(list)) {
                view = (View) list.remove(0);
                // A pooled view may still hang under an earlier parent. Android refuses to add a
                // child that already has a parent, so it is detached first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                // attachToRoot is false because RecyclerView attaches item views itself.
                view = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_2, parent, false);
            }
            return new HourlyViewHolder(view);
        } else if (viewType == DailyItem.TYPE_DAY_HEADER) {
            View view = inflater.inflate(R.layout.layout_daily_pager_header_day_base, parent, false);
            return new DayHeaderViewHolder(view);
        } else if (viewType == DailyItem.TYPE_NIGHT_HEADER) {
            View view = inflater.inflate(R.layout.layout_daily_pager_header_night_base, parent, false);
            return new NightHeaderViewHolder(view);
        } else if (viewType == DailyItem.TYPE_DIVIDER) {
            View view = inflater.inflate(R.layout.layout_daily_pager_content_divider, parent, false);
            return new DividerViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows are dispatched by holder class. Divider holders match no branch, so they are never
        // bound.
        if (holder instanceof HourlyViewHolder) {
            final HourlyViewHolder hourlyHolder = (HourlyViewHolder) holder;
            DailyItem item = items.get(position);
            if (item != null) {
                List<ForecastValue> details = item.details;
                if (!ListUtils.isEmpty(details)) {
                    // Only the first ForecastValue is shown and any further entries are ignored.
                    // With a null or empty list, the row keeps whatever it showed before.
                    ForecastValue data = details.get(0);
                    hourlyHolder.binding.ivIcon.setImageResource(data.iconRes);
                    hourlyHolder.binding.tvTitle.setText(data.titleRes);
                    String value = TemperatureFormatter.formatValue(data);
                    // An empty formatted value shows the placeholder "--" instead of a blank.
                    if (TextUtils.isEmpty(value)) {
                        hourlyHolder.binding.tvValue.setText("--");
                    } else {
                        hourlyHolder.binding.tvValue.setText(value);
                    }
                    // Params are replaced on every bind with full width and wrapped height,
                    // whatever layout params the reused view carried.
                    hourlyHolder.binding.itemRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else if (holder instanceof DayHeaderViewHolder) {
            DayHeaderViewHolder dayHeaderViewHolder = (DayHeaderViewHolder) holder;
            DailyItem item = items.get(position);
            if (item != null) {
                DailyForecast headerData = item.dayForecast;
                // A row without dayForecast keeps viewRoot's visibility and content unchanged.
                if (headerData != null) {
                    dayHeaderViewHolder.binding.viewRoot.setVisibility(View.VISIBLE);
                    // Date(long) reads sunrise and sunset as epoch milliseconds.
                    Date dateSun = new Date(headerData.sunrise);
                    Date dateSet = new Date(headerData.sunset);
                    SunriseView sunView = dayHeaderViewHolder.binding.sunView;
                    SettingsStore.isLightTheme();
                    DateFormat format = dateFormat;
                    long currentTimeMillis = System.currentTimeMillis();
                    // Both bounds are strict. Example: sunrise 06:00, sunset 18:00 and now 09:00
                    // give per = 3h / 12h = 0.25. Adding 0.0F makes the division float, since pure
                    // long division would give 0 here.
                    if (currentTimeMillis > dateSun.getTime() && currentTimeMillis < dateSet.getTime()) {
                        sunView.text1 = format.format(dateSun);
                        sunView.text2 = format.format(dateSet);
                        // Fraction of daylight already passed
                        sunView.per = (currentTimeMillis - dateSun.getTime() + 0.0F) / (dateSet.getTime() - dateSun.getTime());
                        sunView.iconBitmap = sunView.getBitmap(R.mipmap.ic_sunset);
                    } else {
                        sunView.text1 = format.format(dateSun);
                        sunView.text2 = format.format(dateSet);
                        // Outside the window, a time at or past sunrise fills the arc (1.0), for
                        // example after sunset. A time before sunrise leaves it empty (0.0).
                        sunView.per = currentTimeMillis >= dateSun.getTime() ? 1.0F : 0.0F;
                        sunView.iconBitmap = sunView.getBitmap(R.mipmap.ic_sunset);
                    }
                    // The arc paint is set to alpha 200 out of 255, partly transparent.
                    sunView.arcPaint.setAlpha(200);
                    // text1, text2, per and iconBitmap are plain field writes, so the view needs
                    // an explicit redraw to show them.
                    sunView.invalidate();
                    dayHeaderViewHolder.binding.sunView.setOnClickAnim();
                    SunriseView animatedSunView = dayHeaderViewHolder.binding.sunView;
                    ValueAnimator animator = animatedSunView.valueAnimator;
                    // The animator starts only when it exists and is idle, so rebinding a header
                    // does not restart an animation that is running.
                    if (animator != null && !animator.isRunning()) {
                        animatedSunView.valueAnimator.start();
                    }
                    // When iconIsUrl is set, IconUtils loads the icon by a name built from the day
                    // weather code. Otherwise a drawable resource is used.
                    if (item.iconIsUrl) {
                        String iconUrl = IconUtils.getIconName(headerData.dayWeatherCode);
                        IconUtils.loadIcon(dayHeaderViewHolder.binding.iconImage, iconUrl);
                    } else {
                        dayHeaderViewHolder.binding.iconImage.setImageResource(headerData.dayIconRes);
                    }
                    // For data source 3 both temperatures appear, for example max "25" and min
                    // "14" give "25/14". The text auto-sizes between 8 and 22 in steps of 1, where
                    // unit 1 is TypedValue.COMPLEX_UNIT_DIP.
                    if (WeatherRepository.getDataSource() == 3) {
                        String max = TemperatureFormatter.formatTemperature(headerData.maxTemp);
                        String min = TemperatureFormatter.formatTemperature(headerData.minTemp);
                        String tmp = max + "/" + min;
                        dayHeaderViewHolder.binding.tempTv.setText(tmp);
                        dayHeaderViewHolder.binding.tempTv.setAutoSizeTextTypeUniformWithConfiguration(8, 22, 1, 1);
                    } else {
                        // Any other data source shows only the maximum in the day header.
                        dayHeaderViewHolder.binding.tempTv.setText(TemperatureFormatter.formatTemperature(headerData.maxTemp));
                    }
                    dayHeaderViewHolder.binding.descTv.setText(headerData.dayDescription);
                    // The long description is shown only when it is non-empty and differs from the
                    // short one. This avoids printing the same text twice.
                    if (!TextUtils.isEmpty(headerData.dayLongDescription) && !headerData.dayDescription.equals(headerData.dayLongDescription)) {
                        dayHeaderViewHolder.binding.longDescTv.setVisibility(View.VISIBLE);
                        dayHeaderViewHolder.binding.longDescTv.setText(headerData.dayLongDescription);
                    } else {
                        dayHeaderViewHolder.binding.longDescTv.setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof NightHeaderViewHolder) {
            // This mirrors the day header, but uses moonrise, moonset, the night weather code and
            // night descriptions.
            NightHeaderViewHolder holder2 = (NightHeaderViewHolder) holder;
            DailyItem item = items.get(position);
            if (item != null) {
                DailyForecast headerData = item.dayForecast;
                if (headerData != null) {
                    holder2.binding.viewRoot.setVisibility(View.VISIBLE);
                    Date dateRise = new Date(headerData.moonrise);
                    Date dateSet = new Date(headerData.moonset);
                    SunriseView moonView = holder2.binding.moonView;
                    SettingsStore.isLightTheme();
                    DateFormat format = dateFormat;
                    // Both times zero means no moon times are known
                    boolean noMoonTimes = headerData.moonrise == 0L && headerData.moonset == 0L;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The placeholders appear only when both times are 0. If only one of them is
                    // 0, the normal computation still runs.
                    if (!noMoonTimes) {
                        // If moonset is earlier than moonrise, no time passes both tests, so the
                        // else branch sets the arc.
                        if (currentTimeMillis > dateRise.getTime() && currentTimeMillis < dateSet.getTime()) {
                            moonView.text1 = format.format(dateRise);
                            moonView.text2 = format.format(dateSet);
                            moonView.per = (currentTimeMillis - dateRise.getTime() + 0.0F)
                                    / (dateSet.getTime() - dateRise.getTime());
                            moonView.iconBitmap = moonView.getBitmap(R.mipmap.ic_moonrise);
                        } else {
                            moonView.text1 = format.format(dateRise);
                            moonView.text2 = format.format(dateSet);
                            // Before moonrise the arc is empty. Any other time outside the window,
                            // including exactly at moonrise, fills it.
                            moonView.per = currentTimeMillis < dateRise.getTime() ? 0.0F : 1.0F;
                            moonView.iconBitmap = moonView.getBitmap(R.mipmap.ic_moonrise);
                        }
                    } else {
                        moonView.text1 = "--:--";
                        moonView.text2 = "--:--";
                        moonView.per = 0.0F;
                        moonView.iconBitmap = moonView.getBitmap(R.mipmap.ic_moonrise);
                    }
                    moonView.arcPaint.setAlpha(200);
                    moonView.invalidate();
                    holder2.binding.moonView.setOnClickAnim();
                    SunriseView animatedMoonView = holder2.binding.moonView;
                    ValueAnimator animator = animatedMoonView.valueAnimator;
                    if (animator != null && !animator.isRunning()) {
                        animatedMoonView.valueAnimator.start();
                    }
                    if (item.iconIsUrl) {
                        String url = IconUtils.getIconName(headerData.nightWeatherCode);
                        IconUtils.loadIcon(holder2.binding.iconImage, url);

                    } else {
                        holder2.binding.iconImage.setImageResource(headerData.nightIconRes);
                    }
                    // For data source 3 the night header shows the same "max/min" text as the day
                    // header. Otherwise it shows only the minimum.
                    if (WeatherRepository.getDataSource() == 3) {
                        String max = TemperatureFormatter.formatTemperature(headerData.maxTemp);
                        String min = TemperatureFormatter.formatTemperature(headerData.minTemp);
                        String tmp = max + "/" + min;
                        holder2.binding.tempTv.setText(tmp);
                        holder2.binding.tempTv.setAutoSizeTextTypeUniformWithConfiguration(8, 22, 1, 1);
                    } else {
                        holder2.binding.tempTv.setText(TemperatureFormatter.formatTemperature(headerData.minTemp));
                    }
                    holder2.binding.descTv.setText(headerData.nightDescription);
                    // The same rule as the day header applies: show the long text only when it is
                    // present and differs from the short one.
                    if (!TextUtils.isEmpty(headerData.nightLongDescription) && !headerData.nightDescription.equals(headerData.nightLongDescription)) {
                        holder2.binding.longDescTv.setVisibility(View.VISIBLE);
                        holder2.binding.longDescTv.setText(headerData.nightLongDescription);
                    } else {
                        holder2.binding.longDescTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only recycled hourly rows post a UiTaskRunnable, built from this adapter and the code
        // 12, to the shared scheduled executor. Other row types post nothing.
        if (holder instanceof HourlyViewHolder) {
            AppExecutors.getInstance().scheduledExecutor.execute(new UiTaskRunnable(this, 12));
        }
    }

    /**
     * The padding is applied once, when the holder wraps a view, whether the view came from the
     * pool or was just inflated. It is 16dp on the sides and 10dp on the top and bottom.
     */
    public final class HourlyViewHolder extends RecyclerView.ViewHolder {

        public BaseLayoutDaliyHourlyDetailItem2Binding binding;

        public HourlyViewHolder(View itemView) {
            super(itemView);
            binding = BaseLayoutDaliyHourlyDetailItem2Binding.bind(itemView);
            int paddingHorizontal = (int) DimenUtils.dpToPx(16.0F);
            int paddingVertical = (int) DimenUtils.dpToPx(10.0F);
            binding.itemRoot.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        }
    }

    /**
     * The header root must carry a LayoutTransition. Turning off parent-hierarchy animation keeps
     * the longDescTv VISIBLE/GONE changes from animating the RecyclerView around it.
     */
    public final class DayHeaderViewHolder extends RecyclerView.ViewHolder {
        public LayoutDailyPagerHeaderDayBaseBinding binding;

        public DayHeaderViewHolder(View itemView) {
            super(itemView);
            binding = LayoutDailyPagerHeaderDayBaseBinding.bind(itemView);
            binding.viewRoot.getLayoutTransition().setAnimateParentHierarchy(false);
        }
    }

    /**
     * As with the day header, the root's LayoutTransition animates only inside the header, not its
     * parents.
     */
    public final class NightHeaderViewHolder extends RecyclerView.ViewHolder {

        public LayoutDailyPagerHeaderNightBaseBinding binding;

        public NightHeaderViewHolder(View itemView) {
            super(itemView);
            binding = LayoutDailyPagerHeaderNightBaseBinding.bind(itemView);
            binding.viewRoot.getLayoutTransition().setAnimateParentHierarchy(false);
        }
    }

    /**
     * One row of the list. type picks the holder. details is read only by hourly rows, while
     * dayForecast and iconIsUrl are read by both header types. Divider rows use none of them.
     */
    public static final class DailyItem {

        static final int TYPE_DAY_HEADER = 2;
        static final int TYPE_NIGHT_HEADER = 3;
        static final int TYPE_DIVIDER = 4;
        static final int TYPE_HOURLY = 0;

        public int type;
        public List<ForecastValue> details;
        public DailyForecast dayForecast;
        public boolean iconIsUrl;

        public DailyItem(int type) {
            this.type = type;
        }
    }
}
