/*
 * Lays a transparent, full-size layer over the view that j creates. The layer reports each
 * finger-down and finger-up to an optional OnMapTouchListener, then lets the event carry on
 * through normal dispatch.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import d.e.a.b.i.j;

public class WeatherSupportMapFragment extends j {
    public OnMapTouchListener touchListener;

    public interface OnMapTouchListener {
        void onTouch();
    }

    public void setTouchListener(OnMapTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout frameLayout = new TouchInterceptLayout(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) view).addView(frameLayout, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    public class TouchInterceptLayout extends FrameLayout {
        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Other actions, such as moves, pass through without a callback; a null listener just
            // skips the callback.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (touchListener != null) {
                        touchListener.onTouch();
                    }
                    break;
            }
            // An empty, non-clickable FrameLayout returns false here, so the parent goes on
            // offering the event to the views beneath.
            return super.dispatchTouchEvent(ev);
        }
    }
}
