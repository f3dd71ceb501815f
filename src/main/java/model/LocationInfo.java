package model;

import app.citydata.CityData;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * A city the repository keeps: the place, its time zone and the keys each data source knows it
 * by. Stored as one _CityDataEntity row (CityData).
 */
public class LocationInfo {
    public int cityId;
    public int sort;
    public String locationName;
    public String cityName;
    public boolean isLocatedCity;
    /** Hours from GMT. */
    public double timezoneGmtOffset;
    public String timezoneGmtId;
    public TimeZone timeZone;
    public String adminName;
    public String countryName;
    public String countryCode;
    public String regionName;
    public double latitude;
    public double longitude;
    public String cityKey;
    public String accuCityKey;
    public String worldWeatherOnlineCityKey;
    public String weatherBitCityKey;
    public String openWeatherCityKey;
    public String latLonCityKey;
    public HashMap<String, String> settings = new HashMap<>();
    public ArrayList<String> optionalCityNames = new ArrayList<>();

    public LocationInfo() {
    }

    /**
     * Reads a stored row back; the blobs are the Java-serialized settings and optional names that
     * CityData(LocationInfo) wrote.
     */
    @SuppressWarnings("unchecked")
    public LocationInfo(CityData data) {
        cityId = data.cityId;
        sort = data.sort;
        locationName = data.locationName;
        cityName = data.cityName;
        isLocatedCity = data.isLocatedCity;
        adminName = data.adminName;
        countryName = data.countryName;
        countryCode = data.countryId;
        regionName = data.regionName;
        latitude = data.latitude;
        longitude = data.longitude;
        cityKey = data.cityKey;
        accuCityKey = data.accuCityKey;
        worldWeatherOnlineCityKey = data.worldWeatherOnlineCityKey;
        weatherBitCityKey = data.weatherBitCityKey;
        openWeatherCityKey = data.openWeatherCityKey;
        latLonCityKey = data.latLonCityKey;
        setTimeZone(data.timezoneGmtId, data.timezoneGmtOffset);
        try {
            if (data.settingsBytes != null) {
                settings = (HashMap<String, String>) new ObjectInputStream(new ByteArrayInputStream(data.settingsBytes)).readObject();
            }
            if (data.optionalLocationNamesBytes != null) {
                optionalCityNames = (ArrayList<String>) new ObjectInputStream(new ByteArrayInputStream(data.optionalLocationNamesBytes)).readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A zone id such as "Asia/Tokyo" wins; without one the GMT offset in hours is used. */
    public final void setTimeZone(String gmtId, double gmtOffset) {
        timezoneGmtId = gmtId;
        timezoneGmtOffset = gmtOffset;
        if (gmtId != null && !gmtId.isEmpty()) {
            timeZone = TimeZone.getTimeZone(gmtId);
        } else {
            timeZone = new java.util.SimpleTimeZone((int) Math.round(gmtOffset * 3600000d), "GMT");
        }
    }

    public HashMap<String, String> getSettings() {
        return settings;
    }

    public ArrayList<String> getOptionalCityNames() {
        return optionalCityNames;
    }
}
