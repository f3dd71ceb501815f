package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * A 5x2 widget: its styles are drawn at 400 x 200 dp and scaled to the widget
 * (app.widget.BaseWidget5x2Styles2).
 */
public abstract class BaseWidget5x2Styles extends BaseWidget {
}
