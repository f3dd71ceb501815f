/*
 * Draws an air-quality scale: a left label and a right-aligned label above a bar of six coloured
 * segments, each one sixth of the screen width less both margins. Sizes come from dp values in
 * init, which every constructor calls. setValue maps a value to a level through
 * WeatherUtils.getAirLevel and turns selection on, and onDraw then draws that level's segment with
 * a thicker stroke. The setters share isSelect and position with onDraw and call invalidate so the
 * bar is redrawn.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherUtils;

public class AirLevelLineView extends View {

  public static final String TAG = AirLevelLineView.class.getSimpleName();

  public static final int LINE_WIDTH = 25;
  public static final int LINE_MARGIN = 22;
  public static final int VALUE_TEXT_SZIE = 15;

  public Paint mainPaint;
  public Paint textPaint;
  public Paint haloPaint;

  public float levelWidth;
  public float lineHeight;
  public float lineW;
  public float lineWW;
  public float lineMargin;
  public float valueTextSize;
  public int value;
  public int position;
  public int viewHeight;
  public boolean isSelect = false;

private void init() {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    lineMargin = WeatherUtils.dp2px(LINE_MARGIN);
    // Width comes from the screen, not the view. For example, a 1080 px screen with a 66 px margin
    // gives (1080 - 132) / 6 = 158 px per segment.
    levelWidth = (dm.widthPixels - WeatherUtils.dp2px(LINE_MARGIN) * 2) / 6f;
    lineHeight = WeatherUtils.dp2px(LINE_MARGIN);
    lineW = WeatherUtils.dp2px(LINE_WIDTH);
    // Stroke for the selected segment, wider than lineW.
    lineWW = WeatherUtils.dp2px(30);
    valueTextSize = WeatherUtils.dp2px(VALUE_TEXT_SZIE);
    // 图表的高度
    viewHeight = (int) WeatherUtils.dp2px(50);

    // onDraw sets this paint's colour and stroke again before each segment, since all six share
    // it.
    mainPaint = new Paint();
    mainPaint.setColor(Color.WHITE);
    mainPaint.setAntiAlias(true); //去除锯齿效果
    mainPaint.setStrokeWidth(lineW);

    textPaint = new Paint();
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(valueTextSize);
    textPaint.setAntiAlias(true);
    textPaint.setStrokeWidth(lineW);

    haloPaint = new Paint();
    haloPaint.setColor(Color.WHITE);
    haloPaint.setTextSize(valueTextSize);
    haloPaint.setAntiAlias(true);
    haloPaint.setStrokeWidth(lineW);
    haloPaint.setStyle(Paint.Style.STROKE);
    haloPaint.setStyle(Paint.Style.FILL);
  }

  public AirLevelLineView(Context context) {
    super(context);
    init();
  }

  public AirLevelLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AirLevelLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public AirLevelLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Only the segment whose index equals position gets the wide stroke, and only while isSelect is
   * set. Every other case uses lineW, so it must run before each segment.
   */
  private void resetStrokeWidth(int pos) {
    if (isSelect) {
      if (position == pos) {
        mainPaint.setStrokeWidth(lineWW);
      } else {
        mainPaint.setStrokeWidth(lineW);
      }
    } else {
      mainPaint.setStrokeWidth(lineW);
    }

  }

  /**
   * 图例单位宽度
   */
  public float getLevelWidth() {
    return levelWidth;
  }

  /**
   * 图例单位高度
   */
  public float getLineHeight() {
    return lineHeight;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The baseline is half a stroke above the centre, so each label sits just above the bar.
    canvas.drawText(getContext().getString(R.string.co_excellent), lineMargin, viewHeight / 2f - lineW / 2f, textPaint);
    String s = getContext().getString(R.string.co_serious_pollution);
    Rect rect = new Rect();
    // The right label is measured so that its right edge ends lineMargin from the view's right
    // edge.
    textPaint.getTextBounds(s, 0, s.length(), rect);
    int width = rect.width();
    canvas.drawText(s, getWidth() - lineMargin - width, viewHeight / 2f - lineW / 2f, textPaint);
    mainPaint.setColor(Color.BLACK);
    canvas.drawColor(Color.TRANSPARENT);
    // drawLine centres the stroke on y, so the bar spans top ± lineW/2. With viewHeight 50 dp and
    // lineW 25 dp, it fills 25 dp to 50 dp.
    float top = viewHeight / 2f + lineW / 2f;

    // Segment i runs from lineMargin + i·levelWidth to lineMargin + (i+1)·levelWidth, so the six
    // touch end to end.
    resetStrokeWidth(0);
    mainPaint.setColor(getResources().getColor(R.color.air_level_0));
    canvas.drawLine(lineMargin, top, lineMargin + levelWidth, top, mainPaint);

    resetStrokeWidth(1);
    mainPaint.setColor(getResources().getColor(R.color.air_level_1));
    canvas.drawLine(lineMargin + levelWidth, top, lineMargin + levelWidth * 2, top, mainPaint);

    resetStrokeWidth(2);
    mainPaint.setColor(getResources().getColor(R.color.air_level_2));
    canvas.drawLine(lineMargin + levelWidth * 2, top, lineMargin + levelWidth * 3, top, mainPaint);

    resetStrokeWidth(3);
    mainPaint.setColor(getResources().getColor(R.color.air_level_3));
    canvas.drawLine(lineMargin + levelWidth * 3, top, lineMargin + levelWidth * 4, top, mainPaint);

    resetStrokeWidth(4);
    mainPaint.setColor(getResources().getColor(R.color.air_level_4));
    canvas.drawLine(lineMargin + levelWidth * 4, top, lineMargin + levelWidth * 5, top, mainPaint);

    resetStrokeWidth(5);
    mainPaint.setColor(getResources().getColor(R.color.air_level_5));
    canvas.drawLine(lineMargin + levelWidth * 5, top, lineMargin + levelWidth * 6, top, mainPaint);
  }

  /**
   * super.onMeasure has already set a size. These branches replace it only for WRAP_CONTENT, and a
   * fixed height of viewHeight is used whenever the height wraps.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      setMeasuredDimension(widthSize, viewHeight);
    } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
      setMeasuredDimension(widthSize, heightSize);
    } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      setMeasuredDimension(widthSize, viewHeight);
    }
  }

  /**
   * 设置是否加粗显示当前等级
   *
   * @param select true：加粗当前等级的线段
   */
  public void setSelect(boolean select) {
    isSelect = select;
    invalidate();
  }

  /**
   * Turns selection on as a side effect. Only levels 0 to 5 match a segment, so any other level
   * thickens none.
   */
  public void setValue(int value) {
    isSelect = true;
    this.value = value;
    position = WeatherUtils.getAirLevel(value);
    invalidate();
  }
}
