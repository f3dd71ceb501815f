package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * A resizable widget: its styles are drawn at the widget's size, dropping the parts that do not
 * fit (app.widget.BaseWidgetAuto2).
 */
public abstract class BaseWidgetAuto extends BaseWidget {
}
