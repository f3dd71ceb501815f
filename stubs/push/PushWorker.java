package push;

import android.content.Context;

import remoteview.RemoteViewHub;

/**
 * Stand-in of the push SDK (outside code, no push service here): it would upload the data that
 * the widgets and notification show to the push server; there is no server, so it keeps nothing.
 */
public final class PushWorker implements RemoteViewHub.Listener {
    public final PushContext pushContext;
    public final Context context;

    public PushWorker(PushContext pushContext, Context context) {
        this.pushContext = pushContext;
        this.context = context;
    }

    @Override
    public void onWeatherDataUpdated(int cityId) {
    }
}
