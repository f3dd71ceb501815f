/*
 * Shows the managed locations, each item a WeatherBundle, in one of two modes chosen by the
 * inherited enabled flag. Normal rows show the first forecast day's temperatures and weather icon,
 * while edit rows show move, notify and remove buttons. A full bind fills the names, pin, notice
 * state and forecast, attaches three click listeners that carry the row's position, and ends with
 * applyEditMode. String payloads let callers refresh one aspect of a row without a full bind.
 * applyEditMode ends in updateNoticeState, which sets the final notice visibility and the notify
 * button margin.
 */
package app.weather.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.databinding.LayoutManageLocationItemBinding;

import java.util.List;

import icon.IconUtils;
import app.support.Prefs;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import app.tasks.UiTaskRunnable;
import app.weather.adapter.BaseItemAdapter;
import aqi.ui.DualDataClickListener;
import util.ListUtils;
import weatherdata.WeatherBundle;
import display.DimenUtils;
import model.DailyForecast;
import model.LocationInfo;
import weather.forecast.alerts.widget.pro.R;

public final class LocationManageAdapter extends BaseItemAdapter {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;

    public LocationManageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        LocationViewHolder vh = (LocationViewHolder) holder;
        // Only the first payload is checked. If its first entry is none of the four known
        // strings, the row is left as it is.
        if (!ListUtils.isEmpty(payloads)) {
            // Sent after enabled changes; only mode-dependent visibility, padding and notice state
            // are updated.
            if ("SWITCH_MODE".equals(payloads.get(0))) {
                vh.applyEditMode(position);
            } else if ("REFRESH_MANAGE_LISTENER".equals(payloads.get(0))) {
                // After a drag the row's listeners, which carry its position, are set again.
                onBindViewHolder(vh, position);
            } else if ("REFRESH_NOTICE".equals(payloads.get(0))) {
                // Sent when the notify city changes; only the notice icon, the notify button and
                // the remove button are touched.
                vh.updateNoticeState(position);
            } else if ("REFRESH_TEMP".equals(payloads.get(0))) {
                // Rewrites only the temperature text of the first entry, for example 25/18 when
                // the formatter returns 25 and 18. It sets this as plain text, whereas bind passes
                // it through Html.fromHtml. Any exception, such as from an item that is not a
                // WeatherBundle, is printed and the row is left as it was.
                try {
                    WeatherBundle bundle = (WeatherBundle) items.get(position);
                    List<DailyForecast> forecasts = Prefs.daysFromToday(bundle.getDailyForecasts());
                    if (!ListUtils.isEmpty(forecasts)) {
                        DailyForecast forecast = forecasts.get(0);
                        String temp = TemperatureFormatter.formatTemperature(forecast.maxTemp) + "/" + TemperatureFormatter.formatTemperature(forecast.minTemp);
                        vh.binding.itemWeatherTemp.setText(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            onBindViewHolder(vh, position);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row view comes from one layout and is not attached to parent on inflation.
        return new LocationViewHolder(inflater.inflate(R.layout.layout_manage_location_item, parent, false));
    }

    public final class LocationViewHolder extends BaseViewHolder {

        // Owning adapter, read by the click listeners
        public final LocationManageAdapter adapter = LocationManageAdapter.this;
        public LayoutManageLocationItemBinding binding;

        public LocationViewHolder(View view) {
            super(view);
            binding = LayoutManageLocationItemBinding.bind(view);
        }

        @Override
        public final void bind(int position) {
            // A null entry returns before anything is written, so the row keeps its recycled
            // content.
            WeatherBundle bundle = (WeatherBundle) items.get(position);
            if (bundle == null) {
                return;
            }

            LocationInfo location = bundle.location;
            String name = location.locationName;
            String description;
            // Avoids repeating names in the subtitle. Name Lyon, region Rhône and country France
            // gives "Rhône, France". Name equal to region, as Tokyo, Tokyo, Japan, gives "Japan".
            // Name Nice with region and country both France gives "France". All three equal gives
            // an empty subtitle.
            if (name.equals(location.regionName) || location.regionName.equals(location.countryName)) {
                if (name.equals(location.countryName)) {
                    description = "";
                } else {
                    description = location.countryName;
                }
            } else {
                description = location.regionName + ", " + location.countryName;
            }

            // View.post runs the task later on the UI thread, after this bind returns.
            binding.itemCityView.post(new UiTaskRunnable(this, 7));
            binding.itemLocationName.setText(name);
            binding.itemLocationCountryName.setText(description);

            // The margins set here are overwritten by updateNoticeState at the end of
            // applyEditMode, which sets 0 in edit mode and dpToPx(9f) otherwise; what remains from
            // this step is whether the country line is hidden or shown.
            if (TextUtils.isEmpty(description)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.itemNotifyBtn.getLayoutParams();
                lp.bottomMargin = 0;
                binding.itemNotifyBtn.setLayoutParams(lp);
                binding.itemLocationCountryName.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.itemNotifyBtn.getLayoutParams();
                lp.bottomMargin = (int) DimenUtils.dpToPx(9f);
                binding.itemNotifyBtn.setLayoutParams(lp);
                binding.itemLocationCountryName.setVisibility(View.VISIBLE);
            }

            // The pin is cleared for other cities because the row view is reused.
            if (location.isLocatedCity) {
                Context context = itemView.getContext();
                Drawable pinDrawable = ContextCompat.getDrawable(context, R.drawable.ic_location_pin);
                binding.itemLocationName.setCompoundDrawablesWithIntrinsicBounds(null, null, pinDrawable, null);
            } else {
                binding.itemLocationName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // enabled is the edit mode flag. Outside edit mode the notice icon marks the notify
            // city; in edit mode the notify button shows a filled or an outline bell.
            if (!enabled) {
                if (SettingsStore.getNotifyCityId() == location.cityId) {
                    binding.itemNoticeIv.setVisibility(View.VISIBLE);
                } else {
                    binding.itemNoticeIv.setVisibility(View.GONE);
                }
            } else {
                if (SettingsStore.getNotifyCityId() == location.cityId) {
                    binding.itemNotifyBtn.setImageResource(R.drawable.ic_round_notifications_16);
                } else {
                    binding.itemNotifyBtn.setImageResource(R.drawable.ic_baseline_notifications_none_24);
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.itemNotifyBtn.getLayoutParams();
                lp.bottomMargin = 0;
                binding.itemNotifyBtn.setLayoutParams(lp);
            }

            // Only the first entry returned by Prefs.daysFromToday is shown; with none, the row
            // shows -- and the unknown icon.
            List<DailyForecast> forecasts = Prefs.daysFromToday(bundle.getDailyForecasts());
            if (!ListUtils.isEmpty(forecasts)) {
                DailyForecast forecast = forecasts.get(0);
                String temp = TemperatureFormatter.formatTemperature(forecast.maxTemp) + "/" + TemperatureFormatter.formatTemperature(forecast.minTemp);
                binding.itemWeatherTemp.setText(Html.fromHtml(temp));
                // The weather code is kept as the icon's tag so applyEditMode can reload the icon
                // when leaving edit mode without the bundle; a null tag skips that reload.
                binding.itemWeatherIcon.setTag(forecast.dayWeatherCode);
                String iconName = IconUtils.getIconName(forecast.dayWeatherCode);
                IconUtils.loadIcon(binding.itemWeatherIcon, iconName);
            } else {
                binding.itemWeatherTemp.setText("--");
                binding.itemWeatherIcon.setTag(null);
                binding.itemWeatherIcon.setImageResource(R.drawable.ic_weather_code_00_unknown);
            }

            // All three listeners hold the position as of this bind, so moves and removals need a
            // full rebind to keep them pointing at the right row.
            binding.itemNotifyBtn.setOnClickListener(new ItemClickListener(this, bundle, position));
            binding.itemRemoveBtn.setOnClickListener(new LocationActionListener(this, bundle, position));
            binding.itemManageRoot.setOnClickListener(new DualDataClickListener(this, bundle, 4));
            // Runs last, so mode visibility, padding and notice state win over anything set above.
            applyEditMode(position);
        }

        public final void applyEditMode(int position) {
            // Edit mode: the left padding is half the right, for example 24 px gives 12 px left
            // and 24 px right. Whether the remove button shows is left to updateNoticeState.
            if (enabled) {
                binding.itemWeatherTemp.setVisibility(View.GONE);
                binding.itemWeatherIcon.setVisibility(View.GONE);
                binding.itemMoveBtn.setVisibility(View.VISIBLE);
                binding.itemNotifyBtn.setVisibility(View.VISIBLE);
                binding.itemNoticeIv.setVisibility(View.GONE);
                final int padding = (int) DimenUtils.dpToPx(12f);
                binding.itemManageRoot.setPadding(padding / 2, 0, padding, 0);
            } else {
                binding.itemWeatherTemp.setVisibility(View.VISIBLE);
                binding.itemWeatherIcon.setVisibility(View.VISIBLE);
                binding.itemMoveBtn.setVisibility(View.GONE);
                // Normal mode hides the remove button explicitly, since edit mode may have shown
                // it.
                binding.itemRemoveBtn.setVisibility(View.GONE);
                binding.itemNotifyBtn.setVisibility(View.GONE);
                final int padding = (int) DimenUtils.dpToPx(18f);
                binding.itemManageRoot.setPadding(padding, 0, padding, 0);
                // The tag is expected to be an Integer; anything else throws, is printed, and
                // leaves the icon as it is.
                try {
                    Object tag = binding.itemWeatherIcon.getTag();
                    if (tag != null) {
                        String iconName = IconUtils.getIconName((Integer) tag);
                        IconUtils.loadIcon(binding.itemWeatherIcon, iconName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateNoticeState(position);
        }

        // Cập nhật trạng thái thông báo
        public final void updateNoticeState(int position) {
            WeatherBundle bundle = (WeatherBundle) items.get(position);
            // Same flag as enabled in bind and applyEditMode.
            if (LocationManageAdapter.this.enabled) {
                binding.itemNotifyBtn.setVisibility(View.VISIBLE);
                binding.itemNoticeIv.setVisibility(View.GONE);
                if (bundle != null) {
                    LocationInfo location = bundle.location;
                    // The located city gets no remove button, so it cannot be removed from this
                    // row.
                    binding.itemRemoveBtn.setVisibility(!location.isLocatedCity ? View.VISIBLE : View.GONE);
                    if (SettingsStore.getNotifyCityId() == bundle.location.cityId) {
                        binding.itemNotifyBtn.setImageResource(R.drawable.ic_round_notifications_16);
                    } else {
                        binding.itemNotifyBtn.setImageResource(R.drawable.ic_baseline_notifications_none_24);
                    }
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.itemNotifyBtn.getLayoutParams();
                lp.bottomMargin = 0;
                binding.itemNotifyBtn.setLayoutParams(lp);
            } else {
                binding.itemNotifyBtn.setVisibility(View.GONE);
                // A null bundle leaves the notice icon as it was.
                if (bundle != null) {
                    LocationInfo location = bundle.location;
                    if (SettingsStore.getNotifyCityId() == location.cityId) {
                        binding.itemNoticeIv.setVisibility(View.VISIBLE);
                    } else {
                        binding.itemNoticeIv.setVisibility(View.GONE);
                    }
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.itemNotifyBtn.getLayoutParams();
                lp.bottomMargin = (int) DimenUtils.dpToPx(9.0f);
                binding.itemNotifyBtn.setLayoutParams(lp);
            }
        }
    }
}
