package theme;

/** The theme an activity is given at creation (see display.DimenUtils.applyTheme). */
public enum AppTheme {
    DEFAULT
}
