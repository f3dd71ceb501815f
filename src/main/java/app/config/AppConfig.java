package app.config;

/**
 * Central application configuration.
 */
public interface AppConfig {

    /** Human-readable application name. */
    String appName();

    /** True when this is a debug build. */
    boolean isDebug();
}
