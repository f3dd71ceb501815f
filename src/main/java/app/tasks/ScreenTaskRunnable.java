package app.tasks;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import app.callback.ActionRunnable;
import app.callback.CallbackDispatcher;
import app.forecast.dialog.LoadingDialog;
import app.holder.RadarWebViewCallback;
import weather.daily.ui.WeatherDailyItemFragment;
import weather.main.WeatherPagerItem;

import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import weather.forecast.alerts.widget.pro.R;

/**
 * One Runnable for many call sites; kind picks the body and the type target is cast to.
 */
public final class ScreenTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                // No Mars data to list: the daily button stays hidden.
                ((ActivityMarsNow) target).viewBinding.btnDaily.setVisibility(View.GONE);
                return;
            case 11:
                // The refresh is over: the header card is bound again with the new update time.
                ((WeatherPagerItem) target).notifyItem(0);
                return;
            case 12: {
                // The radar data failed to update: it is asked for once more.
                WeatherPagerItem.RetryCallback callback = (WeatherPagerItem.RetryCallback) target;
                callback.bundle.requestUpdate(128);
                return;
            }
            case 13: {
                // The bound report fades in.
                ActivityJmaReportBase<?> activity = (ActivityJmaReportBase<?>) target;
                activity.viewBinding.reportLayout.animate().alpha(1.0f).setDuration(300L).start();
                return;
            }
            case 15:
                ((ActivityMarsNow) target).viewBinding.btnDaily.setVisibility(View.GONE);
                return;
            case 16:
                // The new page of news is in the list: the load-more footer closes.
                ((ActivityMsnNewsBase<?>) target).viewBinding.refreshLayout.finishLoadMore();
                return;
            case 17: {
                // Laid out, the wheels can scroll to the stored time.
                ActivitySettingWindowBase activity = (ActivitySettingWindowBase) target;
                activity.hourWheel.setSelection(activity.hourWheel.selectedIndex);
                activity.minuteWheel.setSelection(activity.minuteWheel.selectedIndex);
                activity.amPmWheel.setSelection(activity.amPmWheel.selectedIndex);
                return;
            }
            case 18: {
                // The day pages take their detail cells from this pool instead of inflating them
                // while the pager scrolls.
                ActivityWeatherDailyBase activity = (ActivityWeatherDailyBase) target;
                LayoutInflater inflater = LayoutInflater.from(activity);
                ArrayList<View> views = new ArrayList<>();
                for (int i = 0; i < 24; i++) {
                    views.add(inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, null));
                }
                activity.runOnUiThread(() -> WeatherDailyItemFragment.recycledViews.addAll(views));
                return;
            }
            case 19: {
                // The located city is in the repository: the list is read again and shown.
                ActivityWeatherManageBase activity = (ActivityWeatherManageBase) target;
                ArrayList cities = new ArrayList(activity.getLocationList());
                activity.runOnUiThread(new ActionRunnable(activity, cities, 7));
                return;
            }
            case 21:
                ((ActivityWeatherTrendBase<?>) target).viewBinding.swRain.setEnabled(true);
                return;
            case 23:
                ((BaseLayoutHolderMainRadarBinding) ((RadarWebViewCallback) target).holder.binding).btnLocationMy.setVisibility(View.GONE);
                return;
            case 24: {
                // Adding the city takes long: back now asks the request whether to give up.
                LoadingDialog dialog = LoadingDialog.instance;
                if (dialog != null) {
                    dialog.loadingCallback = new CallbackDispatcher(target, 24);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.backBlocked = true;
                }
                return;
            }
            // Every other kind is the radar layout after its page loaded: the listener learns the
            // radar is shown.
            default: {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                if (layout.radarMapListener != null) {
                    layout.radarMapListener.onRadarShown();
                }
                return;
            }
        }
    }
}
