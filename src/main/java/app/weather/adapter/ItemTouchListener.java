/*
 * Consumes every touch by returning true, so the view's own click and long-click handling never
 * runs.
 */
package app.weather.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public final class ItemTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(@NonNull View it, @NonNull @SuppressLint({"ClickableViewAccessibility"}) MotionEvent event) {
        return true;
    }
}
