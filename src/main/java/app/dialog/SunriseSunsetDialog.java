/*
 * Shows sun and moon rise and set times for one day of a city in a sunMoonView inside a dialog
 * fragment. show() passes city_id and dailyId as arguments. onCreateView sizes the window, looks
 * up the city's WeatherBundle and picks the forecast whose id matches dailyId, or the first day
 * from today when dailyId is empty. bindSunMoonData then formats the four times in the city's time
 * zone and styles the view. When no city or day is found, no sun and moon data is bound and only
 * the title and close button are set up.
 */
package app.dialog;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import aqi.ui.ViewClickRouter;
import app.support.DrawableTint;
import app.support.Prefs;
import app.theme.DateFormats;
import util.ListUtils;
import model.DailyForecast;
import weather.forecast.alerts.widget.pro.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.base.databinding.DialogLayoutSunriseSunsetBinding;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SunriseSunsetDialog extends androidx.fragment.app.DialogFragment {
    public DialogLayoutSunriseSunsetBinding binding;
    public static final String TAG = SunriseSunsetDialog.class.getSimpleName();

    public SunriseSunsetDialog() {
    }

    /**
     * Any exception, including one from a null or non-activity context, is caught and printed, so
     * callers get no sign that the dialog did not open.
     */
    public static void show(WeakReference<Context> context, int cityId, String dailyId) {
        try {
            SunriseSunsetDialog dialog = new SunriseSunsetDialog();
            AppCompatActivity activity = (AppCompatActivity) context.get();
            if (activity.isDestroyed()) {
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            Bundle bundle = new Bundle();
            bundle.putInt("city_id", cityId);
            bundle.putString("dailyId", dailyId);
            dialog.setArguments(bundle);
            dialog.show(ft, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Set here because DialogFragment applies the style when it creates the dialog, before
        // onCreateView runs.
        setStyle(0, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no dialog window this setup is skipped. Otherwise the window is 85% of the display
        // width, so a 1440 px display gives 1224 px.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(1280);
                window.addFlags(-2147483648);
                window.setStatusBarColor(0);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = 17;
                lp.width = (int) (display.getWidth() * 0.85);
                window.setAttributes(lp);
            }
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.dialog_layout_sunrise_sunset, container, false);
        // Kept in a field because bindSunMoonData reaches every view through it, so it must be
        // assigned before that method runs.
        binding = DialogLayoutSunriseSunsetBinding.bind(view);
        binding.tvTitle.setText(getString(R.string.co_sun_moon_Sun) + " & " + getString(R.string.co_sun_moon_Moon));

        if (getArguments() != null) {
            int cityId = getArguments().getInt("city_id", -1);
            String dailyId = getArguments().getString("dailyId", "");
            // A value of -1 marks a missing city_id. Unlike PrecipitationDialog, there is no
            // fallback to the current city, so nothing is bound.
            if (cityId != -1) {
                WeatherBundle bundle = WeatherRepository.findCity(cityId);
                if (bundle != null) {
                    ArrayList<DailyForecast> forecasts = bundle.getDailyForecasts();
                    // With a dailyId, the full forecast list is searched, not only the days from
                    // today, and no match leaves the view unbound. Without a dailyId, the first
                    // day from today is shown.
                    if (!TextUtils.isEmpty(dailyId)) {
                        for (DailyForecast daily : forecasts) {
                            if (dailyId.equals(daily.id)) {
                                bindSunMoonData(bundle, daily);
                                break;
                            }
                        }
                    } else {
                        List<DailyForecast> todayForecasts = Prefs.daysFromToday(forecasts);
                        if (!ListUtils.isEmpty(todayForecasts)) {
                            bindSunMoonData(bundle, todayForecasts.get(0));
                        }
                    }
                }
            }
        }
        binding.btnClose.setOnClickListener(new ViewClickRouter(this, 24));
        return view;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindSunMoonData(WeatherBundle bundle, DailyForecast forecast) {
        binding.sunMoonView.setVisibility(View.VISIBLE);
        SimpleDateFormat timeFormat = DateFormats.getTimeFormat();
        timeFormat.setTimeZone(bundle.location.timeZone);
        binding.sunMoonView.showMoon = true;
        binding.sunMoonView.dark = true;
        binding.sunMoonView.applyStyle();

        // Each time is a millisecond timestamp wrapped in Date. A value of 0 therefore formats as
        // the epoch instant in the city's zone, not as a blank.
        long sun_rise = forecast.sunrise;
        String sunrise = timeFormat.format(new Date(sun_rise));
        long sun_set = forecast.sunset;
        String sunset = timeFormat.format(new Date(sun_set));
        long moon_rise_long = forecast.moonrise;
        String moon_rise = timeFormat.format(new Date(moon_rise_long));
        long moon_set_long = forecast.moonset;
        String moon_set = timeFormat.format(new Date(moon_set_long));

        // The colours are ARGB ints on the same dark grey: the line and sun times use alpha 0x88,
        // the sign icons 0xEE, and the moon times are opaque black.
        binding.sunMoonView.setDefLineColor(0x882D2D2D);
        // The four icons are tinted and passed in sunrise, sunset, moonrise, moonset order, which
        // is the same order the times take in setTimes.
        binding.sunMoonView.setSignDrawables(
                DrawableTint.tint(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_sunrise_chart_sign), 0xEE2D2D2D),
                DrawableTint.tint(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_sunset_chart_sign), 0xEE2D2D2D),
                DrawableTint.tint(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_moonrise_chart_sign), 0xEE2D2D2D),
                DrawableTint.tint(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_moonset_chart_sign), 0xEE2D2D2D)
        );
        binding.sunMoonView.setTimes(sunrise, sunset, moon_rise, moon_set);
        binding.sunMoonView.setMoonTimeColor(0xFF000000);
        binding.sunMoonView.sunTimeColor = 0x882D2D2D;
        binding.sunMoonView.setMoonShadow(true);
        // Receives the same formatter, already set to the city's zone, so any times it formats
        // match the labels above.
        binding.sunMoonView.setDailyForecast(forecast, timeFormat);
    }
}
