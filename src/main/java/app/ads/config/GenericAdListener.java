package app.ads.config;

/**
 * Listener of one ad load; T is the loaded ad. The ad stand-in loads none, so nothing is called.
 */
public interface GenericAdListener<T> {
}
