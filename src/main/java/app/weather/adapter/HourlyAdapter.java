/*
 * Shows one page per CurrentWeather entry: temperature, icon, description, a relative hour label,
 * the date and a nested list of forecast details. The nested list is a grid of DetailItemAdapter
 * tiles, or a vertical list of DetailItemWithUnitAdapter rows when linear is set, and a fresh
 * inner adapter is built on every bind. An optional background with margins is applied to the
 * nested list, then ThemeApplier is run on the whole row.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutHourlyPageItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import display.DimenUtils;
import weathermodel.CurrentWeather;
import model.ForecastValue;
import app.support.TemperatureFormatter;
import app.weather.model.WeatherAlert;
import theme.ThemeApplier;
import app.theme.DateFormats;
import icon.IconUtils;
import weather.forecast.alerts.widget.pro.R;

public final class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.HourlyViewHolder> {
    public final ArrayList items;
    public final Context context;
    public final SimpleDateFormat dateFormat;
    public int columns = 2;
    public boolean linear;
    /**
     * When true the icon comes from weatherCode through IconUtils; otherwise iconRes is used as a
     * drawable id.
     */
    public boolean useIconCode = false;
    /**
     * 0 means no background and no margin change.
     */
    public int backgroundRes;

    public HourlyAdapter(Context context, boolean linear, int columns, boolean useIconCode,
                         int backgroundRes) {
        this.context = context;
        this.items = new ArrayList();
        dateFormat = DateFormats.getDateFormat();
        this.columns = columns;
        this.linear = linear;
        this.useIconCode = useIconCode;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public final void onBindViewHolder(@NonNull HourlyAdapter.HourlyViewHolder holder, int position) {
        CurrentWeather item = (CurrentWeather) items.get(position);
        if (item != null) {
            holder.binding.viewHeader.tvMainTemp.setText(TemperatureFormatter.formatTemperature(item.temperature));
            if (useIconCode) {
                String iconName = IconUtils.getIconName(item.weatherCode);
                IconUtils.loadIcon(holder.binding.viewHeader.ivMainIcon, iconName);
            } else {
                holder.binding.viewHeader.ivMainIcon.setImageResource(item.iconRes);
            }
            holder.binding.viewHeader.tvMainDescribe.setText(item.description);
            // Position 0 shows the now label; later positions take the co_after_hours text and put
            // the position in place of "100", so position 3 turns each "100" into "3".
            if (position > 0) {
                holder.binding.viewHeader.tvHowHour
                        .setText(context.getString(R.string.co_after_hours)
                                .replace("100", "" + position));
            } else {
                holder.binding.viewHeader.tvHowHour.setText(R.string.now);
            }
            // SimpleDateFormat.format accepts a Number and reads it as epoch milliseconds, so time
            // must be in milliseconds.
            holder.binding.viewHeader.tvDate.setText(dateFormat.format(Long.valueOf(item.time)));
            ArrayList<WeatherAlert> detailList = new ArrayList<>();
            // Each forecast value becomes one WeatherAlert with its icon, title string, formatted
            // value and unit.
            for (ForecastValue v : item.getForecasts()) {
                detailList.add(new WeatherAlert(v.iconRes,
                        context.getString(v.titleRes), TemperatureFormatter.formatValue(v),
                        TemperatureFormatter.formatUnit(v)));
            }
            RecyclerView.Adapter adapter;
            if (!linear) {
                holder.binding.viewHourWeatherRv
                        .setLayoutManager(new GridLayoutManager(context, columns));
                DetailItemAdapter dailyItemAdapter = new DetailItemAdapter(context);
                adapter = dailyItemAdapter;
                dailyItemAdapter.items.clear();
                dailyItemAdapter.items.addAll(detailList);
                // The grid adapter is told of the inserted range before it is attached; setAdapter
                // below makes the list read the full count in either branch.
                adapter.notifyItemRangeInserted(0, dailyItemAdapter.getItemCount());
            } else {
                holder.binding.viewHourWeatherRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                DetailItemWithUnitAdapter detailAdapter = new DetailItemWithUnitAdapter(context);
                adapter = detailAdapter;
                detailAdapter.items.clear();
                detailAdapter.items.addAll(detailList);
            }

            // Setting a new adapter on each bind discards the previous inner rows.
            holder.binding.viewHourWeatherRv.setAdapter(adapter);
            int background = backgroundRes;
            if (background != 0) {
                holder.binding.viewHourWeatherRv.setBackgroundResource(background);
                // 10dp converted to pixels is used for all four margins.
                int dimen = (int) DimenUtils.dpToPx(10.0f);
                // The cast needs the nested list's parent to be a LinearLayout; any other layout
                // params throw ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) holder.binding.viewHourWeatherRv.getLayoutParams();
                layoutParams.setMargins(dimen, dimen, dimen, dimen);
                holder.binding.viewHourWeatherRv.setLayoutParams(layoutParams);
            }
            ThemeApplier.apply(holder.itemView, context.getTheme());
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final HourlyAdapter.HourlyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourlyAdapter.HourlyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.base_layout_hourly_page_item, parent, false));
    }

    public final class HourlyViewHolder extends RecyclerView.ViewHolder {
        public BaseLayoutHourlyPageItemBinding binding;

        public HourlyViewHolder(View view) {
            super(view);
            binding = BaseLayoutHourlyPageItemBinding.bind(view);
        }
    }
}
