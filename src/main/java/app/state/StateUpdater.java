package app.state;

/**
 * Told an on/off state; RadarUiRunnable of kind 1 hands its flag on to one.
 */
public interface StateUpdater {
    void update(boolean flag);
}
