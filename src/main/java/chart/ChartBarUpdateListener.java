package chart;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.fenvaro.air.widget.GradualAqiArcView;
import com.fenvaro.air.widget.LevelLineView;

/**
 * Moves one view along with a running animation; kind selects which: 0 the level line's bubble
 * (fraction 0..1), 1 the AQI arc's sweep angle, 2 the AQI arc's number, 3 fades a background
 * drawable out.
 */
public final class ChartBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ChartBarUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                ((LevelLineView) target).setOffset((float) animation.getAnimatedValue());
                break;
            case 1:
                GradualAqiArcView arc = (GradualAqiArcView) target;
                arc.sweepAngle = (float) animation.getAnimatedValue();
                arc.invalidate();
                break;
            case 2:
                GradualAqiArcView arcView = (GradualAqiArcView) target;
                arcView.aqiValue = (int) animation.getAnimatedValue();
                arcView.invalidate();
                break;
            default:
                ((Drawable) target).setAlpha((int) (255 * (1f - animation.getAnimatedFraction())));
                break;
        }
    }
}
