/*
 * Orders CityItem objects so cities whose countryCode equals the device locale's country come
 * before all others. Two cities on the same side compare as equal.
 */
package app.weather.listeners;

import java.util.Comparator;
import java.util.Locale;

import weatherdata.CityItem;

public final class CountryFirstComparator implements Comparator {
    public final String countryCode;

    public CountryFirstComparator() {
        // The country is read once, when the comparator is built, so a later locale change does
        // not affect an existing instance.
        String country = Locale.getDefault().getCountry();
        this.countryCode = country;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        CityItem cityItem = (CityItem) obj;
        CityItem cityItem2 = (CityItem) obj2;
        boolean firstMatches = this.countryCode.equals(cityItem.countryCode);
        boolean secondMatches = this.countryCode.equals(cityItem2.countryCode);
        // With locale country "DE", city A "DE" and city B "FR": firstMatches is true and
        // secondMatches is false, so the result is -1 and A sorts first. Two "FR" cities return 0.
        if ((firstMatches && secondMatches) || (!firstMatches && !secondMatches)) {
            return 0;
        }
        return firstMatches ? -1 : 1;
    }
}
