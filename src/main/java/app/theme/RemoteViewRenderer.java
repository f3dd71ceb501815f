package app.theme;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.fenvaro.weather.base.ShortDateSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.notification.AppGlobals;
import app.support.Prefs;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import app.widget.WidgetWeather;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;

import model.DailyForecast;
import model.LocationInfo;
import weathermodel.CurrentWeather;

import weather.forecast.alerts.widget.pro.R;

/**
 * Draws a widget or notification theme: fills its views with a city's weather, lays the tree out
 * off screen, captures it as a bitmap and places the widget's tap targets over that bitmap. The
 * int results count the bytes of bitmaps made on the way (for the callers' logs).
 */
public final class RemoteViewRenderer {
    public static final int HOURLY_ITEMS = 5;
    public static final int DAILY_ROWS = 4;

    /** Measures the tree at exactly w x h px and lays it out at (0, 0), so sizes can be read. */
    public static void measure(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(w, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(h, 0), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The style's colours: light (pale card, dark text), dark (dark card, white text), system (no card). */
    public static void applyStyle(View root, String styleName) {
        int background;
        int text;
        if ("dark".equals(styleName)) {
            background = 0xCC202020;
            text = Color.WHITE;
        } else if ("system".equals(styleName)) {
            background = Color.TRANSPARENT;
            text = 0xFF202020;
        } else {
            background = 0xE6F5F5F5;
            text = 0xFF202020;
        }
        root.setBackgroundColor(background);
        tintTexts(root, text);
    }

    public static void tintTexts(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintTexts(group.getChildAt(i), color);
            }
        }
    }

    /** A widget's top layer: the style and today's date ("MM/dd EEEE"). */
    public static int addHeader(View root, String styleName) {
        TextView clock = root.findViewById(R.id.wrv_main_text_clock_MMDD_EEEE_0);
        if (clock != null) {
            clock.setText(new SimpleDateFormat("MM/dd EEEE", Locale.getDefault()).format(new Date()));
        }
        applyStyle(root, styleName);
        return 0;
    }

    /** A notification's style: it has no top layer, only the colours. */
    public static int measureHeight(View root, String styleName) {
        applyStyle(root, styleName);
        return 0;
    }

    /**
     * Fills the main layer (place, temperature, description, icon), the hourly strip and the
     * daily rows from the data; the layers a theme layout lacks are skipped.
     *
     * @param notification true for the notification, whose place line also shows the hour of the data
     * @param alternate    kept for the callers; every widget is drawn alike
     */
    public static int addContent(View root, String styleName, WidgetWeather data, boolean notification, boolean alternate) {
        LocationInfo location = data.location;
        List<DailyForecast> dailies = data.days;
        List<CurrentWeather> hourlies = data.hours;
        CurrentWeather now = hourlies.get(0);
        setText(root, R.id.wrv_main_tv_location, notification
                ? location.locationName + "  " + formatHour(now.time, location) : location.locationName);
        setText(root, R.id.wrv_main_tv_temp, TemperatureFormatter.formatTemperature(now.temperature));
        setText(root, R.id.wrv_main_tv_des, now.description);
        setIcon(root, R.id.wrv_main_weather_ic, now.weatherCode);

        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        ViewGroup hourly = root.findViewById(R.id.wrv_div_hourly);
        if (hourly != null) {
            hourly.removeAllViews();
            for (int i = 1; i <= HOURLY_ITEMS && i < hourlies.size(); i++) {
                CurrentWeather hour = hourlies.get(i);
                View item = inflater.inflate(R.layout.wrv_item_hourly, hourly, false);
                setText(item, R.id.wrv_item_time, formatHour(hour.time, location));
                setIcon(item, R.id.wrv_item_weather_ic, hour.weatherCode);
                setText(item, R.id.wrv_item_temp, TemperatureFormatter.formatTemperature(hour.temperature));
                hourly.addView(item);
            }
        }
        ViewGroup daily = root.findViewById(R.id.wrv_div_daily);
        if (daily != null) {
            daily.removeAllViews();
            // The user's date format without the year (Prefs.uiSettings, set at start), else
            // "MM/dd".
            SimpleDateFormat dateFormat = new SimpleDateFormat(Prefs.uiSettings instanceof ShortDateSettings
                    ? ((ShortDateSettings) Prefs.uiSettings).getShortDateFormat() : "MM/dd", Locale.getDefault());
            SimpleDateFormat weekFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            if (location.timeZone != null) {
                dateFormat.setTimeZone(location.timeZone);
                weekFormat.setTimeZone(location.timeZone);
            }
            for (int i = 0; i < DAILY_ROWS && i < dailies.size(); i++) {
                DailyForecast day = dailies.get(i);
                View row = inflater.inflate(R.layout.wrv_item_daily, daily, false);
                setText(row, R.id.wrv_item_time, dateFormat.format(new Date(day.date)));
                setText(row, R.id.wrv_item_week, weekFormat.format(new Date(day.date)));
                setIcon(row, R.id.wrv_item_weather_ic, day.dayWeatherCode);
                setText(row, R.id.wrv_item_des, day.dayDescription);
                setText(row, R.id.wrv_item_rain, Math.round(day.dayPrecipProbability) + "%");
                setText(row, R.id.wrv_item_temp, TemperatureFormatter.formatTemperature(day.maxTemp) + "/" + TemperatureFormatter.formatTemperature(day.minTemp));
                daily.addView(row);
            }
        }
        return 0;
    }

    /** An hour in the city's time zone, in the app's 12/24-hour setting. */
    public static String formatHour(long time, LocationInfo location) {
        SimpleDateFormat format = new SimpleDateFormat(SettingsStore.isTimeFormat24h() ? "HH:mm" : "h a", Locale.getDefault());
        if (location.timeZone != null) {
            format.setTimeZone(location.timeZone);
        }
        return format.format(new Date(time));
    }

    public static void setText(View root, int id, CharSequence text) {
        View view = root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void setIcon(View root, int id, int weatherCode) {
        View view = root.findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(AppGlobals.callback.weatherIconResId(weatherCode));
        }
    }

    /**
     * Places the widget's tap targets (location, refresh, theme) over the bitmap: each target
     * gets the scaled size and position of the button drawn in the theme, and is hidden when the
     * theme hid that button.
     */
    public static void applyScale(View root, RemoteViews remoteViews, float scale) {
        int[] ids = {R.id.wrv_func_location, R.id.wrv_func_refresh, R.id.wrv_func_theme};
        for (int id : ids) {
            View button = root.findViewById(id);
            if (button == null || !isVisibleIn(root, button) || button.getWidth() <= 0) {
                remoteViews.setViewVisibility(id, View.GONE);
                continue;
            }
            int left = 0;
            int top = 0;
            for (View v = button; v != root && v != null; v = (View) v.getParent()) {
                left += v.getLeft();
                top += v.getTop();
            }
            int halfW = Math.round(button.getWidth() * scale / 2f);
            int halfH = Math.round(button.getHeight() * scale / 2f);
            remoteViews.setViewVisibility(id, View.VISIBLE);
            remoteViews.setViewPadding(id, halfW, halfH, halfW, halfH);
            int containerId = id == R.id.wrv_func_location ? R.id.wrv_remote_func_location
                    : id == R.id.wrv_func_refresh ? R.id.wrv_remote_func_refresh : R.id.wrv_remote_func_theme;
            remoteViews.setViewPadding(containerId, Math.round(left * scale), Math.round(top * scale), 0, 0);
        }
    }

    /** True when the view and all its parents up to root are visible (the tree is not attached). */
    public static boolean isVisibleIn(View root, View view) {
        for (View v = view; v != null; v = v == root ? null : (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * The taps of the targets placed by applyScale: refresh asks WeatherWidgetService for new
     * data, location opens the city list, theme opens the widget's configuration screen. The
     * location mark shows on the widgets of the located city.
     */
    public static int bindDetails(int appWidgetId, View root, RemoteViews remoteViews, float scale, String styleName, boolean isCurrentWidget) {
        android.content.Context context = AppGlobals.context;
        Intent refreshIntent = new Intent(BaseWidget.ACTION_REFRESH_DATA);
        refreshIntent.setClass(context, WeatherWidgetService.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        remoteViews.setOnClickPendingIntent(R.id.wrv_func_refresh, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(context, 300000 + appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                : PendingIntent.getService(context, 300000 + appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        remoteViews.setOnClickPendingIntent(R.id.wrv_func_location, PendingIntent.getActivities(context, 400000 + appWidgetId,
                AppGlobals.callback.managerActivityIntents(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
        Intent[] themeIntents;
        if (info == null || info.configure == null) {
            themeIntents = AppGlobals.callback.widgetIntents();
        } else {
            Intent configure = new Intent().setComponent(info.configure);
            configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            configure.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            themeIntents = new Intent[]{configure};
        }
        remoteViews.setOnClickPendingIntent(R.id.wrv_func_theme, PendingIntent.getActivities(context, 500000 + appWidgetId,
                themeIntents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        remoteViews.setViewVisibility(R.id.wrv_remote_iv_location, isCurrentWidget ? View.VISIBLE : View.GONE);
        return 0;
    }
}
