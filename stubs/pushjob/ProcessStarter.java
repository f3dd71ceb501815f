package pushjob;

import android.content.Context;

/**
 * Stand-in of the push SDK (outside code): it would register the device with the push service
 * from the main process; there is no push service here.
 */
public final class ProcessStarter {
    public static void start(Context context) {
    }
}
