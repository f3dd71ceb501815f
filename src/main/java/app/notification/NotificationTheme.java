package app.notification;

import java.util.ArrayList;

import app.theme.ThemeDownloader;

import weatherdata.WeatherDataApi;

import weather.forecast.alerts.widget.pro.R;

/**
 * A style for the status bar notification or a home screen widget. Built-in styles have no
 * download state; the others are zips that ThemeDownloader fetches from the weather server (the
 * URL comes from the server setting, the MD5 is recorded here). Every theme is one shared object,
 * so its download state is seen by the picker, the downloader and the widgets alike.
 */
public final class NotificationTheme {
    /** Groups: 1 notification styles, 2 system notification styles, 3 widget 5x2 styles, 4 widget auto styles. */
    public static final int GROUP_NOTIFICATION = 1;
    public static final int GROUP_SYSTEM = 2;
    public static final int GROUP_WIDGET_5X2 = 3;
    public static final int GROUP_WIDGET_AUTO = 4;

    public static final NotificationTheme DEFAULT = new NotificationTheme("notification_light", GROUP_NOTIFICATION,
            R.string.wrv_theme_light, R.drawable.wrv_theme_icon_light, "light", R.layout.wrv_notification_theme, null);
    public static final NotificationTheme STYLE_5X2_2 = new NotificationTheme("widget_5x2_style_2", GROUP_WIDGET_5X2,
            R.string.wrv_theme_light, R.drawable.wrv_theme_icon_light, "light", R.layout.wrv_widget_theme_5x2, null);
    public static final NotificationTheme STYLE_AUTO_2 = new NotificationTheme("widget_auto_style_2", GROUP_WIDGET_AUTO,
            R.string.wrv_theme_light, R.drawable.wrv_theme_icon_light, "light", R.layout.wrv_widget_theme_auto, null);

    public static final ArrayList<NotificationTheme> ALL = new ArrayList<>();

    static {
        ALL.add(DEFAULT);
        ALL.add(new NotificationTheme("notification_dark", GROUP_NOTIFICATION, R.string.wrv_theme_dark,
                R.drawable.wrv_theme_icon_dark, "dark", R.layout.wrv_notification_theme,
                new DownloadState(162L, "6cf0461e4abfec4a2437e16565eb5680")));
        ALL.add(new NotificationTheme("notification_system", GROUP_SYSTEM, R.string.wrv_theme_system,
                R.drawable.wrv_theme_icon_system, "system", R.layout.wrv_notification_theme, null));
        ALL.add(STYLE_5X2_2);
        ALL.add(new NotificationTheme("widget_5x2_style_dark", GROUP_WIDGET_5X2, R.string.wrv_theme_dark,
                R.drawable.wrv_theme_icon_dark, "dark", R.layout.wrv_widget_theme_5x2,
                new DownloadState(166L, "eb33c4ad5f8662626851374d9ddc2372")));
        ALL.add(STYLE_AUTO_2);
        ALL.add(new NotificationTheme("widget_auto_style_dark", GROUP_WIDGET_AUTO, R.string.wrv_theme_dark,
                R.drawable.wrv_theme_icon_dark, "dark", R.layout.wrv_widget_theme_auto, null));
    }

    public static boolean statesChecked;

    public final String themeName;
    public final int group;
    public final int titleRes;
    public final int iconRes;
    /** No theme has a remote icon: the picker then loads iconRes. */
    public final String iconUrl = null;
    public final String fileName;
    public final String styleName;
    public final int layoutRes;
    public final DownloadState state;

    public NotificationTheme(String themeName, int group, int titleRes, int iconRes, String styleName, int layoutRes, DownloadState state) {
        this.themeName = themeName;
        this.group = group;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.styleName = styleName;
        this.layoutRes = layoutRes;
        this.state = state;
        this.fileName = themeName + ".zip";
    }

    /**
     * status: -3 download failed, -2 not enough room, -1 MD5 mismatch, 0 not downloaded,
     * 1 downloading, 2 downloaded, 3 cancel requested, 4 queued.
     */
    public static final class DownloadState {
        public volatile int status;
        public volatile int progress;
        public final long size;
        public final String md5;
        public String url;

        public DownloadState(long size, String md5) {
            this.size = size;
            this.md5 = md5;
        }
    }

    /** The zips are served by the weather server: its base URL is the data setting. */
    public static String themesBaseUrl() {
        String base = WeatherDataApi.getBaseUrl();
        return (base.endsWith("/") ? base : base + "/") + "themes/";
    }

    /** Once per process: fills the URLs and marks the zips already on disk as downloaded. */
    public static synchronized void checkStates() {
        if (statesChecked) {
            return;
        }
        statesChecked = true;
        for (NotificationTheme theme : ALL) {
            if (theme.state != null) {
                theme.state.url = themesBaseUrl() + theme.fileName;
                if (theme.state.status == 0 && ThemeDownloader.fileExists(theme)) {
                    theme.state.status = 2;
                }
            }
        }
    }

    public static ArrayList<NotificationTheme> themesOf(int group) {
        checkStates();
        ArrayList<NotificationTheme> themes = new ArrayList<>();
        for (NotificationTheme theme : ALL) {
            if (theme.group == group) {
                themes.add(theme);
            }
        }
        return themes;
    }

    public static String titleOf(int group) {
        switch (group) {
            case GROUP_NOTIFICATION:
                return AppGlobals.context.getString(R.string.wrv_theme_group_notification);
            case GROUP_SYSTEM:
                return AppGlobals.context.getString(R.string.wrv_theme_group_system);
            case GROUP_WIDGET_5X2:
                return AppGlobals.context.getString(R.string.wrv_theme_group_widget_5x2);
            default:
                return AppGlobals.context.getString(R.string.wrv_theme_group_widget_auto);
        }
    }

    /** The theme with this name, or null for an unknown or empty name. */
    public static NotificationTheme fromId(String themeName) {
        checkStates();
        for (NotificationTheme theme : ALL) {
            if (theme.themeName.equals(themeName)) {
                return theme;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof NotificationTheme && themeName.equals(((NotificationTheme) o).themeName));
    }

    @Override
    public int hashCode() {
        return themeName.hashCode();
    }
}
