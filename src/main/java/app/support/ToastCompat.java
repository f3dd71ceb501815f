package app.support;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1 (API 25) may throw BadTokenException when a toast shows after its window token is
 * gone; applyHook wraps the toast's internal handler so that this is caught.
 */
public final class ToastCompat {

    public static void applyHook(Toast toast) throws Exception {
        Field tnField = Toast.class.getDeclaredField("mTN");
        tnField.setAccessible(true);
        Object tn = tnField.get(toast);
        Field handlerField = tn.getClass().getDeclaredField("mHandler");
        handlerField.setAccessible(true);
        final Handler handler = (Handler) handlerField.get(tn);
        handlerField.set(tn, new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    handler.handleMessage(msg);
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
