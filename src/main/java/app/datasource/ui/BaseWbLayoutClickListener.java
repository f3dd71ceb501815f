/*
 * Routes clicks on one source row of DailyDetailFragment, and kind picks the action. Kind 0
 * re-clicks wbLayout, but if the host flags isFailedWB it passes wbCard to showLoadingOrRetry
 * instead. Kind 1 records source 3 on the host and selects it, and any other kind re-clicks
 * wbLayout.
 */
package app.datasource.ui;

import android.view.View;

import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;

public final class BaseWbLayoutClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; every value other than 0 and 1, including negatives, takes the
     * default branch.
     */
    public final int kind;
    public final DailyDetailFragment datasource;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseWbLayoutClickListener dailyDetailFragment = this;
                DailyDetailFragment dailyDetailFragm = dailyDetailFragment.datasource;
                // When the host marks this row's load as failed, wbLayout is not re-clicked and
                // wbCard goes to showLoadingOrRetry instead.
                if (!dailyDetailFragm.host.isFailedWB) {
                    dailyDetailFragm.binding.wbLayout.callOnClick();
                    return;
                } else {
                    dailyDetailFragm.showLoadingOrRetry(dailyDetailFragm.binding.wbCard);
                    return;
                }
            case 1:
                BaseWbLayoutClickListener dailyDetailFragment2 = this;
                DailyDetailFragment dailyDetailFragm2 = dailyDetailFragment2.datasource;
                // newDataSource is set on the host before selectDataSource(3) runs, so the host
                // already holds 3 during that call.
                dailyDetailFragm2.host.newDataSource = 3;
                dailyDetailFragm2.selectDataSource(3);
                return;
            default:
                BaseWbLayoutClickListener dailyDetailFragment3 = this;
                dailyDetailFragment3.datasource.binding.wbLayout.callOnClick();
                return;
        }
    }

    public BaseWbLayoutClickListener(DailyDetailFragment datasource, int kind) {
        this.kind = kind;
        this.datasource = datasource;
    }
}
