package com.fenvaro.air.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import aqiutil.Palette;

import weather.forecast.alerts.widget.pro.R;

/**
 * The legend of the AQI gauge's colours: one row per level with its colour, its words and its
 * range of values.
 */
public class AqiArcDescHolder extends LinearLayout {

    public AqiArcDescHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int[] bounds = Palette.getLevelThresholds(0);
        for (int level = 1; level < bounds.length; level++) {
            View row = LayoutInflater.from(context).inflate(R.layout.layout_aqi_dash_item_style_line, this, false);
            addView(row);
            // Each level starts one above the previous bound, and the first starts at 0; the last
            // row has no upper bound and shows "low+". For example, with bounds 0, 50, 100, 150,
            // level 2 shows 51-100 and level 3 shows 101+.
            int low = level == 1 ? 0 : bounds[level - 1] + 1;
            // The colour and words are looked up by the level's lowest value, which always falls
            // inside that level.
            row.findViewById(R.id.item_dash).setBackgroundResource(Palette.itemBackground(low, 0));
            ((TextView) row.findViewById(R.id.item_name)).setText(Palette.getTextRes(low, 0));
            ((TextView) row.findViewById(R.id.item_value)).setText(level < bounds.length - 1 ? low + "-" + bounds[level] : low + "+");
        }
    }
}
