package pushdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import model.LocationInfo;
import weather.notify.DailyPushData;

/**
 * The "details" button of the overlay dialogs: opens the app on the dialog's city and closes the
 * dialog. kind 0: the daily weather dialog, whose data is a DailyPushData;
 * kind 1: the alert dialog, whose data is a CityAlerts.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final Context context;
    public final Object data;
    public final Dialog dialog;
    public final int kind;

    public DetailClickListener(Context context, Object data, Dialog dialog, int kind) {
        this.context = context;
        this.data = data;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        LocationInfo location = (kind == 0
                ? ((DailyPushData) data).location
                : ((CityAlerts) data).location);
        Intent intent = new Intent(context, ApplicationWeatherBase.getInstance().getIntentStationClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        intent.putExtra("city_id", location.cityId);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
