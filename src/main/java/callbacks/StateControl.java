package callbacks;

/**
 * Extends AdContent with three status queries and a reset call.
 */
public interface StateControl extends AdContent {

    boolean isActive();

    boolean isReady();

    boolean isPlaying();

    void reset();
}
