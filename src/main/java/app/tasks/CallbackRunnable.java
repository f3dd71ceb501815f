/*
 * Runs one of three screen jobs on the main thread, picked by kind: 5 opens the more-menu popup of
 * the main weather screen, 6 binds the volcano layout to the bundle's city, and any other value
 * binds the earthquake layout the same way. The popup job keeps its ListPopupWindow and adapter on
 * the activity, so later runs reuse them. The volcano and earthquake jobs then post a
 * UiTaskRunnable (kinds 14 and 19) 500 ms later, which fades the bound layout in.
 */
package app.tasks;

import android.view.ViewGroup;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

import oc.AlertLayoutHelper;
import app.callback.MoreMenuItemClickListener;
import app.shared.SharedInstanceHolder;
import app.weather.adapter.PopupMoreAdapter;
import app.weather.model.WidgetIconInfo;
import display.DimenUtils;
import weather.main.WeatherPagerItem;
import weatherdata.WeatherBundle;
import weathermodel.CurrentWeather;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;

import weather.forecast.alerts.widget.pro.R;

/**
 * One Runnable for several call sites; kind picks the body and the types target and data are cast
 * to.
 */
public final class CallbackRunnable implements Runnable {
    /**
     * Only 5 and 6 have their own bodies; any other value casts target to the earthquake activity.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public CallbackRunnable(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                ActivityWeatherMain activity = (ActivityWeatherMain) target;
                // Unchecked cast: the element type is only checked when an item is read.
                List<WidgetIconInfo> items = (List<WidgetIconInfo>) data;
                // A null or empty list shows no popup.
                if (items == null || items.isEmpty()) {
                    return;
                }
                // The popup is created on the first call and reused after that.
                if (activity.morePopup == null) {
                    activity.morePopup = new ListPopupWindow(activity);
                }
                // The moon phase entry (position 1) shows the moon of the shown city's current
                // hour, or the crescent without one.
                if (items.size() > 1) {
                    int iconRes = R.drawable.ic_moon_crescent_moon;
                    // pagerAdapter can still be null before the pager is set up; currentIndex
                    // picks the page now shown.
                    WeatherPagerItem pagerItem = activity.pagerAdapter == null ? null : activity.pagerAdapter.getPageItem(activity.currentIndex);
                    if (pagerItem != null && pagerItem.forecastBundle != null && pagerItem.forecastBundle.getCityRecord() != null) {
                        CurrentWeather current = pagerItem.forecastBundle.getFirstHourlyForecast();
                        if (current != null) {
                            iconRes = SharedInstanceHolder.instance.getMoonPhaseIcon(current.time);
                        }
                    }
                    // Writes into the caller's list entry in place.
                    items.get(1).iconRes = iconRes;
                }
                // The adapter is created only on the first call; later calls reuse it.
                if (activity.moreAdapter == null) {
                    // Because the adapter is kept, a later run's list reaches it only if it is the
                    // same list object.
                    activity.moreAdapter = new PopupMoreAdapter(activity, items);
                }
                // Reset on every run, before the popup is shown.
                activity.moreAdapter.animateLocating = false;
                ListPopupWindow popup = activity.morePopup;
                popup.setAdapter(activity.moreAdapter);
                // 200 dp, converted to pixels and truncated to an int.
                popup.setWidth((int) DimenUtils.dpToPx(200.0f));
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setAnchorView(activity.viewBinding.moreAnchorView);
                popup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_popup_list));
                // 8388691 is Gravity.BOTTOM | Gravity.START.
                popup.setDropDownGravity(8388691);
                popup.setAnimationStyle(R.style.dialog_window_anim);
                // A modal ListPopupWindow takes focus, so a touch outside closes it.
                popup.setModal(true);
                popup.setOnItemClickListener(new MoreMenuItemClickListener(activity));
                // Called last, after the adapter, size, anchor and listener are set.
                popup.show();
                return;
            }
            case 6: {
                ActivityJmaVolcanoBase<?> activity = (ActivityJmaVolcanoBase<?>) target;
                WeatherBundle bundle = (WeatherBundle) data;
                // A null bundle binds nothing and posts nothing.
                if (bundle != null) {
                    // bundle.location must not be null here.
                    AlertLayoutHelper.volcanoHelper.bindCity(activity.viewBinding.volcanoLayout, bundle.location.cityId);
                    // -1 is the ARGB color int 0xFFFFFFFF, opaque white.
                    AlertLayoutHelper.volcanoHelper.setTextColor(activity.viewBinding.volcanoLayout, -1);
                    // Kind 14 fades volcanoLayout to full alpha over 300 ms.
                    activity.viewBinding.activityRoot.postDelayed(new UiTaskRunnable(activity, 14), 500L);
                }
                return;
            }
            // Every other kind is the earthquake screen, bound the same way.
            default: {
                ActivityWeatherEarthquakeBase<?> activity = (ActivityWeatherEarthquakeBase<?>) target;
                WeatherBundle bundle = (WeatherBundle) data;
                if (bundle != null) {
                    AlertLayoutHelper.earthquakeHelper.bindCity(activity.viewBinding.earthQuakeFragment, bundle.location.cityId);
                    AlertLayoutHelper.earthquakeHelper.setTextColor(activity.viewBinding.earthQuakeFragment, -1);
                    // Kind 19 fades earthQuakeFragment to full alpha over 300 ms.
                    activity.viewBinding.activityRoot.postDelayed(new UiTaskRunnable(activity, 19), 500L);
                }
                return;
            }
        }
    }
}
