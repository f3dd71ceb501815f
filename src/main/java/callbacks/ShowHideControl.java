package callbacks;

/**
 * Extends AdContent with a pair of show and hide callbacks.
 */
public interface ShowHideControl extends AdContent {

    void onShow();

    void onHide();
}
