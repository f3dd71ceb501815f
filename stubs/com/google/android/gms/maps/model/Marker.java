// Stand-in for the Google Maps SDK (not served by any registry): a marker laid on the map view
// (com.google.android.gms.maps.GoogleMap) as a child view at its projected position.
package com.google.android.gms.maps.model;

import android.view.View;

public final class Marker {
    private final MarkerOptions options;
    /** The view that shows this marker on the map. */
    public final View view;

    public Marker(MarkerOptions options, View view) {
        this.options = options;
        this.view = view;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }
}
