package citydata;

import java.util.Comparator;

import weatherdata.WeatherBundle;

/**
 * Orders cities by the sort index the manage screen gives each one after a drag.
 */
public final class CityOrderComparator implements Comparator<WeatherBundle> {
    @Override
    public int compare(WeatherBundle a, WeatherBundle b) {
        return Integer.compare(a.location.sort, b.location.sort);
    }
}
