package aqidata;

import java.util.ArrayList;
import java.util.List;

/**
 * The AQI map service's answer: the stations inside the asked bounds.
 */
public final class AqiResponse {
    public List<Station> data = new ArrayList<>();

    public static final class Station {
        public int uid;
        public String name;
        public double lat;
        public double lon;
        public int aqi;
    }
}
