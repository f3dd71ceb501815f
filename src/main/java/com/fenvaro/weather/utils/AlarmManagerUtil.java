/*
 * Schedules and cancels wake-up alarms that start WeatherService for three pushes: daily at a
 * user-set time, temperature at 08:00, and warnings at the next full hour. Each setter cancels its
 * alarm by request code, works out the trigger time and registers a PendingIntent through
 * setAlarm. All three share ALARM_ACTION and the service component, so the request code alone
 * tells them apart.
 */
package com.fenvaro.weather.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fenvaro.weather.service.WeatherService;

import java.util.Calendar;

public class AlarmManagerUtil {

    public static final long DAY_INTERVAL_MILLIS = AlarmManager.INTERVAL_DAY;
    public static final long HOUR_INTERVAL_MILLIS = AlarmManager.INTERVAL_HOUR;
    public static final String ALARM_ACTION = " weather.clock.weather6.pro";
    /**
     * Request codes for the three alarms are 256, 512 and 768. They must stay distinct, or one
     * alarm would replace another.
     */
    public static final int ACTION_DAILY_PUSH_ALARM_ID = 256;
    public static final int ACTION_TAMP_DESK_PUSH_ALARM_ID = ACTION_DAILY_PUSH_ALARM_ID << 1;
    public static final int ACTION_ALERT_DESK_PUSH_ALARM_ID = 768;


    /**
     * 取消闹钟
     *
     * @param context
     */
    public static void cancelAlarm(Context context, String action, int requestCode) {
        // The PendingIntent is rebuilt with the action, component and request code used when
        // scheduling, so it matches the registered one and cancel removes it. The shown callers
        // pass ALARM_ACTION, which setAlarm also uses.
        PendingIntent sender;
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context, WeatherService.class));
        sender = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * 设置闹钟
     *
     * @param context
     * @param h       小时
     * @param m       分钟
     */
    public static void setAlarm(Context context, int h, int m, int requestAlarmId, long intervalMillis, int soundOrVibrator) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), h, m, 0);
            long current = System.currentTimeMillis();//当前时间
            long target = calendar.getTimeInMillis();//指定时间
            // A time already past today moves forward by one interval only. At 09:30 with h=8, m=0
            // and a day interval, the target becomes tomorrow 08:00.
            if (target < current) {
                target += intervalMillis;//已过则推迟一个间隔
            }
            Intent intent = new Intent(ALARM_ACTION);
            intent.setComponent(new ComponentName(context, WeatherService.class));
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // The alarm is one-shot; the interval, id and mode travel only as extras.
            intent.putExtra("intervalMillis", intervalMillis);
            intent.putExtra("alarmId", requestAlarmId);
            intent.putExtra("soundOrVibrator", soundOrVibrator);
            // FLAG_UPDATE_CURRENT with the same request code reuses the PendingIntent and replaces
            // its extras. Setting an id again therefore replaces that alarm instead of adding one.
            PendingIntent pendingIntent = PendingIntent.getService(context, requestAlarmId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Log.d("TimeInMillis", "setAlarm: " + target);
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, target, 0, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Unlike setAlarm, this sends a broadcast. The request code comes from the intent's "id"
        // extra, default 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent
                .getIntExtra("id", 0), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The interval extra, cast to int, serves as the delivery window length on API 19 and
        // above. Older versions use plain set with non-waking RTC.
        int intervalMillis = (int) intent.getLongExtra("intervalMillis", 0);
        if (Build.VERSION.SDK_INT >= 19) {
            am.setWindow(AlarmManager.RTC_WAKEUP, timeInMillis, intervalMillis, pendingIntent);
        } else {
            am.set(AlarmManager.RTC,
                    timeInMillis, pendingIntent);
        }
    }

    /**
     * 设置每日天气推送闹钟
     *
     * @param context
     */
    public static void setDailyPushAlarm(Context context) {
        cancelAlarm(context, ALARM_ACTION, ACTION_DAILY_PUSH_ALARM_ID);
        // Cancelling first means an empty push time leaves no daily alarm scheduled.
        if (TextUtils.isEmpty(SettingConfigure.getDailyPushTime())) return;
        // The time is expected as "H:M", so "07:30" gives 7 and 30. A value without a colon or
        // with non-numbers throws here, outside setAlarm's catch.
        String[] d = SettingConfigure.getDailyPushTime().split(":");
        int hour = Integer.parseInt(d[0]);
        int min = Integer.parseInt(d[1]);
        Log.d("Alarm DailyPushAlarm: ", hour + "__" + min);
        setAlarm(context, hour, min, ACTION_DAILY_PUSH_ALARM_ID, DAY_INTERVAL_MILLIS, 0);
    }

    /**
     * 设置气温推送闹钟
     *
     * @param context
     */
    public static void setTempPushAlarm(Context context) {
        cancelAlarm(context, ALARM_ACTION, ACTION_TAMP_DESK_PUSH_ALARM_ID);
        if (SettingConfigure.getTemperaturePush() > 0) {
            setAlarm(context, 8, 0, ACTION_TAMP_DESK_PUSH_ALARM_ID, DAY_INTERVAL_MILLIS, 0);
            Log.d("Alarm TampPushAlarm: ", "10__20");
        }
    }


    /**
     * 设置气象预警推送闹钟
     *
     * @param context
     */
    public static void setWarningNotifyAlarm(Context context) {
        cancelAlarm(context, ALARM_ACTION, ACTION_ALERT_DESK_PUSH_ALARM_ID);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Targets the next full hour. At 23:xx the hour becomes 24, which a lenient Calendar rolls
        // over to 00:00 the next day.
        int hour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
        int min = 0;
        setAlarm(context, hour, min, ACTION_ALERT_DESK_PUSH_ALARM_ID, HOUR_INTERVAL_MILLIS, 0);
        Log.d("Alarm WarningNotify: ", hour + "__" + min);
    }
}
