package adunit;

/** Stand-in of the ad SDK: a banner unit. */
public class BannerAdUnit extends AdUnit {
}
