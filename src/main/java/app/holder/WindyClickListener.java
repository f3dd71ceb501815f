/*
 * One click listener class shared by several screens, where type decides both what target is and
 * what a click does. Type 0 clicks the refresh button inside a WindyCardHolder's layout, and 1
 * flips a MarsAdapter's temperature unit and redraws every item. Type 2 closes an ultraviolet
 * dialog, 3 to 5 restart a view's animator, and any other value opens the privacy screen from a
 * launch activity. A target that doesn't match its type fails with a ClassCastException when
 * clicked.
 */
package app.holder;

import android.animation.ValueAnimator;
import android.view.View;

import m5.MarsAdapter;
import app.forecast.dialog.UltravioletInfoDialog;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderWindyBinding;
import com.fenvaro.weather.view.widget.UvIndexLineView;
import com.fenvaro.weather.view.widget.view.WindDirectionView;
import com.fenvaro.weather.widget.view.SunriseView;

import java.util.Objects;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

import weather.forecast.alerts.widget.pro.R;

public final class WindyClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public WindyClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // type selects which kind of target this listener acts on
        if (type != 0) {
            if (type == 1) {
                MarsAdapter adapter = ((MarsAdapter.ViewHolder) target).adapter;
                adapter.alternateTempUnit = !adapter.alternateTempUnit;
                // Passes the payload "ChangedTempUnit" so onBindViewHolder receives it for every
                // item from position 0 to the last.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "ChangedTempUnit");
                return;
            }
            if (type == 2) {
                androidx.fragment.app.DialogFragment dialog = (UltravioletInfoDialog) target;
                dialog.dismiss();
                return;
            }

            switch (type) {
                case 3:
                    ((UvIndexLineView) target).animator.start();
                    return;
                case 4:
                    ((SunriseView) target).valueAnimator.start();
                    return;
                case 5:
                    ValueAnimator animator = ((WindDirectionView) target).animator;
                    // Only this animator is checked for null; when it is null the click does
                    // nothing, while the animators for types 3 and 4 are started without a check.
                    if (animator != null) {
                        animator.start();
                        return;
                    }
                    return;
                default:
                    AbstractLaunchActivity activity = (AbstractLaunchActivity) target;
                    // A null activity throws NullPointerException here, before any screen is
                    // started.
                    Objects.requireNonNull(activity);
                    PrivacyActivity.startActivity(activity);
                    return;
            }
        }

        WindyCardHolder holder = (WindyCardHolder) target;
        // If the layout has no view with this id the click is ignored; otherwise callOnClick runs
        // that view's own click listener directly.
        View view1 = ((BaseLayoutMainHolderWindyBinding) holder.binding).windyLayout.findViewById(R.id.base_jma_web_btn_refresh);
        if (view1 != null) {
            view1.callOnClick();
        }
    }
}
