package theme.picker;

/**
 * Base of the theme list's row binders.
 */
public abstract class ThemeBinderBase {
}
