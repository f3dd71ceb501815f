/*
 * Routes clicks on one source row of DailyDetailFragment, and kind picks the action. Kind 0
 * re-clicks wwoLayout, but if the host flags isFailedWWO it passes wwoCard to showLoadingOrRetry
 * instead. Kind 1 records source 2 on the host and selects it, and any other kind re-clicks
 * wwoLayout.
 */
package app.datasource.ui;

import android.view.View;

import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;

public final class BaseWwoLayoutClickListener implements View.OnClickListener {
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
                BaseWwoLayoutClickListener dailyDetailFragment = this;
                DailyDetailFragment dailyDetailFragm = dailyDetailFragment.datasource;
                // When the host marks this row's load as failed, wwoLayout is not re-clicked and
                // wwoCard goes to showLoadingOrRetry instead.
                if (!dailyDetailFragm.host.isFailedWWO) {
                    dailyDetailFragm.binding.wwoLayout.callOnClick();
                    return;
                } else {
                    dailyDetailFragm.showLoadingOrRetry(dailyDetailFragm.binding.wwoCard);
                    return;
                }
            case 1:
                BaseWwoLayoutClickListener dailyDetailFragment2 = this;
                DailyDetailFragment dailyDetailFragm2 = dailyDetailFragment2.datasource;
                // newDataSource is set on the host before selectDataSource(2) runs, so the host
                // already holds 2 during that call.
                dailyDetailFragm2.host.newDataSource = 2;
                dailyDetailFragm2.selectDataSource(2);
                return;
            default:
                BaseWwoLayoutClickListener dailyDetailFragment3 = this;
                dailyDetailFragment3.datasource.binding.wwoLayout.callOnClick();
                return;
        }
    }

    public BaseWwoLayoutClickListener(DailyDetailFragment datasource, int kind) {
        this.kind = kind;
        this.datasource = datasource;
    }
}
