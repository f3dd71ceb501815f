// Stand-in for the Google Maps SDK (not served by any registry). No map tiles are drawn: the map
// is a plain view of one colour (the style's ground colour) on which the markers are laid as child views at their projected
// positions (Web Mercator, see Projection). Dragging pans the camera; the camera-idle listener
// hears of each camera change and of each new view size, and a marker's tap shows the view that
// the info-window adapter makes for it.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    final FrameLayout view;
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    float minZoom = 2;
    public final List<Marker> markers = new ArrayList<>();
    public MapStyleOptions style;
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraIdleListener cameraIdleListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;

    GoogleMap(FrameLayout view) {
        this.view = view;
        view.setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xDA));
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                cameraMoved();
            }
        });
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = Math.max(minZoom, update.zoom);
        cameraMoved();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Pans the camera by a drag of (dx, dy) pixels. */
    void panBy(float dx, float dy) {
        Point center = new Point((int) (view.getWidth() / 2f - dx), (int) (view.getHeight() / 2f - dy));
        target = getProjection().fromScreenLocation(center);
        for (Marker marker : markers) {
            place(marker);
        }
    }

    /** Lays the markers again and tells the camera-idle listener. */
    void cameraMoved() {
        for (Marker marker : markers) {
            place(marker);
        }
        if (infoWindow != null) {
            view.removeView(infoWindow);
            infoWindow = null;
        }
        // Like the real map, the camera settles after the caller's code has run: a listener set
        // right after the move hears it.
        if (view.getWidth() > 0) {
            view.post(() -> {
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    public void clear() {
        for (Marker marker : markers) {
            view.removeView(marker.view);
        }
        markers.clear();
        if (infoWindow != null) {
            view.removeView(infoWindow);
            infoWindow = null;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView icon = new ImageView(view.getContext());
        Marker marker = new Marker(options, icon);
        if (options.icon != null) {
            icon.setImageBitmap(options.icon.bitmap);
        } else {
            icon.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.RED));
            icon.setMinimumWidth(24);
            icon.setMinimumHeight(24);
        }
        icon.setOnClickListener(v -> showInfoWindow(marker));
        view.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        markers.add(marker);
        place(marker);
        return marker;
    }

    /** Lays the marker's view with its bottom centre on its position. */
    private void place(Marker marker) {
        Point point = getProjection().toScreenLocation(marker.getPosition());
        View icon = marker.view;
        icon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        icon.setTranslationX(point.x - icon.getMeasuredWidth() / 2f);
        icon.setTranslationY(point.y - icon.getMeasuredHeight());
    }

    public void showInfoWindow(Marker marker) {
        if (infoWindow != null) {
            view.removeView(infoWindow);
            infoWindow = null;
        }
        if (infoWindowAdapter == null) {
            return;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            return;
        }
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        infoWindow = window;
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.setTranslationX(marker.view.getTranslationX() + marker.view.getMeasuredWidth() / 2f - window.getMeasuredWidth() / 2f);
        window.setTranslationY(marker.view.getTranslationY() - window.getMeasuredHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = minZoomPreference;
        zoom = Math.max(zoom, minZoom);
    }

    /** Keeps the style; the plain view takes the style's first colour (its ground). */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        Matcher colour = Pattern.compile("#[0-9a-fA-F]{6}").matcher(style == null ? "" : style.json);
        if (colour.find()) {
            view.setBackgroundColor(Color.parseColor(colour.group()));
        }
        return style != null;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }
}
