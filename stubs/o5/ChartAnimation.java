package o5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.fenvaro.weather.view.chart.view.ChartView;

import java.util.ArrayList;

/**
 * Stand-in for a renamed chart library (its animation class): grows a chart from its base line to
 * its values over duration ms, or moves it from old to new points on an update, then runs
 * endAction.
 */
public class ChartAnimation {
    public Interpolator interpolator;
    public long duration = 1000;
    public Runnable endAction;
    public ValueAnimator animator;

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /** Shows the chart's values, animated from its base line. */
    public void start(ChartView chart) {
        run(chart, null, null);
    }

    /** Moves each set from its old screen points to its new ones. */
    public void animateUpdate(ArrayList<ArrayList<PointF>> oldPoints, ArrayList<ArrayList<PointF>> newPoints) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (lastChart != null) {
            run(lastChart, oldPoints, newPoints);
        }
    }

    private ChartView lastChart;

    private void run(ChartView chart, ArrayList<ArrayList<PointF>> from, ArrayList<ArrayList<PointF>> to) {
        lastChart = chart;
        chart.setMotion(from, to, 0f);
        if (duration <= 0) {
            chart.setMotion(from, to, 1f);
            if (endAction != null) {
                chart.post(endAction);
            }
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(a -> chart.setMotion(from, to, (float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                chart.setMotion(from, to, 1f);
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();
    }
}
