/*
 * Holds a record with a numeric sys_id, lists of TcTrack and TcForecast entries and a gts string;
 * no constructor or setter assigns them, so each stays null or 0 unless set reflectively.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.List;

public class TcDetailRoot {
    private List<TcForecast> forecast;
    private long sys_id;
    private List<TcTrack> track;
    private String gts;

    /**
     * Prints sys_id, track and gts; forecast is not included.
     */
    @Override
    public String toString() {
        return "TcDetailRoot{" +
                "sys_id=" + sys_id +
                ", track=" + track +
                ", gts='" + gts + '\'' +
                '}';
    }

    public long getSys_id() {
        return sys_id;
    }

    public List<TcTrack> getTrack() {
        return track;
    }

    public List<TcForecast> getForecast() {
        return forecast;
    }
}
