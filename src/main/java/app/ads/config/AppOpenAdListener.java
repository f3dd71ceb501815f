/*
 * Marker interface that fixes GenericAdListener's type argument to LoadedAppOpenAd and adds no
 * methods.
 */
package app.ads.config;

import appopen.LoadedAppOpenAd;

public interface AppOpenAdListener extends GenericAdListener<LoadedAppOpenAd> {
}
