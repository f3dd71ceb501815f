/*
 * Binds the gradual gauge to one city. setCityId loads the city's air quality record, writes its
 * description into a marquee line at the bottom and animates the arc to its AQI. The record is
 * cached in airQualityData, which setCityId clears and refills and getUiAqiValue fills lazily.
 * onLayout sizes the description line whenever the bounds change.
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

import com.fenvaro.weather.view.widget.view.MarqueeText;

import weatherdata.AirQualityRecord;

import app.citydata2.CityDataHub;

import aqiutil.Palette;

import display.DimenUtils;

import weather.forecast.alerts.widget.pro.R;

/**
 * Description:  AQI的仪表盘圆环
 */
public class GradualArcLayout extends GradualAqiArcView {

    public MarqueeText marqueeText;
    public int cityId = -1;

    public GradualArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only the description color is read again here, index 1 of the same styleable the
        // superclass reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradualAqiArcView);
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

    public AirQualityRecord airQualityData;

    /**
     * Fetches the record for the current cityId once and reuses it after that. It returns -1 while
     * no record exists, and the lookup is tried again on each call until one is found.
     */
    public int getUiAqiValue() {
        if (airQualityData == null) {
            airQualityData = CityDataHub.cityDataSource.getAirQualityData(cityId);
        }
        if (airQualityData != null) {
            return (int) airQualityData.aqi;
        }
        return -1;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Text size is the width divided by 50 in dip, so 1000 px wide gives 20. The line is
            // two fifths of the width wide and its text height plus 10 dp tall. It sits one
            // seventh of the height above the bottom.
            marqueeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (right - left) / 50f);
            FrameLayout.LayoutParams lp = (LayoutParams) marqueeText.getLayoutParams();
            lp.width = (int) (getMeasuredWidth() / 2.5f);
            lp.height = (int) (marqueeText.getTextSize() + DimenUtils.dpToPx(10));
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = getMeasuredHeight() / 7;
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
        // The id is stored even when it is -1. A city without a record clears the description
        // and passes -1 on, and animateToValue turns it into the "--" state.
        this.cityId = cityId;
        // Clearing the cache first keeps getUiAqiValue from returning the previous city's record.
        airQualityData = null;
        if (cityId != -1) {
            airQualityData = CityDataHub.cityDataSource.getAirQualityData(cityId);
            if (airQualityData != null) {
                marqueeText.setText(getResources().getString(Palette.getTextRes((int) airQualityData.aqi, 0)));
                // The AQI is cut to an int, and animateToValue then caps it at 500.
                animateToValue((int) airQualityData.aqi, 1000);
            } else {
                marqueeText.setText("");
                animateToValue(-1, 1000);
            }
        }
    }


}
