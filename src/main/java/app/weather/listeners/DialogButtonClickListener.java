/*
 * Dialog button handler shared by two screens and picked by mode. Mode 0 marks an
 * ActivityWeatherManageBase as initialized and dismisses the dialog. Any other mode finishes a
 * FeedbackActivity. The activity passed in must have the type its mode expects, or the cast throws
 * ClassCastException.
 */
package app.weather.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;

    public DialogButtonClickListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ((ActivityWeatherManageBase) this.activity).initialized = true;
                dialogInterface.dismiss();
                break;
            default:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.activity;
                feedbackActivity.finish();
                break;
        }
    }
}
