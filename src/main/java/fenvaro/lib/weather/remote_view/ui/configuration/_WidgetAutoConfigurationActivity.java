package fenvaro.lib.weather.remote_view.ui.configuration;

/** Configuration screen of the resizable widget. */
public final class _WidgetAutoConfigurationActivity extends _WidgetConfigurationActivity {
}
