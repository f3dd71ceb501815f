package listener;

import com.fenvaro.weather.view.widget.view.NestedScrollLayout;

/**
 * Set on the settings screen's scroll view so that its scroll position is recorded.
 */
public final class WeatherSettingsScrollListener implements NestedScrollLayout.ScrollChangedListener {
    public static final WeatherSettingsScrollListener INSTANCE = new WeatherSettingsScrollListener();
}
