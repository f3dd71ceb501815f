/*
 * Fills a fixed three-row daily forecast strip with a date, the day description, the day icon and
 * a max / min temperature. setData loads the days, fits the shared date format to the location and
 * refreshes the rows. onBindViewHolder reads that same format, so the pattern and time zone from
 * the latest setData apply to every row.
 */
package app.weather.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.aqi.LayoutInflaterUtil;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import app.theme.DateFormats;
import model.DailyForecast;
import model.LocationInfo;
import weather.forecast.alerts.widget.pro.R;

public final class PushDailyAdapter extends RecyclerView.Adapter<PushDailyAdapter.PushDailyViewHolder> {

    public final ArrayList items = new ArrayList();
    /**
     * A single instance shared by all rows and changed in place by setData.
     */
    public final SimpleDateFormat dateFormat = DateFormats.getDateFormat();

    public final class PushDailyViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tempView;
        public AppCompatTextView descView;
        public AppCompatTextView dateView;
        public AppCompatImageView iconView;

        public PushDailyViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.item_weather_icon);
            this.dateView = view.findViewById(R.id.item_date_tv);
            this.descView = view.findViewById(R.id.item_weather_desc_tv);
            this.tempView = view.findViewById(R.id.item_weather_temp_tv);
        }
    }

    // Always three rows; a row without data keeps its inflated content
    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final PushDailyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PushDailyViewHolder(LayoutInflaterUtil.inflate(parent, R.layout.layout_push_daily_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(PushDailyViewHolder holder, int i) {
        final PushDailyViewHolder customViewHolder = holder;
        int position = i;
        // Positions past the end of the list bind nothing; a two-day list, for example, leaves the
        // third row untouched.
        DailyForecast item = (items == null || items.size() == 0 || position >= items.size()) ? null : (DailyForecast) items.get(position);
        if (item != null) {
            // The first row shows the today label in place of a date.
            if (position == 0) {
                AppCompatTextView appCompatTextView = customViewHolder.dateView;
                appCompatTextView.setText(appCompatTextView.getContext().getString(R.string.Wech_bb_today_tab_title));
            } else {
                customViewHolder.dateView.setText(dateFormat.format(new Date(item.date)));
            }
            customViewHolder.descView.setText(item.dayDescription);
            customViewHolder.iconView.setImageResource(item.dayIconRes);
            // Shows the maximum, then the minimum, each passed through TemperatureFormatter and
            // joined by " / ".
            customViewHolder.tempView.setText(TemperatureFormatter.formatTemperature(item.maxTemp) + " / " + TemperatureFormatter.formatTemperature(item.minTemp));
        }
    }

    public final void setData(LocationInfo info, List<DailyForecast> list) {
        // A null or empty list is ignored, so the previous days stay on screen; info is read only
        // when the list has entries, and it must then be non-null.
        if (list != null && list.size() != 0) {
            // The year is left out of the configured date pattern
            String pattern = SettingsStore.getDateFormat().replace("yyyy/", "").replace("/yyyy", "").replace("yyyy-", "").replace("-yyyy", "");
            // Only a four-digit year joined by a slash or a dash is removed: "yyyy/MM/dd" becomes
            // "MM/dd" and "dd-MM-yyyy" becomes "dd-MM", while a pattern such as "yyyy.MM.dd" is
            // kept as it is.
            this.dateFormat.applyPattern(pattern);
            // When the location has no zone, the format keeps whatever zone it had before.
            if (info.timeZone != null) {
                this.dateFormat.setTimeZone(info.timeZone);
            }
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }
}
