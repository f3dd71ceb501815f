/*
 * Draws a horizontal coloured scale for an index reading. It shows a row of five or six coloured
 * bands, a numeric label at each level boundary, optional vertical markers for two extra values,
 * and a bubble bitmap placed over the band that holds the current value. Callers size it with
 * setScaleWidth, then supply levels through setLevelData (six bands) or setSevenSegmentData (five
 * bands, which also switches onDraw to drawFiveSegments), and can move the bubble with setOffset.
 * init, setScaleWidth and setSevenSegmentData each recompute unitSpacing, so whichever runs last
 * decides the band width. onDraw reads levels and labels, so data must be set before the first
 * draw.
 */
package com.fenvaro.air.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import display.DimenUtils;

import lib.air.base.ColorRes;
import lib.air.base.DrawableRes;
import lib.air.base.util.AqiUtils;

import java.util.Locale;

public class LevelLineView extends View {
    public Paint barPaint, fillPaint, linePaint, bubblePaint;
    /**
     * basePadding is both the bar's height and barPaint's stroke width. bottomY is the line that
     * the bubble's bottom is lifted above.
     */
    public float sideMargin, bottomY, basePadding;
    public int viewHeight;
    public String[] labels;
    public int[] levels;
    public Bitmap bubbleBitmap;
    /**
     * unitSpacing is the pixel width of one band and the gap between labels. unitWidth is pixels
     * per index unit. offset scales both the bubble's printed value and its x position.
     */
    public float offset, unitSpacing, unitWidth;
    public int currentValue;
    /**
     * Replaced by the last level whenever level data is set.
     */
    public int maxValue = 1000;
    public int firstValue, secondValue;
    /**
     * Gaps between consecutive levels, one fewer than levels; {0, 50, 150} gives {50, 100}.
     */
    public float[] segmentDeltas;
    public int mode;

    /**
     * Indexed by setBubbleColor, so valid positions are 0 to 5.
     */
    public int[] bubbleColors = new int[]{
            ColorRes.level1, ColorRes.level2,
            ColorRes.level3, ColorRes.level4,
            ColorRes.level5, ColorRes.level6
    };
    /**
     * 7 selects the five-band drawing; any other value draws six bands.
     */
    public int layoutStyle = -1;
    /**
     * Only drawSixSegments reads this flag; it adds marks for firstValue and secondValue.
     */
    public boolean showMarkers = false;
    /**
     * Used for both the measured width and centring the bar; it stays 0 until setScaleWidth is
     * called.
     */
    public int scaleWidth;

    public LevelLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public final void drawSixSegments(Canvas canvas) {
        int rectWidth = 15;

        // Centres six bands in scaleWidth: with scaleWidth 1000 and unitSpacing 150, left is (1000
        // - 900) / 2 = 50, so the bands span 50 to 950.
        float left = (scaleWidth - unitSpacing * 6) / 2;

        barPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT);

        final RectF r = new RectF();
        // The corner radius given to drawRoundRect is the raw 15 px, while radius is 15 dp
        // converted to pixels and only sets vertical placement.
        int radius = (int) DimenUtils.dpToPx(rectWidth);

        // The bar is basePadding tall and ends radius above the view's bottom, so the label
        // baseline bottom + radius falls on the bottom edge itself.
        float top = (viewHeight - this.basePadding) - radius;
        float bottom = viewHeight - radius;

        barPaint.setColor(getResources().getColor(ColorRes.level1));
        // When left is positive, the first band's right edge reaches left + unitSpacing + left.
        // Its rounded right corners therefore lie under the second band, which starts at left +
        // unitSpacing and is drawn afterwards with square corners.
        r.set(left, top, unitSpacing + left * 2, bottom);
        canvas.drawRoundRect(r, rectWidth, rectWidth, barPaint);

        barPaint.setColor(getResources().getColor(ColorRes.level2));
        // unitSpacing + left * 2 - left reduces to left + unitSpacing, the second band's true
        // start.
        r.set(unitSpacing + left * 2 - left, top, unitSpacing * 2 + left, bottom);
        canvas.drawRoundRect(r, 0, 0, barPaint);

        barPaint.setColor(getResources().getColor(ColorRes.level3));
        r.set(left + unitSpacing * 2, top, left + unitSpacing * 3, bottom);
        canvas.drawRoundRect(r, 0, 0, barPaint);

        barPaint.setColor(getResources().getColor(ColorRes.level4));
        r.set(left + unitSpacing * 3, top, left + unitSpacing * 4, bottom);
        canvas.drawRoundRect(r, 0, 0, barPaint);

        // level6 is drawn before level5 and starts at unitSpacing * 5 + left / 2, left of level5's
        // end. level5 then covers level6's rounded left corners, so only the scale's outer end
        // stays rounded.
        barPaint.setColor(getResources().getColor(ColorRes.level6));
        r.set(unitSpacing * 5 + left / 2, top, left + unitSpacing * 6, bottom);
        canvas.drawRoundRect(r, rectWidth, rectWidth, barPaint);

        barPaint.setColor(getResources().getColor(ColorRes.level5));
        r.set(left + unitSpacing * 4, top, left + unitSpacing * 5, bottom);
        canvas.drawRoundRect(r, 0, 0, barPaint);

        // Labels and markers share linePaint; black here replaces the scaleText colour set in
        // init.
        linePaint.setColor(Color.BLACK);

        // linePaint centres text, so label i sits on the boundary left + unitSpacing * i. Seven
        // levels label every band edge from left to left + 6 * unitSpacing.
        for (int i = 0; i < labels.length; i++) {
            canvas.drawText(labels[i], left + unitSpacing * i, bottom + radius, linePaint);
        }

        if (showMarkers) {
            try {
                for (int i = 0; i < labels.length; i++) {
                    // The marker is placed in the first band whose upper level is not below the
                    // value. With levels {0, 50, 100, …} and firstValue 75, i is 2, margin is (75
                    // - 50) / 50 * unitSpacing = 0.5 unitSpacing, and lef is left + 1.5
                    // unitSpacing, halfway between the labels 50 and 100.
                    if (firstValue <= levels[i]) {
                        float margin = 0f;
                        if (i > 0 && levels[i] - levels[i - 1] * 1.0f != 0) {
                            margin = (firstValue - levels[i - 1]) * 1.0f / (levels[i] - levels[i - 1] * 1.0f) * unitSpacing;
                        }
                        float lef = left + Math.max(i - 1, 0) * unitSpacing + margin;
                        // Keeps the marker at or before the scale's right end.
                        if (lef > (left + (unitSpacing * 6))) {
                            lef = left + (unitSpacing * 6);
                        }
                        // Marker is 4 px wide and reaches 5 px above and below the bar.
                        canvas.drawRect(lef - 2, top - 5, lef + 2, bottom + 5, linePaint);
                        break;
                    }
                }

                for (int i = 0; i < labels.length; i++) {
                    if (secondValue <= levels[i]) {
                        float margin = 0f;
                        if (i > 0 && levels[i] - levels[i - 1] * 1.0f != 0) {
                            margin = (secondValue - levels[i - 1]) * 1.0f / (levels[i] - levels[i - 1] * 1.0f) * unitSpacing;
                        }
                        float lef = left + Math.max(i - 1, 0) * unitSpacing + margin;
                        if (lef > (left + (unitSpacing * 6))) {
                            lef = left + (unitSpacing * 6);
                        }
                        canvas.drawRect(lef - 2, top - 5, lef + 2, bottom + 5, linePaint);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The bubble has three cases: 0 is pinned at the scale start, a value at or past the last
        // level is pinned at the end, and anything else is interpolated within its band.
        if (currentValue == 0) {
            // x is taken from the width of the bitmap held before this draw: the init drawable on
            // the first pass, the previous bubble afterwards.
            float x = left - bubbleBitmap.getWidth() / 2.0f;
            bubbleBitmap = AqiUtils.createBubbleBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), false, mode);
            float y = bottomY - bubbleBitmap.getHeight() - DimenUtils.dpToPx(5);
            canvas.drawBitmap(bubbleBitmap, x, y, bubblePaint);
        } else if (currentValue >= levels[levels.length - 1]) {

            // Places the bubble's centre six bands along, at the last label. Unlike the zero case,
            // this x is scaled by offset.
            float x = left - bubbleBitmap.getWidth() / 2.0f + unitSpacing * 6;
            bubbleBitmap = AqiUtils.createBubbleBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), false, mode);
            float y = bottomY - bubbleBitmap.getHeight() - DimenUtils.dpToPx(5);
            canvas.drawBitmap(bubbleBitmap, x * offset, y, bubblePaint);
        } else {
            try {
                for (int i = 0; i < labels.length; i++) {
                    if (currentValue <= levels[i]) {
                        bubbleBitmap = AqiUtils.createBubbleBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), false, mode);
                        float y = bottomY - bubbleBitmap.getHeight() - DimenUtils.dpToPx(4);
                        // Subtracting half the bitmap width centres the bubble on the computed
                        // point.
                        float x = left - bubbleBitmap.getWidth() / 2.0f;

                        // With levels {…, 100, 150, …} and currentValue 125, i is 3 and margin is
                        // 0.5 unitSpacing. lef becomes x + 2.5 unitSpacing, centring the bubble
                        // between the labels 100 and 150.
                        float lef = x + unitSpacing * (i - 1);
                        float margin = 0f;
                        if (i >= levels.length) continue;
                        if (levels[i] - levels[i - 1] * 1.0f != 0) {
                            margin = (currentValue - levels[i - 1]) * 1.0f / (levels[i] - levels[i - 1] * 1.0f) * unitSpacing;
                        }
                        Log.d("lessValue", "drawLine: " + i + "_________" + margin + "______________" + unitSpacing);
                        lef = lef + margin;
                        if (lef > x + (unitSpacing * 6)) {
                            lef = x + (unitSpacing * 6);
                        }
                        // Multiplying by offset moves the bubble from the view's left edge: at
                        // offset 1 it sits at lef, at 0.5 halfway there. The printed number is
                        // scaled the same way.
                        canvas.drawBitmap(bubbleBitmap, lef * offset, y, bubblePaint);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        clearAnimation();
    }

    /**
     * Same steps as drawSixSegments, but with five bands coloured level1, level2, level3, level4
     * and level6, no markers, and end clamps at unitSpacing * 5.
     */
    public final void drawFiveSegments(Canvas canvas) {
        int rectWidth = 15;

        // Centres five bands in scaleWidth.
        float left = (scaleWidth - unitSpacing * 5) / 2;

        barPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT);

        final RectF r = new RectF();
        int radius = (int) DimenUtils.dpToPx(rectWidth);

        float top = (viewHeight - this.basePadding) - radius;
        float bottom = viewHeight - radius;

        barPaint.setColor(getResources().getColor(ColorRes.level1));
        r.set(left, top, unitSpacing + left * 2, bottom);
        canvas.drawRoundRect(r, rectWidth, rectWidth, barPaint);

        barPaint.setColor(getResources().getColor(ColorRes.level2));
        r.set(unitSpacing + left * 2 - left, top, unitSpacing * 2 + left, bottom);
        canvas.drawRoundRect(r, 0, 0, barPaint);

        barPaint.setColor(getResources().getColor(ColorRes.level3));
        r.set(left + unitSpacing * 2, top, left + unitSpacing * 3, bottom);
        canvas.drawRoundRect(r, 0, 0, barPaint);

        // level6 is drawn before level4 so that level4 covers level6's rounded left corners.
        barPaint.setColor(getResources().getColor(ColorRes.level6));
        r.set(unitSpacing * 4 + left / 2, top, left + unitSpacing * 5, bottom);
        canvas.drawRoundRect(r, rectWidth, rectWidth, barPaint);

        barPaint.setColor(getResources().getColor(ColorRes.level4));
        r.set(left + unitSpacing * 3, top, left + unitSpacing * 4, bottom);
        canvas.drawRoundRect(r, 0, 0, barPaint);

        linePaint.setColor(Color.BLACK);

        for (int i = 0; i < labels.length; i++) {
            canvas.drawText(labels[i], left + unitSpacing * i, bottom + radius, linePaint);
        }

        if (currentValue == 0) {
            float x = left - bubbleBitmap.getWidth() / 2.0f;
            bubbleBitmap = AqiUtils.createBubbleBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), false, mode);
            float y = bottomY - bubbleBitmap.getHeight() - DimenUtils.dpToPx(5);
            canvas.drawBitmap(bubbleBitmap, x, y, bubblePaint);
        } else if (currentValue >= levels[levels.length - 1]) {

            // Pins the bubble at the fifth boundary, the end of the five-band scale.
            float x = left - bubbleBitmap.getWidth() / 2.0f + unitSpacing * 5;
            bubbleBitmap = AqiUtils.createBubbleBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), false, mode);
            float y = bottomY - bubbleBitmap.getHeight() - DimenUtils.dpToPx(5);
            canvas.drawBitmap(bubbleBitmap, x * offset, y, bubblePaint);
        } else {
            try {
                for (int i = 0; i < labels.length; i++) {
                    if (currentValue <= levels[i]) {
                        bubbleBitmap = AqiUtils.createBubbleBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), false, mode);
                        float y = bottomY - bubbleBitmap.getHeight() - DimenUtils.dpToPx(4);
                        float x = left - bubbleBitmap.getWidth() / 2.0f;

                        float lef = x + unitSpacing * (i - 1);
                        float margin = 0f;
                        if (i >= levels.length) continue;
                        if (levels[i] - levels[i - 1] * 1.0f != 0) {
                            margin = (currentValue - levels[i - 1]) * 1.0f / (levels[i] - levels[i - 1] * 1.0f) * unitSpacing;
                        }
                        Log.d("lessValue", "drawLine: " + i + "_________" + margin + "______________" + unitSpacing);
                        lef = lef + margin;
                        if (lef > x + (unitSpacing * 5)) {
                            lef = x + (unitSpacing * 5);
                        }
                        canvas.drawBitmap(bubbleBitmap, lef * offset, y, bubblePaint);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        clearAnimation();
    }

    /**
     * Rasterises the drawable at its intrinsic size. An opaque drawable gets RGB_565 (2 bytes per
     * pixel, no alpha); anything else gets ARGB_8888 to keep transparency. A drawable with no
     * intrinsic size (-1) makes Bitmap.createBitmap throw.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Runs from both constructors and derives every size from the current display density.
     */
    public final void init() {
        final int dir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        sideMargin = DimenUtils.dpToPx(22);
        viewHeight = (int) DimenUtils.dpToPx(65);

        // On a 1080 px wide screen at density 3: (1080 - 66 * 2 - 300) / 6 = 108 px per band.
        unitSpacing = (dm.widthPixels - sideMargin * 2 - DimenUtils.dpToPx(100)) / 6.0f;

        this.bottomY = AqiUtils.spToPx(getContext(), 35.0f);
        final float scaleTextHeight = AqiUtils.spToPx(getContext(), 33.0f);
        final int offsetX = (int) DimenUtils.dpToPx(25);
        this.basePadding = DimenUtils.dpToPx(5);

        int fontSize = (int) AqiUtils.spToPx(getContext(), 11);
        int strokeWidth = (int) DimenUtils.dpToPx(2);

        // Gives the first draw a bitmap whose width can position the bubble before any value
        // bubble exists.
        bubbleBitmap = drawableToBitmap(getResources().getDrawable(DrawableRes.bubble));
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(getResources().getColor(ColorRes.level1));
        bubblePaint.setTextAlign(Paint.Align.CENTER);

        Path path = new Path();
        final RectF circleInnerRect = new RectF();

        barPaint = new Paint();
        barPaint.setColor(Color.BLACK);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(basePadding);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(ColorRes.scaleText));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setTextSize(fontSize);
        linePaint.setFakeBoldText(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);

        path = new Path();
    }

    /**
     * Sets up six-band data. levels must have at least one entry, since the last one is read, and
     * the array is kept as passed. With levels {0, 50, 100, 150, 200, 300, 500} and unitSpacing
     * 108, maxValue is 500, unitWidth is 648 / 500 = 1.296 px per unit and segmentDeltas is {50,
     * 50, 50, 50, 100, 200}. A last level of 0 makes unitWidth infinite.
     */
    public void setLevelData(int mode, int currentValue, int[] levels) {
        this.mode = mode;
        this.currentValue = currentValue;
        this.levels = levels;
        labels = new String[levels.length];
        for (int i = 0; i < levels.length; i++) {
            labels[i] = levels[i] + "";
        }
        maxValue = levels[levels.length - 1];
        unitWidth = getDistance() / maxValue;
        segmentDeltas = new float[levels.length - 1];
        for (int i = 0; i < segmentDeltas.length; i++) {
            segmentDeltas[i] = levels[i + 1] - levels[i];
        }
        invalidate();
    }

    /**
     * Switches to five bands and resets unitSpacing from the screen width divided by 5. Calling
     * setScaleWidth afterwards would replace it with a six-band spacing. unitWidth here spans the
     * five bands.
     */
    public void setSevenSegmentData(int mode, int currentValue, int[] levels) {
        layoutStyle = 7;
        unitSpacing = (DimenUtils.getScreenWidth(getContext()) - sideMargin * 2 - DimenUtils.dpToPx(100)) / 5.0f;
        this.mode = mode;
        this.currentValue = currentValue;
        this.levels = levels;
        labels = new String[levels.length];
        for (int i = 0; i < levels.length; i++) {
            labels[i] = levels[i] + "";
        }
        maxValue = levels[levels.length - 1];
        unitWidth = (unitSpacing * 5f) / maxValue;
        segmentDeltas = new float[levels.length - 1];
        for (int i = 0; i < segmentDeltas.length; i++) {
            segmentDeltas[i] = levels[i + 1] - levels[i];
        }
        invalidate();
    }

    /**
     * Pixel length of six bands; setLevelData divides it by maxValue to get unitWidth.
     */
    public float getDistance() {
        return unitSpacing * 6;
    }

    /**
     * Pixel distance from the scale start to currentValue, for example 125 * 1.296 = 162 px.
     */
    public float getMaxUnitWidth() {
        return currentValue * unitWidth;
    }

    public float getUnitWidth() {
        return unitWidth;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layoutStyle == 7) {
            drawFiveSegments(canvas);
        } else {
            drawSixSegments(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the incoming specs: the width is scaleWidth, 0 before setScaleWidth, and the
        // height is always 65 dp.
        setMeasuredDimension(scaleWidth, viewHeight);
    }

    public void setBubbleColor(int bubbleColorPos) {
        // SRC_IN keeps the bubble's alpha shape and replaces its colours with the chosen level
        // colour. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(bubbleColors[bubbleColorPos]), PorterDuff.Mode.SRC_IN));
    }

    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
        // Reserves 30 dp instead of init's 100 dp and neither invalidates nor requests layout. At
        // density 3 with scaleWidth 1000: (1000 - 132 - 90) / 6 ≈ 129.7, and left later becomes
        // (1000 - 778) / 2 = 111.
        unitSpacing = (scaleWidth - sideMargin * 2 - DimenUtils.dpToPx(30)) / 6.0f;
    }
}
