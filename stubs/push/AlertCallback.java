package push;

/**
 * Stand-in of the push SDK (outside code, no push service here): what the app does when a
 * weather alert is pushed for the notify city.
 */
public interface AlertCallback {
    void onAlert();
}
