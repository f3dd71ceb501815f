package adsource;

import adunit.AdUnit;

/** Stand-in of the ad SDK: an ad network and its unit. The helper stand-in lists none. */
public class AdSource {
    public AdUnit adUnit;

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public void initialize() {
    }

    public void activate() {
    }
}
