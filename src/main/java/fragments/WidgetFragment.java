package fragments;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import java.util.ArrayList;

import app.notification.NotificationTheme;
import app.widget.WeatherWidgetBase;

import theme.picker.ThemeFragment;

/**
 * The widget style picker. In ActivityWeatherWidget it lists the 5x2 and the resizable styles and
 * applies a style to every placed widget of its kind; a widget's configuration screen passes
 * EXTRA_APPWIDGET_ID, and then only that widget's kind is listed and only that widget changes.
 */
public final class WidgetFragment extends ThemeFragment {

    public static WidgetFragment newInstance(int appWidgetId) {
        WidgetFragment fragment = new WidgetFragment();
        Bundle args = new Bundle();
        args.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        fragment.setArguments(args);
        return fragment;
    }

    public int getAppWidgetId() {
        Bundle args = getArguments();
        return args == null ? AppWidgetManager.INVALID_APPWIDGET_ID
                : args.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /** The group of the widget being configured, or 0 on the general screen. */
    public int getWidgetGroup() {
        WeatherWidgetBase helper = WeatherWidgetBase.findHelper(getAppWidgetId());
        return helper == null ? 0 : helper.createDefaultTheme().group;
    }

    @Override
    public ArrayList<NotificationTheme>[] getThemeLists() {
        int group = getWidgetGroup();
        if (group != 0) {
            return (ArrayList<NotificationTheme>[]) new ArrayList[]{NotificationTheme.themesOf(group)};
        }
        return (ArrayList<NotificationTheme>[]) new ArrayList[]{
                NotificationTheme.themesOf(NotificationTheme.GROUP_WIDGET_5X2),
                NotificationTheme.themesOf(NotificationTheme.GROUP_WIDGET_AUTO)};
    }

    @Override
    public String[] getThemeTitles() {
        int group = getWidgetGroup();
        if (group != 0) {
            return new String[]{NotificationTheme.titleOf(group)};
        }
        return new String[]{NotificationTheme.titleOf(NotificationTheme.GROUP_WIDGET_5X2),
                NotificationTheme.titleOf(NotificationTheme.GROUP_WIDGET_AUTO)};
    }

    /** The configured widget's style; on the general screen the style of the first placed widget. */
    @Override
    public NotificationTheme getCurrentTheme() {
        int appWidgetId = getAppWidgetId();
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            for (WeatherWidgetBase widget : new ArrayList<>(WeatherWidgetBase.widgets)) {
                int[] appWidgetIds = widget.appWidgetManager.getAppWidgetIds(widget.componentName);
                if (appWidgetIds.length > 0) {
                    appWidgetId = appWidgetIds[0];
                    break;
                }
            }
        }
        WeatherWidgetBase helper = WeatherWidgetBase.findHelper(appWidgetId);
        if (helper == null) {
            return null;
        }
        NotificationTheme theme = WeatherWidgetBase.getTheme(appWidgetId);
        return theme != null ? theme : helper.createDefaultTheme();
    }

    @Override
    public void applyTheme(NotificationTheme theme) {
        int only = getAppWidgetId();
        for (WeatherWidgetBase widget : new ArrayList<>(WeatherWidgetBase.widgets)) {
            if (widget.createDefaultTheme().group != theme.group) {
                continue;
            }
            for (int appWidgetId : widget.appWidgetManager.getAppWidgetIds(widget.componentName)) {
                if (only == AppWidgetManager.INVALID_APPWIDGET_ID || only == appWidgetId) {
                    WeatherWidgetBase.saveTheme(appWidgetId, theme);
                    widget.scheduleUpdate(appWidgetId, false);
                }
            }
        }
    }
}
