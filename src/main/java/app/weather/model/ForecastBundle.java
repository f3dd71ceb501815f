/*
 * Per-city forecast holder. loadCity looks the city up in WeatherRepository and trims its daily
 * and hourly lists through Prefs. It then builds alertItems, a timeline of hourly entries with
 * sunrise (type 1) and sunset (type 2) entries for the first two days spliced into the gaps they
 * fall in, cut to start near the current time. The getters read from the cached cityBundle when
 * one is present and otherwise fall back to the fields loadCity stored. getCityRecord depends on
 * cityId, which loadCity sets.
 */
package app.weather.model;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import app.support.Prefs;
import app.support.TimeOfDayUtils;

import util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import model.AlarmItem;
import weathermodel.CurrentWeather;
import model.DailyForecast;

import forecastitems.ForecastAlertItem;

public final class ForecastBundle {
    /**
     * Alerts of the city; loadCity overwrites it from the bundle, and getCurrentConditions refills
     * it lazily when it is empty.
     */
    public List<AlarmItem> currentConditions;
    public List<DailyForecast> dailyForecasts;
    /**
     * Timeline built by loadCity; it may be a subList view of the list built there.
     */
    public List<ForecastAlertItem> alertItems;
    /**
     * getHourlyForecasts rewrites this on every call while a bundle is present.
     */
    public List<CurrentWeather> hourlyForecasts;
    public WeatherBundle cityBundle;
    /**
     * Compared by getCityRecord against cityBundle.location.cityId; it stays 0 until set.
     */
    public int cityId;

    /**
     * Returns the cached list. Only when ListUtils reports it empty and a bundle is loaded does it
     * copy the bundle's alerts in; with no bundle, the stored value, possibly null, comes back.
     */
    public final List<AlarmItem> getCurrentConditions() {
        if (ListUtils.isEmpty(currentConditions)) {
            WeatherBundle record = cityBundle;
            if (record != null) {
                currentConditions = record.getAlerts();
            }
        }
        return currentConditions;
    }

    /**
     * With a bundle, recomputes Prefs.daysFromToday on each call without storing it. Without one,
     * returns what loadCity last stored, which after a lookup that found nothing is still the
     * previous city's list.
     */
    public final List<DailyForecast> getDailyForecasts() {
        WeatherBundle record = cityBundle;
        if (record == null) {
            return dailyForecasts;
        }
        return Prefs.daysFromToday(record.getDailyForecasts());
    }

    /**
     * Returns null when ListUtils finds the day list empty, otherwise its first day.
     */
    public final DailyForecast getFirstDailyForecast() {
        if (ListUtils.isEmpty(getDailyForecasts())) {
            return null;
        }
        return (DailyForecast) getDailyForecasts().get(0);
    }

    /**
     * Unlike getDailyForecasts, this stores the recomputed list, so the fallback without a bundle
     * is the last value computed here or in loadCity.
     */
    public final List<CurrentWeather> getHourlyForecasts() {
        WeatherBundle record = cityBundle;
        if (record != null) {
            hourlyForecasts = Prefs.hoursFromNow(record.getHourlyData());
        }
        return hourlyForecasts;
    }

    public final CurrentWeather getFirstHourlyForecast() {
        if (ListUtils.isEmpty(getHourlyForecasts())) {
            return null;
        }
        return (CurrentWeather) getHourlyForecasts().get(0);
    }

    /**
     * Re-fetches when no bundle is cached or the cached bundle's location id differs from cityId,
     * for example after cityId is changed from 5 to 7 directly. The result can still be null if
     * the repository finds nothing.
     */
    public final WeatherBundle getCityRecord() {
        WeatherBundle existing = cityBundle;
        if (existing == null || existing.location.cityId != cityId) {
            cityBundle = WeatherRepository.findCity(cityId);
        }
        return cityBundle;
    }

    /**
     * Returns false only when TimeOfDayUtils.getTimeOfDay yields 3 for the city's location and
     * first day. Any exception, such as a missing city record, is printed and counts as true.
     */
    public final boolean isForecastAvailable() {
        try {
            DailyForecast firstDay = getFirstDailyForecast();
            return TimeOfDayUtils.getTimeOfDay(getCityRecord().location, firstDay) != 3 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * If the repository has no bundle, this returns right after storing cityId and leaves the
     * other fields from the previous load.
     */
    public final void loadCity(int cityId) {
        this.cityId = cityId;
        cityBundle = WeatherRepository.findCity(cityId);
        if (cityBundle == null) {
            return;
        }
        dailyForecasts = Prefs.daysFromToday(cityBundle.getDailyForecasts());
        hourlyForecasts = Prefs.hoursFromNow(cityBundle.getHourlyData());
        List<ForecastAlertItem> timeline;
        int index = 0;
        // No hourly data gives an empty timeline with no day events.
        if (hourlyForecasts == null || hourlyForecasts.isEmpty()) {
            timeline = new ArrayList();
        } else {
            timeline = new ArrayList();
            int size = hourlyForecasts.size();
            for (int i2 = 0; i2 < size; i2++) {
                timeline.add(new ForecastAlertItem(hourlyForecasts.get(i2)));
            }
            // Per-day slots for the first two days: event times with their has-value flags. A zero
            // time counts as absent and leaves the flag false, so that event is never inserted.
            long[] ddFstrt = new long[2];
            long[] dStrts = new long[2];
            long[] ddFnd = new long[2];
            long[] dExds = new long[2];
            boolean[] ddHst = new boolean[2];
            boolean[] dhHsts = new boolean[2];
            boolean[] dEHds = new boolean[2];
            boolean[] ExHds = new boolean[2];
            try {
                // A null dailyForecasts throws here; the catch then keeps the plain hourly
                // timeline, untrimmed.
                final int min = Math.min(dailyForecasts.size(), 2);
                for (int dayIdx = 0; dayIdx < min; dayIdx++) {
                    DailyForecast dD = dailyForecasts.get(dayIdx);
                    if (dD.sunrise != 0) {
                        ddHst[dayIdx] = true;
                        dStrts[dayIdx] = dD.sunrise;
                    }
                    if (dD.sunset != 0) {
                        dhHsts[dayIdx] = true;
                        dExds[dayIdx] = dD.sunset;
                    }
                    if (dD.moonrise != 0) {
                        dEHds[dayIdx] = true;
                        ddFstrt[dayIdx] = dD.moonrise;
                    }
                    if (dD.moonset != 0) {
                        ExHds[dayIdx] = true;
                        ddFnd[dayIdx] = dD.moonset;
                    }
                }
                // Captured once so the trimming below compares every entry against the same
                // instant.
                long currentTime = System.currentTimeMillis();
                // Insert day events (type 1 at start, type 2 at end) between the hourly entries they fall into.
                for (int j = 0; j < timeline.size(); j++) {
                    long dateOfHour = (timeline.get(j)).hourly.time;
                    // Each gap between entry j and its successor is tested with strict bounds.
                    // Hours 06:00 and 07:00 with sunrise 06:30 get a type-1 entry between them. A
                    // sunrise at exactly 07:00 fails here and fails again in the next gap, where
                    // 07:00 is not below it.
                    if (j + 1 < timeline.size()) {
                        final ForecastAlertItem hI = timeline.get(j + 1);
                        final long date_ = (hI.hourly).time;
                        ForecastAlertItem aItem;
                        DailyForecast dD;
                        // The flag check keeps absent events out, and it also ensures
                        // dailyForecasts.get(0) is reached only when a first day was read.
                        if (date_ > dStrts[0] && dateOfHour < dStrts[0] && ddHst[0]) {
                            aItem = Prefs.hourItemAt(dStrts[0], hI.hourly);
                            dD = dailyForecasts.get(0);
                            if (dD != null) {
                                aItem.dayKey = dD.id;
                            }
                            // hourKey ties the event to the hourly entry that follows it, and
                            // dayKey ties it to its day.
                            aItem.hourKey = hI.hourly.id;
                            aItem.type = 1;
                            // The entry goes in at j+1, so the loop's next pass visits it and
                            // tests the gap after it; the size bound is re-read each pass.
                            timeline.add(j + 1, aItem);
                        }

                        if (date_ > dExds[0] && dateOfHour < dExds[0] && dhHsts[0]) {
                            aItem = Prefs.hourItemAt(dExds[0], hI.hourly);
                            dD = dailyForecasts.get(0);
                            if (dD != null) {
                                aItem.dayKey = dD.id;
                            }
                            aItem.hourKey = hI.hourly.id;
                            aItem.type = 2;
                            timeline.add(j + 1, aItem);
                        }

                        // Second-day events are tested only when at least two days were read.
                        if (min >= 2) {
                            if (date_ > dStrts[1] && dateOfHour < dStrts[1] && ddHst[1]) {
                                aItem = Prefs.hourItemAt(dStrts[1], hI.hourly);
                                dD = dailyForecasts.get(1);
                                if (dD != null) {
                                    aItem.dayKey = dD.id;
                                }
                                aItem.hourKey = hI.hourly.id;
                                aItem.type = 1;
                                timeline.add(j + 1, aItem);
                            }
                            if (date_ > dExds[1] && dateOfHour < dExds[1] && dhHsts[1]) {
                                aItem = Prefs.hourItemAt(dExds[1], hI.hourly);
                                dD = dailyForecasts.get(1);
                                if (dD != null) {
                                    aItem.dayKey = dD.id;
                                }
                                aItem.hourKey = hI.hourly.id;
                                aItem.type = 2;
                                timeline.add(j + 1, aItem);
                            }
                        }
                    }
                }
                // Cuts the timeline to begin at the first entry not in the past, or at the entry
                // before it when both lie within an hour of now. At 10:20 with entries 10:00 and
                // 11:00 it starts at 10:00; with 09:00 and 11:00 it starts at 11:00. If every
                // entry is past, nothing is cut.
                for (int j = 0; j < timeline.size(); j++) {
                    long dateOfHour = (timeline.get(j)).hourly.time;
                    if (dateOfHour >= currentTime) {
                        if (j > 0 && dateOfHour - currentTime < 3600000 && Math.abs((timeline.get(j - 1)).hourly.time - currentTime) < 3600000) {
                            // subList returns a view backed by the list built above, so the later
                            // set call writes through to it.
                            timeline = timeline.subList(j - 1, timeline.size());
                        } else {
                            timeline = timeline.subList(j, timeline.size());
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // On failure the timeline built so far is kept.
            }
        }
        // An empty result becomes a fresh list, so alertItems is never null after a lookup that
        // found the city.
        if (timeline == null || timeline.isEmpty()) {
            timeline = new ArrayList();
        } else {
            // Only the entry just before the first type-2 event is replaced, by Prefs.hourItemAt
            // applied to that entry's own time and hourly data.
            while (index < timeline.size()) {
                // A type-2 entry at position 0 has no predecessor and is passed over, and the
                // search goes on to the next type-2 entry.
                if ((timeline.get(index)).type == 2 && index > 0) {
                    ForecastAlertItem dateOfHour = timeline.get(index - 1);
                    int weatherCode = dateOfHour.hourly.weatherCode;
                    if (weatherCode == 2) {
                        timeline.set(index - 1, Prefs.hourItemAt(dateOfHour.hourly.time, dateOfHour.hourly));
                    } else if (weatherCode == 4) {
                        timeline.set(index - 1, Prefs.hourItemAt(dateOfHour.hourly.time, dateOfHour.hourly));
                    } else {
                        timeline.set(index - 1, Prefs.hourItemAt(dateOfHour.hourly.time, dateOfHour.hourly));
                    }
                    break;
                }
                index++;
            }
        }
        // cityBundle is non-null here, so alerts are taken fresh from it, replacing any list
        // getCurrentConditions kept.
        this.alertItems = timeline;
        this.currentConditions = cityBundle.getAlerts();
    }
}
