/*
 * Routes clicks on one source row of HourlyDetailFragment, and kind picks the action. Kind 0
 * re-clicks owLayout, but if the host flags isFailedOW it passes owCard to showLoadingOrRetry
 * instead. Kind 1 records source 4 on the host and selects it, and any other kind re-clicks
 * owLayout.
 */
package app.datasource.ui;

import android.view.View;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

public final class DetailOwLayoutClickListener implements View.OnClickListener {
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
                DetailOwLayoutClickListener dailyDetailFragm = this;
                HourlyDetailFragment dailyDetailFragm2 = dailyDetailFragm.datasource;
                // When the host marks this row's load as failed, owLayout is not re-clicked and
                // owCard goes to showLoadingOrRetry instead.
                if (!dailyDetailFragm2.host.isFailedOW) {
                    dailyDetailFragm2.binding.owLayout.callOnClick();
                    return;
                } else {
                    dailyDetailFragm2.showLoadingOrRetry(dailyDetailFragm2.binding.owCard);
                    return;
                }
            case 1:
                DetailOwLayoutClickListener dailyDetailFragm3 = this;
                HourlyDetailFragment dailyDetailFragm4 = dailyDetailFragm3.datasource;
                // newDataSource is set on the host before selectDataSource(4) runs, so the host
                // already holds 4 during that call.
                dailyDetailFragm4.host.newDataSource = 4;
                dailyDetailFragm4.selectDataSource(4);
                return;
            default:
                DetailOwLayoutClickListener dailyDetailFragment = this;
                dailyDetailFragment.datasource.binding.owLayout.callOnClick();
                return;
        }
    }

    public DetailOwLayoutClickListener(HourlyDetailFragment datasource, int kind) {
        this.kind = kind;
        this.datasource = datasource;
    }
}
