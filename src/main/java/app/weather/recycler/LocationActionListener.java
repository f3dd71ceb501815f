/*
 * Removes a location when its row's remove button is tapped. The click tells every broadcast
 * listener the city id, drops the row, and deletes the city's close_warning preference and its
 * cached copy. It then takes the city out of WeatherRepository. If the removed city held the
 * notification, the first remaining row gets it; if no rows remain, all city state is cleared.
 * Finally it rebinds the list, updates the title, notification and widgets, and posts a scroll
 * task after 500 ms.
 */
package app.weather.recycler;

import android.app.Application;
import android.view.View;

import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import app.support.ObjectCache;
import app.support.SettingsStore;
import app.weather.adapter.BaseItemAdapter;
import app.weather.listeners.DelayedLocationScrollTask;
import app.widget.WeatherWidgetBase;
import appbar.BroadcastHub;
import appbar.BroadcastListener;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import weather.notify.WeatherNotifier;

/**
 * Tap handler for the remove button of a location row (mode 0).
 */
public final class LocationActionListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.ViewHolder holder;
    public final Object data;
    /**
     * Captured at bind time; it stays correct only because the list is fully rebound after each
     * removal.
     */
    public final int position;

    public LocationActionListener(LocationManageAdapter.LocationViewHolder holder, WeatherBundle bundle, int position) {
        mode = 0;
        this.holder = holder;
        this.data = bundle;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                LocationManageAdapter.LocationViewHolder vh = (LocationManageAdapter.LocationViewHolder) holder;
                WeatherBundle bundle = (WeatherBundle) data;

                final BaseItemAdapter.Callback2 callback = vh.adapter.callback;
                if (callback != null) {
                    ActivityWeatherManageBase<?> activity = ((ActivityWeatherManageBase<?>.ManageCallback) callback).activity;
                    // dragging is set to true here, so further taps are ignored while it stays
                    // true. A null bundle also does nothing.
                    if (!activity.dragging && bundle != null) {
                        activity.dragging = true;
                        final int locationId = bundle.location.cityId;

                        // Listeners receive the id before any state is removed.
                        for (BroadcastListener listener : BroadcastHub.listeners) {
                            listener.onCode(locationId);
                        }
                        // The captured position may be past the end of the list, in which case no
                        // row is removed here.
                        if (activity.adapter.items.size() > position) {
                            activity.adapter.items.remove(position);
                            activity.adapter.notifyItemRangeRemoved(position, 1);
                        }
                        // Read before the notify city is reassigned below, so it records whether
                        // the removed city held the notification.
                        boolean isLocationIdEqual = bundle.location.cityId == SettingsStore.getNotifyCityId();
                        // Remove the city's "close_warning" preference
                        Application application = SettingsStore.application;
                        String warningKey = "close_warning" + bundle.location.cityId;
                        ObjectCache preferenceCache = ObjectCache.SingletonHolder.instance;
                        PreferenceManager.getDefaultSharedPreferences(application).edit().remove(warningKey).apply();
                        // The key is dropped from both the stored preferences and the in-memory
                        // cache map.
                        preferenceCache.map.remove(warningKey);
                        WeatherBundle toRemoveBundle = WeatherRepository.findCity(bundle.location.cityId);
                        if (toRemoveBundle != null) {
                            boolean removed;
                            // The list is locked only for the removal. clearData and the change
                            // event follow only when an entry was actually removed.
                            synchronized (WeatherRepository.cities) {
                                removed = WeatherRepository.cities.remove(toRemoveBundle);
                            }
                            if (removed) {
                                toRemoveBundle.clearData();
                                WeatherRepository.changes.post(new WeatherRepository.ChangeEvent(4));
                            }
                        }
                        // Called whether or not the city was found in cities.
                        WeatherRepository.removeLocation(bundle.location);

                        if (activity.adapter.hasData()) {
                            if (isLocationIdEqual) {
                                // For example, removing notify city 7 with rows left for cities 3
                                // and 9 makes 3 the notify city.
                                WeatherBundle b = (WeatherBundle) activity.adapter.items.get(0);
                                if (b != null) {
                                    int notifyCityId = b.location.cityId;
                                    SettingsStore.setNotifyCityId(notifyCityId);
                                    BroadcastHub.notifyStop();
                                }
                            }
                            SettingsStore.setCitiesExist(true);
                            activity.viewBinding.locationEmptyView.setVisibility(View.GONE);
                        } else {
                            activity.viewBinding.viewTempUnit.setVisibility(View.GONE);
                            // With no rows left, the notify city becomes -1 and the empty view
                            // shows.
                            SettingsStore.setNotifyCityId(-1);
                            SettingsStore.setCitiesExist(false);
                            BroadcastHub.notifyStop();
                            activity.viewBinding.locationEmptyView.setVisibility(View.VISIBLE);
                        }
                        // Without a payload each row is fully bound again, which renews the
                        // positions its click listeners carry.
                        activity.adapter.notifyItemRangeChanged(0, activity.adapter.getItemCount());
                        // Edit mode ends when the adapter reports a single empty item or the
                        // repository holds no cities.
                        if (activity.adapter.isSingleItemEmpty() || WeatherRepository.getCityCount() == 0) {
                            activity.exitEditMode();
                        }
                        activity.setTitle();
                        WeatherNotifier.startMainNotify(activity.getApplicationContext());
                        WeatherWidgetBase.updateAllWidgets();
                        BroadcastHub.notifyChanged();
                        activity.handler.postDelayed(new DelayedLocationScrollTask(activity, 1), 500L);
                    }
                }
                break;
            }
        }
    }
}
