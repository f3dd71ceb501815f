/*
 * Draws one vertical rain-chance bar, a round-capped line rising from near the bottom with the
 * percentage above its top, or a single dot when the fraction is zero. setAllPer stores the
 * percentage and its bar fraction, setSch scales that fraction for animation, and both trigger a
 * redraw through onDraw.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DisplayUtil;

public class RainfallChartView extends View {

    public Paint linePaint = new Paint();
    public Paint pointPaint = new Paint();
    public Paint textPaint = new Paint();
    public static final int TEXT_SIZE = 15;
    public int rainPer = 0;
    /**
     * Bar height as a fraction of the drawable span, set by setAllPer; animSch multiplies it at
     * draw time.
     */
    public float per = 0.0f;
    public float animSch = 1;

    public RainfallChartView(Context context) {
        super(context);
        init();
    }

    public RainfallChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RainfallChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RainfallChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(getResources().getColor(R.color.no_zero_rain_color));

        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setColor(getResources().getColor(R.color.zero_rain_color));

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil.dp2px(TEXT_SIZE));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float per = this.per * animSch;
        // Half the view width serves as the bar's x centre and as the margin kept at the bottom
        // and top. Example: width 40 and height 200 give w 20, a base at y 180 and a span of 160;
        // per 0.5 puts the bar top at 100 and the text baseline at 80.
        int w = getWidth()/2;
        linePaint.setStrokeWidth(getWidth()/3);
        pointPaint.setStrokeWidth(w/2);

        int h = getHeight();

        float startY = h-w;
        float stopX = startY - ((h - w*2)*per);

        float textX = w;
        float textY = stopX - w;

        // At zero a round-capped point marks the empty bar instead of a zero-length line.
        if (per==0){
            canvas.drawPoint(textX,startY,pointPaint);
        }else{
            canvas.drawLine(textX,startY,textX, stopX,linePaint);
        }

        canvas.drawText(rainPer +"%",textX,textY,textPaint);
    }

    public void setAllPer(int rainPer){
        // The value is capped at 99 and divided by 110, so the fullest bar reaches about 0.9 of
        // the span; 55 gives 0.5.
        if (rainPer>=100)
            rainPer = 99;
        this.rainPer = rainPer;
        this.per = rainPer/110f;
        invalidate();
    }

    public void setSch(float animSch) {
        // Clamped to 0..1 so the animated bar never passes the stored fraction or goes negative.
        if (animSch > 1) {
            animSch = 1;
        } else if (animSch < 0) {
            animSch = 0;
        }
        this.animSch = animSch;
        invalidate();
    }

}
