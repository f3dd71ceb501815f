/*
 * Posts one notification per channel name, titled with content.first and bodied with
 * content.second; tapping it opens the app's station activity in a new task and clears the
 * notification.
 */
package sender;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.fenvaro.weather.base.ApplicationWeatherBase;

/**
 * Posts a plain notification: the city's name as title and the weather text, on the named
 * channel; a tap opens the app.
 */
public final class NotificationSender {

    public static void send(Context context, String channelName, Pair<String, String> content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The channel id is the package name plus the channel name, so each channel name maps to
        // one channel.
        String channelId = context.getPackageName() + channelName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed and does not duplicate it;
            // before Android O there are no channels and the id is ignored.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        ApplicationWeatherBase app = ApplicationWeatherBase.getInstance();
        Intent intent = new Intent(context, app.getIntentStationClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Because request code 0 and FLAG_UPDATE_CURRENT are always used, every notification from
        // here shares one PendingIntent, and the latest intent replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(app.getNotificationIconResId())
                .setContentTitle(content.first)
                .setContentText(content.second)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id comes from the channel name's hash, so a second send on the same channel replaces
        // the first notification instead of adding another.
        manager.notify(channelName.hashCode(), builder.build());
    }
}
