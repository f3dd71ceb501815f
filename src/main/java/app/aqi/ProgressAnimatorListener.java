/*
 * Animates one city row's index bar. On each frame it scales the target by the elapsed fraction,
 * recolours the bar by that value's level and updates the number. At the end it shows the target's
 * level description.
 */
package app.aqi;

import android.animation.ValueAnimator;
import android.view.View;

import aqiutil.Palette;

import java.util.Objects;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CityListAdapter.CityViewHolder holder;
    public final int target;

    public ProgressAnimatorListener(CityListAdapter.CityViewHolder holder, int target) {
        this.holder = holder;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final CityListAdapter.CityViewHolder holder = this.holder;
        final int target = this.target;
        Objects.requireNonNull(holder);
        float currentValue = valueAnimator.getAnimatedFraction();
        // The value is truncated toward zero, so a target of 120 at fraction 0.5 gives 60.
        int originValue = (int) ((float) target * currentValue);
        int resId = Palette.getColorRes(originValue, 0);
        int color = holder.progressBar.getResources().getColor(resId);
        holder.progressBar.setReachedBarColor(color);
        holder.progressBar.setProgress(originValue);
        holder.aqiValueView.setText(String.valueOf(originValue));
        // The fraction is exactly 1.0 only at the end of a run. A cancelled run never reaches it,
        // so the description is left as it was.
        if (currentValue == 1.0F) {
            holder.meanValueView.setText(Palette.getLevelDescription(target, 0));
            holder.meanValueView.setVisibility(View.VISIBLE);
        }

    }
}
