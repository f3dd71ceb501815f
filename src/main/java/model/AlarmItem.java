package model;

/**
 * A weather alert issued for a city by the data source.
 */
public class AlarmItem {
    public String id;
    public String title;
    public String summary;
    public String content;
    public String source;
    public int color;
    public long startTime;
    public long endTime;
}
