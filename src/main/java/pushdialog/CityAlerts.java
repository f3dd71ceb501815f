package pushdialog;

import java.util.List;

import model.AlarmItem;
import model.LocationInfo;

/** The alert overlay dialog's data: the city and its alerts. */
public final class CityAlerts {
    public final LocationInfo location;
    public final List<AlarmItem> alerts;

    public CityAlerts(LocationInfo location, List<AlarmItem> alerts) {
        this.location = location;
        this.alerts = alerts;
    }
}
