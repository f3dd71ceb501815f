/*
 * Builds, but does not enqueue, the one-time WorkManager requests for the daily weather push and
 * the temperature change check. Each request's initial delay lands on the next occurrence of a
 * time of day. The daily time comes from a stored "HH:mm" preference, and the temperature check is
 * fixed at 20:00. Both use FeatureGate.timeOfToday for today's instant and add one day when it has
 * passed. force means something different in each method: a forced daily request always targets
 * tomorrow, while a forced temperature request runs at once and carries DATA_IS_TEST.
 */
package weather.notify;

import android.text.TextUtils;

import androidx.work.Data;

import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import notifytime.FeatureGate;
import notification.prefs.NotificationPrefs;
import androidx.work.OneTimeWorkRequest;

public final class DailyScheduler {
    public static OneTimeWorkRequest scheduleDailyWeather(boolean force) {
        String str = "key_data_daily_weather_push_hh_mm";
        String notifyTime = NotificationPrefs.prefs().getString(str, null);
        // Accepts a value of at most five characters that contains a colon, such as "7:30" or
        // "07:30". Anything else, or no stored value, makes the method return null.
        if (!TextUtils.isEmpty(notifyTime) && notifyTime.length() <= 5 && notifyTime.contains(":")) {
            String[] parts = notifyTime.split(":");
            // A non-numeric part, or a missing minute as in "7:", throws and is caught below,
            // which also leads to null.
            try {
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);
                long time = FeatureGate.timeOfToday(hour, minute);
                long now = System.currentTimeMillis();
                if (force) {
                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class);
                    // Forcing always skips today's slot. For example, with the time at 07:30 and
                    // now at 06:00, the delay is 25 hours 30 minutes.
                    OneTimeWorkRequest.Builder delayedBuilder = builder.setInitialDelay(((time + 24 * 60 * 60 * 1000) - now), TimeUnit.MILLISECONDS);
                    OneTimeWorkRequest request = delayedBuilder.build();
                    return request;
                }
                if (now < time) {
                    OneTimeWorkRequest.Builder builder2 = new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class);
                    OneTimeWorkRequest.Builder delayedBuilder = builder2.setInitialDelay((time - now), TimeUnit.MILLISECONDS);
                    OneTimeWorkRequest request = delayedBuilder.build();
                    return request;
                }
                long deltaTime = now - time;
                // Within a second of the configured time: run right away
                if (deltaTime < 1000 && deltaTime >= 0) {
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class).build();
                    return request;
                }
                // Once today's time is a second or more in the past, the delay targets the same
                // time tomorrow. At 07:30 with now at 09:00, that is 22 hours 30 minutes.
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class);
                OneTimeWorkRequest.Builder delayedBuilder = builder.setInitialDelay(((time + 24 * 60 * 60 * 1000) - now), TimeUnit.MILLISECONDS);
                OneTimeWorkRequest request = delayedBuilder.build();
                return request;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static OneTimeWorkRequest scheduleTemperatureWork(boolean force) {
        if (force) {
            HashMap<String, Object> map = new HashMap();
            map.put("DATA_IS_TEST", Boolean.TRUE);
            Data data = new Data.Builder().putAll(map).build();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class);
            builder.setInputData(data);
            return builder.build();
        }
        long now = System.currentTimeMillis();
        // For example, at 18:00 the delay is 2 hours. At 21:00 it is 23 hours, reaching tomorrow's
        // 20:00.
        long time = FeatureGate.timeOfToday(20, 0);
        if (time > now) {
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class);
            OneTimeWorkRequest request = builder.setInitialDelay((time - now), TimeUnit.MILLISECONDS).build();
            return request;
        }
        long deltaTime = now - time;
        if (deltaTime >= 0 && deltaTime < 1000) {
            return new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class).build();
        }
        OneTimeWorkRequest.Builder builder2 = new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class);
        OneTimeWorkRequest request = builder2.setInitialDelay(((time + 24 * 60 * 60 * 1000) - now), TimeUnit.MILLISECONDS).build();
        return request;
    }
}
