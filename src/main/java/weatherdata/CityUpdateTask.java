/*
 * Builds a LocationInfo from a CityItem, adds it to WeatherRepository and hands the resulting
 * bundle to the listener, or reports failure if anything throws. It runs in the calling thread;
 * DataRefresher runs it inline on an executor worker.
 */
package weatherdata;

import model.LocationInfo;

/**
 * Adds a city (a searched one, or the device's located city) to the repository on a worker
 * thread; the listener hears the new bundle, whose weather is fetched next.
 */
public final class CityUpdateTask implements Runnable {
    public final CityItem cityItem;
    public final boolean located;
    public final WeatherRepository.AddCityListener listener;

    public CityUpdateTask(CityItem cityItem, boolean located, WeatherRepository.AddCityListener listener) {
        this.cityItem = cityItem;
        this.located = located;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            LocationInfo location = new LocationInfo();
            // The localized name is shown when present; the plain name is kept as the city name
            // either way.
            location.locationName = cityItem.localizedName != null ? cityItem.localizedName : cityItem.name;
            location.cityName = cityItem.name;
            location.regionName = cityItem.region;
            // The item has only one region, so it fills both the region and the admin name.
            location.adminName = cityItem.region;
            location.countryName = cityItem.country;
            location.countryCode = cityItem.countryCode;
            location.latitude = cityItem.latitude;
            location.longitude = cityItem.longitude;
            location.isLocatedCity = located;
            // The key is the two doubles joined by a comma, e.g. 35.68 and 139.76 give
            // "35.68,139.76".
            location.latLonCityKey = cityItem.latitude + "," + cityItem.longitude;
            location.setTimeZone(cityItem.timeZone, 0);
            WeatherBundle bundle = WeatherRepository.addCity(location);
            // The listener is optional; with null the city is still added.
            if (listener != null) {
                listener.onSucceed(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }
}
