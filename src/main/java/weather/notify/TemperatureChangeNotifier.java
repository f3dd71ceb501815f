/*
 * Posts a notification when tomorrow's forecast temperature differs enough from today's. run takes
 * the helper from NotifyState.callback, finds the notification city and keeps the daily forecasts
 * that are not past. It converts the first two through the helper and compares them. The larger of
 * the high and low changes decides between warming and cooling text. Thresholds come from
 * key_data_temp_range_max and key_data_temp_range_min. force skips only the threshold check: a
 * city and two upcoming days are still needed.
 */
package weather.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHelper;
import notifyimpl.NotifyCallbackImpl;
import notification.prefs.NotificationPrefs;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import model.DailyForecast;

public final class TemperatureChangeNotifier implements Runnable {
    public final Context context;
    public final boolean force;

    public TemperatureChangeNotifier(Context context, boolean force) {
        this.context = context;
        this.force = force;
    }

    @Override
    public final void run() {
        NotifyCallbackImpl impl = (NotifyCallbackImpl) NotifyState.callback;
        Context context = this.context;
        boolean force = this.force;
        NotificationHelper helper = impl.helper;
        if (context != null) {
            WeatherBundle bundle = WeatherRepository.findCity(helper.getCityId());
            if (bundle != null) {
                List<DailyForecast> dailyForecastList;
                List<DailyForecast> reportDays = bundle.getDailyForecasts();
                // If the list is empty or its last day is already past, no upcoming day exists.
                // The filtered list then stays empty and nothing is posted.
                if (!reportDays.isEmpty() && !((DailyForecast) reportDays.get(reportDays.size() - 1)).isPast()) {
                    dailyForecastList = null;
                    int i = 0;
                    // Copies the days that are not past, in their original order. For example, if
                    // only the first of four days is past, the copy holds days two to four, and
                    // its first two entries are the ones compared.
                    while (true) {
                        if (i >= reportDays.size()) {
                            break;
                        }
                        DailyForecast dailyForecast = reportDays.get(i);
                        if (!dailyForecast.isPast()) {
                            if (dailyForecastList == null) {
                                dailyForecastList = new ArrayList<>(reportDays.size() - i);
                            }
                            dailyForecastList.add(dailyForecast);
                            if (dailyForecastList.size() == 0) {
                                break;
                            }
                        }
                        i++;
                    }
                    if (dailyForecastList == null) {
                        dailyForecastList = new ArrayList<>(0);
                    }
                } else {
                    dailyForecastList = new ArrayList<>(0);
                }
                if (dailyForecastList.size() >= 2) {
                    // Only the magnitudes of the stored values are used below, so a stored -3 and
                    // a stored 3 act alike.
                    int maxTemp = NotificationPrefs.prefs().getInt("key_data_temp_range_max", Integer.MAX_VALUE);
                    int minTemp = NotificationPrefs.prefs().getInt("key_data_temp_range_min", Integer.MAX_VALUE);
                    if (maxTemp != Integer.MAX_VALUE && minTemp != Integer.MIN_VALUE) {
                        int minThreshold = Math.abs(minTemp);
                        int maxThreshold = Math.abs(maxTemp);
                        if (minThreshold > 0 || maxThreshold > 0) {
                            if (dailyForecastList.size() >= 2) {
                                DailyForecast today = dailyForecastList.get(0);
                                DailyForecast tomorrow = dailyForecastList.get(1);
                                // Both days go through the helper's conversion first, like the
                                // numbers shown in the text. For example, highs from 20 to 25 give
                                // +5 and lows from 10 to 8 give -2, so +5 is used. Equal
                                // magnitudes pick the low difference.
                                int maxDiff = helper.convertTemp(tomorrow.maxTemp) - helper.convertTemp(today.maxTemp);
                                int minDiff = helper.convertTemp(tomorrow.minTemp) - helper.convertTemp(today.minTemp);
                                // Use whichever of the two changes is larger in magnitude
                                int change = Math.abs(maxDiff) > Math.abs(minDiff) ? maxDiff : minDiff;
                                // Without force, the run stops unless the change falls to
                                // -maxThreshold or lower, or rises to minThreshold or higher; a
                                // zero threshold disables its side. With thresholds min 3 and max
                                // 5, a change of +4 posts, while -2 returns.
                                if (!force && ((maxThreshold <= 0 || change > -maxThreshold) && (minThreshold <= 0 || change < minThreshold))) {
                                    return;
                                }
                                String locationTitle = bundle.location.locationName;
                                // A change of exactly zero takes the cooling title. Unforced, it
                                // always returns above, so it can only appear when forced.
                                String title = locationTitle + ": " + context.getString(change > 0 ? R.string.co_heating_remind : R.string.co_cooling_remind);
                                String conditionBase = context.getString(R.string.co_tomorrow) + "(" + helper.convertTemp(tomorrow.maxTemp) + "/" + helper.convertTemp(tomorrow.minTemp) + helper.getTempUnit() + ")";
                                String content;
                                if (change > 0) {
                                    // The change is appended with its sign, so a cooling reads as
                                    // a negative number such as -3.
                                    content = new StringBuilder().append(conditionBase).append(" ").append(context.getString(R.string.Yahoo_temperature_change_notification_warmer)).append(" ").append(change).append(helper.getTempUnit()).toString();
                                } else {
                                    content = new StringBuilder().append(conditionBase).append(" ").append(context.getString(R.string.Yahoo_temperature_change_notification_cooler)).append(" ").append(change).append(helper.getTempUnit()).toString();
                                }

                                helper.createChannel(context);

                                NotificationCompat.Builder _notificationCompat = new NotificationCompat.Builder(context, helper.getChannelId(context, 4114));
                                _notificationCompat.setSmallIcon(R.drawable.ic_remote_notification_notify);
                                _notificationCompat.setShowWhen(true);
                                _notificationCompat.setSound(null);
                                _notificationCompat.setWhen(System.currentTimeMillis());
                                _notificationCompat.setContentTitle(title);
                                _notificationCompat.setContentText(content);
                                Notification notification;
                                // Big text style is used only above SDK 24 and not for the one
                                // manufacturer named in the check, compared case-insensitively.
                                // Otherwise the builder's default style applies.
                                if (Build.VERSION.SDK_INT <= 24 || Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                                    notification = _notificationCompat.build();
                                } else {
                                    _notificationCompat.setStyle(new NotificationCompat.BigTextStyle());
                                    notification = _notificationCompat.build();
                                }
                                ApplicationWeatherBase.RemoteViewCallback weatherCallback = NotifyState.weatherCallback;
                                // Without a remote view callback the notification gets no content
                                // intent, so tapping it opens nothing.
                                if (weatherCallback != null) {
                                    int cityId = helper.getCityId();
                                    notification.contentIntent = PendingIntent.getActivities(context, 10002, weatherCallback.notificationIntents(cityId), Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);
                                }
                                // A flag bit is set on the built notification. It is posted under
                                // an id that the helper derives from the same value that picked
                                // the channel.
                                notification.flags |= 16;
                                helper.notificationManager.notify(helper.notificationId(4114), notification);
                            }
                        }
                    }
                }
            }
        }
    }
}
