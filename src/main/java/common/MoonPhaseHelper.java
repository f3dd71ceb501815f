package common;

import com.fenvaro.jpweatherinfo.moon_phase.MoonInfo;

import java.util.TimeZone;

import weather.forecast.alerts.widget.pro.R;

/**
 * The moon phase of a day: 1 new moon, 2 waxing crescent, 3 first quarter, 4 waxing gibbous,
 * 5 full moon, 6 waning gibbous, 7 last quarter, 8 waning crescent (as the moon phase screen
 * names them), with its name and icon.
 */
public final class MoonPhaseHelper {

    public MoonPhaseHelper(int type, Object listener) {
    }

    /** The phase of the day that holds time, in timeZone (the device's when null). */
    public int computePhase(long time, TimeZone timeZone) {
        TimeZone zone = timeZone == null ? TimeZone.getDefault() : timeZone;
        return MoonInfo.of(time, 0, 0, zone).phase.ordinal() + 1;
    }

    public static int getPhaseName(int phase) {
        return MoonInfo.NAMES[phase >= 1 && phase <= 8 ? phase - 1 : 4];
    }

    public int getMoonPhaseIcon(long timestamp) {
        int phase = computePhase(timestamp, null);
        // Phase 5, and any value outside 1 to 8, falls through to the full-moon icon.
        switch (phase) {
            case 1:
                return R.drawable.ic_moon_new_moon;
            case 2:
                return R.drawable.ic_moon_crescent_moon;
            case 3:
                return R.drawable.ic_moon_first_quarter_moon;
            case 4:
                return R.drawable.ic_moon_waxing_gibbous;
            case 6:
                return R.drawable.ic_moon_waning_gibbous;
            case 7:
                return R.drawable.ic_moon_last_quarter_moon;
            case 8:
                return R.drawable.ic_moon_waning_moon;
            default:
                return R.drawable.ic_moon_full_moon;
        }
    }
}
