// Stand-in for the Google Maps SDK (not served by any registry): the map stand-in draws no
// compass, toolbar or zoom buttons, so these settings are only kept.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean compassEnabled, mapToolbarEnabled, zoomControlsEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
