/*
 * Hosts the map of a map fragment and lays a transparent full-size layer over it. onCreateView
 * adds the layer after the map's own view, so the layer sits on top, and TouchInterceptLayout
 * hands every event straight to FrameLayout's normal dispatch.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class AqiSupportMapFragment extends SupportMapFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View touchLayout = createTouchLayout();
        ViewGroup parent = (ViewGroup) view;
        // The layer is added last, so it is drawn and hit-tested above the map. Having no children
        // and no click listener, it does not consume touches, so they reach the map below.
        parent.addView(touchLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Creates the transparent layer laid over the map view.
     */
    private View createTouchLayout() {
        TouchInterceptLayout view = new TouchInterceptLayout(getActivity());
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return view;
    }

    public final class TouchInterceptLayout extends FrameLayout {

        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            // Plain FrameLayout dispatch; no events are filtered or taken.
            return super.dispatchTouchEvent(ev);
        }
    }

}
