package app.holder;

import android.view.View;

import app.state.StateUpdater;

import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One runnable class serves three posted actions. The target must match the type, or the cast in
 * run throws ClassCastException.
 */
public final class RadarUiRunnable implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int type;

    public RadarUiRunnable(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // type selects what target is: 0 radar callback, 1 state updater, otherwise a refresh layout
        if (type != 0) {
            if (type != 1) {
                ((SmartRefreshLayout) target).finishRefresh(flag);
                return;
            }
            StateUpdater callback = (StateUpdater) target;

            callback.update(flag);
            return;
        }

        RadarWebViewCallback callback = (RadarWebViewCallback) target;
        // true hides the full-map button and shows the my-location button, and false does the
        // reverse.
        boolean hidden = flag;
        ((BaseLayoutHolderMainRadarBinding) callback.holder.binding).btnFullMap.setVisibility(hidden ? View.GONE : View.VISIBLE);
        ((BaseLayoutHolderMainRadarBinding) callback.holder.binding).btnLocationMy.setVisibility(!hidden ? View.VISIBLE : View.GONE);
    }
}
