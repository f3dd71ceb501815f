/*
 * Static helpers for the weather screens: converting raw readings into the units chosen in
 * SettingConfigure, mapping weather-type and life-index codes to animations, icons and
 * backgrounds, trimming forecast lists to the current time, and building Bezier temperature
 * curves, along with window, keyboard and network checks. The class declares no fields, and the
 * unit methods read SettingConfigure on every call, so a changed setting shows up at the next
 * call. The two-list filterHourlyWeathers inserts sunrise and sunset beans of types 46 and 45, and
 * getWeatherJsonIcon maps those codes to sunrise and sunset animations. The Bezier builders pass
 * temperatures through getTemperatureValue and sizes through dp2px before laying out points, so
 * their curves follow the temperature setting and the system density.
 */
package com.fenvaro.weather.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;
import atreides.app.weather.base.entities.LifeIndexEntity;

import core.app.weather.data.model.WeatherData;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.fenvaro.weather.R;
import com.fenvaro.weather.app.App;
import com.fenvaro.weather.bean.BezierLinePoint;
import com.fenvaro.weather.bean.HourlyWeatherBean;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Tool Utilities
 */
public class WeatherUtils {


    /**
     * Determine whether the desired area is displayed
     *
     * @return true -has display, false -no display
     */
    public static Boolean checkIsVisible(Context context, View view) {
        // The result comes only from getLocalVisibleRect, which overwrites rect with the part of
        // the view not clipped by its parents and returns false when nothing of it is visible; the
        // screen-sized starting value of rect does not affect the answer.
        int screenWidth = getScreenMetrics(context).x;
        int screenHeight = getScreenMetrics(context).y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);

        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        Boolean visible = view.getLocalVisibleRect(rect);
        if (visible) {
            return true;
        }
        return false;

    }

    /**
     * Judge whether to hide,true -has display, false:not display
     *
     * @return true:have display,false:not display
     */
    public static Boolean checkIsVisible2(Context context, View view) {

        // A null view counts as not visible instead of throwing. Unlike checkIsVisible this uses
        // getGlobalVisibleRect, so rect ends in root coordinates, but only the boolean leaves the
        // method.
        if (view == null) {
            return false;
        }
        int screenWidth = getScreenMetrics(context).x;
        int screenHeight = getScreenMetrics(context).y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);

        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        Boolean visible = view.getGlobalVisibleRect(rect);
        if (visible) {
            return true;
        }
        return false;

    }

    public static float dp2px(int dp) {
        // Uses the system display metrics rather than those of a Context, so any per-context
        // density is ignored. At density 2.0, dp2px(60) returns 120.0f; callers below cast to int
        // and drop fractions.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }




    /**
     * Closes the soft keyboard if it is showing
     *
     * @param activity activity
     */
    public static void closeKeyboard(Activity activity) {
        // Hiding happens only when the isSoftShowing height heuristic reports the keyboard as up;
        // peekDecorView returns null before the window has a decor view, and then nothing is done.
        if (isSoftShowing(activity)) {
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputManger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void controlLottieAnimation(LottieAnimationView weatherIcon, boolean isStart) {
        // A null view is ignored, and any exception from the animation calls is printed and
        // swallowed so callers never see it.
        if (weatherIcon == null) return;
        try {
            if (isStart) {
                weatherIcon.p();
            } else {
                // Before h is called, progress is pinned to 0.5, the same value setWeatherImage
                // uses at setup and in its slow-frame handler.
                weatherIcon.setProgress(0.5f);
                weatherIcon.h();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public static String dateToWeek(String inDate) {
        // The trailing "z" accepts a general time zone such as GMT+08:00. The English locale keeps
        // parsing independent of the device language, and a new formatter per call means no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.ENGLISH);
        // The order matches Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday,
        // so subtracting one indexes this array directly.
        int[] weekOfDays = {R.string.co_sun, R.string.co_mon, R.string.co_tue, R.string.co_wed, R.string.co_thu, R.string.co_fri, R.string.co_sat};

        int w;
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(inDate));
            // Example: a Wednesday gives DAY_OF_WEEK 4, index 3, and co_wed. The weekday is taken
            // in the device's default time zone after the zone parsed from the text has been
            // applied.
            w = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (w < 0) {
                w = 0;
            }
            // The label is resolved through App.in instead of a Context passed by the caller.
            return App.in.getString(weekOfDays[w]);
        } catch (ParseException e) {
            // Text that cannot be parsed gives an empty label instead of an exception.
            return "";
        }

    }


    /**
     * Filtering data that is before the current time
     */
    public static List<DailyWeatherEntity> filterDailyWeathers(List<DailyWeatherEntity> dailyWeatherList) {
        // Null or empty input gives a new empty list. Any other result is a subList view backed by
        // dailyWeatherList, so structurally changing that list afterwards makes the returned view
        // unusable.
        if (dailyWeatherList == null || dailyWeatherList.isEmpty()) return new ArrayList<>();
        for (int i = 0; i < dailyWeatherList.size(); i++) {
            DailyWeatherEntity item = dailyWeatherList.get(i);
            // Each day's time is moved back by a fixed 25200000 ms before it is compared with the
            // clock; the hourly filters apply no such shift.
            long localDate = item.getTime() - 25200000;

            // One entry before the first non-past day is kept so the day in progress stays at the
            // head. With shifted times [past, past, future, future] the first match is i = 2 and
            // the result starts at index 1. If no day qualifies, the whole list is returned.
            if (localDate >= System.currentTimeMillis()) {
                if (i == 0) {
                    return dailyWeatherList.subList(0, dailyWeatherList.size());
                } else {
                    return dailyWeatherList.subList(i - 1, dailyWeatherList.size());
                }

            }
        }
        return dailyWeatherList.subList(0, dailyWeatherList.size());
    }

    public static List<LifeIndexEntity> filterHealthIndex(List<LifeIndexEntity> lifeIndexEntities) {

        try {
            if (lifeIndexEntities == null || lifeIndexEntities.isEmpty()) {
                return new ArrayList<>();
            }
            // Works in seconds. The next line rounds down to the latest instant t for which t + 8
            // h is a whole multiple of a day, which is 16:00 UTC, or midnight at a UTC+8 offset.
            long curTime = System.currentTimeMillis() / 1000;
            // Example: now = 100000 s gives (100000 + 28800) % 86400 = 42400, so startTime = 57600
            // and the window is [57600, 144000).
            curTime = curTime - (curTime + 8 * 60 * 60) % (24 * 3600);
            long startTime = curTime;
            curTime = startTime + (24 * 3600);
            List<LifeIndexEntity> list = new ArrayList<>();
            for (int i = 0; i < lifeIndexEntities.size(); i++) {
                LifeIndexEntity item = lifeIndexEntities.get(i);
                long itemTime = item.getTime() / 1000;

                // Keeps only entries whose seconds fall inside that one-day window, in input
                // order. The end bound is exclusive, so an entry exactly on the next boundary
                // belongs to the following day.
                if (itemTime >= startTime && itemTime < curTime) {
                    list.add(item);
                }
            }
            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Filtering data that is before the current time
     */
    public static List<HourlyWeatherEntity> filterHourlyWeathers(List<HourlyWeatherEntity> hourlyWeatherList) {
        // The same trimming as filterDailyWeathers, but on raw millisecond times with no shift;
        // any non-empty result is a view backed by the input list.
        if (hourlyWeatherList == null || hourlyWeatherList.isEmpty()) {
            return new ArrayList<>();
        }
        for (int i = 0; i < hourlyWeatherList.size(); i++) {
            HourlyWeatherEntity item = hourlyWeatherList.get(i);
            long s = item.getTime();
            // Example: times [now-2h, now-1h, now+1h] first match at i = 2, so the result starts
            // at index 1 and keeps the hour in progress.
            if (s >= System.currentTimeMillis()) {
                if (i == 0) {
                    return hourlyWeatherList.subList(0, hourlyWeatherList.size());
                } else {
                    return hourlyWeatherList.subList(i - 1, hourlyWeatherList.size());
                }
            }

        }
        return hourlyWeatherList.subList(0, hourlyWeatherList.size());
    }




    /**
     * Clears views held by InputMethodManager to avoid memory leaks
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // Uses reflection to clear fields of InputMethodManager that can still reference a view
        // after its window is gone, so that view can be garbage collected.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // These are framework field names. On a platform build that lacks one, getDeclaredField
        // throws.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};

        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {

                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Only View values are cleared and other contents are left as they are; the
                // instanceof test already excludes null.
                if (obj_get != null && obj_get instanceof View) {
                    f.set(imm, null);
                }
            } catch (Exception e) {

                e.printStackTrace();
                // The first failure ends the loop, so any names after the failing one are never
                // tried.
                break;
            }
        }

    }

    /**
     * Format date
     *
     * @param date date
     * @return string
     */
    public static String formatDate(Date date, String ptteen) {
        // The English locale fixes month and day names. The pattern must be valid SimpleDateFormat
        // syntax or the constructor throws IllegalArgumentException. The date is rendered in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(ptteen, Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Get description of air
     *
     * @return String
     */
    public static String getAirDescription(Context context, int airValue) {
        // Each band's upper bound is inclusive, so 50 is still the first band and 51 the second;
        // negative values also land in the first band and anything above 250 in the last.
        // getAirBackgroundColor, getAirBackgroundDrawable, getAirBackgroundIcon and getAirLevel
        // repeat these six bands.
        if (airValue <= 50) {
            return context.getString(R.string.co_air_info_good);
        } else if (airValue <= 100) {
            return context.getString(R.string.co_air_info_medium);
        } else if (airValue <= 150) {
            return context.getString(R.string.co_air_info_not_good_to_sensitive_people);
        } else if (airValue <= 200) {
            return context.getString(R.string.co_air_info_unhealthy);
        } else if (airValue <= 250) {
            return context.getString(R.string.co_air_info_very_unhealthy);
        } else {
            return context.getString(R.string.co_air_info_dangerous);
        }
    }

    public static int getAirBackgroundColor(int airValue) {
        // Returns a color resource id, not a color value; callers resolve it through a Context.
        // Example: 120 gives air_level_2.
        if (airValue <= 50) {
            return R.color.air_level_0;
        } else if (airValue <= 100) {
            return R.color.air_level_1;
        } else if (airValue <= 150) {
            return R.color.air_level_2;
        } else if (airValue <= 200) {
            return R.color.air_level_3;
        } else if (airValue <= 250) {
            return R.color.air_level_4;
        } else {
            return R.color.air_level_5;
        }
    }

    public static int getAirBackgroundDrawable(int airValue) {
        // Example: 180 falls in the fourth band (≤ 200) and returns air_quality_background_4.
        if (airValue <= 50) {
            return R.drawable.air_quality_background_1;
        } else if (airValue <= 100) {
            return R.drawable.air_quality_background_2;
        } else if (airValue <= 150) {
            return R.drawable.air_quality_background_3;
        } else if (airValue <= 200) {
            return R.drawable.air_quality_background_4;
        } else if (airValue <= 250) {
            return R.drawable.air_quality_background_5;
        } else {
            return R.drawable.air_quality_background_6;
        }
    }

    public static int getAirBackgroundIcon(int airValue) {
        // Mipmaps numbered 01 to 06 correspond to bands 0 to 5; for example, 251 returns
        // ic_home_air_quality06.
        if (airValue <= 50) {
            return R.mipmap.ic_home_air_quality01;
        } else if (airValue <= 100) {
            return R.mipmap.ic_home_air_quality02;
        } else if (airValue <= 150) {
            return R.mipmap.ic_home_air_quality03;
        } else if (airValue <= 200) {
            return R.mipmap.ic_home_air_quality04;
        } else if (airValue <= 250) {
            return R.mipmap.ic_home_air_quality05;
        } else {
            return R.mipmap.ic_home_air_quality06;
        }
    }

    public static int getAirLevel(int airValue) {
        // The band index 0 to 5 on the same breakpoints; for example, 101 gives 2 and 251 gives 5.
        if (airValue <= 50) {
            return 0;
        } else if (airValue <= 100) {
            return 1;
        } else if (airValue <= 150) {
            return 2;
        } else if (airValue <= 200) {
            return 3;
        } else if (airValue <= 250) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Generate digital list objects
     *
     * @return ArrayList
     */
    public static List<String> makeHoursArray(boolean is24) {
        // Labels are plain strings: 24 entries "0" to "23" for a 24-hour clock, otherwise 12
        // entries "1" to "12" with no zero.
        List<String> values = new ArrayList<String>();
        if (is24) {
            for (int i = 0; i <= 23; i++) {
                values.add("" + i);
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                values.add("" + i);
            }
        }

        return values;
    }

    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        // Variable letters do not match the channels read: startB holds red, startA blue, startR
        // green and startG alpha, and the same holds for the end variables. The argb call below
        // passes them back in alpha, red, green, blue order, so each channel is blended with
        // itself.
        final int startB = Color.red(startColor);
        final int startA = Color.blue(startColor);
        final int startR = Color.green(startColor);
        final int startG = Color.alpha(startColor);

        final int endB = Color.red(endColor);
        final int endA = Color.blue(endColor);
        final int endR = Color.green(endColor);
        final int endG = Color.alpha(endColor);

        // Each channel is blended linearly and truncated toward zero. Start 0xFF000000, end
        // 0xFFFFFFFF and fraction 0.5 give 127 in each colour channel and 255 alpha, i.e.
        // 0xFF7F7F7F. Fraction 0 returns startColor and 1 returns endColor.
        return Color.argb((int) (startG + fraction * (endG - startG)),
                (int) (startB + (endB - startB) * fraction),
                (int) (startR + (endR - startR) * fraction),
                (int) (startA + (endA - startA) * fraction));
    }

    public static void showSoftInputFromWindow(EditText editText) {
        // Focus is enabled and requested before the input method is asked, because showSoftInput
        // acts on the view that has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }



    public static String getSnowValueWithUnit(double value) {
        // Snow is multiplied by 10 for mm, shown unchanged for cm, and divided by 2.54 for inches,
        // each truncated: 2.5 gives "25 mm", "2 cm" or "0 in". Any setting other than 1 or 2 keeps
        // the mm text.
        String result = (int) (value * 10) + " mm";
        if (SettingConfigure.getRainFallUnit() == 1) {
            result = (int) (value) + " cm";
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            result = (int) (value / 2.54f) + " in";
        }
        return result;
    }

    public static int getRainSnowValue(double value) {
        // The default unit truncates the value unchanged. Unit 1 divides the truncated integer by
        // 10, and unit 2 divides by 10 and then by 2.54. For example, 25.7 gives 25, 2 or 1; other
        // settings keep the default.
        int result = (int) (value);
        if (SettingConfigure.getRainFallUnit() == 1) {
            result = (int) (value) / 10;
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            result = (int) (value / 10 / 2.54f);
        }
        return result;
    }

    public static String getRainSnowValueWithUnit(double value) {
        // The same arithmetic as getRainSnowValue with a unit appended, so the text agrees with
        // getRainSnowUnit. For example, 7.9 shows "7 mm", "0 cm" or "0 in".
        String result = (int) (value) + " mm";
        if (SettingConfigure.getRainFallUnit() == 1) {
            result = (int) (value) / 10 + " cm";
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            result = (int) (value / 10 / 2.54f) + " in";
        }
        return result;
    }

    public static String getRainSnowUnit() {
        // Returns only the label; its cases line up with getRainSnowValue, so a number and this
        // unit can be shown side by side.
        String result = "mm";
        if (SettingConfigure.getRainFallUnit() == 1) {
            result = "cm";
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            result = "in";
        }
        return result;
    }

    public static String getRainValueWithUnit(double value) {
        // Returns the same text as getRainSnowValueWithUnit for every input and setting.
        String result = (int) (value) + " mm";
        if (SettingConfigure.getRainFallUnit() == 1) {
            result = (int) (value) / 10 + " cm";
        } else if (SettingConfigure.getRainFallUnit() == 2) {
            result = (int) (value / 10 / 2.54f) + " in";
        }
        return result;
    }

    /*
        Atmospheric Pressure UNIT
     */
    public static String getPressureValueWithUnit(double value) {
        // The value is treated as millibars. Setting 0 keeps it, 1 multiplies by 0.0295 for inHg,
        // 2 by 0.75 for mmHg, and 3 by 100 for Pa, each truncated. For example, 1013 gives
        // "1013mb", "29inHg", "759mmHg" or "101300Pa". Unknown settings keep the mb text built
        // first, and no space separates number and unit here, unlike the other formatters.
        String result = (int) (value * 1) + "mb";
        switch (SettingConfigure.getPressureUnit()) {
            case 0:
                result = (int) (value * 1) + "mb";
                break;
            case 1:
                result = (int) (value * 0.0295) + "inHg";
                break;
            case 2:
                result = (int) (value * 0.75) + "mmHg";
                break;
            case 3:
                result = (int) (value * 100) + "Pa";
                break;
            default:
                break;
        }
        return result;
    }

    /*
        Wind Speed unit
     */
    public static String getWindSpeedWithUnit(double value) {
        // Input is km/h. Setting 1 divides by 1.609 for miles per hour, while 2 and any
        // unrecognised setting divide by 3.6 for m/s, so an unknown value shows m/s rather than
        // km/h. For example, 36 gives "36 km/h", "22 miles/h" or "10 m/s".
        String result = (int) (value) + " km/h";
        switch (SettingConfigure.getWindUnit()) {
            case 0:
                result = (int) (value) + " km/h";
                break;
            case 1:
                result = (int) (value / 1.609) + " miles/h";
                break;
            case 2:
            default:
                result = (int) (value / 3.6) + " m/s";
                break;
        }
        return result;
    }

    public static int getWindSpeed(double value) {
        // The numeric counterpart of getWindSpeedWithUnit, with the same case layout, so
        // getWindUnit names the unit of the returned number.
        double result = (int) (value);
        switch (SettingConfigure.getWindUnit()) {
            case 0:
                result = (int) (value);
                break;
            case 1:
                result = (int) (value * 1 / 1.609f);
                break;
            case 2:
            default:
                result = (int) (value / 3.6f);
                break;
        }
        return (int) result;
    }

    public static String getWindUnit() {

        // Uses the same fall-through as the value methods: setting 2 and any unknown setting mean
        // m/s.
        String result = "km/h";
        switch (SettingConfigure.getWindUnit()) {
            case 0:
                result = "km/h";
                break;
            case 1:
                result = "miles/h";
                break;
            case 2:
            default:
                result = "m/s";
                break;
        }
        return result;
    }

    /**
     * Visibility unit
     */
    public static String getVisibilityValueWithUnit(double value) {
        // Input is kilometres. Only setting 1 keeps km; every other value, 0 included, converts to
        // miles, so 16 becomes "9 miles".
        String result = (int) (value) + " km";
        if (SettingConfigure.getVisibilityUnit() != 1) {
            result = (int) (value / 1.609f) + " miles";
        }
        return result;
    }


    public static int getTemperatureValue(double value) {
        int res;
        // Celsius
        if (SettingConfigure.getTemperatureUnit() == 0) {
            // Setting 0 means Celsius and the value is truncated toward zero, so -3.7 becomes -3.
            // Any other setting converts through temperatureC2F.
            return (int) value;
        }
        res = temperatureC2F(value);
        return res;
    }

    /**
     * Temperature conversion
     *
     * @param value double
     * @return string
     */
    public static String getTemperature(double value) {
        // The same conversion as getTemperatureValue, formatted with a degree sign and no unit
        // letter: 21.5 gives "21°" in Celsius and "70°" otherwise.
        int res;
        // Celsius
        if (SettingConfigure.getTemperatureUnit() == 0) {
            res = (int) value;
        } else {// Fahrenheit
            res = temperatureC2F(value);
        }
        return String.format("%d°", res);
    }

    /*
     *Celsius to Fahrenheit
     */
    public static int temperatureC2F(double value) {
        // F = C × 1.8 + 32, truncated toward zero: 21.5 becomes 70.7 and then 70, and -3.7 becomes
        // 25.34 and then 25.
        double k = 1.8;
        double b = 32;
        return (int) (value * k + b);
    }


    /**
     * Get weather description
     *
     * @return String
     */
    public static String getWeatherDescribe(HourlyWeatherEntity entity) {
        return entity.getDescription();
    }

    public static String getWeatherDescribe(DailyWeatherEntity entity, boolean isDay) {
        if (isDay) {
            return entity.getDayDescription();
        } else {
            return entity.getNightDescription();
        }

    }

    public static String transform24HourTo12(String time) {
        // Expects "H:m" text. Anything after a second colon is ignored, and a missing or
        // non-numeric part throws from indexing or parsing. Hour 0 becomes 12 AM, 12 becomes 12
        // PM, and hours 13 to 23 lose 12; minutes under 10 are zero-padded. Example: "13:05" gives
        // "1: 05 PM", with the space after the colon that the literals build.
        if (time == null) return "";
        String[] time_format = time.split(":");
        int hour = Integer.parseInt(time_format[0]);
        int min = Integer.parseInt(time_format[1]);
        if (hour == 0) {
            return "12" + (min < 10 ? ": 0" + min : ": " + min) + " AM";
        } else if (hour < 12) {
            return hour + "" + (min < 10 ? ": 0" + min : ": " + min) + " AM";
        } else if (hour == 12) {
            return "12" + (min < 10 ? ": 0" + min : ": " + min) + " PM";
        } else {
            return (hour - 12) + "" + (min < 10 ? ": 0" + min : ": " + min) + " PM";
        }
    }

    public static String getDateToString(long milSecond, String pattern) {
        // Uses the default locale and time zone, unlike formatDate with its fixed English locale,
        // and builds a new formatter per call.
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    // Get daily push
    public static String getDailyPushTime(Context context, boolean is24, String time) {
        // A null or empty time means no push is set and shows the off label. Otherwise the stored
        // 24-hour text is shown as it is, or converted by transform24HourTo12.
        if (TextUtils.isEmpty(time)) {
            return context.getString(R.string.fenvaro_capital_off);
        }
        return is24 ? time : transform24HourTo12(time);
    }


    public static boolean isNetworkConnected(Context context) {
        // Needs an active network that reports both isConnected and state CONNECTED. No active
        // network gives false, and any exception thrown on the way is also reported as not
        // connected.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo;
            mNetworkInfo = manager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                if (mNetworkInfo.isConnected() && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isSameDay(long time) {
        SimpleDateFormat singFormat = new SimpleDateFormat("yyyy MM dd HH mm ss");

        // Both instants are formatted to year, month and day in the default time zone, so "same
        // day" follows the device's local calendar, not a 24-hour distance. One minute before
        // local midnight and one minute after count as different days.
        SimpleDateFormat defFormat = new SimpleDateFormat("yyyy MM dd");
        String second = defFormat.format(new Date(time));
        String key = defFormat.format(new Date(System.currentTimeMillis()));
        String zerotime = singFormat.format(new Date(time));

        return second.equals(key);

    }

    public static void changeNavigationButtonColor(Window window, int color) {
        // Translucent navigation has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for
        // setNavigationBarColor to take effect. The layout flags let content extend under the
        // navigation bar, so the layout itself must leave room for it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    public static void changeNavigationButtonColor(Window window) {
        // The same sequence as the overload above with color 0, which is a fully transparent bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(0);
    }

    public static void setNavigationBarColor(Activity activity, int colorRes) {
        // colorRes is a resource id resolved through the Activity's resources; no window flags are
        // changed here.
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(colorRes));
    }

    // Whether the soft keyboard is showing
    public static boolean isSoftShowing(Activity context) {
        // A heuristic: the keyboard counts as showing when the visible display frame ends above
        // two thirds of the decor height. With a decor view 2400 px tall the threshold is 1600, so
        // a frame bottom of 1400 returns true.
        int screenHeight = context.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the debuggable bit in the installed application's flags, so the answer follows
            // how the package was built.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static Point getScreenMetrics(Context context) {
        // Returns pixel sizes from the context's resources; both checkIsVisible methods build
        // their starting rect from this.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Point(screenWidth, screenHeight);
    }

    public static void initStatusBar(Activity activity) {
        // The layout flags let the app draw under both system bars, and both bars become
        // transparent, so screens using this must offset their content themselves;
        // getStatusBarHeight supplies one such offset.
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Action bar height plus status bar height
     */
    public static int getStatusBarHeight(Activity activity) {
        // Adds the theme's actionBarSize, or 0 when the theme does not resolve it, to the platform
        // status_bar_height dimension. Before KITKAT, only the action bar height is returned.
        TypedValue typedValue = new TypedValue();
        int actionBarHeight;
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data,
                    activity.getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        int statusBarHeight = activity.getResources()
                .getDimensionPixelSize(activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? actionBarHeight + statusBarHeight
                : actionBarHeight;
    }

    /**
     * Reads the system font scale through reflection, 1.0 on failure
     */
    public static float getSystemFontSize() {
        // Calls the ActivityManagerNative.getDefault().getConfiguration() chain by reflection. A
        // missing class or method is printed, and that or a null configuration ends in the 1.0
        // default.
        try {
            Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");
            Object activityManager = activityManagerNative.getMethod("getDefault").invoke(activityManagerNative);
            Object configuration = activityManager.getClass().getMethod("getConfiguration").invoke(activityManager);
            if (configuration != null) {
                return ((Configuration) configuration).fontScale;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1.0f;
    }

    public static void setMargin(View view, int leftMargin, int rightMargin) {
        // Replaces the view's layout params with new wrap-content ConstraintLayout params, so
        // width, height, top and bottom margins and any constraints set earlier are dropped. Only
        // the two given margins carry over.
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        view.setLayoutParams(params);
    }

    public static String getWeatherJsonIcon(int weatherType, boolean isDay){
        // Maps weather type codes to Lottie asset file names. Only codes 1, 13, 14, 23, 43, 44 and
        // the default depend on isDay. Codes 46 and 45, given to the inserted sunrise and sunset
        // beans, map to the sunrise and sunset assets, and any unlisted code falls back to the
        // sunny or clear asset.
        switch (weatherType){
            case 1:  return isDay ?  "ic_weather01_sunny.json" : "ic_weather18_clear.json";
            case 4:  return "ic_weather02_cloudy.json";
            case 5:  return "ic_weather02_cloudy.json";
            case 6:  return "ic_weather02_cloudy.json";
            case 7:  return "ic_weather03_overcast.json";
            case 8:  return "ic_weather03_overcast.json";
            case 11: return "ic_weather04_fog.json";
            case 12: return "ic_weather06_rain.json";
            case 13: return isDay ? "ic_weather05_day_shower.json" : "ic_weather05_night_shower.json";
            case 14: return isDay ? "ic_weather05_day_shower.json" : "ic_weather05_night_shower.json";
            case 15: return "ic_weather07_rain_storm.json";
            case 16: return "ic_weather07_rain_storm.json";
            case 17: return "ic_weather07_rain_storm.json";
            case 41: return "ic_weather07_rain_storm.json";
            case 42: return "ic_weather07_rain_storm.json";
            case 18: return "ic_weather06_rain.json";
            case 19: return "ic_weather08_light_snow.json";
            case 20: return "ic_weather11_snow_shower.json";
            case 21: return "ic_weather11_snow_shower.json";
            case 22: return "ic_weather08_light_snow.json";
            case 23: return isDay ? "ic_weather12_day_snow.json" : "ic_weather12_night_snow.json";
            case 43: return isDay ? "ic_weather12_day_snow.json" : "ic_weather12_night_snow.json";
            case 44: return isDay ? "ic_weather12_day_snow.json" : "ic_weather12_night_snow.json";
            case 24: return "ic_weather14_sleet.json";
            case 25: return "ic_weather14_sleet.json";
            case 29: return "ic_weather14_sleet.json";
            case 26: return "ic_weather06_rain.json";
            case 30: return "ic_weather15_hot.json";
            case 31: return "ic_weather16_cold.json";
            case 32: return "ic_weather32_windy.json";
            case 33: return "ic_weather18_clear.json";
            case 34: return "ic_weather18_clear.json";
            case 35: return "ic_weather19_moon_light.json";
            case 36: return "ic_weather19_moon_light.json";
            case 37: return "ic_weather19_moon_light.json";
            case 38: return "ic_weather19_moon_light.json";
            case 39: return "ic_weather05_night_shower.json";
            case 40: return "ic_weather05_night_shower.json";
            case 46: return "ic_weather45_sunrise.json";
            case 45: return "ic_weather46_sunset.json";
            default:
                 return isDay ? "ic_weather01_sunny.json" : "ic_weather18_clear.json";
        }

    }

    public static int getWeatherIcon(int weatherType){
        // The static-image counterpart of getWeatherJsonIcon, with no day or night choice; codes
        // without a case, 45 and 46 included, get the sunny icon. The groupings differ in places:
        // 24 maps to ice here but shares the sleet animation with 25 and 29 there.
        switch (weatherType){
            case 1: return  R.mipmap.ic_weather01_sunny;
            case 4:
            case 5:
            case 6: return R.mipmap.ic_weather06_mostly_cloudy;
            case 7:
            case 8: return R.mipmap.ic_weather07_cloudy;
            case 11: return R.mipmap.ic_weather11_fog;
            case 12:
            case 18:
            case 26: return R.mipmap.ic_weather12_showers;
            case 13:
            case 14: return R.mipmap.ic_weather13_mostly_cloudy_showers;
            case 15: return R.mipmap.ic_weather15_storms;
            case 16:
            case 17: return R.mipmap.ic_weather16_mostly_cloudy_storms;
            case 19:
            case 20:
            case 21:
            case 22: return R.mipmap.ic_weather22_snow;
            case 23: return R.mipmap.ic_weather23_mostly_cloudy_snow;
            case 24: return R.mipmap.ic_weather24_ice;
            case 25: return R.mipmap.ic_weather29_rain_and_snow;
            case 29: return R.mipmap.ic_weather29_rain_and_snow;
            case 30: return R.mipmap.ic_weather30_hot;
            case 31: return R.mipmap.ic_weather31_cold;
            case 32: return R.mipmap.ic_weather32_windy;
            case 33: case 34: return R.mipmap.ic_weather33_clear;
            case 35: case 36: case 37: case 38: return R.mipmap.ic_weather38_mostly_cloudy;
            case 39: case 40: return R.mipmap.ic_weather39_partly_cloudy_showers;
            case 41: case 42: return R.mipmap.ic_weather41_partly_cloudy_storms;
            case 43: case 44: return R.mipmap.ic_weather44_mostly_cloudy_snow;
            default:return R.mipmap.ic_weather01_sunny;
        }
    }

    /**
     * Icon of a life index type, -1 if the type is unknown
     */
    public static int getActivityWeatherIcon(int indexType) {
        // An unknown index type returns -1, which is not a drawable id, so the result has to be
        // checked before use. Negative codes such as -3 and -10 are valid keys.
        switch (indexType) {
            case 1: return R.drawable.ic_life_index2_running;
            case -3: return R.drawable.ic_life_index1_flight;
            case 3: return R.drawable.ic_life_index57_hiking_forecast;
            case 4: return R.drawable.ic_life_index3_bicycling;
            case 5: return R.drawable.ic_life_index50_golf;
            case 6: return R.drawable.ic_life_index73_tennis;
            case 20: return R.drawable.ic_life_index58_hunting_forecast;
            case 21: return R.drawable.ic_life_index13_arthritis;
            case 32: return R.drawable.ic_life_index46_field_readiness;
            case 33: return R.drawable.ic_life_index51_grass_growing;
            case 100: return R.drawable.ic_life_index64_morning_exercise;
            case 101: return R.drawable.ic_life_index35_clothing_index;
            case -12: return R.drawable.ic_life_index62_mold;
            case -11: return R.drawable.ic_life_index52_grass_pollen;
            case -10: return R.drawable.ic_life_index24_air_quality;
            case 29: return R.drawable.ic_life_index66_outdoor;
            case 36: return R.drawable.ic_life_index44_home_energy_efficiency;
            case 37: return R.drawable.ic_life_index16_fuel;
            case 38: return R.drawable.ic_life_index37_composting;
            case 39: return R.drawable.ic_life_index17_shopping;
            case 40: return R.drawable.ic_life_index18_thirst;
            case 41: return R.drawable.ic_life_index19_thirst;
            case 42: return R.drawable.ic_life_index53_hair_frizz;
            case 43: return R.drawable.ic_life_index20_dog;
            case 44: return R.drawable.ic_life_index40_copd_forecast;
            case 107: return R.drawable.ic_life_index34_clothes_drying;
            case 108: return R.drawable.ic_life_index23_air_pollution;
            case 109: return R.drawable.ic_life_index74_tourism;
            case 110: return R.drawable.ic_life_index22_conditioning;
            case 112: return R.drawable.ic_life_index71_sun_protection;
            case 114: return R.drawable.ic_life_index68_rowing;
            case 115: return R.drawable.ic_life_index75_traffic;
            case 116: return R.drawable.ic_life_index67_road_conditions;
            case 117: return R.drawable.ic_life_index76_umbrella;
            case 118: return R.drawable.ic_life_index54_hairdressing;
            case 119: return R.drawable.ic_life_index65_nightlife;
            case 120: return R.drawable.ic_life_index32_beer_index;
            case 122: return R.drawable.ic_life_index61_makeup;
            case 123: return R.drawable.ic_life_index78_wind_chill;
            case 124: return R.drawable.ic_life_index63_mood;
            case 125: return R.drawable.ic_life_index45_exercise_index;
            case 126: return R.drawable.ic_life_index41_dating_index;
            case 127: return R.drawable.ic_life_index25_allergy_index;
            case 128: return R.drawable.ic_life_index31_beach_index;
            case 129: return R.drawable.ic_life_index72_sunglasses;
            case 132: return R.drawable.ic_life_index59_hypertension;
            case 133: return R.drawable.ic_life_index43_dryness_index;
            case 134: return R.drawable.ic_life_index26_apparent_temperature;
            case 136: return R.drawable.ic_life_index48_food_poisoning;
            case 138: return R.drawable.ic_life_index55_heat;
            case 139: return R.drawable.ic_life_index42_discomfort_index;
            case 140: return R.drawable.ic_life_index77_uv_index;
            case 141: return R.drawable.ic_life_index49_pipe_freeze;
            case 142: return R.drawable.ic_life_index29_atmospheric_dispersion;
            case 150: return R.drawable.ic_life_index28_lung_disorder;
            case 151: return R.drawable.ic_life_index70_stroke;
            case 8: return R.drawable.ic_life_index38_outdoor_concert;
            case 9: return R.drawable.ic_life_index60_kite_flying;
            case 10: return R.drawable.ic_life_index4_pool;
            case 12: return R.drawable.ic_life_index69_stargazing;
            case 13: return R.drawable.ic_life_index6_fishing;
            case 14: return R.drawable.ic_life_index39_construction;
            case 15: return R.drawable.ic_life_index7_ski_weather;
            case 16: return R.drawable.ic_life_index8_heart;
            case 17: return R.drawable.ic_life_index9_mosquito;
            case 18: return R.drawable.ic_life_index10_dander;
            case 23: return R.drawable.ic_life_index27_asthma;
            case 24: return R.drawable.ic_life_index30_outdoor_barbecue;
            case 25: return R.drawable.ic_life_index14_common;
            case 26: return R.drawable.ic_life_index47_flu_forecast;
            case 27: return R.drawable.ic_life_index15_headache;
            case 103: return R.drawable.ic_life_index36_comfort_index;
            case 104: return R.drawable.ic_life_index33_car_washing;
            case 105: return R.drawable.ic_life_index56_heat_stroke;
            default: return -1;
        }
    }

    public static int getShapeBackground(int weatherType, boolean isDay){


        // Codes 11 and 37 give the hazy background whatever isDay is. The snow group is 19 to 24,
        // 29, 43 and 44; rain is 12 to 18, 25, 26 and 39 to 42; cloudy is 6, 7, 35, 36 and 38;
        // overcast is 8. Everything else, code 1 and unlisted codes included, gets the sunny
        // background.
        switch (weatherType){

            case 11: return R.drawable.bg_hazy;
            case 43:
            case 44:
            case 19:
            case 22: return isDay ? R.drawable.bg_snow_light : R.drawable.bg_snow_night;
            case 35:
            case 36:
            case 38: return isDay ? R.drawable.bg_cloudy_light : R.drawable.bg_cloudy_night;
            case 39:
            case 40:
            case 41:
            case 42: return isDay ? R.drawable.bg_rain_light: R.drawable.bg_rain_night;
            case 37: return R.drawable.bg_hazy;
            case 18:
            case 12:
            case 15:
            case 16:
            case 17:
            case 25:
            case 26:
            case 13:
            case 14:
                return  isDay ? R.drawable.bg_rain_light : R.drawable.bg_rain_night;

            case 20:
            case 21:
            case 23:
            case 24:
            case 29:
                return  isDay ? R.drawable.bg_snow_light : R.drawable.bg_snow_night;
            case 6:
            case 7:
                return  isDay ? R.drawable.bg_cloudy_light : R.drawable.bg_cloudy_night;
            case 8:
                return  isDay ? R.drawable.bg_overcast_light : R.drawable.bg_overcast_night;
            default:
                return isDay ? R.drawable.bg_sunny_light : R.drawable.bg_sunny_night;
        }
    }

    public static int getBackgroundColor(int weatherType, boolean isDay){


        // Color resource ids with the same grouping as getShapeBackground, case for case; for
        // example, code 40 at night gives bg_rain_night in both.
        switch (weatherType){

            case 11: return R.color.bg_hazy;
            case 43:
            case 44:
            case 19:
            case 22: return isDay ? R.color.bg_snow_light : R.color.bg_snow_night;
            case 35:
            case 36:
            case 38: return isDay ? R.color.bg_cloudy_light : R.color.bg_cloudy_night;
            case 39:
            case 40:
            case 41:
            case 42: return isDay ? R.color.bg_rain_light: R.color.bg_rain_night;
            case 37: return R.color.bg_hazy;
            case 18:
            case 12:
            case 15:
            case 16:
            case 17:
            case 25:
            case 26:
            case 13:
            case 14:
                return  isDay ? R.color.bg_rain_light : R.color.bg_rain_night;

            case 20:
            case 21:
            case 23:
            case 24:
            case 29:
                return  isDay ? R.color.bg_snow_light : R.color.bg_snow_night;
            case 6:
            case 7:
                return  isDay ? R.color.bg_cloudy_light : R.color.bg_cloudy_night;
            case 8:
                return  isDay ? R.color.bg_overcast_light : R.color.bg_overcast_night;
            default:
                return isDay ? R.color.bg_sunny_light : R.color.bg_sunny_night;
        }
    }

    public static boolean isEmpty(List list) {
        // A null list counts as empty.
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyCities(List<WeatherData> weatherDataList) {
        // True when the list has no elements or every element is null. The list itself must not be
        // null, because the for-each would throw on it.
        boolean isEmpty = true;
        for (WeatherData data : weatherDataList) {
            if (data != null) {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    public static  boolean isExistLocatedCity(){
       if(isEmpty(WeatherData.getWeatherDataList())){
           return false;
       }
       // The first entry whose city is marked located wins, and its id is saved through
       // SettingConfigure as a side effect before returning true. Every entry and its CityEntity
       // must be non-null, since nothing here checks them.
       for (int i = 0; i < WeatherData.getWeatherDataList().size(); i++) {
           WeatherData item = (WeatherData) WeatherData.getWeatherDataList().get(i);
           CityEntity cityEntity = item.getCityEntity();
           if (cityEntity.isLocated()) {
               SettingConfigure.saveLocationCityId(cityEntity.getCityId());
               return true;
           }
       }
       return false;
   }

    public static boolean isRain(int type){
        // The rain codes include the thunder codes 15 to 17 and also 29, which isSnow counts too,
        // so one type can test true for rain, snow and, for 15 to 17, thunder.
        return type == 12 || type == 13 || type == 14 || type == 15 || type == 16 || type == 17 || type == 18 || type == 26 || type == 29
                || type == 39 || type == 40 || type == 41 || type == 42;
    }

    public static boolean isSnow(int type){
       return 19==type ||
               22 == type ||
               29 == type;
    }

    public static boolean isThunder(int type){
        return 15==type ||
                16 == type ||
                17 == type;
    }

    public static boolean isSunny(int type){
        // Codes 30 to 34 count as sunny along with 1 to 6.
        return type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 5
                || type == 6
                || type == 30
                || type == 31
                || type == 32
                || type == 33
                || type == 34;
    }

    public static boolean isEffectiveCity(int cityId) {
        // Both -1 and 0 mean no usable city id.
        return cityId != -1 && cityId != 0;
    }

    private static HourlyWeatherBean copyHourlyWeather(int weatherType, long time, DailyWeatherEntity dailyWeatherEntity, HourlyWeatherEntity hourlyWeatherEntity){
        // Builds a synthetic hourly entity: weatherType and time are the given ones and sunset
        // comes from the daily entity. Every other listed field is copied from
        // hourlyWeatherEntity, which is the hour after the event; fields not set here keep the
        // entity's defaults.
        HourlyWeatherEntity item = new HourlyWeatherEntity();
        item.setWeatherType(weatherType);
        item.setTime(time);
        item.setSunset(dailyWeatherEntity.getSunset());
        item.setHumidity(hourlyWeatherEntity.getHumidity());
        item.setCityId(hourlyWeatherEntity.getCityId());
        item.setCloudCover(hourlyWeatherEntity.getCloudCover());
        item.setDewPoint(hourlyWeatherEntity.getDewPoint());
        item.setDaylight(hourlyWeatherEntity.isDaylight());
        item.setWindSpeed(hourlyWeatherEntity.getWindSpeed());
        item.setWindDirection(hourlyWeatherEntity.getWindDirection());
        item.setWindGust(hourlyWeatherEntity.getWindGust());
        item.setVisibility(hourlyWeatherEntity.getVisibility());
        item.setDescription(hourlyWeatherEntity.getDescription());
        item.setUvIndex(hourlyWeatherEntity.getUvIndex());
        item.setCeiling(hourlyWeatherEntity.getCeiling());
        item.setPressure(hourlyWeatherEntity.getPressure());
        item.setApparentTemperature(hourlyWeatherEntity.getApparentTemperature());
        item.setPrecipitationProbability(hourlyWeatherEntity.getPrecipitationProbability());
        item.setRainProbability(hourlyWeatherEntity.getRainProbability());
        item.setSnowProbability(hourlyWeatherEntity.getSnowProbability());
        item.setIceProbability(hourlyWeatherEntity.getIceProbability());
        item.setTemperature(hourlyWeatherEntity.getTemperature());
        item.setTotalLiquid(hourlyWeatherEntity.getTotalLiquid());
        item.setRainAmount(hourlyWeatherEntity.getRainAmount());
        item.setSnowAmount(hourlyWeatherEntity.getSnowAmount());
        item.setIceAmount(hourlyWeatherEntity.getIceAmount());
        item.setWetBulbTemperature(hourlyWeatherEntity.getWetBulbTemperature());
        item.setWindDegree(hourlyWeatherEntity.getWindDegree());
        item.setThunderstormProbability(hourlyWeatherEntity.getThunderstormProbability());
        item.setPrecipitationAmount(hourlyWeatherEntity.getPrecipitationAmount());
        item.setRainHours(hourlyWeatherEntity.getRainHours());
        item.setSnowHours(hourlyWeatherEntity.getSnowHours());
        item.setIceHours(hourlyWeatherEntity.getIceHours());
        item.setIndoorHumidity(hourlyWeatherEntity.getIndoorHumidity());
        return new HourlyWeatherBean(item);
    }

    public static List<HourlyWeatherBean> filterHourlyWeathers(List<DailyWeatherEntity> dailyWeatherEntitys, List<HourlyWeatherEntity> hourlyWeatherEntitys) {
        // Without hourly data the result is empty, even when daily data exists.
        if (hourlyWeatherEntitys == null || hourlyWeatherEntitys.isEmpty()) {
            return new ArrayList<>();
        }

        List<HourlyWeatherBean> eventWeathers = new ArrayList<>();
        // Each hourly entity is wrapped in its own bean so sunrise and sunset beans can be
        // inserted between them.
        for (int i = 0; i < hourlyWeatherEntitys.size(); i++) {
            HourlyWeatherBean item = new HourlyWeatherBean(hourlyWeatherEntitys.get(i));
            eventWeathers.add(item);
        }
        DailyWeatherEntity entity = null;

        long sunrise = 0;
        boolean isHaveSunrise = false;

        long sunset = 0;
        boolean isHaveSunset = false;
        // Only the first daily entry supplies sunrise and sunset. A null sunrise or sunset leaves
        // its flag false, so that event is not inserted.
        if(dailyWeatherEntitys!=null && !dailyWeatherEntitys.isEmpty()){
            entity = dailyWeatherEntitys.get(0);
            if(entity.getSunrise()!=null){
                sunrise = entity.getSunriseTime();
                isHaveSunrise = true;
            }
            if(entity.getSunset()!=null){
                sunset = entity.getSunsetTime();
                isHaveSunset = true;
            }
            if(entity.getMoonrise()!=null){
                long moonrise = entity.getMoonriseTime();
            }
            if(entity.getMoonset()!=null){
                long moonset = entity.getMoonsetTime();
            }

        }
        if(entity!=null){
            // The size is read again on every pass, so inserted beans are visited too. An inserted
            // bean's time equals the event, so its own cur < event test fails and it is never
            // inserted twice. Example: hours H, H+1h and H+2h with sunrise at H+1h20m insert a
            // type-46 bean at index 2 that carries the data of the H+2h entry.
            for(int i = 0; i < eventWeathers.size();i++){
                long cur = eventWeathers.get(i).getWeather().getTime();
                // The last bean has no following neighbour, so nothing is inserted after it.
                if(i+1<eventWeathers.size()){
                    HourlyWeatherEntity item = eventWeathers.get(i+1).getWeather();
                    long next = item.getTime();
                    // The event must fall strictly between two neighbours; a sunrise exactly on an
                    // hour's time inserts nothing.
                    if(next > sunrise){
                        if(cur < sunrise && isHaveSunrise){
                            HourlyWeatherBean sunriseWeather = copyHourlyWeather(46, sunrise, entity, item);
                            // whatType 1 marks the sunrise bean and 2 the sunset bean.
                            sunriseWeather.setWhatType(1);
                            eventWeathers.add(i+1, sunriseWeather);
                        }
                    }

                    if(next > sunset){
                        if(cur < sunset && isHaveSunset){
                            HourlyWeatherBean sunsetWeather = copyHourlyWeather(45, sunset, entity, item);
                            sunsetWeather.setWhatType(2);
                            eventWeathers.add(i+1, sunsetWeather);

                        }
                    }
                }
            }
        }

        // The list is then trimmed as in the single-list filterHourlyWeathers, events included: it
        // starts one entry before the first non-past time. When every entry is past, the full list
        // is returned.
        for (int i = 0; i < eventWeathers.size(); i++) {
            if (hourlyWeatherEntitys == null)
                break;
            HourlyWeatherEntity item = eventWeathers.get(i).getWeather();
            long s = item.getTime();
            if (s >= System.currentTimeMillis()) {
                if (i == 0) {
                    // Returns a subList view over eventWeathers, not a copy.
                    return eventWeathers.subList(i, eventWeathers.size());
                } else {
                    return eventWeathers.subList(i - 1, eventWeathers.size());
                }
            }

        }
        return eventWeathers;
    }

    public static String transColor(String starColor, String endColor, float value) {
        String startColor = starColor;
        String endColorE = endColor;

        // Only the "#RRGGBB" form is read: characters 1 to 6 are parsed as three hex pairs, and
        // anything after them is ignored.
        int startR = Integer.parseInt(startColor.substring(1, 3), 16);
        int startG = Integer.parseInt(startColor.substring(3, 5), 16);
        int startB = Integer.parseInt(startColor.substring(5, 7), 16);

        int endR = Integer.parseInt(endColorE.substring(1, 3), 16);
        int endG = Integer.parseInt(endColorE.substring(3, 5), 16);
        int endB = Integer.parseInt(endColorE.substring(5, 7), 16);


        // Each channel is blended linearly and truncated toward zero: "#000000" to "#ff8000" at
        // 0.5 gives 127, 64 and 0, returned in lowercase as "#7f4000".
        startR = (int) (startR + ((endR - startR) * value));
        startG = (int) (startG + ((endG - startG) * value));
        startB = (int) (startB + ((endB - startB) * value));
        return "#" + String.format("%02x", startR) + String.format("%02x", startG) + String.format("%02x", startB);
    }

    public static void setWeatherImage(LottieAnimationView lottieView, String assetName, boolean isPlay) {
        if (lottieView == null) {
            return;
        }
        try {
            // All setup runs in a Runnable posted to the view, so it happens later on the view's
            // thread; the surrounding try covers only the post call, not the code inside the
            // Runnable.
            lottieView.post(() -> {
                lottieView.f(new ValueAnimator.AnimatorUpdateListener() {
                    // Wall-clock time of the previous update. It starts at 0, so the first update
                    // measures a clamped 10000 ms gap and counts as one slow frame.
                    public long last = 0L;
                    // Counts consecutive slow updates; any update at 24 fps or faster resets it to
                    // zero.
                    public int overloadCount = 0;

                    // Stops the animation when the frame rate keeps dropping below 24 fps
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long interval = currentTimeMillis - last;
                        // The gap is clamped to 1 to 10000 ms so the division below never sees
                        // zero. 1000 / interval is the instantaneous frame rate, so a gap of 42 ms
                        // (about 23.8 fps) counts as slow and 41 ms does not.
                        if (interval > 10000L) {
                            interval = 10000L;
                        } else if (interval < 1L) {
                            interval = 1L;
                        }
                        last = currentTimeMillis;
                        if (1000.0f / interval < 24.0f) {
                            // After more than 15 slow updates in a row, i.e. on the 16th, the view
                            // is pinned at progress 0.5 and h is called. Each further slow update
                            // repeats this until a fast one resets the count.
                            if (++overloadCount > 15) {
                                lottieView.setProgress(0.5f);
                                lottieView.h();
                            }
                        } else {
                            overloadCount = 0;
                        }
                    }
                });
                // Uses an empty image folder and loads the asset by name, such as a name from
                // getWeatherJsonIcon. The animation repeats without end with hardware rendering
                // and starts at the midpoint, and p is called only when isPlay is set.
                lottieView.setImageAssetsFolder("");
                lottieView.setAnimation(assetName);
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                lottieView.setRenderMode(RenderMode.HARDWARE);
                lottieView.setProgress(0.5f);
                if (isPlay) {
                    lottieView.p();
                }
            });
        } catch (Exception e) {
            // Only a failure to post lands here, and it is logged with the asset name.
            Log.d("setWeatherImage: ", assetName);
        }
    }

    /**
     * Builds the bezier curve of the daily max (isMax) or min temperatures
     */
    public static BezierLinePoint makeDailyBezierData(List<DailyWeatherEntity> dailyWeatherList, boolean isMax) {
        // Geometry in pixels: each day is 60 dp wide, the drawing area 80 dp tall, with 30 dp of
        // padding.
        int itemWidth = (int) dp2px(60);
        int viewHeight = (int) dp2px(80);
        int padding = (int) dp2px(30);
        // Sentinels for the min and max scan. With an empty list both temperatures stay 0 and no
        // points are produced.
        int maxValue = -2147483647;
        int minValue = Integer.MAX_VALUE;
        int maxTemperature = 0;
        int minTemperature = 0;
        // The scan reads the same series as the layout loop below (max or min, converted by
        // getTemperatureValue), so the curve spans that series' own range.
        for (DailyWeatherEntity entity : dailyWeatherList) {
            int temperatureValue = getTemperatureValue(entity.getMaxTemperature());
            if (!isMax) {
                temperatureValue = getTemperatureValue(entity.getMinTemperature());
            }
            if (temperatureValue > maxValue) {
                maxValue = temperatureValue;
                maxTemperature = maxValue;
            }
            if (temperatureValue < minValue) {
                minValue = temperatureValue;
                minTemperature = minValue;
            }
        }
        float range = (maxTemperature - minTemperature) * 1.0f;
        // A flat series would divide by zero, so a range of 0 uses 1 instead, which puts every
        // point at the lowest level.
        float divisor = range != 0.0f ? range : 1.0f;
        // scale is pixels per degree over the viewHeight minus padding span: at density 1,
        // temperatures 10 to 20 give 50 / 10 = 5 px per degree.
        float scale = Math.abs(viewHeight - padding) / divisor;
        List<PointF> points = new ArrayList<>();
        List<PointF> midPoints = new ArrayList<>();
        List<PointF> midMidPoints = new ArrayList<>();
        List<PointF> controlPoints = new ArrayList<>();
        // Mirroring follows the default locale's direction, not the layout direction of any view.
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < dailyWeatherList.size(); i++) {
            int temperatureValue = getTemperatureValue(dailyWeatherList.get(i).getMaxTemperature());
            if (!isMax) {
                temperatureValue = getTemperatureValue(dailyWeatherList.get(i).getMinTemperature());
            }
            int offsetX = i * itemWidth;
            float x = padding + offsetX;
            // y grows downward, so warmer days sit higher. At density 1 with the scale above, 10
            // gives 80 - 30/1.5 = 60, 15 gives 80 - 55/1.5 = 43.3, stored as 43, and 20 gives 80 -
            // 80/1.5, stored as 26.
            float y = (int) (viewHeight - (padding + (temperatureValue - minTemperature) * scale) / 1.5f);
            if (isRtl) {
                // In right-to-left locales x decreases by itemWidth per item, starting from
                // itemWidth - padding, instead of increasing from padding.
                x = itemWidth - padding - offsetX;
            }
            if (!isMax) {
                // The min series is shifted 50 dp down so it sits below the max series when both
                // are drawn in the same area.
                y += dp2px(50);
            }
            points.add(new PointF(x, y));
        }
        // M[i] is the midpoint of each neighbouring pair, so n points give n - 1 midpoints, and
        // the next loop gives the n - 2 midpoints of those.
        for (int i = 0; i < points.size() && i != points.size() - 1; i++) {
            midPoints.add(new PointF((points.get(i).x + points.get(i + 1).x) / 2.0f,
                    (points.get(i).y + points.get(i + 1).y) / 2.0f));
        }
        for (int i = 0; i < midPoints.size() && i != midPoints.size() - 1; i++) {
            midMidPoints.add(new PointF((midPoints.get(i).x + midPoints.get(i + 1).x) / 2.0f,
                    (midPoints.get(i).y + midPoints.get(i + 1).y) / 2.0f));
        }
        // Two control points for every inner point
        for (int i = 0; i < points.size(); i++) {
            // For inner point i, the segment M[i-1] to M[i] is shifted so its midpoint MM[i-1]
            // lands on point i, and its two ends become the controls before and after point i.
            // controlPoints therefore holds 2(n-2) entries, with point i's before at index 2(i-1)
            // and its after at 2(i-1)+1.
            if (i != 0 && i != points.size() - 1) {
                PointF before = new PointF();
                PointF after = new PointF();
                before.x = points.get(i).x - midMidPoints.get(i - 1).x + midPoints.get(i - 1).x;
                before.y = points.get(i).y - midMidPoints.get(i - 1).y + midPoints.get(i - 1).y;
                after.x = points.get(i).x - midMidPoints.get(i - 1).x + midPoints.get(i).x;
                after.y = points.get(i).y - midMidPoints.get(i - 1).y + midPoints.get(i).y;
                controlPoints.add(before);
                controlPoints.add(after);
            }
        }
        Log.d("initBezierData: ", points.size() + "\n" + midPoints.size() + "\n" + midMidPoints.size() + "\n" + controlPoints.size() + "--");
        Path path = new Path();
        // The first segment is a quadratic through the first inner point's before control. Middle
        // segments are cubics using control 2i-1 (after of point i) and 2i (before of point i+1).
        // The last segment restarts at point n-2 and is a quadratic through the final control.
        // Example n = 4: quad to P1, cubic with controls 1 and 2 to P2, then quad with control 3
        // to P3. Fewer than three points leave the path empty.
        for (int i = 0; i < points.size() && i < controlPoints.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
                path.quadTo(controlPoints.get(i).x, controlPoints.get(i).y, points.get(i + 1).x, points.get(i + 1).y);
            } else if (i < points.size() - 2) {
                path.cubicTo(controlPoints.get(i * 2 - 1).x, controlPoints.get(i * 2 - 1).y,
                        controlPoints.get(i * 2).x, controlPoints.get(i * 2).y,
                        points.get(i + 1).x, points.get(i + 1).y);
            } else if (i == points.size() - 2) {
                path.moveTo(points.get(i).x, points.get(i).y);
                path.quadTo(controlPoints.get(controlPoints.size() - 1).x, controlPoints.get(controlPoints.size() - 1).y,
                        points.get(i + 1).x, points.get(i + 1).y);
            }
        }
        return new BezierLinePoint(path, points);
    }

    /**
     * Builds the bezier curve of the hourly apparent (useApparent) or actual temperatures
     */
    public static BezierLinePoint makeHourlyBezierData2(List<HourlyWeatherEntity> hourlyWeatherList, boolean useApparent) {
        // One flag per hour, true when the actual temperature is at or above the apparent one.
        List<Boolean> temperatureAboveApparent = new ArrayList<>();
        List<Integer> temperatures = new ArrayList<>();
        List<Integer> apparentTemperatures = new ArrayList<>();
        for (HourlyWeatherEntity entity : hourlyWeatherList) {
            int temperatureValue = getTemperatureValue(entity.getTemperature());
            int apparentValue = getTemperatureValue(entity.getApparentTemperature());
            temperatures.add(temperatureValue);
            apparentTemperatures.add(apparentValue);
        }
        for (int i = 0; i < temperatures.size(); i++) {
            temperatureAboveApparent.add(temperatures.get(i) >= apparentTemperatures.get(i));
        }
        int maxValue = -2147483647;
        int minValue = Integer.MAX_VALUE;
        // Min and max are taken across both actual and apparent values, so curves drawn from
        // either choice of useApparent share one vertical scale.
        List<Integer> allValues = new ArrayList<>();
        allValues.addAll(temperatures);
        allValues.addAll(apparentTemperatures);
        int maxTemperature = 0;
        int minTemperature = 0;
        for (Integer value : allValues) {
            int intValue = value;
            if (intValue > maxValue) {
                maxValue = intValue;
                maxTemperature = maxValue;
            }
            if (intValue < minValue) {
                minValue = intValue;
                minTemperature = minValue;
            }
        }
        int itemWidth = (int) dp2px(60);
        int viewHeight = (int) dp2px(140);
        int padding = (int) dp2px(30);
        // The range is cut to 80 %, which enlarges the scale by a quarter, and 0 becomes 1 so the
        // division stays finite. At density 1 with values 10 to 20, range is 8 and scale is 110 /
        // 8 = 13.75 px per degree.
        float range = (maxTemperature - minTemperature) * 0.8f;
        if (range == 0.0f) {
            range = 1.0f;
        }
        float scale = Math.abs(viewHeight - padding) / range;
        Log.d("makeHourlyBezierData2: ", range + "___" + scale + "_");
        List<PointF> points = new ArrayList<>();
        List<PointF> midPoints = new ArrayList<>();
        List<PointF> midMidPoints = new ArrayList<>();
        List<PointF> controlPoints = new ArrayList<>();
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // Only the selected series becomes points; the other series still shaped min, max and
        // scale above.
        List<Integer> values = useApparent ? apparentTemperatures : temperatures;
        for (int i = 0; i < values.size(); i++) {
            int offsetY = values.get(i) - minTemperature;
            int offsetX = i * itemWidth;
            float x = padding + offsetX;
            // The same mapping as the daily curve in a 140 dp area. At density 1 with the scale
            // above, 10 gives 140 - 30/1.5 = 120 and 20 gives 140 - 167.5/1.5, stored as 28.
            float y = (int) (viewHeight - (padding + offsetY * scale) / 1.5f);
            if (isRtl) {
                x = itemWidth - padding - offsetX;
            }
            points.add(new PointF(x, y));
        }
        // The midpoint, control-point and path steps below match makeDailyBezierData index for
        // index, so a change to one curve's construction applies to the other only if made in
        // both.
        for (int i = 0; i < points.size() && i != points.size() - 1; i++) {
            midPoints.add(new PointF((points.get(i).x + points.get(i + 1).x) / 2.0f,
                    (points.get(i).y + points.get(i + 1).y) / 2.0f));
        }
        for (int i = 0; i < midPoints.size() && i != midPoints.size() - 1; i++) {
            midMidPoints.add(new PointF((midPoints.get(i).x + midPoints.get(i + 1).x) / 2.0f,
                    (midPoints.get(i).y + midPoints.get(i + 1).y) / 2.0f));
        }
        // Two control points for every inner point
        for (int i = 0; i < points.size(); i++) {
            if (i != 0 && i != points.size() - 1) {
                PointF before = new PointF();
                PointF after = new PointF();
                before.x = points.get(i).x - midMidPoints.get(i - 1).x + midPoints.get(i - 1).x;
                before.y = points.get(i).y - midMidPoints.get(i - 1).y + midPoints.get(i - 1).y;
                after.x = points.get(i).x - midMidPoints.get(i - 1).x + midPoints.get(i).x;
                after.y = points.get(i).y - midMidPoints.get(i - 1).y + midPoints.get(i).y;
                controlPoints.add(before);
                controlPoints.add(after);
            }
        }
        Path path = new Path();
        for (int i = 0; i < points.size() && i < controlPoints.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
                path.quadTo(controlPoints.get(i).x, controlPoints.get(i).y, points.get(i + 1).x, points.get(i + 1).y);
            } else if (i < points.size() - 2) {
                path.cubicTo(controlPoints.get(i * 2 - 1).x, controlPoints.get(i * 2 - 1).y,
                        controlPoints.get(i * 2).x, controlPoints.get(i * 2).y,
                        points.get(i + 1).x, points.get(i + 1).y);
            } else if (i == points.size() - 2) {
                path.moveTo(points.get(i).x, points.get(i).y);
                path.quadTo(controlPoints.get(controlPoints.size() - 1).x, controlPoints.get(controlPoints.size() - 1).y,
                        points.get(i + 1).x, points.get(i + 1).y);
            }
        }
        // The per-hour flags are returned alongside the path and points, one per input hour and in
        // the same order.
        return new BezierLinePoint(path, points, temperatureAboveApparent);
    }
}
