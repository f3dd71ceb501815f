/*
 * Builds and shows a floating daily weather card for one city outside any activity, using the
 * first daily and first hourly entries of the given WeatherData. A static dialog reference allows
 * only one card at a time: it is set once the card is shown and cleared when the card is
 * dismissed, and dismissing also schedules the next daily push alarm. The card's button opens
 * IntentStationActivity for that city and then dismisses the card.
 */
package com.fenvaro.weather.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import atreides.app.weather.base.data.WeatherData;
import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyPushBuilder {

    /**
     * The card currently on screen, or null; getDailyPushDialog does nothing while it is set.
     */
    private static Dialog mDialog = null;

    public static void getDailyPushDialog(Context context, WeatherData weatherData) {
        try {
            // Returning here keeps a second push from stacking a new card over one that is still
            // visible.
            if (mDialog != null) return;
            CityEntity cityEntity = weatherData.getCity();

            // Today's entry is taken as the first element of the filtered daily list; an empty
            // list throws, and the catch below absorbs that.
            DailyWeatherEntity todayWeather = WeatherUtils.filterDailyWeathers(weatherData.getDailyWeathers()).get(0);
            HourlyWeatherEntity currentWeather = weatherData.getHourlyWeathers().get(0);

            SimpleDateFormat dateFormat = DateFormatUtils.getWeekDateFormat();
            SimpleDateFormat sunTimeFormat = DateFormatUtils.getSunMoonTimeFormat();
            // Both formatters use the city's time zone, so the shown time is the city's local time
            // and not the device's.
            dateFormat.setTimeZone(cityEntity.getTimeZone());
            sunTimeFormat.setTimeZone(cityEntity.getTimeZone());

            // The application context is used throughout because the card is a system overlay
            // window that is not tied to an activity.
            final Context applicationContext = context.getApplicationContext();

            View view = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_daily_push, null);

            CardView layoutIv = view.findViewById(R.id.layout_iv);
            layoutIv.setCardBackgroundColor(WeatherUtils.getBackgroundColor(currentWeather.getWeatherCode(), currentWeather.isDayTime()));

            TextView tvCity = view.findViewById(R.id.tv_city);
            tvCity.setText(cityEntity.getCityName());

            TextView tvDate = view.findViewById(R.id.tv_date);
            tvDate.setText(sunTimeFormat.format(new Date(currentWeather.getTimeMillis())) + " " + dateFormat.format(new Date(currentWeather.getTimeMillis())));

            TextView tvTemp = view.findViewById(R.id.tv_temp);
            tvTemp.setText(WeatherUtils.getTemperature(currentWeather.getTemperature()));

            TextView tvMainDescription = view.findViewById(R.id.tv_main_describe);
            tvMainDescription.setText(currentWeather.getWeatherDescription());

            LottieAnimationView ivIcon = view.findViewById(R.id.iv_icon);
            WeatherUtils.setWeatherImage(ivIcon, WeatherUtils.getWeatherJsonIcon(currentWeather.getWeatherCode(), currentWeather.isDayTime()), true);

            TextView tvWind = view.findViewById(R.id.tv_wind);
            tvWind.setText(applicationContext.getString(R.string.co_wind) + ": " + WeatherUtils.getWindSpeedWithUnit(todayWeather.getWindSpeed()));

            TextView tvRain = view.findViewById(R.id.tv_rain_probability);
            // The cast truncates the probability, e.g. 37.9 is shown as 37%.
            tvRain.setText(applicationContext.getString(R.string.co_rain_probability) + ": " + (int) todayWeather.getPrecipitationProbability() + "%");

            TextView tvMax = view.findViewById(R.id.tv_max);
            tvMax.setText(WeatherUtils.getTemperature(todayWeather.getMaxTemperature()));

            TextView tvMin = view.findViewById(R.id.tv_min);
            tvMin.setText(WeatherUtils.getTemperature(todayWeather.getMinTemperature()));

            TextClock tvTime = view.findViewById(R.id.tv_time);
            tvTime.setTimeZone(cityEntity.getTimeZone().getID());
            // Both patterns get the same value, so the app's 24-hour setting decides the clock
            // format rather than the system setting.
            tvTime.setFormat12Hour(SettingConfigure.isTimeFormat24() ? "HH:mm" : "h:mm a");
            tvTime.setFormat24Hour(SettingConfigure.isTimeFormat24() ? "HH:mm" : "h:mm a");

            Dialog dialog = new AlertDialog.Builder(applicationContext).create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY, which needs
                // the draw-over-other-apps permission; older versions fall back to TYPE_TOAST.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                }
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // Width is three quarters of the screen, with integer division first: a 1080 px
                // screen gives 1080 / 4 * 3 = 810.
                layoutParams.width = DisplayUtil.getScreenWidth(applicationContext) / 4 * 3;
                dialog.getWindow().setAttributes(layoutParams);
            }

            dialog.show();

            // After show() the dialog has built its own layout, so the width is applied again and
            // the custom card view replaces the default content. The transparent background lets
            // the card's own background show.
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = DisplayUtil.getScreenWidth(applicationContext) / 4 * 3;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setContentView(view);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }

            // Clearing mDialog here allows the next push to show a card again.
            dialog.setOnDismissListener(dialogInterface -> {
                mDialog = null;
                // 触发下一次每日推送
                AlarmManagerUtil.setDailyPushAlarm(applicationContext);
            });

            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context. The extras mark the launch as coming from the push and carry
            // the city id.
            view.findViewById(R.id.btn_add).setOnClickListener(v -> {
                Intent intent = new Intent(applicationContext, IntentStationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("notification_come", true);
                intent.putExtra("click_for_main", true);
                intent.putExtra("city_id", cityEntity.getCityId());
                applicationContext.startActivity(intent);
                dialog.dismiss();
                Log.d("getDailyPushDialog: ", "EEEE");
            });

            // Stored only after the card has been shown, so a failure earlier in the method leaves
            // the guard clear.
            mDialog = dialog;
            Log.d("getDailyPushDialog: ", "CCCC");

        } catch (Exception e) {
            // Failures, such as missing weather entries, are logged instead of being thrown to the
            // caller.
            e.printStackTrace();
            Log.d("getDailyPushDialog: ", "DDDD");
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
