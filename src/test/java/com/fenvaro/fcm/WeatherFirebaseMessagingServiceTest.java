/*
 * Checks what the push-message service does with an incoming message by building the message as an
 * intent whose extras mimic a push bundle. The test starts the service in Robolectric and then
 * reads back the notifications that the shadow notification manager recorded. `deliver` is the
 * single path for every test: it starts the service with the intent and keeps only the
 * notifications posted on the push channel. One message carries a title and body and must produce
 * one notification whose tap intent reopens the app on the sent city. The other message has no
 * notification part and must produce none.
 */
package com.fenvaro.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvaro.weather.app06.base.ui.activity.ActivityIntentStation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;

/** Push messages delivered as the messaging service receives them: the message's bundle. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFirebaseMessagingServiceTest {
    Application app;
    NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The notification permission is granted before any message is delivered, so a permission
        // check on the posting path cannot hide the notification that the tests count.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        // Runs after every test, so anything `TestApp` keeps in shared state is reset before the
        // next test starts.
        TestApp.reset();
    }

    /** The notifications on the push channel (the weather bar has its own). */
    List<Notification> deliver(Intent message) {
        // `create()` followed by `startCommand(0, 1)` hands the intent to the service's start
        // command, with flags 0 and start id 1, which is how the service receives the message.
        Robolectric.buildService(WeatherFirebaseMessagingService.class, message).create().startCommand(0, 1);
        List<Notification> shown = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Notifications on any other channel, such as the weather bar, are left out, so the
            // counts below cover push messages only.
            if (app.getString(R.string.default_notification_channel_id).equals(notification.getChannelId())) {
                shown.add(notification);
            }
        }
        return shown;
    }

    @Test
    public void aMessageIsShownAndItsTapOpensTheAppOnItsCity() {
        Intent message = new Intent(app, WeatherFirebaseMessagingService.class);
        message.putExtra("google.message_id", "m1");
        message.putExtra("gcm.notification.title", "Storm warning");
        message.putExtra("gcm.notification.body", "Wind 25 m/s");
        // The city id is sent as the string "2", but the tap intent is read back as the int 2, so
        // the service must parse it before building the tap.
        message.putExtra("city_id", "2");
        List<Notification> notifications = deliver(message);
        assertEquals(1, notifications.size());
        Notification shown = notifications.get(0);
        assertEquals("Storm warning", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Wind 25 m/s", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow of the `PendingIntent` returns the intent it wraps, so the tap can be checked
        // without firing it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivityIntentStation.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("city_id", -1));
        assertTrue(tap.getBooleanExtra("notification_come", false));
    }

    @Test
    public void aMessageWithoutANotificationShowsNothing() {
        // This message has only a message id and a city, with no `gcm.notification.*` title or
        // body, so `deliver` must find no notification on the push channel.
        Intent message = new Intent(app, WeatherFirebaseMessagingService.class);
        message.putExtra("google.message_id", "m2");
        message.putExtra("city_id", "2");
        assertEquals(0, deliver(message).size());
    }
}
