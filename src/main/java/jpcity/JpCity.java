package jpcity;

import java.util.ArrayList;
import java.util.List;

import weatherdata.CityItem;

/**
 * A node of the Japanese region picker: a region, a prefecture, or a city (which has a CityItem).
 */
public final class JpCity {
    public String name;
    public final List<JpCity> children = new ArrayList<>();
    /** Set for the cities, the picker's leaves. */
    public CityItem city;

    @Override
    public String toString() {
        return city != null ? name + " (" + city.latitude + ", " + city.longitude + ")" : name;
    }
}
