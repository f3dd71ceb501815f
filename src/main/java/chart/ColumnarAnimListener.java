package chart;

import android.animation.ValueAnimator;

import com.fenvaro.air.widget.SingleColumnarView;

/**
 * Grows a daily air column with its animation (kind 1: the column's share of its height).
 */
public final class ColumnarAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final SingleColumnarView view;
    public final int kind;

    public ColumnarAnimListener(SingleColumnarView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setSch((float) animation.getAnimatedValue());
    }
}
