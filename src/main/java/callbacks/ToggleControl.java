package callbacks;

/**
 * Extends AdContent with three status queries plus collapse and refresh.
 */
public interface ToggleControl extends AdContent {

    boolean isLoading();

    boolean isVisible();

    boolean isExpanded();

    void collapse();

    void refresh();
}
