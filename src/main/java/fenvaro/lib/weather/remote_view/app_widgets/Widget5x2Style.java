package fenvaro.lib.weather.remote_view.app_widgets;

/** The app's 5x2 widget (res/xml/wrv_widget_5x2_info.xml). */
public final class Widget5x2Style extends BaseWidget5x2Styles {
}
