package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvaro.weather.view.chart.view.style.ChartStyle;

import java.util.ArrayList;

import o5.ChartAnimation;
import q5.ChartSet;
import s5.ChartTooltip;

/**
 * Stand-in for a renamed chart library (its chart base view): holds the data sets, the value
 * range, the style, the animation and the tooltips (child views placed over entries). Subclasses
 * compute screen points in processData and draw them.
 */
public abstract class ChartView extends RelativeLayout {
    public final ArrayList<ChartSet> dataSets = new ArrayList<>();
    public final ArrayList<ArrayList<Region>> regions = new ArrayList<>();
    public ChartStyle style = new ChartStyle();
    public ChartAnimation animation;
    public ChartTooltip tip;
    public boolean readyToDraw;
    public float yMin = 0;
    public float yMax = 10;
    /** How far the drawing has come, 0 to 1: from the base line, or from motionFrom to motionTo. */
    public float progress = 1f;
    public ArrayList<ArrayList<PointF>> motionFrom;
    public ArrayList<ArrayList<PointF>> motionTo;
    private boolean pendingShow;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public final float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public ArrayList<ChartSet> getData() {
        return dataSets;
    }

    public void addData(ChartSet set) {
        dataSets.add(set);
    }

    public void setValues(int index, float[] values) {
        dataSets.get(index).setValues(values);
    }

    public void setYRange(int min, int max) {
        yMin = min;
        yMax = max;
    }

    /** Drops the data, the tooltips and a running animation. */
    public void resetChart() {
        if (animation != null && animation.isRunning()) {
            animation.animator.cancel();
        }
        dismissAllTooltips();
        dataSets.clear();
        regions.clear();
        invalidate();
    }

    public ChartAnimation getChartAnimation() {
        return animation;
    }

    public void animateChart(ChartAnimation animation) {
        this.animation = animation;
        animateChart();
    }

    /** Shows the data with the current animation; waits for the first layout when needed. */
    public void animateChart() {
        if (animation == null) {
            animation = new ChartAnimation();
        }
        if (readyToDraw) {
            processData();
            defineRegions(regions, dataSets);
            animation.start(this);
        } else {
            pendingShow = true;
        }
    }

    public void setMotion(ArrayList<ArrayList<PointF>> from, ArrayList<ArrayList<PointF>> to, float progress) {
        this.motionFrom = from;
        this.motionTo = to;
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        readyToDraw = w > 0 && h > 0;
        if (!readyToDraw) {
            return;
        }
        processData();
        defineRegions(regions, dataSets);
        if (pendingShow) {
            pendingShow = false;
            post(() -> animation.start(this));
        }
    }

    /** Computes each set's screen points from its values. */
    public abstract void processData();

    /** Where an entry starts before the show animation moves it to its point. */
    public abstract PointF basePoint(PointF target);

    /** One touch region around each entry of each set. */
    public void defineRegions(ArrayList<ArrayList<Region>> regions, ArrayList<ChartSet> sets) {
        regions.clear();
        int r = (int) dp(12);
        for (ChartSet set : sets) {
            ArrayList<Region> list = new ArrayList<>();
            for (PointF p : set.screenPoints) {
                list.add(new Region((int) p.x - r, (int) p.y - r, (int) p.x + r, (int) p.y + r));
            }
            regions.add(list);
        }
    }

    /** The point an entry is drawn at now, during or after an animation. */
    public final PointF drawnPoint(int setIndex, int index) {
        PointF target = dataSets.get(setIndex).screenPoints.get(index);
        PointF from = null;
        PointF to = target;
        if (motionFrom != null && motionTo != null && setIndex < motionFrom.size() && setIndex < motionTo.size()
                && index < motionFrom.get(setIndex).size() && index < motionTo.get(setIndex).size()) {
            from = motionFrom.get(setIndex).get(index);
            to = motionTo.get(setIndex).get(index);
        }
        if (from == null) {
            from = basePoint(target);
        }
        return new PointF(from.x + (to.x - from.x) * progress, from.y + (to.y - from.y) * progress);
    }

    /** A square around each entry of the first set, in this view's coordinates. */
    public ArrayList<Rect> getEntryRects() {
        ArrayList<Rect> rects = new ArrayList<>();
        if (dataSets.isEmpty()) {
            return rects;
        }
        if (dataSets.get(0).screenPoints.isEmpty() && readyToDraw) {
            processData();
        }
        int r = (int) dp(4);
        for (PointF p : dataSets.get(0).screenPoints) {
            rects.add(new Rect((int) p.x - r, (int) p.y - r, (int) p.x + r, (int) p.y + r));
        }
        return rects;
    }

    public void showTooltip(ChartTooltip tooltip) {
        tip = tooltip;
        if (tooltip.getParent() != this) {
            if (tooltip.getParent() != null) {
                ((ViewGroup) tooltip.getParent()).removeView(tooltip);
            }
            addView(tooltip);
        }
        tooltip.setVisibility(View.VISIBLE);
        tooltip.enter();
    }

    public void dismissAllTooltips() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof ChartTooltip) {
                removeViewAt(i);
            }
        }
    }
}
