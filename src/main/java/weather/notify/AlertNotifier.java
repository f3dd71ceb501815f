/*
 * Posts a notification for the notification city's latest weather alert and stores its id so the
 * same alert is not shown twice. run reads the helper and the alert callback from
 * NotifyState.callback and looks up the city by the helper's city id. It then handles the two
 * alert types apart: AlarmEntry text comes from a string resource, while AlarmItem text is built
 * from title, summary and source. Both paths store the shown id under key_data_last_alert_id with
 * a synchronous commit, then call onAlert. A null context, a non-positive city id, a missing city
 * or a missing alert ends the run silently.
 */
package weather.notify;

import android.content.Context;
import android.content.SharedPreferences;

import app.notification.NotificationHelper;

import notifyimpl.NotifyCallbackImpl;
import notification.prefs.NotificationPrefs;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import model.AlarmEntry;
import model.AlarmItem;

import push.AlertCallback;

public final class AlertNotifier implements Runnable {
    public final Context context;
    public final boolean force;

    public AlertNotifier(Context context, boolean force) {
        this.context = context;
        this.force = force;
    }

    @Override
    public final void run() {
        // NotifyState.callback must already be a NotifyCallbackImpl, or the cast below throws.
        NotifyCallbackImpl impl = (NotifyCallbackImpl) NotifyState.callback;
        Context context = this.context;
        boolean force = this.force;
        NotificationHelper helper = impl.helper;
        AlertCallback callback = impl.weatherCallback;
        if (context != null) {
            int cityId = helper.getCityId();
            if (cityId > 0) {
                WeatherBundle bundle = WeatherRepository.findCity(cityId);
                if (bundle != null) {
                    Object obj = bundle.getLatestAlert();
                    if (obj != null) {
                        // Read once before the type check. It is null on the first run, so any
                        // non-null alert id differs from it and gets shown.
                        String oldId = NotificationPrefs.prefs().getString("key_data_last_alert_id", null);
                        if (obj instanceof AlarmEntry) {
                            AlarmEntry alarm = (AlarmEntry) obj;
                            // An alert that was already shown is skipped unless forced
                            if (!force) {
                                String alarmId = alarm.id;
                                // With force false, a null id also suppresses the notification, so
                                // alerts without an id are shown only when forced.
                                if (alarmId == null || alarmId.equals(oldId)) {
                                    return;
                                }
                            }
                            helper.showAlert(context, bundle, alarm.title, context.getResources().getString(alarm.textRes));
                            String newId = alarm.id;
                            SharedPreferences.Editor editor = NotificationPrefs.prefs().edit();
                            editor.putString("key_data_last_alert_id", newId);
                            // commit blocks until the preference file is written, so the id is
                            // stored before onAlert is called.
                            editor.commit();
                            callback.onAlert();
                        } else if (obj instanceof AlarmItem) {
                            AlarmItem alarm2 = (AlarmItem) obj;
                            if (!force) {
                                String alarmId = alarm2.id;
                                if (alarmId == null) {
                                    return;
                                }
                                if (alarmId.equals(oldId)) {
                                    return;
                                }
                            }
                            // The label is the localized string with its {Source} placeholder
                            // removed and trimmed. The alert's source name is appended to it, or
                            // nothing when that name is null.
                            String src = context.getString(R.string.Accu_Source_Colon_SourceName);
                            String source = src.replace("{Source}", "").trim();
                            // A null title or summary becomes an empty string, so an item with
                            // neither gives a single space as the description.
                            String desc = new StringBuilder().append(alarm2.title == null ? "" : alarm2.title).append(" ").append(alarm2.summary == null ? "" : alarm2.summary).toString();
                            String sourceText;
                            // Both branches produce the same text, because a null source appends
                            // an empty string either way.
                            if (alarm2.source == null) {
                                String provider = alarm2.source;
                                sourceText = new StringBuilder().append(source).append(provider != null ? provider : "").toString();
                            } else {
                                String sourceName = alarm2.source;
                                sourceText = new StringBuilder().append(source).append(sourceName != null ? sourceName : "").toString();
                            }
                            helper.showAlert(context, bundle, desc, sourceText);
                            String newId = alarm2.id;
                            SharedPreferences.Editor editor = NotificationPrefs.prefs().edit();
                            editor.putString("key_data_last_alert_id", newId);
                            editor.commit();
                            callback.onAlert();
                        }
                    }
                }
            }
        }
    }
}
