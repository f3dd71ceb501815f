package push;

import android.content.Context;

/**
 * Stand-in of the push SDK (outside code, no push service here): it would hand an alert push to
 * the callback; no push arrives here.
 */
public final class PushListener {
    public final PushContext pushContext;
    public final AlertCallback alertCallback;
    public final Context context;

    public PushListener(PushContext pushContext, AlertCallback alertCallback, Context context) {
        this.pushContext = pushContext;
        this.alertCallback = alertCallback;
        this.context = context;
    }
}
