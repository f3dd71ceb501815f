/*
 * Draws a horizontal track of evenly spaced dots with a label under each and highlights the dot at
 * index. It also turns touches into column positions reported to a listener. setData fills the
 * labels and setIndex picks the highlighted dot. onTouchEvent maps the finger's x to a column and
 * reports down, each change of column while moving, and up or cancel.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WeatherMapActionBar extends View {
    public static final String TAG = WeatherMapActionBar.class.getSimpleName();
    //画笔
    public Paint linePaint;
    //画笔
    public Paint pointPaint;
    //画笔线宽
    public static final int LINE_WIDTH = 5;
    //画笔颜色
    public static final int LINE_COLOR = 0xffc4c4c4;
    //画笔颜色
    public static final int POINT_COLOR = 0xff00d3ff;
    //画笔字体大小  单位是 sp
    public static final int TEXT_WIDTH_SP = 12;
    //添加的集合
    public List<String> list;
    //上次点击位置
    public int lastPosition = -1;

    /**
     * Highlighted column; a value outside the list highlights nothing.
     */
    public int index;

    private OnTouchEventListener listener;

    public WeatherMapActionBar(Context context) {
        super(context);
        init();
    }

    public WeatherMapActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherMapActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public WeatherMapActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        list = new ArrayList<>();
        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextAlign(Paint.Align.CENTER);
        // This one paint draws the track, the gray dots and the labels.
        linePaint.setTextSize(spToPx(TEXT_WIDTH_SP));

        pointPaint = new Paint();
        pointPaint.setColor(POINT_COLOR);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStyle(Paint.Style.FILL);
        // The round cap makes each point a dot of this diameter, larger than the 15px gray dots,
        // so it covers them.
        pointPaint.setStrokeWidth(35);  // 点的大小
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int number = list.size();
        float height = getHeight();
        float baseY = height / 3;
        float textY = height * 0.9f;
        float width = getWidth();
        // Each label gets an equal column with its dot at the center: width 600 and 4 labels give
        // columns of 150 with dots at 75, 225, 375 and 525. The track runs from the first dot to
        // the last at a third of the height.
        float sepWidth = width / number;
        float margin = sepWidth / 2;
        //画横线
        linePaint.setStrokeWidth(LINE_WIDTH);
        canvas.drawLine(margin, baseY, width - margin, baseY, linePaint);
        linePaint.setStrokeWidth(15);
        // An empty list draws no dots or labels.
        for (int i = 0; i < number; i++) {
            float x = margin + i * sepWidth;
            //画点
            canvas.drawPoint(x, baseY, linePaint);
            //画文字
            canvas.drawText(list.get(i), x, textY, linePaint);
            if (index == i) {
                //选中的点
                canvas.drawPoint(x, baseY, pointPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            int size = list.size();
            float x = event.getX();
            float width = getWidth();
            // Column under the finger: x 300 of width 600 with 4 labels gives 2. It is not
            // clamped, so dragging past the right edge gives size or more, and far past the left
            // edge a negative value.
            int position = (int) ((x / width) * size);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the parent from taking over the drag until up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastPosition = position;
                    listener.onDown(this, position);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (lastPosition != position) {
                        lastPosition = position;
                        listener.onMove(this, position);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    lastPosition = -1;
                    listener.onUp(this, position);
                    break;

            }
        }
        // Consumes every event, even without a listener, so the view keeps receiving the gesture.
        return true;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<String> list) {
        // Copies the labels into the view's own list; a null list fails in addAll.
        this.list.clear();
        this.list.addAll(list);
        invalidate();
    }


    public interface OnTouchEventListener {
        void onUp(WeatherMapActionBar actionBar, int position);

        void onDown(WeatherMapActionBar actionBar, int position);

        void onMove(WeatherMapActionBar actionBar, int position);
    }

    public void setListener(OnTouchEventListener listener) {
        this.listener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    /*
      sp转px
     */
    public int spToPx(float sp) {
        // Rounds to the nearest pixel: 12sp at a scaledDensity of 1.3 is 15.6, which becomes 16.
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
