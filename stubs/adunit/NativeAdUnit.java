package adunit;

/** Stand-in of the ad SDK: a native ad unit. */
public class NativeAdUnit extends AdUnit {
}
