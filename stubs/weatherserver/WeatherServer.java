/*
 * Loads the data file once into nested maps and lists with its own Json class, then serves every
 * path through handle. handle tries a registered handler, then a "documents" entry, then a file
 * under "files", and otherwise answers 404. Handlers build their answers from the parsed data, and
 * several of them pick a city by nearest great-circle distance to lat/lon. Any exception other
 * than NotFound becomes a 400 carrying the exception text.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather data providers (AccuWeather, World Weather Online, Weather Bit, Open
 * Weather) and the other servers the app asks: a small HTTP server that answers from a data file
 * (JSON, see weather-data.json beside this file). It is a program of its own, JDK only:
 * <pre>java stubs/weatherserver/WeatherServer.java [--port 8765] [--data file.json]</pre>
 * Endpoints:
 * <ul>
 * <li>GET /weather?lat=&amp;lon=&amp;source=1..4: the weather of the city nearest to lat/lon from that
 * source, its hours and days laid on today in the city's time zone (404 when the city has no data
 * for the source);</li>
 * <li>GET /cities, /cities/search?q=name, /cities/nearest?lat=&amp;lon=: the cities of the file;</li>
 * <li>GET /aqi/map?latlng=lat1,lon1,lat2,lon2: the air quality stations inside the bounds (the
 * file's "aqiStations" and its cities);</li>
 * <li>GET /jma/earthquakes, /jma/volcanoes, /jma/reports ?lat=&amp;lon=: the JMA entries of the city
 * nearest to lat/lon (its "jma" entry; "hoursAgo" laid before now);</li>
 * <li>any other path: the file's "documents" entry of that path (e.g. "mars"), else the
 * file of that path in the "files" folder beside the data file (e.g. theme zips).</li>
 * <li>GET /horoscope?month=yyyy/MM, /news?page=&amp;size=, /apod: the month's horoscope, the news
 * and the astronomy picture of the day, from the file's "horoscope", "news" and "apod".</li>
 * </ul>
 * Another area's endpoint is one more entry of {@link #handlers}.
 */
public final class WeatherServer {
    public interface Handler {
        Object answer(Map<String, String> query) throws Exception;
    }

    public static final int DEFAULT_PORT = 8765;
    public final Map<String, Object> data;
    public final File filesDir;
    public final Map<String, Handler> handlers = new HashMap<>();

    public WeatherServer(File dataFile) throws IOException {
        data = asMap(Json.parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
        filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        handlers.put("weather", this::weather);
        handlers.put("cities", q -> cityList(null));
        handlers.put("cities/search", q -> cityList(q.getOrDefault("q", "")));
        handlers.put("cities/nearest", q -> Map.of("city", cityInfo(nearest(q))));
        handlers.put("aqi/map", this::aqiMap);
        handlers.put("jma/earthquakes", q -> jma(q, "earthquakes"));
        handlers.put("jma/volcanoes", q -> jma(q, "volcanoes"));
        handlers.put("jma/reports", q -> jma(q, "reports"));
        handlers.put("horoscope", this::horoscope);
        handlers.put("news", this::news);
        handlers.put("apod", this::apod);
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        File dataFile = new File("stubs/weatherserver/weather-data.json");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--data")) {
                dataFile = new File(args[i + 1]);
            }
        }
        start(port, dataFile);
        System.out.println("Weather server on http://127.0.0.1:" + port + "/ with " + dataFile);
    }

    /** Starts a server on 127.0.0.1:port that answers from dataFile; stop() it when done. */
    public static HttpServer start(int port, File dataFile) throws IOException {
        WeatherServer server = new WeatherServer(dataFile);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.start();
        return http;
    }

    void handle(HttpExchange exchange) throws IOException {
        // Leading and trailing slashes are stripped, so "/weather/" and "weather" both find the
        // handler key "weather"; the empty path of "/" matches no handler and is kept out of the
        // file branch.
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // Pairs without '=' or with an empty name are dropped, and a repeated name
                    // keeps its last value.
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Handler handler = handlers.get(path);
            Object documents = data.get("documents");
            File file = new File(filesDir, path);
            if (handler != null) {
                body = Json.write(handler.answer(query)).getBytes(StandardCharsets.UTF_8);
            } else if (documents instanceof Map && ((Map<?, ?>) documents).containsKey(path)) {
                body = Json.write(((Map<?, ?>) documents).get(path)).getBytes(StandardCharsets.UTF_8);
            } else if (!path.isEmpty() && !path.contains("..") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = "application/octet-stream";
            } else {
                throw new NotFound("no such path: /" + path);
            }
        } catch (NotFound e) {
            status = 404;
            body = Json.write(Map.of("error", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 400;
            body = Json.write(Map.of("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static final class NotFound extends Exception {
        NotFound(String message) {
            super(message);
        }
    }

    // ----- cities -----

    List<Map<String, Object>> cities() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Object city : asList(data.get("cities"))) {
            result.add(asMap(city));
        }
        return result;
    }

    Map<String, Object> cityInfo(Map<String, Object> city) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"key", "name", "localizedName", "region", "country", "countryCode", "lat", "lon", "timeZone"}) {
            if (city.containsKey(key)) {
                info.put(key, city.get(key));
            }
        }
        return info;
    }

    Object cityList(String text) {
        List<Object> result = new ArrayList<>();
        String needle = text == null ? null : text.trim().toLowerCase(Locale.ROOT);
        for (Map<String, Object> city : cities()) {
            String names = (city.get("name") + " " + city.get("localizedName") + " " + city.get("region") + " " + city.get("country"))
                    .toLowerCase(Locale.ROOT);
            if (needle == null || names.contains(needle)) {
                result.add(cityInfo(city));
            }
        }
        return Map.of("cities", result);
    }

    Map<String, Object> nearest(Map<String, String> query) throws NotFound {
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("lon"));
        Map<String, Object> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map<String, Object> city : cities()) {
            double distance = distanceKm(lat, lon, num(city.get("lat")), num(city.get("lon")));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        if (best == null) {
            throw new NotFound("the data file has no cities");
        }
        return best;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ----- weather -----

    Object weather(Map<String, String> query) throws NotFound {
        Map<String, Object> city = nearest(query);
        String source = query.getOrDefault("source", "2");
        Object sourceData = asMap(city.get("sources")).get(source);
        if (sourceData == null) {
            throw new NotFound("no data of source " + source + " for " + city.get("name"));
        }
        Map<String, Object> in = asMap(sourceData);
        ZoneId zone = ZoneId.of(String.valueOf(city.getOrDefault("timeZone", "UTC")));
        ZonedDateTime now = ZonedDateTime.now(zone);
        // Hour i of the file is stamped hour0 plus i hours and day i is stamped today plus i days,
        // so the file's rows always read as starting now in the city's zone: at 14:37 local time,
        // row 0 is 14:00.
        ZonedDateTime hour0 = now.truncatedTo(ChronoUnit.HOURS);
        LocalDate today = now.toLocalDate();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("city", cityInfo(city));
        out.put("source", Integer.parseInt(source));
        out.put("time", now.toInstant().toEpochMilli());
        if (in.containsKey("current")) {
            Map<String, Object> current = new LinkedHashMap<>(asMap(in.get("current")));
            current.put("time", now.toInstant().toEpochMilli());
            current.putIfAbsent("phase", moonPhase(now.toInstant().toEpochMilli()));
            out.put("current", current);
        }
        List<Object> hourly = new ArrayList<>();
        List<Map<String, Object>> hours = rows(in.get("hourly"));
        for (int i = 0; i < hours.size(); i++) {
            Map<String, Object> hour = new LinkedHashMap<>(hours.get(i));
            long time = hour0.plusHours(i).toInstant().toEpochMilli();
            hour.put("time", time);
            hour.putIfAbsent("phase", moonPhase(time));
            hourly.add(hour);
        }
        out.put("hourly", hourly);
        List<Object> daily = new ArrayList<>();
        List<Map<String, Object>> days = rows(in.get("daily"));
        for (int i = 0; i < days.size(); i++) {
            Map<String, Object> day = new LinkedHashMap<>(days.get(i));
            LocalDate date = today.plusDays(i);
            day.put("date", date.atStartOfDay(zone).toInstant().toEpochMilli());
            for (String key : new String[]{"sunrise", "sunset", "moonrise", "moonset"}) {
                if (day.get(key) instanceof String) {
                    // An "HH:mm" string becomes that clock time on the row's date in the city's
                    // zone, e.g. sunrise "06:12" on day 1 becomes tomorrow at 06:12 local time.
                    day.put(key, date.atTime(LocalTime.parse((String) day.get(key))).atZone(zone).toInstant().toEpochMilli());
                }
            }
            daily.add(day);
        }
        out.put("daily", daily);
        List<Object> alerts = new ArrayList<>();
        List<Object> inAlerts = asList(in.get("alerts"));
        for (int i = 0; i < inAlerts.size(); i++) {
            Map<String, Object> alert = new LinkedHashMap<>(asMap(inAlerts.get(i)));
            long start = hour0.plusHours((long) num(alert.getOrDefault("startHour", 0))).toInstant().toEpochMilli();
            long end = hour0.plusHours((long) num(alert.getOrDefault("endHour", 24))).toInstant().toEpochMilli();
            alert.put("startTime", start);
            alert.put("endTime", end);
            // An alert without its own id gets the city key, source, index and today's date, so
            // its id stays the same within a day and changes on the next.
            alert.putIfAbsent("id", city.get("key") + "-" + source + "-" + i + "-" + today);
            alerts.add(alert);
        }
        out.put("alerts", alerts);
        if (in.containsKey("aqi")) {
            Map<String, Object> aqi = new LinkedHashMap<>(asMap(in.get("aqi")));
            aqi.put("time", now.toInstant().toEpochMilli());
            List<Object> aqiHours = new ArrayList<>();
            List<Map<String, Object>> rows = rows(aqi.get("hourly"));
            for (int i = 0; i < rows.size(); i++) {
                Map<String, Object> hour = new LinkedHashMap<>(rows.get(i));
                hour.put("time", hour0.plusHours(i).toInstant().toEpochMilli());
                aqiHours.add(hour);
            }
            aqi.put("hourly", aqiHours);
            out.put("aqi", aqi);
        }
        out.put("health", asList(in.get("health")));
        return out;
    }

    /** The moon's age as a fraction of its cycle: 0 new moon, 0.5 full moon. */
    static double moonPhase(long time) {
        // Counts days since the instant taken as phase 0 and divides them by the cycle length; a
        // time before that instant gives a negative remainder, which gets 1 added, and the result
        // is rounded to three decimals.
        double days = (time - 947182440000L) / 86400000d;
        double phase = (days / 29.530588853) % 1;
        return Math.round((phase < 0 ? phase + 1 : phase) * 1000) / 1000d;
    }

    /**
     * Entries given as a list of objects, or as columns: {"temperature": [..], "values": {"13": [..]}}
     * where entry i takes element i of every column.
     */
    static List<Map<String, Object>> rows(Object entries) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (entries instanceof List) {
            for (Object entry : (List<?>) entries) {
                result.add(asMap(entry));
            }
        } else if (entries instanceof Map) {
            Map<String, Object> columns = asMap(entries);
            int size = 0;
            for (Object column : columns.values()) {
                // The row count is the length of the longest column, so shorter columns and null
                // elements leave their key out of those rows; an object column is expanded
                // recursively into one object per row.
                size = Math.max(size, column instanceof List ? ((List<?>) column).size() : rows(column).size());
            }
            for (int i = 0; i < size; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (Map.Entry<String, Object> column : columns.entrySet()) {
                    if (column.getValue() instanceof List) {
                        List<?> values = (List<?>) column.getValue();
                        if (i < values.size() && values.get(i) != null) {
                            row.put(column.getKey(), values.get(i));
                        }
                    } else {
                        List<Map<String, Object>> nested = rows(column.getValue());
                        if (i < nested.size()) {
                            row.put(column.getKey(), nested.get(i));
                        }
                    }
                }
                result.add(row);
            }
        }
        return result;
    }

    // ----- air quality map -----

    Object aqiMap(Map<String, String> query) {
        String[] bounds = query.getOrDefault("latlng", "-90,-180,90,180").split(",");
        double lat1 = Math.min(Double.parseDouble(bounds[0]), Double.parseDouble(bounds[2]));
        double lat2 = Math.max(Double.parseDouble(bounds[0]), Double.parseDouble(bounds[2]));
        double lon1 = Math.min(Double.parseDouble(bounds[1]), Double.parseDouble(bounds[3]));
        double lon2 = Math.max(Double.parseDouble(bounds[1]), Double.parseDouble(bounds[3]));
        List<Map<String, Object>> stations = new ArrayList<>();
        for (Object station : asList(data.get("aqiStations"))) {
            stations.add(asMap(station));
        }
        // City stations get uids from 100000 upward in city order, and through the break only the
        // first source of a city that has "aqi" adds one.
        int uid = 100000;
        for (Map<String, Object> city : cities()) {
            for (Object sourceData : asMap(city.get("sources")).values()) {
                Object aqi = asMap(sourceData).get("aqi");
                if (aqi != null) {
                    Map<String, Object> station = new LinkedHashMap<>();
                    station.put("uid", uid++);
                    station.put("name", city.get("name"));
                    station.put("lat", city.get("lat"));
                    station.put("lon", city.get("lon"));
                    station.put("aqi", asMap(aqi).get("aqi"));
                    stations.add(station);
                    break;
                }
            }
        }
        List<Object> inside = new ArrayList<>();
        for (Map<String, Object> station : stations) {
            double lat = num(station.get("lat"));
            double lon = num(station.get("lon"));
            if (lat >= lat1 && lat <= lat2 && lon >= lon1 && lon <= lon2) {
                inside.add(station);
            }
        }
        return Map.of("data", inside);
    }

    /**
     * The JMA entries (earthquakes, volcanoes or reports) of the city nearest to lat/lon, from its
     * "jma" entry; an entry's "hoursAgo" becomes its time before now. A city without one has none.
     */
    Object jma(Map<String, String> query, String kind) throws NotFound {
        long now = System.currentTimeMillis();
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> entry : rows(asMap(nearest(query).get("jma")).get(kind))) {
            Map<String, Object> row = new LinkedHashMap<>(entry);
            Object hoursAgo = row.remove("hoursAgo");
            if (hoursAgo != null) {
                row.put("time", now - (long) (num(hoursAgo) * 3600000L));
            }
            entries.add(row);
        }
        return Map.of("data", entries);
    }

    // ----- horoscope, news and the astronomy picture -----

    /**
     * GET/POST /horoscope?month=yyyy/MM: {"horoscope":{"yyyy/MM/dd":[the file's "horoscope" sign
     * entries, Aries to Pisces]}} for every day of that month.
     */
    Object horoscope(Map<String, String> query) {
        String[] month = query.getOrDefault("month", "").split("/");
        LocalDate first = LocalDate.of(Integer.parseInt(month[0]), Integer.parseInt(month[1]), 1);
        Map<String, Object> days = new LinkedHashMap<>();
        for (LocalDate day = first; day.getMonthValue() == first.getMonthValue(); day = day.plusDays(1)) {
            days.put(String.format(Locale.ROOT, "%d/%02d/%02d", day.getYear(), day.getMonthValue(), day.getDayOfMonth()),
                    asList(data.get("horoscope")));
        }
        return Map.of("horoscope", days);
    }

    /** GET /news?page=&amp;size=: that page of the file's "news" articles. */
    Object news(Map<String, String> query) {
        List<Object> all = asList(data.get("news"));
        int size = Integer.parseInt(query.getOrDefault("size", "10"));
        // page counts from 0, and a page past the end clamps to an empty list.
        int from = Math.min(all.size(), Integer.parseInt(query.getOrDefault("page", "0")) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** GET /apod: the file's "apod" picture as today's (date yyyy-MM-dd). */
    Object apod(Map<String, String> query) {
        Map<String, Object> picture = new LinkedHashMap<>(asMap(data.get("apod")));
        picture.put("date", LocalDate.now().toString());
        return picture;
    }

    // ----- small helpers -----

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static double num(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    /** A minimal JSON reader and writer: objects, arrays, strings, numbers, true/false/null. */
    public static final class Json {
        final String text;
        int pos;

        Json(String text) {
            this.text = text;
        }

        public static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skip();
            if (json.pos != text.length()) {
                throw json.error("trailing text");
            }
            return value;
        }

        IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + pos);
        }

        void skip() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        Object value() {
            skip();
            if (pos >= text.length()) {
                throw error("unexpected end");
            }
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skip();
                if (text.charAt(pos) == '}') {
                    pos++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    if (text.charAt(pos) == ',') {
                        pos++;
                    } else {
                        expect('}');
                        return map;
                    }
                }
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skip();
                if (text.charAt(pos) == ']') {
                    pos++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    if (text.charAt(pos) == ',') {
                        pos++;
                    } else {
                        expect(']');
                        return list;
                    }
                }
            } else if (c == '"') {
                return string();
            } else if (text.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            } else if (text.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            } else if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            if (start == pos) {
                throw error("unexpected '" + c + "'");
            }
            String number = text.substring(start, pos);
            if (number.matches("-?\\d+")) {
                long value = Long.parseLong(number);
                // Whole numbers become an Integer when they fit and a Long otherwise; anything
                // containing '.', 'e' or '+' is parsed as a double.
                return value == (int) value ? (Object) (int) value : (Object) value;
            }
            return Double.parseDouble(number);
        }

        void expect(char c) {
            if (pos >= text.length() || text.charAt(pos) != c) {
                throw error("'" + c + "' expected");
            }
            pos++;
        }

        String string() {
            expect('"');
            StringBuilder builder = new StringBuilder();
            while (true) {
                char c = text.charAt(pos++);
                if (c == '"') {
                    return builder.toString();
                } else if (c == '\\') {
                    char e = text.charAt(pos++);
                    switch (e) {
                        case 'n':
                            builder.append('\n');
                            break;
                        case 't':
                            builder.append('\t');
                            break;
                        case 'r':
                            builder.append('\r');
                            break;
                        case 'b':
                            builder.append('\b');
                            break;
                        case 'f':
                            builder.append('\f');
                            break;
                        case 'u':
                            builder.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        default:
                            builder.append(e);
                            break;
                    }
                } else {
                    builder.append(c);
                }
            }
        }

        public static String write(Object value) {
            StringBuilder builder = new StringBuilder();
            write(builder, value);
            return builder.toString();
        }

        static void write(StringBuilder out, Object value) {
            if (value == null || value instanceof Boolean || value instanceof Integer || value instanceof Long) {
                out.append(value);
            } else if (value instanceof Number) {
                double d = ((Number) value).doubleValue();
                // Whole doubles below 1e15 in magnitude are written without a fraction, e.g. 3.0
                // as 3.
                out.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
            } else if (value instanceof Map) {
                out.append('{');
                Iterator<? extends Map.Entry<?, ?>> entries = ((Map<?, ?>) value).entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<?, ?> entry = entries.next();
                    write(out, String.valueOf(entry.getKey()));
                    out.append(':');
                    write(out, entry.getValue());
                    if (entries.hasNext()) {
                        out.append(',');
                    }
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    if (i > 0) {
                        out.append(',');
                    }
                    write(out, list.get(i));
                }
                out.append(']');
            } else {
                out.append('"');
                for (char c : String.valueOf(value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            }
        }
    }
}
