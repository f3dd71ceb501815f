/*
 * Routes clicks on one source row of DailyDetailFragment, and kind picks the action. Kind 0
 * re-clicks owLayout, but if the host flags isFailedOW it passes owCard to showLoadingOrRetry
 * instead. Kind 1 records source 4 on the host and selects it, and any other kind re-clicks
 * owLayout.
 */
package app.datasource.ui;

import android.view.View;

import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;

public final class BaseOwLayoutClickListener implements View.OnClickListener {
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
                BaseOwLayoutClickListener dailyDetailFragment = this;
                DailyDetailFragment dailyDetailFragm = dailyDetailFragment.datasource;
                // When the host marks this row's load as failed, owLayout is not re-clicked and
                // owCard goes to showLoadingOrRetry instead.
                if (!dailyDetailFragm.host.isFailedOW) {
                    dailyDetailFragm.binding.owLayout.callOnClick();
                    return;
                } else {
                    dailyDetailFragm.showLoadingOrRetry(dailyDetailFragm.binding.owCard);
                    return;
                }
            case 1:
                BaseOwLayoutClickListener dailyDetailFragment2 = this;
                DailyDetailFragment dailyDetailFragm2 = dailyDetailFragment2.datasource;
                // newDataSource is set on the host before selectDataSource(4) runs, so the host
                // already holds 4 during that call.
                dailyDetailFragm2.host.newDataSource = 4;
                dailyDetailFragm2.selectDataSource(4);
                return;
            default:
                BaseOwLayoutClickListener dailyDetailFragment3 = this;
                dailyDetailFragment3.datasource.binding.owLayout.callOnClick();
                return;
        }
    }

    public BaseOwLayoutClickListener(DailyDetailFragment datasource, int kind) {
        this.kind = kind;
        this.datasource = datasource;
    }
}
