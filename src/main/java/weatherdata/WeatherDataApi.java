/*
 * Fetches one city's weather and lists of cities as JSON over HTTP, and turns the answers into the
 * app's model objects. get builds each request from the settings' base address plus a path and
 * name/value query pairs. It runs the request synchronously on a client created on first use, and
 * throws IOException for a failed status, a missing body or JSON that is not an object.
 * fetchWeather first copies the answer's city block into the LocationInfo, then hands each hour,
 * day, alert, air-quality record and health item to small parsers that give every absent field a
 * default. searchCities and findCity build their results with parseCity, which also makes a
 * lowercase, whitespace-free keyword string for matching.
 */
package weatherdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import model.AlarmItem;
import model.DailyForecast;
import model.ForecastValue;
import model.HealthItem;
import model.LocationInfo;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import weather.forecast.alerts.widget.pro.R;
import weathermodel.CurrentWeather;
import weathermodel.SourceWeather;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The weather server client: fetches a city's weather from one data source and searches cities.
 * The server's address is the "base_url" of settings (preferences _WeatherDataApiSettings2021);
 * without one it is the local weather server, http://127.0.0.1:8765/.
 */
public final class WeatherDataApi {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";
    public static Context context;
    public static boolean debug;
    /**
     * Created by get on first use when still null; a client assigned here beforehand is used for
     * every request instead.
     */
    public static OkHttpClient httpClient;
    /**
     * May stay null, in which case getBaseUrl falls back to DEFAULT_BASE_URL.
     */
    public static SharedPreferences settings;
    public static DataSourceConfig.Listener dataSourceListener;

    public static String getBaseUrl() {
        // Both an unset key and a stored empty value give the default address.
        String url = settings == null ? null : settings.getString("base_url", null);
        return url == null || url.isEmpty() ? DEFAULT_BASE_URL : url;
    }

    static JSONObject get(String path, String... query) throws IOException {
        // The path is resolved relative to the base address, so with the default base "weather" is
        // requested under that host and port.
        HttpUrl.Builder url = HttpUrl.get(getBaseUrl()).newBuilder(path);
        // query holds names and values in turn; the i + 1 bound drops a trailing name without a
        // value, e.g. ("lat", "35.6", "lon") adds only lat=35.6.
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1]);
        }
        // The client is made once and kept in httpClient for later calls.
        OkHttpClient client = httpClient != null ? httpClient : (httpClient = new OkHttpClient());
        // execute() blocks the calling thread until the answer arrives; try-with-resources closes
        // the response and its body on every path.
        try (Response response = client.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            // Any non-2xx status or an absent body becomes an IOException, so callers handle one
            // exception type.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return new JSONObject(response.body().string());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Asks the server for the weather at the city's place from the given source; the answer's
     * city also fills in the location's zone and its key for that source.
     */
    public static SourceWeather fetchWeather(LocationInfo location, int source) throws IOException {
        // Coordinates are sent in their Double text form, and lang is the device's language code,
        // such as "en".
        JSONObject json = get("weather", "lat", String.valueOf(location.latitude), "lon", String.valueOf(location.longitude),
                "source", String.valueOf(source), "lang", Locale.getDefault().getLanguage());
        JSONObject city = json.optJSONObject("city");
        if (city != null) {
            // A zone that is already set is kept; only a location without one takes the server's
            // zone, with gmtOffset defaulting to 0.
            if (location.timezoneGmtId == null) {
                location.setTimeZone(city.optString("timeZone", null), city.optDouble("gmtOffset", 0));
            }
            // With no "key" in the answer this is null, so cityKey and the source's own key are
            // cleared.
            String key = city.optString("key", null);
            location.cityKey = key;
            // Sources 1, 3 and 4 have their own key fields; 2 and any other value land in
            // worldWeatherOnlineCityKey.
            switch (source) {
                case 1:
                    location.accuCityKey = key;
                    break;
                case 3:
                    location.weatherBitCityKey = key;
                    break;
                case 4:
                    location.openWeatherCityKey = key;
                    break;
                default:
                    location.worldWeatherOnlineCityKey = key;
                    break;
            }
        }
        // Hour and day ids below are formatted in this zone; without a location zone the device's
        // zone is used, so the same data can get other ids on another device.
        TimeZone zone = location.timeZone != null ? location.timeZone : TimeZone.getDefault();
        SourceWeather weather = new SourceWeather();
        weather.source = source;
        // The phone's clock at parse time, not a server time; it is also the fallback time of the
        // top-level air-quality record.
        weather.updateTime = System.currentTimeMillis();
        if (json.has("current")) {
            weather.current = parseHour(json.optJSONObject("current"), location.cityId, zone);
        }
        JSONArray array = json.optJSONArray("hourly");
        // The null check in the loop condition covers a missing "hourly" key; the same pattern is
        // used for each list below.
        for (int i = 0; array != null && i < array.length(); i++) {
            weather.hourlies.add(parseHour(array.optJSONObject(i), location.cityId, zone));
        }
        array = json.optJSONArray("daily");
        for (int i = 0; array != null && i < array.length(); i++) {
            weather.dailies.add(parseDay(array.optJSONObject(i), location.cityId, zone));
        }
        array = json.optJSONArray("alerts");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            AlarmItem alarm = new AlarmItem();
            alarm.id = o.optString("id", null);
            alarm.title = o.optString("title", null);
            alarm.summary = o.optString("summary", null);
            alarm.content = o.optString("content", null);
            alarm.source = o.optString("source", null);
            // A missing or unparsable color becomes red through parseColor.
            alarm.color = parseColor(o.optString("color", null));
            // Without a fallback, optLong gives 0 for an absent start or end time.
            alarm.startTime = o.optLong("startTime");
            alarm.endTime = o.optLong("endTime");
            weather.alerts.add(alarm);
        }
        JSONObject aqi = json.optJSONObject("aqi");
        if (aqi != null) {
            // The top-level record falls back to updateTime when it carries no time, while hourly
            // records fall back to 0.
            weather.airQuality = parseAirQuality(aqi, weather.updateTime);
            array = aqi.optJSONArray("hourly");
            for (int i = 0; array != null && i < array.length(); i++) {
                weather.airQuality.hourly.add(parseAirQuality(array.optJSONObject(i), 0));
            }
        }
        array = json.optJSONArray("health");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            HealthItem item = new HealthItem();
            item.title = o.optString("title", null);
            item.value = o.optString("value", null);
            // Every health item gets the same icon, because the answer carries none.
            item.iconRes = R.drawable.ic_health_item;
            weather.healthItems.add(item);
        }
        return weather;
    }

    /**
     * Every pollutant missing from o reads as 0, and time is used only when o has no "time".
     */
    static AirQualityRecord parseAirQuality(JSONObject o, long time) {
        AirQualityRecord record = new AirQualityRecord();
        record.time = o.optLong("time", time);
        record.aqi = o.optDouble("aqi", 0);
        record.pm25 = o.optDouble("pm25", 0);
        record.pm10 = o.optDouble("pm10", 0);
        record.so2 = o.optDouble("so2", 0);
        record.no2 = o.optDouble("no2", 0);
        record.o3 = o.optDouble("o3", 0);
        record.co = o.optDouble("co", 0);
        return record;
    }

    /**
     * time is in epoch milliseconds, and id is its local hour in zone, so two times within the
     * same local hour share an id.
     */
    static CurrentWeather parseHour(JSONObject o, int cityId, TimeZone zone) {
        CurrentWeather hour = new CurrentWeather();
        hour.cityId = cityId;
        hour.time = o.optLong("time");
        hour.id = format("yyyy-MM-dd'T'HH", hour.time, zone);
        hour.temperature = o.optDouble("temperature", 0);
        // With no feelsLike in the answer, the temperature itself is used.
        hour.feelsLike = o.optDouble("feelsLike", hour.temperature);
        // The code defaults to 1, and iconRes picks the icon resource from it.
        hour.weatherCode = o.optInt("weatherCode", 1);
        hour.iconRes = iconRes(hour.weatherCode);
        hour.description = o.optString("description", "");
        hour.precipitation = o.optDouble("precipitation", 0);
        hour.phase = o.optDouble("phase", 0);
        parseValues(o.optJSONObject("values"), hour.values);
        // The screens read an hour's feels-like as value 10, as the current conditions give it.
        if (o.has("feelsLike") && hour.getValue(10) == null) {
            // Added only when the values block had no item 10, so a source's own item 10 takes
            // precedence; the text is the JSON value as given, e.g. 21.5 becomes "21.5".
            hour.values.add(new ForecastValue(10, o.optString("feelsLike")));
        }
        return hour;
    }

    static DailyForecast parseDay(JSONObject o, int cityId, TimeZone zone) {
        DailyForecast day = new DailyForecast();
        day.cityId = cityId;
        day.date = o.optLong("date");
        // id is the local calendar date of date in zone, with no hour part.
        day.id = format("yyyy-MM-dd", day.date, zone);
        day.maxTemp = o.optDouble("maxTemp", 0);
        day.minTemp = o.optDouble("minTemp", 0);
        day.dayWeatherCode = o.optInt("dayWeatherCode", 1);
        // The night code falls back to the day code, so a day-only answer shows the day icon at
        // night too.
        day.nightWeatherCode = o.optInt("nightWeatherCode", day.dayWeatherCode);
        day.dayIconRes = iconRes(day.dayWeatherCode);
        day.nightIconRes = iconRes(day.nightWeatherCode);
        ApplicationWeatherBase app = ApplicationWeatherBase.getInstance();
        // Without an application instance, backgroundRes is 0, and iconRes gives 0 icons as well.
        day.backgroundRes = app == null ? 0 : app.getWeatherBackgroundResourceId(day.dayWeatherCode);
        day.dayDescription = o.optString("dayDescription", "");
        day.nightDescription = o.optString("nightDescription", "");
        day.dayLongDescription = o.optString("dayLongDescription", "");
        day.nightLongDescription = o.optString("nightLongDescription", "");
        day.headline = o.optString("headline", "");
        day.dayPrecipProbability = o.optDouble("dayPrecipProbability", 0);
        day.nightPrecipProbability = o.optDouble("nightPrecipProbability", 0);
        // Without "precipitation", the larger of the two probabilities is used, e.g. day 40 and
        // night 70 give 70.
        day.precipitation = o.optDouble("precipitation", Math.max(day.dayPrecipProbability, day.nightPrecipProbability));
        day.sunrise = o.optLong("sunrise");
        day.sunset = o.optLong("sunset");
        day.moonrise = o.optLong("moonrise");
        day.moonset = o.optLong("moonset");
        parseValues(o.optJSONObject("day"), day.dayDetails);
        parseValues(o.optJSONObject("night"), day.nightDetails);
        // hasNight depends only on the key being present, even when its block yields no numeric
        // items.
        day.hasNight = o.has("night");
        return day;
    }

    /** {"13": 12.5, "15": "NE", ...}: item code to value, kept in the data's order. */
    static void parseValues(JSONObject o, ArrayList<ForecastValue> values) {
        // A missing block leaves the list as it was.
        if (o == null) {
            return;
        }
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                // Keys that are not integers are skipped, e.g. {"13": 12.5, "wind": 3} adds only
                // item 13 with text "12.5".
                values.add(new ForecastValue(Integer.parseInt(key), o.optString(key)));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    static int iconRes(int weatherCode) {
        ApplicationWeatherBase app = ApplicationWeatherBase.getInstance();
        // Without an application instance the icon is 0.
        return app == null ? 0 : app.getWeatherIconNameFenvaroStd(weatherCode);
    }

    static int parseColor(String color) {
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and the color names it knows, and throws
            // IllegalArgumentException for anything else, which also ends as red.
            return color == null ? Color.RED : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.RED;
        }
    }

    static String format(String pattern, long time, TimeZone zone) {
        // A new formatter on each call means no formatter is shared between threads; Locale.US
        // keeps the digits Western in any device language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date(time));
    }

    /** Cities whose name matches the text; with null text, every city the server knows. */
    public static ArrayList<CityItem> searchCities(String text) throws IOException {
        // An empty string is not null, so it still goes to the search path with q empty.
        JSONObject json = text == null ? get("cities") : get("cities/search", "q", text, "lang", Locale.getDefault().getLanguage());
        ArrayList<CityItem> result = new ArrayList<>();
        JSONArray array = json.optJSONArray("cities");
        for (int i = 0; array != null && i < array.length(); i++) {
            result.add(parseCity(array.optJSONObject(i)));
        }
        return result;
    }

    /** The city the server knows nearest to the location's place. */
    public static CityItem findCity(LocationInfo location) throws IOException {
        // A missing city block is raised as an IOException, like a network failure, so callers see
        // one kind of failure.
        JSONObject json = get("cities/nearest", "lat", String.valueOf(location.latitude), "lon", String.valueOf(location.longitude),
                "lang", Locale.getDefault().getLanguage());
        JSONObject city = json.optJSONObject("city");
        if (city == null) {
            throw new IOException("no city near " + location.latitude + "," + location.longitude);
        }
        return parseCity(city);
    }

    static CityItem parseCity(JSONObject o) {
        CityItem item = new CityItem();
        item.name = o.optString("name", null);
        // localizedName falls back to name when absent.
        item.localizedName = o.optString("localizedName", item.name);
        item.region = o.optString("region", null);
        item.country = o.optString("country", null);
        item.countryCode = o.optString("countryCode", null);
        item.latitude = o.optDouble("lat", 0);
        item.longitude = o.optDouble("lon", 0);
        item.timeZone = o.optString("timeZone", null);
        // The search screen strips the whitespace from what is typed, so the names lose theirs.
        item.keywords = (item.name + "|" + item.localizedName + "|" + item.region + "|" + item.country).replaceAll("\\s", "").toLowerCase(Locale.ROOT);
        return item;
    }
}
