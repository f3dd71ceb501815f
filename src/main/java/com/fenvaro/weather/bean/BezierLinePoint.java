/*
 * Holds a drawn line's Path together with its list of points, plus either a per-point list of
 * booleans or a view height, depending on which constructor built it; any field a constructor does
 * not set stays null or 0.
 */
package com.fenvaro.weather.bean;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class BezierLinePoint {
    public Path mLinePath;
    public List<PointF> mPoints;
    public List<Boolean> mTestTempTextUp;
    public int mViewHeight;

    public BezierLinePoint(Path linePath, List<PointF> points) {
        this.mLinePath = linePath;
        this.mPoints = points;
    }

    public BezierLinePoint(Path linePath, List<PointF> points, List<Boolean> testTempTextUp) {
        this.mLinePath = linePath;
        this.mPoints = points;
        this.mTestTempTextUp = testTempTextUp;
    }

    public BezierLinePoint(int viewHeight, Path linePath, List<PointF> points) {
        this.mViewHeight = viewHeight;
        this.mLinePath = linePath;
        this.mPoints = points;
    }
}
