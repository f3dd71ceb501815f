/*
 * Runs a long-lived service that keeps a persistent weather notification in the status bar and
 * posts one-off daily, temperature-change and severe-alert pushes. onStartService registers the
 * settings listener, arms the three push alarms and then either goes foreground with a placeholder
 * notification or drops it. The base class's heartbeat, the listener and the data-update callbacks
 * all end in updateNotificationUI, which rebuilds the persistent notification from cached
 * WeatherData for the notify city. Intents reaching onStartCommand or onBind carry an alarmId that
 * selects which push to build. The fields isForeground, mNotificationManager, cityId and
 * mWeatherData are shared by all these paths.
 */
package com.fenvaro.weather.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;
import atreides.app.weather.base.entities.WeatherAlertEntity;

import b.h.j.g_2.d_2;
import b.h.j.g_2.e_2;

import com.weather.base.core.data.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.dialog.AlarmPushBuilder;
import com.fenvaro.weather.dialog.DailyPushBuilder;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用于产生顶部通知栏的服务。
 */
public class WeatherService extends WeatherBaseService implements WeatherData.WeatherDataListener {

    /**
     * 1000 * 60 * 20 = 1,200,000 ms, so the heartbeat that redraws the persistent notification
     * fires every 20 minutes.
     */
    public static final long BEAT_MILLS = 1000 * 60 * 20;
    private static final String TAG = "WeatherService";
    /**
     * Used both as the notification ID and, as the string "17", as the channel ID of the
     * persistent notification; 18 plays the same two roles for the temperature reminder.
     */
    private static final int NOTIFICATION_ID_MAIN = 17;
    private static final int NOTIFICATION_ID_ALARM = 18;
    private static final int NOTIFICATION_REQUEST_CODE = 0x1010;

    /**
     * Filled by updateNotificationUI and saved again by the update callbacks; it stays null until
     * a lookup for the notify or location city succeeds.
     */
    private WeatherData mWeatherData;
    private NotificationManager mNotificationManager;
    /**
     * True between a startForeground call and removeNotification; it stops createNotification from
     * re-promoting and removeNotification from acting twice.
     */
    private boolean isForeground;
    /**
     * -1 means the notify city has not been read yet; updateNotificationUI ignores -1.
     */
    private int cityId = -1;

    /**
     * Registered with OverallObserver in onStartService and also called directly after each data
     * update, so a settings change and fresh data take the same redraw path.
     */
    private AnythingListener mAnythingListener = new AnythingListener(WeatherService.class.getName()) {

        @Override
        public void onNotificationChange() {
            // The city ID is re-read on every change, so switching the notify city in settings
            // takes effect on the next redraw.
            if (SettingConfigure.isNotification()) {
                cityId = SettingConfigure.getNotifyCityId();
                updateNotificationUI(cityId);
            } else {
                removeNotification();
            }
        }
    };

    /**
     * Shared by onStartCommand and onBind; a null intent returns at once.
     */
    private void doIntentShowPush(Intent intent) {
        if (intent == null) return;

        // The default -1 matches no branch, so intents without an alarmId only start or bind the
        // service.
        int alarmId = intent.getIntExtra("alarmId", -1);

        if (alarmId == 256) {
            showDailyPushDialog();
            Log.d(TAG, "showPushDataToUI: 每日推送");
        } else if (alarmId == 512) {
            showTempNotification();
            // The temperature alarm is re-armed here whether or not a reminder was sent; the daily
            // alarm is re-armed inside isRemindDailyPush instead.
            AlarmManagerUtil.setTempPushAlarm(WeatherService.this);
            Log.d(TAG, "showPushDataToUI: 温差推送");
        } else if (alarmId == 768) {
            showWarningPushDialog();
            Log.d(TAG, "showPushDataToUI: 极端天气");
        }
    }

    /**
     * Each of these three show methods reads the notify city from settings at call time rather
     * than using the cached cityId.
     */
    private void showTempNotification() {
        WeatherData weatherData = WeatherData.getByCityId(SettingConfigure.getNotifyCityId());
        isRemindTempPush(weatherData);
    }

    private void showDailyPushDialog() {
        WeatherData weatherData = WeatherData.getByCityId(SettingConfigure.getNotifyCityId());
        isRemindDailyPush(weatherData);
    }

    private void showWarningPushDialog() {
        WeatherData weatherData = WeatherData.getByCityId(SettingConfigure.getNotifyCityId());
        isRemindWarningPush(weatherData);
    }

    @Override
    public void onStartService() {
        // Registering first lets later settings changes reach the listener; the three alarms are
        // then scheduled before the notification state is decided.
        OverallObserver.addListener(mAnythingListener);
        AlarmManagerUtil.setTempPushAlarm(this);
        AlarmManagerUtil.setDailyPushAlarm(this);
        AlarmManagerUtil.setWarningNotifyAlarm(this);
        if (SettingConfigure.isNotification()) {
            createNotification();
        } else {
            removeNotification();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bind intent is dispatched like a start intent, and the returned plain Binder exposes
        // no methods.
        doIntentShowPush(intent);
        return new Binder();
    }

    @Override
    public void onStopService() {

    }

    @Override
    public void updateDataSuccess(int code) {
        // After new data arrives, the last displayed WeatherData is persisted, then the
        // notification is redrawn or removed according to current settings.
        if (mWeatherData != null)
            mWeatherData.save(this);
        mAnythingListener.onNotificationChange();
    }

    @Override
    public void updateDataError(int errorId) {
        if (mWeatherData != null)
            mWeatherData.save(this);
        mAnythingListener.onNotificationChange();
    }

    @Override
    public void onHeartBeat() {
        // Lazily loads the city ID once; later settings changes update it through the listener.
        if (cityId == -1) {
            cityId = SettingConfigure.getNotifyCityId();
        }
        if (SettingConfigure.isNotification()) {
            updateNotificationUI(cityId);
        }
    }

    @Override
    public long getHeartBeatMillis() {
        return BEAT_MILLS;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        doIntentShowPush(intent);
        // The push is handled before delegating, so the base class's return value decides restart
        // behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 在刷新的时候，如果已经前台通知，则不走前台创建，只刷新内容。
     */
    private void createNotification() {
        // inspectNotificationManager must run before makePermanentNotification, which uses
        // mNotificationManager without a null check.
        if (!isForeground) {
            inspectNotificationManager();
            startForeground(NOTIFICATION_ID_MAIN, makePermanentNotification());
            isForeground = true;
        }
        // Immediately replaces the placeholder with weather content if data is available;
        // otherwise the placeholder stays.
        onHeartBeat();
    }

    @Override
    public long getDelayExecutedMillis() {
        // No initial delay before the first heartbeat-driven work.
        return 0;
    }

    /**
     * On the first call it only fetches the manager; on later calls it cancels the main
     * notification so the next notify posts a fresh one.
     */
    private void inspectNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        } else {
            mNotificationManager.cancel(NOTIFICATION_ID_MAIN);
        }
    }

    /**
     * The push is skipped when city, hourly or daily data is missing.
     */
    private void isRemindDailyPush(WeatherData weatherData) {
        if (weatherData == null || weatherData.getCity() == null) {
            return;
        }
        List<HourlyWeatherEntity> hourlyList = weatherData.getHourlyList();
        if (WeatherUtils.isEmpty(hourlyList)) return;
        List<DailyWeatherEntity> dailyList = weatherData.getDailyList();
        if (WeatherUtils.isEmpty(dailyList)) return;
        //发送每日推送内容
        DailyPushBuilder.getDailyPushDialog(this, weatherData);
        // Reached only after a push was built, so missing data leaves the daily alarm unscheduled
        // by this method.
        AlarmManagerUtil.setDailyPushAlarm(this);
    }

    /**
     * Sends a reminder when today and tomorrow differ by at least the configured setting plus 4
     * degrees, in either the daily maximum or the daily minimum.
     */
    private void isRemindTempPush(WeatherData weatherData) {
        if (weatherData == null || weatherData.getCity() == null) {
            return;
        }
        List<DailyWeatherEntity> dailyList = weatherData.getDailyList();
        if (WeatherUtils.isEmpty(dailyList)) return;
        DateFormatUtils.getTimeFormat().setTimeZone(weatherData.getCity().getTimeZone());
        int temperaturePush = SettingConfigure.getTemperaturePush();
        // Example: a setting of 1 gives a threshold of 5; today max 30 and tomorrow max 24 give 6,
        // which is at least 5, so a reminder is sent.
        temperaturePush += 4;
        // With fewer than two daily entries there is no tomorrow to compare with, so nothing is
        // sent.
        if (dailyList.size() >= 2) {
            DailyWeatherEntity today = dailyList.get(0);
            DailyWeatherEntity tomorrow = dailyList.get(1);
            //温差正负值
            float temperatureMax = today.getMaxTemperature() - tomorrow.getMaxTemperature();
            // The cast truncates toward zero before the sign is dropped: a difference of -4.9
            // becomes -4 and then 4, so it misses a threshold of 5.
            int maxValue = (int) temperatureMax;
            maxValue = maxValue < 0 ? 0 - maxValue : maxValue;
            float temperatureMin = today.getMinTemperature() - tomorrow.getMinTemperature();
            int minValue = (int) temperatureMin;
            minValue = minValue < 0 ? 0 - minValue : minValue;
            if (maxValue >= temperaturePush || minValue >= temperaturePush) {
                sendTempRemind(weatherData.getCity(), today, tomorrow);
            }
        }
    }

    /**
     * Acts only when the current minute in the city's time zone is 0, so an alarm firing at 14:00
     * proceeds and one at 14:03 returns false.
     */
    private boolean isRemindWarningPush(WeatherData weatherData) {
        if (weatherData == null || weatherData.getCity() == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(weatherData.getCity().getTimeZone());
        calendar.setTimeInMillis(System.currentTimeMillis());
        int min = calendar.get(Calendar.MINUTE);
        if (min != 0) {
            return false;
        }
        boolean warning = SettingConfigure.isWarning();
        boolean warningNotify = SettingConfigure.isWarningNotify();
        // With warnings off nothing is shown; otherwise the warning-notify setting chooses between
        // the alert dialog (false) and a status-bar alert (true).
        if (warning) {
            if (!warningNotify) {
                AlarmPushBuilder.getAlarmPushDialog(this, weatherData);
            } else {
                updateAlertNotification(weatherData);
            }
        }
        // Returns true once the minute check passes, even when warnings are disabled and nothing
        // was shown.
        return true;
    }

    /**
     * mNotificationManager is non-null here because every path that sets isForeground first calls
     * inspectNotificationManager.
     */
    private void removeNotification() {
        if (isForeground) {
            mNotificationManager.cancel(NOTIFICATION_ID_MAIN);
            stopForeground(true);
            isForeground = false;
        }
    }

    /**
     * Builds a temperature reminder whose sign picks the wording: a negative difference (today
     * minus tomorrow) gives the warming title, anything else the cooling title.
     */
    private void sendTempRemind(CityEntity cityEntity, DailyWeatherEntity today, DailyWeatherEntity tomorrow) {
        String contentTitle = "";
        String contentText = "";
        //温差正负值
        float temperatureMax = today.getMaxTemperature() - tomorrow.getMaxTemperature();
        int maxValue = WeatherUtils.getTemperatureValue(temperatureMax);
        float temperatureMin = today.getMinTemperature() - tomorrow.getMinTemperature();
        int minValue = WeatherUtils.getTemperatureValue(temperatureMin);
        int value = 0;
        // The difference with the larger magnitude wins, and on a tie the minimum-temperature
        // difference is used.
        if (Math.abs(maxValue) > Math.abs(minValue)) {
            value = maxValue;
        } else {
            value = minValue;
        }
        int mCityId = cityEntity.getCityId();
        // Example: today max 20, tomorrow max 27 gives -7 before conversion, which selects the
        // warming title; the value is printed with its sign.
        if (value < 0) {
            contentTitle = cityEntity.getCityName() + ":" + getString(R.string.co_heating_remind);
            contentText = getString(R.string.co_warming_range) + value + "°";
        } else {
            contentTitle = cityEntity.getCityName() + ":" + getString(R.string.co_cooling_remind);
            contentText = getString(R.string.co_temperature_drop_range) + value + "°";
        }
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification mNotification;
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            // On Android O and later a channel must exist before posting; re-creating the same
            // channel ID does not duplicate it.
            NotificationChannel channelAlarm = new NotificationChannel(String.valueOf(NOTIFICATION_ID_ALARM), "Severe Weather Alerts",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channelAlarm);
        }
        d_2 builder = new d_2(this, String.valueOf(NOTIFICATION_ID_ALARM));
        builder.x(R.mipmap.ic_alarm_small01);
        builder.w(true);
        builder.B(System.currentTimeMillis());
        builder.p(contentTitle);
        builder.o(contentText);
        // On versions above N, unless the manufacturer string matches the one excluded here, e_2
        // is passed to the builder before building; both branches then call b().
        if (Build.VERSION_CODES.N < Build.VERSION.SDK_INT && !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            builder.y(new e_2());
            mNotification = builder.b();
        } else {
            mNotification = builder.b();
        }
        Intent intent = new Intent(WeatherService.this, IntentStationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        );
        intent.putExtra("notification_come", true);
        intent.putExtra("click_for_main", true);
        intent.putExtra("city_id", mCityId);
        // Tapping opens IntentStationActivity with the city ID, and FLAG_AUTO_CANCEL removes the
        // reminder after the tap.
        mNotification.contentIntent = PendingIntent.getActivity(WeatherService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed ID 18 means each new temperature reminder replaces the previous one.
        mNotificationManager.notify(NOTIFICATION_ID_ALARM, mNotification);
    }

    /**
     * Posts a status-bar notification for the first unexpired alert, using the alert's city ID as
     * both the channel ID and the notification ID.
     */
    private void updateAlertNotification(WeatherData weatherData) {
        List<WeatherAlertEntity> weatherAlertList = weatherData.getAlerts();
        if (weatherAlertList == null || weatherAlertList.isEmpty()) {
            return;
        }
        // Starts from the first entry so that, when no valid alert is found in the loop, the
        // checks below reject it and nothing is posted.
        WeatherAlertEntity currentAlert = weatherAlertList.get(0);
        for (WeatherAlertEntity weatherAlert : weatherAlertList) {
            if (weatherAlert != null && !weatherAlert.isExpired()) {
                currentAlert = weatherAlert;
                break;
            }
        }
        if (currentAlert == null || currentAlert.isExpired()) {
            return;
        }

        int mCityId = currentAlert.getCityId();
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            // One low-importance channel per city, so each city's alerts can be managed separately
            // in system settings.
            NotificationChannel channelAlarm = new NotificationChannel(String.valueOf(mCityId), "Severe Weather Alerts",
                    NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channelAlarm);
        }
        Intent intent = new Intent(WeatherService.this, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        intent.putExtra("city_id", mCityId);
        intent.putExtra("click_for_alarm", true);

        d_2 builder = new d_2(WeatherService.this, String.valueOf(mCityId));
        builder.u(false);
        builder.x(R.mipmap.ic_alarm_small01);
        builder.B(System.currentTimeMillis());
        builder.p(currentAlert.getTitle() + currentAlert.getSubtitle());
        builder.o(getString(R.string.co_source) + ":" + currentAlert.getSource());
        // Offsetting the request code by the alert ID keeps the PendingIntents of different alerts
        // apart; with FLAG_UPDATE_CURRENT an equal code would share and overwrite extras.
        builder.n(PendingIntent.getActivity(WeatherService.this,
                currentAlert.getAlertId() + 2000, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.k(true);

        Notification notification;
        if (Build.VERSION_CODES.N < Build.VERSION.SDK_INT && !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            builder.y(new e_2());
            notification = builder.b();
        } else {
            notification = builder.b();
        }
        // Notifying with the city ID means a newer alert for the same city replaces the older one.
        mNotificationManager.notify(mCityId, notification);
    }

    /**
     * Redraws the persistent notification; it returns without posting whenever data is missing or
     * the status check fails.
     */
    private void updateNotificationUI(int newCityId) {
        if (newCityId == -1) return;
        mWeatherData = WeatherData.getByCityId(newCityId);
        // Falls back to the location city when the notify city has no cached data.
        if (mWeatherData == null) {
            mWeatherData = WeatherData.getByCityId(SettingConfigure.getLocationCityId());
        }

        if (mWeatherData == null) return;
        if (mWeatherData.getCity() == null) return;
        List<HourlyWeatherEntity> hourlyList = mWeatherData.getHourlyList();
        if (WeatherUtils.isEmpty(hourlyList)) return;
        mWeatherData.prepare(this);
        // A non-zero status is passed to handleStatus and the notification is left as it was.
        int status = mWeatherData.checkStatus(76);
        if (status != 0) {
            mWeatherData.handleStatus(status);
            return;
        }
        mWeatherData.save(this);
        // Cancels the old main notification before reposting.
        inspectNotificationManager();
        RemoteViews dailyRemoteViews = null;
        RemoteViews dailyRemoteViewsbig = null;
        Notification mNotification;
        int style = SettingConfigure.getNotifyStyle();
        // Style 1, 2 and 3 pick three layout builders; any other value, including 0, uses
        // DailyRealisticBuilder. Each builder is called twice, for the collapsed and the expanded
        // view.
        switch (style) {
            case 1:
                dailyRemoteViews = HourlyRealisticBuilder.getRemoteViews(this, mWeatherData, false);
                dailyRemoteViewsbig = HourlyRealisticBuilder.getRemoteViews(this, mWeatherData, true);
                break;
            case 2:
                dailyRemoteViews = DailyWhiteBuilder.getRemoteViews(this, mWeatherData, false);
                dailyRemoteViewsbig = DailyWhiteBuilder.getRemoteViews(this, mWeatherData, true);
                break;
            case 3:
                dailyRemoteViews = HourlyWhiteBuilder.getRemoteViews(this, mWeatherData, false);
                dailyRemoteViewsbig = HourlyWhiteBuilder.getRemoteViews(this, mWeatherData, true);
                break;
            default:
                dailyRemoteViews = DailyRealisticBuilder.getRemoteViews(this, mWeatherData, false);
                dailyRemoteViewsbig = DailyRealisticBuilder.getRemoteViews(this, mWeatherData, true);
                break;
        }
        // The list was checked non-empty above, so entry 0 is safe; it supplies the icon, and in
        // the other branch the temperature and description.
        HourlyWeatherEntity hourlyWeatherEntity = mWeatherData.getHourlyList().get(0);
        if (style == 2 || style == 3) {
            d_2 builder = new d_2(this, String.valueOf(NOTIFICATION_ID_MAIN));
            builder.x(WeatherUtils.getWeatherIcon(hourlyWeatherEntity.getWeatherCode()));
            builder.z(mWeatherData.getCity().getCityName());
            builder.v(Notification.PRIORITY_MAX);
            builder.r(dailyRemoteViews);
            builder.w(false);
            builder.u(true);
            builder.q(dailyRemoteViewsbig);
            if (Build.VERSION_CODES.N < Build.VERSION.SDK_INT && !Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
                builder.y(new e_2());
                mNotification = builder.b();
            } else {
                mNotification = builder.b();
            }
        } else {
            // For styles other than 2 and 3 the title is the city name and the first hourly
            // temperature separated by two spaces, as formatted by WeatherUtils.getTemperature.
            String title = mWeatherData.getCity().getCityName() + "  " + WeatherUtils.getTemperature(hourlyWeatherEntity.getTemperature());
            d_2 builder = new d_2(this, String.valueOf(NOTIFICATION_ID_MAIN));
            builder.x(WeatherUtils.getWeatherIcon(hourlyWeatherEntity.getWeatherCode()));
            builder.w(false);
            builder.m(Color.BLACK);
            builder.p(title);
            builder.o(hourlyWeatherEntity.getWeatherDescription());
            builder.u(true);
            builder.r(dailyRemoteViews);
            builder.q(dailyRemoteViewsbig);
            mNotification = builder.b();
        }
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
        // The manager was set by inspectNotificationManager above; calling startForeground on
        // every redraw keeps the service foreground with the latest content.
        if (mNotificationManager != null) {
            mNotificationManager.notify(NOTIFICATION_ID_MAIN, mNotification);
            startForeground(NOTIFICATION_ID_MAIN, mNotification);
            isForeground = true;
        }
    }

    /**
     * Creates both notification channels on Android O and later, then posts and returns a
     * placeholder showing the app name that the user cannot swipe away. It needs
     * mNotificationManager to be non-null first, which createNotification ensures by calling
     * inspectNotificationManager.
     */
    public Notification makePermanentNotification() {
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            String id1 = String.valueOf(NOTIFICATION_ID_MAIN);
            CharSequence name1 = "On-going Notification";
            NotificationChannel channelMain = new NotificationChannel(id1, name1, NotificationManager.IMPORTANCE_LOW);
            String id2 = String.valueOf(NOTIFICATION_ID_ALARM);
            CharSequence name2 = "Severe Weather Alerts";
            NotificationChannel channelAlarm = new NotificationChannel(id2, name2, NotificationManager.IMPORTANCE_DEFAULT);
            List<NotificationChannel> channels = new ArrayList<>();
            channels.add(channelMain);
            channels.add(channelAlarm);
            mNotificationManager.createNotificationChannels(channels);
        }
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Notification notification;
        d_2 builder = new d_2(this, String.valueOf(NOTIFICATION_ID_MAIN));
        builder.w(false);
        builder.x(R.mipmap.ic_launcher);
        builder.p(getString(R.string.co_app_name));
        notification = builder.b();
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notification.contentIntent = PendingIntent.getActivity(this, NOTIFICATION_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationManager.notify(NOTIFICATION_ID_MAIN, notification);
        return notification;
    }

}
