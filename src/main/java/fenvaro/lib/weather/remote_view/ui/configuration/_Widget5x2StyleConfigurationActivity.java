package fenvaro.lib.weather.remote_view.ui.configuration;

/** Configuration screen of the 5x2 widget. */
public final class _Widget5x2StyleConfigurationActivity extends _WidgetConfigurationActivity {
}
