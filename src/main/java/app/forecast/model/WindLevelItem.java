package app.forecast.model;

/**
 * One Beaufort level of the wind level list: the level, its class name and its picture.
 */
public final class WindLevelItem {
    public final int level;
    public final String name;
    public final int imageRes;

    public WindLevelItem(int level, String name, int imageRes) {
        this.level = level;
        this.name = name;
        this.imageRes = imageRes;
    }
}
