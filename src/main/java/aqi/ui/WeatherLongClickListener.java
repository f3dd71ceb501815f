package aqi.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenvaro.notification.work._NotifyAlertWeatherWork;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import app.weather.adapter.BaseItemAdapter;
import weather.forecast.alerts.widget.pro.R;

/**
 * Long presses. Kind 1: a managed city row's move handle starts dragging its row. Kind 2: the
 * setting window's alert title, in test mode, sends a test weather alert.
 */
public final class WeatherLongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int kind;

    public WeatherLongClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 1) {
            // BaseItemAdapter.onBindViewHolder tags the handle with its row's holder.
            BaseItemAdapter adapter = (BaseItemAdapter) target;
            Object holder = view.getTag(R.id.BaseQuickAdapter_viewholder_support);
            if (adapter.dragHelper == null || !(holder instanceof RecyclerView.ViewHolder)) {
                return false;
            }
            adapter.dragHelper.startDrag((RecyclerView.ViewHolder) holder);
            return true;
        }
        ActivitySettingWindowBase activity = (ActivitySettingWindowBase) target;
        if (!activity.testModeEnabled) {
            return false;
        }
        Data data = new Data.Builder().putBoolean("DATA_IS_TEST", true).build();
        WorkManager.getInstance(activity.getApplicationContext())
                .enqueue(new OneTimeWorkRequest.Builder(_NotifyAlertWeatherWork.class).setInputData(data).build());
        return true;
    }
}
