/*
 * Checks that sorting cities with CountryFirstComparator under a Norwegian default locale puts the
 * Norwegian cities first, in their input order. It also checks that the rest, including one with a
 * null country code, keep their input order.
 */
package app.weather.listeners;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

import weatherdata.CityItem;

public class CountryFirstComparatorTest {
    /**
     * The default locale is JVM-wide state, so it is captured at construction and restored after
     * each test.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    private static CityItem city(String name, String countryCode) {
        CityItem item = new CityItem();
        item.name = name;
        item.countryCode = countryCode;
        return item;
    }

    @Test
    public void citiesOfTheDeviceCountryComeFirstInTheirOrder() {
        Locale.setDefault(new Locale("nb", "NO"));
        List<CityItem> cities = new ArrayList<>(Arrays.asList(
                city("London", "GB"), city("Oslo", "NO"), city("Unknown", null),
                city("Paris", "FR"), city("Bergen", "NO")));
        cities.sort(new CountryFirstComparator());
        List<String> names = new ArrayList<>();
        for (CityItem c : cities) {
            names.add(c.name);
        }
        assertEquals(Arrays.asList("Oslo", "Bergen", "London", "Unknown", "Paris"), names);
    }
}
