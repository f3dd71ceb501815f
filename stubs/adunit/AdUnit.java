package adunit;

/** Stand-in of the ad SDK: one ad unit of a source; it shows nothing. */
public class AdUnit {
    public void show() {
    }
}
