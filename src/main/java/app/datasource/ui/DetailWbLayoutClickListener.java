/*
 * Routes clicks on one source row of HourlyDetailFragment, and kind picks the action. Kind 0
 * re-clicks wbLayout, but if the host flags isFailedWB it passes wbCard to showLoadingOrRetry
 * instead. Kind 1 records source 3 on the host and selects it, and any other kind re-clicks
 * wbLayout.
 */
package app.datasource.ui;

import android.view.View;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

public final class DetailWbLayoutClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; every value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final HourlyDetailFragment datasource;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DetailWbLayoutClickListener lLWeatherDetailAd = this;
                HourlyDetailFragment ad = lLWeatherDetailAd.datasource;
                // A failed load skips the re-click and hands wbCard to showLoadingOrRetry.
                if (!ad.host.isFailedWB) {
                    ad.binding.wbLayout.callOnClick();
                    return;
                } else {
                    ad.showLoadingOrRetry(ad.binding.wbCard);
                    return;
                }
            case 1:
                DetailWbLayoutClickListener lLWeatherDetailAd2 = this;
                HourlyDetailFragment ad2 = lLWeatherDetailAd2.datasource;
                // newDataSource is set before selectDataSource(3) runs, so the host already holds
                // 3 during that call.
                ad2.host.newDataSource = 3;
                ad2.selectDataSource(3);
                return;
            default:
                DetailWbLayoutClickListener lLWeatherDetailAd3 = this;
                lLWeatherDetailAd3.datasource.binding.wbLayout.callOnClick();
                return;
        }
    }

    public DetailWbLayoutClickListener(HourlyDetailFragment datasource, int kind) {
        this.kind = kind;
        this.datasource = datasource;
    }
}
