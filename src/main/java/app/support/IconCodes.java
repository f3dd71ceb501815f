package app.support;

/**
 * The app's weather codes (see icon.IconUtils): 1 to 14, anything else is 0, unknown.
 */
public final class IconCodes {

    public static int getIconCode(int weatherCode) {
        return weatherCode >= 1 && weatherCode <= 14 ? weatherCode : 0;
    }
}
