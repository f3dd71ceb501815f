/*
 * Shows a floating forecast dialog for the notification city, but only while none of the app's
 * activities is started. run loads the city's weather and builds a DailyPushData from the
 * location, the first hourly entry from now on, and the days from today on. It inflates the dialog
 * layout and fills the header from the current weather, or from the first day when there is none.
 * The dialog is attached as a system window on the application context and stored in
 * DialogHolder.dialog. A new dialog is built only while that field is null, so a second run does
 * nothing until the field is cleared.
 */
package weather.notify;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lifecycle.ActivityTracker;
import util.ListUtils;
import app.support.Prefs;
import app.weather.adapter.PushDailyAdapter;
import notifyimpl.NotifyCallbackImpl;
import pushdialog.DetailClickListener;
import pushdialog.DialogHolder;
import pushdialog.DialogListeners;
import display.DimenUtils;
import app.support.IconCodes;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import weathermodel.CurrentWeather;
import model.DailyForecast;

/**
 * The constructor's context is not kept. run takes its context from NotifyState.callback, which
 * must be a NotifyCallbackImpl or the cast throws.
 */
public final class DailyPushDialog implements Runnable {

    public DailyPushDialog(Context context) {
    }

    @Override
    public final void run() {
        NotifyCallbackImpl impl = (NotifyCallbackImpl) NotifyState.callback;
        // The app counts as visible when more activities have been started than stopped. For
        // example, 3 starts and 2 stops means one activity is still showing, so no dialog appears.
        boolean appVisible = ActivityTracker.startedCount > ActivityTracker.stoppedCount;
        if (appVisible) {
            return;
        }
        int cityId = SettingsStore.getNotifyCityId();
        DailyPushData weatherPack;
        WeatherRepository.ensureLoaded();
        WeatherBundle loadWeather = WeatherRepository.findCity(cityId);
        if (loadWeather == null) {
            weatherPack = null;
        } else {
            List currents = Prefs.hoursFromNow(loadWeather.getHourlyData());
            // Only the first entry of the filtered hourly list serves as current weather. An empty
            // list leaves it null, and the header then falls back to the first daily forecast.
            CurrentWeather current = !ListUtils.isEmpty(currents) ? (CurrentWeather) currents.get(0) : null;
            List dailies = Prefs.daysFromToday(loadWeather.getDailyForecasts());
            weatherPack = new DailyPushData(loadWeather.location, current, dailies);
        }
        Context applicationContext = impl.context.getApplicationContext();
        // Nothing is shown without a city, without any day from today on, or while an earlier
        // dialog is still recorded in DialogHolder.
        if (weatherPack != null && !ListUtils.isEmpty(weatherPack.days) && DialogHolder.dialog == null) {
            View view = LayoutInflater.from(applicationContext).inflate(R.layout.layout_daily_push_dialog, null);
            ((TextView) view.findViewById(R.id.city_name_tv)).setText(weatherPack.location.locationName);
            DailyForecast first = weatherPack.days.get(0);
            ImageView iconIv = (ImageView) view.findViewById(R.id.weather_icon_iv);
            TextView temp = (TextView) view.findViewById(R.id.weather_desc_tv);
            View contentBg = view.findViewById(R.id.layout_content);
            if (weatherPack.current != null) {
                int weatherCode = weatherPack.current.weatherCode;
                ApplicationWeatherBase applicationWeatherBase = ApplicationWeatherBase.getInstance();
                // The background comes from the weather code mapped through the icon code table.
                // The icon and the description come straight from the hourly entry.
                contentBg.setBackground(applicationWeatherBase.getDrawable(applicationWeatherBase.getWeatherBackgroundResourceId(IconCodes.getIconCode(weatherCode))));
                iconIv.setImageResource(weatherPack.current.iconRes);
                temp.setText(TemperatureFormatter.formatTemperature(weatherPack.current.temperature) + " " + weatherPack.current.description);
            } else if (first != null) {
                contentBg.setBackgroundResource(first.backgroundRes);
                iconIv.setImageResource(first.dayIconRes);
                temp.setText(TemperatureFormatter.formatTemperature(first.maxTemp) + " " + first.dayDescription);
            }

            StringBuilder sb = new StringBuilder();
            // The pattern is the user's date format followed by the short weekday; for example,
            // "MM/dd" becomes "MM/dd E". Dates are then formatted in the location's time zone, not
            // the device's.
            sb.append(SettingsStore.getDateFormat());
            sb.append(" E");
            SimpleDateFormat sdf = new SimpleDateFormat(sb.toString(), Locale.getDefault());
            sdf.setTimeZone(weatherPack.location.timeZone);
            if (first != null) {
                ((TextView) view.findViewById(R.id.date_week_tv)).setText(sdf.format(new Date(first.date)));
                ((TextView) view.findViewById(R.id.max_temp_tv)).setText(TemperatureFormatter.formatTemperature(first.maxTemp));
                ((TextView) view.findViewById(R.id.min_temp_tv)).setText(TemperatureFormatter.formatTemperature(first.minTemp));
                RecyclerView dailyRv = (RecyclerView) view.findViewById(R.id.daily_rv);
                dailyRv.setLayoutManager(new LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false));
                PushDailyAdapter adapter = new PushDailyAdapter();
                dailyRv.setAdapter(adapter);
                // Shows at most five days
                if (weatherPack.days.size() > 5) {
                    // subList gives a view backed by the days list, not a separate copy.
                    adapter.setData(weatherPack.location, weatherPack.days.subList(0, 5));
                } else {
                    adapter.setData(weatherPack.location, weatherPack.days);
                }
            }

            AlertDialog dialog = new AlertDialog.Builder(applicationContext).create();
            dialog.getWindow().setWindowAnimations(R.style.dialog_window_anim);
            // The dialog is built on the application context rather than an activity, so it needs
            // an explicit window type to be shown. The value used differs from API 26 on.
            if (Build.VERSION.SDK_INT >= 26) {
                dialog.getWindow().setType(2038);
            } else {
                dialog.getWindow().setType(2003);
            }
            // show runs before the width and content are set. The width is five sixths of the
            // screen with integer division first: a 1080 pixel screen gives 1080 / 6 * 5 = 900.
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = DimenUtils.getScreenWidth(applicationContext) / 6 * 5;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setContentView(view);
            // A fully transparent window background leaves the layout's own background as the
            // visible shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setOnDismissListener(DialogListeners.dismissListener);

            ((Button) view.findViewById(R.id.detail_btn)).setOnClickListener(new DetailClickListener(applicationContext, weatherPack, dialog, 0));
            // Recording the dialog here blocks any further dialog until DialogHolder.dialog is
            // cleared.
            DialogHolder.dialog = dialog;
        }
    }
}
