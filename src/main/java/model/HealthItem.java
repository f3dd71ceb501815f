package model;

/**
 * One health or life index of a city (UV, running, car washing ...): its name and level.
 */
public class HealthItem {
    public String title;
    public String value;
    public int iconRes;
}
