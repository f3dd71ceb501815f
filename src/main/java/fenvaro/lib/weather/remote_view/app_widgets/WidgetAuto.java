package fenvaro.lib.weather.remote_view.app_widgets;

/** The app's resizable widget (res/xml/wrv_widget_auto_info.xml). */
public final class WidgetAuto extends BaseWidgetAuto {
}
