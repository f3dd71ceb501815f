package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for a renamed chart library (its axis scale): shows a chart's top and bottom values
 * beside it, at the heights the chart gives for them.
 */
public class CatalogView extends View {
    public String topText = "";
    public String bottomText = "";
    public float topY;
    public float bottomY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CatalogView(Context context) {
        this(context, null);
    }

    public CatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValues(String topText, String bottomText, float topY, float bottomY) {
        this.topText = topText;
        this.bottomText = bottomText;
        this.topY = topY;
        this.bottomY = bottomY;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        canvas.drawText(topText, x, topY, paint);
        canvas.drawText(bottomText, x, bottomY, paint);
    }
}
