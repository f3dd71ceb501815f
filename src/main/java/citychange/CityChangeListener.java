package citychange;

/**
 * Hears about the AQI screens' city: another city picked, or its data refreshed.
 */
public interface CityChangeListener {
    default void onCityChanged(int cityId) {
    }

    default void onDataRefreshed(int cityId) {
    }
}
