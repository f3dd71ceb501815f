package com.fenvaro.weather.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import atreides.app.weather.base.data.WeatherData;
import atreides.app.weather.base.entities.WeatherAlertEntity;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.utils.WeatherUtils;

/**
 * Shows one weather-alert overlay at a time. The static mDialog blocks a second dialog until the
 * current one is dismissed.
 */
public class AlarmPushBuilder {

    private static Dialog mDialog = null;

    public static void getAlarmPushDialog(Context context, WeatherData weatherData) {
        if (mDialog != null) return;
        if (weatherData == null || weatherData.getCity() == null) return;
        if (WeatherUtils.isEmpty(weatherData.getAlertList())) return;

        // Starts from the first alert and switches to the first non-null unread one. If every
        // alert is read, the check below returns.
        WeatherAlertEntity entity = weatherData.getAlertList().get(0);
        for (WeatherAlertEntity item : weatherData.getAlertList()) {
            if (item != null && !item.isRead()) {
                entity = item;
                break;
            }
        }
        if (entity == null || entity.isRead()) return;

        // The alert is marked read before the dialog is built, so later calls skip it even if
        // building the dialog throws.
        weatherData.markAlertRead(entity.getAlertId());

        // The application context lets the overlay dialog be built without an activity.
        final Context applicationContext = context.getApplicationContext();

        View view = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_alarm_push, null);
        TextView tvCity = view.findViewById(R.id.tv_city);
        tvCity.setText(weatherData.getCity().getCityName());
        TextView tvAlert = view.findViewById(R.id.tv_alert);
        tvAlert.setText(weatherData.getAlertList().get(0).getTitle());


        Dialog dialog = new AlertDialog.Builder(applicationContext).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // TYPE_APPLICATION_OVERLAY is used from Android O onward; older versions get
                // TYPE_TOAST.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            }
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Three quarters of the screen width. For example, a 1080 px screen gives 1080 / 4 * 3
            // = 810.
            layoutParams.width = DisplayUtil.getScreenWidth(applicationContext) / 4 * 3;
            dialog.getWindow().setAttributes(layoutParams);
        }

        dialog.show();

        // AlertDialog installs its own layout when shown, so the custom view and width are applied
        // after show() to take effect.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = DisplayUtil.getScreenWidth(applicationContext) / 4 * 3;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // Clearing mDialog allows the next alert dialog. The next warning alarm is scheduled only
        // after dismissal.
        dialog.setOnDismissListener(dialogInterface -> {
            mDialog = null;
            AlarmManagerUtil.setWarningNotifyAlarm(applicationContext);
        });

        view.findViewById(R.id.btn_add).setOnClickListener(v -> {
            Intent intent = new Intent(applicationContext, IntentStationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notification_come", true);
            intent.putExtra("click_for_alarm", true);
            intent.putExtra("city_id", weatherData.getCity().getCityId());
            applicationContext.startActivity(intent);
            dialog.dismiss();
        });

        // Recorded last, after show() and the listeners are in place.
        mDialog = dialog;
    }
}
