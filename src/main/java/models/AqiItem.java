package models;

/**
 * One pollutant reading of a city: its name, its value (negative for none) and its type (0 PM2.5,
 * 1 PM10, 2 SO2, 3 NO2, 4 O3, 5 CO), which selects the level scale in aqiutil.Palette.
 */
public final class AqiItem {
    public final String name;
    public final int value;
    public final int type;

    public AqiItem(String name, int value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }
}
