/*
 * Holds one track entry of thirteen fields, all stored as String, including coordinates, pressure
 * and speeds, so callers must parse them before doing arithmetic; the class offers read-only
 * getters and a toString that lists every field.
 */
package com.fenvaro.jpweatherinfo.bean;

public class TcTrack {
    private String analysis_time;
    private String intensity;
    private String tc_name;
    private String tc_id;
    /**
     * lat and lng are kept as text, so a null or non-numeric value only surfaces when a caller
     * parses it, e.g. Double.parseDouble(null) throws NullPointerException.
     */
    private String lat;
    private String lng;
    private String speed_of_movement;
    private String movement_direction;
    private String pressure;
    private String max_wind_speed;
    private String gust;
    /**
     * wind_radii is one String rather than a list, so any structure inside it is left for the
     * reader to parse.
     */
    private String wind_radii;
    private String center_id;

    /**
     * Each value is wrapped in single quotes, and a null field appears as 'null' because string
     * concatenation turns null into the text null.
     */
    @Override
    public String toString() {
        return "TcTrack{" +
                "analysis_time='" + analysis_time + '\'' +
                ", intensity='" + intensity + '\'' +
                ", tc_name='" + tc_name + '\'' +
                ", tc_id='" + tc_id + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", speed_of_movement='" + speed_of_movement + '\'' +
                ", movement_direction='" + movement_direction + '\'' +
                ", pressure='" + pressure + '\'' +
                ", max_wind_speed='" + max_wind_speed + '\'' +
                ", gust='" + gust + '\'' +
                ", wind_radii='" + wind_radii + '\'' +
                ", center_id='" + center_id + '\'' +
                '}';
    }

    public String getSpeed_of_movement() {
        return speed_of_movement;
    }

    public String getAnalysis_time() {
        return analysis_time;
    }

    public String getMovement_direction() {
        return movement_direction;
    }

    public String getLng() {
        return lng;
    }

    public String getPressure() {
        return pressure;
    }

    public String getGust() {
        return gust;
    }

    public String getMax_wind_speed() {
        return max_wind_speed;
    }

    public String getIntensity() {
        return intensity;
    }

    public String getTc_id() {
        return tc_id;
    }

    public String getTc_name() {
        return tc_name;
    }

    public String getCenter_id() {
        return center_id;
    }

    public String getLat() {
        return lat;
    }

    public String getWind_radii() {
        return wind_radii;
    }
}
