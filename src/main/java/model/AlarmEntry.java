package model;

/**
 * An alert the app words itself: its text is a string resource.
 */
public class AlarmEntry {
    public String id;
    public String title;
    public String summary;
    public int textRes;
    public int color;
}
