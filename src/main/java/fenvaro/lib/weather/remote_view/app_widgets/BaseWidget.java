package fenvaro.lib.weather.remote_view.app_widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.widget.WeatherWidgetBase;

/**
 * A home screen widget. The system's broadcasts are handed to the widget's helper
 * (app.widget.WeatherWidgetBase), which draws it off the main thread.
 */
public abstract class BaseWidget extends AppWidgetProvider {
    public static final String ACTION_REFRESH_DATA = "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA";

    /** The helper of this provider; created from the installed providers when none is yet. */
    public final WeatherWidgetBase helper() {
        WeatherWidgetBase helper = WeatherWidgetBase.findHelperForProvider(getClass());
        if (helper == null) {
            WeatherWidgetBase.createWidgetHelpers();
            helper = WeatherWidgetBase.findHelperForProvider(getClass());
        }
        return helper;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WeatherWidgetBase helper = helper();
        if (helper != null) {
            for (int appWidgetId : appWidgetIds) {
                helper.scheduleUpdate(appWidgetId, true);
            }
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        WeatherWidgetBase helper = helper();
        if (helper != null) {
            helper.scheduleUpdate(appWidgetId, false);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        WeatherWidgetBase helper = helper();
        if (helper != null) {
            for (int appWidgetId : appWidgetIds) {
                helper.clearWidgetData(appWidgetId);
            }
        }
    }
}
