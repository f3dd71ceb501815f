/*
 * Routes clicks on one source row of HourlyDetailFragment, and kind picks the action. Kind 0
 * re-clicks wwoLayout, but if the host flags isFailedWWO it passes wwoCard to showLoadingOrRetry
 * instead. Kind 1 records source 2 on the host and selects it, and any other kind re-clicks
 * wwoLayout.
 */
package app.datasource.ui;

import android.view.View;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

public final class DetailWwoLayoutClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; every value other than 0 and 1, including negatives, takes the
     * default branch.
     */
    public final int kind;
    public final HourlyDetailFragment datasource;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DetailWwoLayoutClickListener dailyDetailFragm = this;
                HourlyDetailFragment dailyDetailFragm2 = dailyDetailFragm.datasource;
                // When the host marks this row's load as failed, wwoLayout is not re-clicked and
                // wwoCard goes to showLoadingOrRetry instead.
                if (!dailyDetailFragm2.host.isFailedWWO) {
                    dailyDetailFragm2.binding.wwoLayout.callOnClick();
                    return;
                } else {
                    dailyDetailFragm2.showLoadingOrRetry(dailyDetailFragm2.binding.wwoCard);
                    return;
                }
            case 1:
                DetailWwoLayoutClickListener dailyDetailFragm3 = this;
                HourlyDetailFragment dailyDetailFragm4 = dailyDetailFragm3.datasource;
                // newDataSource is set on the host before selectDataSource(2) runs, so the host
                // already holds 2 during that call.
                dailyDetailFragm4.host.newDataSource = 2;
                dailyDetailFragm4.selectDataSource(2);
                return;
            default:
                DetailWwoLayoutClickListener dailyDetailFragment = this;
                dailyDetailFragment.datasource.binding.wwoLayout.callOnClick();
                return;
        }
    }

    public DetailWwoLayoutClickListener(HourlyDetailFragment datasource, int kind) {
        this.kind = kind;
        this.datasource = datasource;
    }
}
