package weather.notify;

/**
 * What the notification work hands its results to (NotifyState.callback), set by the Application
 * at start.
 */
public interface NotifyCallback {
}
