/*
 * Starts a prepared intent from the holder's context when the ad flow calls execute. cancel does
 * nothing, so the intent starts only through execute.
 */
package viewholder;

import android.content.Intent;

import app.ads.config.ActionCallback;

public final class StartIntentCallback implements ActionCallback {
    public StartIntentCallback(CurrentHolder holder, Intent intent) {
        this.holder = holder;
        this.intent = intent;
    }

    public final CurrentHolder holder;
    public final Intent intent;

    @Override
    public void execute() {
        holder.itemView.getContext().startActivity(intent);
    }

    @Override
    public void cancel() {

    }
}
