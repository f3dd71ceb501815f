/*
 * Handles taps for two kinds of row, with mode choosing how holder and data are cast. Mode 0
 * reaches the health activity through its adapter's listener and swaps the list for a detail panel
 * showing the tapped item. Mode 1 makes the tapped location the notification city and refreshes
 * the manage list, the broadcasts and the main notification. Any other mode treats the holder as
 * an alarm row.
 */
package app.weather.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import app.callback.CallbackDispatcher;
import app.support.SettingsStore;
import app.support.SpringScaleAnimator;
import app.weather.adapter.AlarmAdapter;
import app.weather.adapter.BaseItemAdapter;
import appbar.BroadcastHub;
import weatherdata.WeatherBundle;
import model.HealthItem;
import weather.notify.WeatherNotifier;

public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.ViewHolder holder;
    /**
     * A HealthItem for mode 0 and a WeatherBundle for mode 1.
     */
    public final Object data;

    /**
     * Always mode 1, for the notify button of a location row.
     */
    public ItemClickListener(LocationManageAdapter.LocationViewHolder holder, WeatherBundle item, int position) {
        mode = 1;
        this.holder = holder;
        this.data = item;
    }

    /**
     * holder and data must have the types that mode selects in onClick, or the casts there throw
     * ClassCastException.
     */
    public ItemClickListener(RecyclerView.ViewHolder holder, int position, Object data, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                HealthAdapter.HealthViewHolder vh = (HealthAdapter.HealthViewHolder) holder;
                HealthItem item = (HealthItem) data;

                HealthAdapter.HealthItemListener listener = vh.adapter.listener;
                if (listener != null) {
                    // The listener must be a CallbackDispatcher whose target is an
                    // ActivityWeatherHealth.
                    ActivityWeatherHealth activity = (ActivityWeatherHealth) ((CallbackDispatcher) listener).target;
                    // The flag is set first; then the detail fields are filled, the list is hidden
                    // and the panel is animated in.
                    activity.showingDetail = true;
                    activity.viewBinding.tvLifeText.setText(item.title);
                    activity.viewBinding.iconLife.setImageResource(item.iconRes);
                    activity.viewBinding.tvLifeName.setText(item.value);
                    activity.viewBinding.recyclerHealth.setVisibility(View.GONE);
                    SpringScaleAnimator.animateIn(activity.viewBinding.viewHealthDetail);
                }
                break;
            }
            case 1: {
                LocationManageAdapter.LocationViewHolder vh = (LocationManageAdapter.LocationViewHolder) holder;
                WeatherBundle item = (WeatherBundle) data;

                BaseItemAdapter.Callback2 callback = vh.adapter.callback;
                if (callback != null) {
                    // The adapter's callback must be a ManageCallback, or this cast throws.
                    ActivityWeatherManageBase activity = ((ActivityWeatherManageBase.ManageCallback) callback).activity;

                    if (item != null) {
                        final int cityId = SettingsStore.getNotifyCityId();
                        final int currentCityId  = item.location.cityId;
                        // Tapping the city that already receives notifications does nothing. For
                        // example, with notify city 5 and a tap on city 7, 7 is stored, every row
                        // is refreshed, broadcasts stop and the main notification restarts.
                        if (cityId != currentCityId) {
                            SettingsStore.setNotifyCityId(currentCityId);
                            // The REFRESH_NOTICE payload makes LocationManageAdapter update only
                            // each row's notice state instead of binding it fully again.
                            activity.adapter.notifyItemRangeChanged(0, activity.adapter.getItemCount(), "REFRESH_NOTICE");
                            BroadcastHub.notifyStop();
                            WeatherNotifier.startMainNotify(activity.getApplicationContext());
                        }
                    }
                }
                break;
            }
            default: {
                AlarmAdapter.AlarmViewHolder vh = (AlarmAdapter.AlarmViewHolder) holder;
                AlarmAdapter.AlarmListener listener = ((AlarmAdapter) vh.getBindingAdapter()).listener;
                break;
            }
        }
    }
}
