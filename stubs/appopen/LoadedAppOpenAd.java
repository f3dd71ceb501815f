package appopen;

/** Stand-in of the ad SDK: a loaded app-open ad (never made here). */
public class LoadedAppOpenAd {
}
