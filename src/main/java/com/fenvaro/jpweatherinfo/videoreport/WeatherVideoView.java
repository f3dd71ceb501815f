/*
 * A web view for the video report; the constructor fixes text zoom at 100 percent so the system
 * font-size setting does not rescale page text, and drawing is left entirely to the base view.
 */
package com.fenvaro.jpweatherinfo.videoreport;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import webview.BaseWebView;

public class WeatherVideoView extends BaseWebView {

    public WeatherVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.currentTimeMillis();
        getSettings().setTextZoom(100);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setDrawListener(DrawListener listener) {
    }

    public interface DrawListener {
    }
}
