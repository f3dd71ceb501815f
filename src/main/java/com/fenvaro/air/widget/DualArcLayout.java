/*
 * Puts a scrolling description line under the arc drawn by DualAqiArcView and drives that arc from
 * a city's stored air quality record. The constructor creates and styles the single MarqueeText
 * child. onLayout sizes that child and pins it to the bottom whenever the bounds change. setCityId
 * fills the child's text and starts the arc animation.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.play.core.appupdate.d_2;

import chart.DualAqiArcView;

import weatherdata.AirQualityRecord;

import app.citydata2.CityDataHub;

import aqiutil.Palette;

import weather.forecast.alerts.widget.pro.R;

public class DualArcLayout extends DualAqiArcView {

    public MarqueeText marqueeText;

    public DualArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only index 1 of the styled attributes is read here, the description color, with the base
        // color resource as fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, d_2.E0);
        descTextColor = typedArray.getColor(1, getResources().getColor(R.color.base_aqi_arc_desc_color));
        typedArray.recycle();

        setBackgroundColor(Color.TRANSPARENT);
        marqueeText = new MarqueeText(getContext());
        addView(marqueeText);
        marqueeText.setSingleLine(true);
        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end.
        marqueeText.setMarqueeRepeatLimit(-1);
        marqueeText.setTextColor(descTextColor);
        marqueeText.setGravity(Gravity.CENTER);
        marqueeText.setFocusableInTouchMode(true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Text size follows the laid-out width in dip units, so a 900 px wide view gets 20.
            // The child is resized only when the bounds change, so repeated layouts at one size
            // leave it as it is.
            marqueeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (right - left) / 45f);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) marqueeText.getLayoutParams();
            // The line takes two fifths of the width (360 px of 900) and sits one sixth of the
            // height above the bottom edge.
            lp.width = (int) (getMeasuredWidth() / 2.5f);
            lp.height = (int) (marqueeText.getTextSize() + Palette.paint(6));
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = getMeasuredHeight() / 6;
            marqueeText.setLayoutParams(lp);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setAqiDescTextColor(int textColor) {
        this.marqueeText.setTextColor(textColor);
        invalidate();
    }

    public void setCityId(int cityId) {
        // An id of -1 leaves both the text and the arc untouched.
        if (cityId != -1) {
            AirQualityRecord recordBean = CityDataHub.cityDataSource.getAirQualityData(cityId);
            if (recordBean != null) {
                marqueeText.setText(getResources().getString(Palette.stringResId((int) recordBean.aqi, 0)));
                int aqi = (int) recordBean.aqi;
                // A negative AQI sets aqiValue to -1 and redraws instead of animating.
                if (aqi < 0) {
                    aqiValue = -1;
                    invalidate();
                } else {
                    displayedAqi = aqi;
                    animDuration = 1000L;
                    int maxAqi = this.maxAqi;
                    // Values above maxAqi are capped, and full scale maps to 260 degrees. With
                    // maxAqi at 500, an AQI of 250 gives a sweep of 130 degrees, animated over one
                    // second.
                    int clampedAqi = aqi > maxAqi ? maxAqi : aqi;
                    float sweep = (clampedAqi / (float) maxAqi) * 260.0F;
                    animateToValue(sweep, clampedAqi, 1000L);
                }
            } else {
                // A city without a record clears the description and shows the empty state.
                marqueeText.setText("");
                aqiValue = -1;
                invalidate();
            }
        }
    }
}
