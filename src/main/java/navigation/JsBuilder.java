package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens a screen of the app. */
public final class JsBuilder {

    /** Starts the activity; from a context that is no activity it starts in a new task. */
    public static void start(Context context, Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
