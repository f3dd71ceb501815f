package push;

import android.content.Context;

/**
 * Stand-in of the push SDK (outside code, no push service here): its shared state, the app's
 * context.
 */
public final class PushContext {
    public final Context context;

    public PushContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
