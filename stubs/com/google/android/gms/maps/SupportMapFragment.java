// Stand-in for the Google Maps SDK (not served by any registry): a fragment whose view is the
// plain map view of GoogleMap. getMapAsync hands the map on once the view exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        map = new GoogleMap(view);
        view.map = map;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            callback.onMapReady(map);
        }
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        map = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null && getView() != null) {
            getView().post(() -> callback.onMapReady(map));
        } else {
            pending.add(callback);
        }
    }

    /** The map's view: a drag pans the camera, and its end makes the camera idle. */
    static final class MapView extends FrameLayout {
        GoogleMap map;
        private float lastX, lastY;

        MapView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                map.panBy(event.getX() - lastX, event.getY() - lastY);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                map.cameraMoved();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
