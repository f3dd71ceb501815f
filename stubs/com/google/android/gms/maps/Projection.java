// Stand-in for the Google Maps SDK (not served by any registry): converts between screen points
// of the map view and latitude/longitude with the Web Mercator projection of the camera.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    /** The size of the whole world in pixels at the camera's zoom (256 dp tiles). */
    private double worldSize() {
        return 256 * map.view.getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
    }

    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng location) {
        double size = worldSize();
        double x = (worldX(location.longitude) - worldX(map.target.longitude)) * size + map.view.getWidth() / 2.0;
        double y = (worldY(location.latitude) - worldY(map.target.latitude)) * size + map.view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double x = worldX(map.target.longitude) + (point.x - map.view.getWidth() / 2.0) / size;
        double y = worldY(map.target.latitude) + (point.y - map.view.getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360.0 - 180.0);
    }
}
