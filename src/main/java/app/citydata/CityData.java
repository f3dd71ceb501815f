/*
 * Holds one stored city as flat public fields. The LocationInfo constructor copies the plain
 * values across and turns the settings map and the optional-name list into Java-serialized byte
 * arrays that fit BLOB columns. The no-argument constructor leaves every field at its default so
 * that CityDataDaoImpl.getAllCities can fill the fields straight from a cursor. The two blobs hold
 * standard ObjectOutputStream output of a HashMap<String, String> and an ArrayList<String>, and
 * anything reading them must deserialize those same types.
 */
package app.citydata;

import config.AppConfig;

import model.LocationInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class CityData {
    public int cityId;
    public int sort;
    public String locationName;
    /**
     * Serialized ArrayList<String> of optional names. It stays null when the list was empty, or
     * when serialization failed outside debug mode.
     */
    public byte[] optionalLocationNamesBytes;
    public String cityName;
    public boolean isLocatedCity;
    public double timezoneGmtOffset;
    public String timezoneGmtId;
    public String adminName;
    public String countryName;
    public String countryId;
    public String regionName;
    public double latitude;
    public double longitude;
    public String cityKey;
    public String accuCityKey;
    public String worldWeatherOnlineCityKey;
    public String weatherBitCityKey;
    public String openWeatherCityKey;
    public String latLonCityKey;
    /**
     * Serialized HashMap<String, String> of settings. It has the same null rules as
     * optionalLocationNamesBytes.
     */
    public byte[] settingsBytes;

    /**
     * Used by the read path, which assigns every field itself, so nothing is deserialized here.
     */
    public CityData() {}
    public CityData(LocationInfo location) {

        cityId = location.cityId;
        sort = location.sort;
        locationName = location.locationName;
        cityName = location.cityName;
        isLocatedCity = location.isLocatedCity;
        timezoneGmtOffset = location.timezoneGmtOffset;
        timezoneGmtId = location.timezoneGmtId;
        adminName = location.adminName;
        countryName = location.countryName;
        // The source field is countryCode, but it is stored under the countryId name and column.
        countryId = location.countryCode;
        regionName = location.regionName;
        latitude = location.latitude;
        longitude = location.longitude;
        cityKey = location.cityKey;
        accuCityKey = location.accuCityKey;
        worldWeatherOnlineCityKey = location.worldWeatherOnlineCityKey;
        weatherBitCityKey = location.weatherBitCityKey;
        openWeatherCityKey = location.openWeatherCityKey;
        latLonCityKey = location.latLonCityKey;

        // Non-empty settings and optional names are stored as Java-serialized blobs
        try {
            HashMap<String, String> settings = location.getSettings();
            // An empty map leaves settingsBytes null, so the column stores NULL rather than a
            // serialized empty map.
            if (!settings.isEmpty()) {
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                ObjectOutputStream os = new ObjectOutputStream(bs);
                os.writeObject(settings);
                settingsBytes = bs.toByteArray();
                os.close();
                bs.close();
            }
        } catch (IOException e) {
            // In debug mode a serialization IOException is rethrown as IllegalStateException.
            // Otherwise it is swallowed and settingsBytes stays null, and the constructor goes on
            // to the names.
            if (AppConfig.debug) {
                throw new IllegalStateException("存储：序列化 cityData.settings 时出错？", e);
            }
        }
        try {
            ArrayList<String> optionalCityNames = location.getOptionalCityNames();

            // Same rule as settings: an empty list leaves optionalLocationNamesBytes null.
            if (!optionalCityNames.isEmpty()) {
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                ObjectOutputStream os = new ObjectOutputStream(bs);
                os.writeObject(optionalCityNames);
                optionalLocationNamesBytes = bs.toByteArray();
                os.close();
                bs.close();
            }
        } catch (IOException e) {
            // Debug mode rethrows; otherwise the failure only leaves the names field null.
            if (AppConfig.debug) {
                throw new IllegalStateException("存储：序列化 cityData.optionalCityNames 时出错？", e);
            }
        }
    }
}
