/*
 * Handles clicks on the data source switch screen, with one action per kind. Kind 0 goes back, and
 * kind 1 re-clicks owCard or, when openWeatherFailed is set, passes it to resumeOrClick. Kind 2
 * picks source 2 and refreshes the radio state, kind 3 re-clicks wwoCard, and any other kind saves
 * and leaves. Saving compares the activity's selectedSource with savedSource. A changed pick is
 * written to WeatherRepository's config, then a refresh is requested, progress 12 is broadcast and
 * an ad is shown, all before going back.
 */
package app.datasource.ui;

import android.view.View;

import appbar.BroadcastHub;
import weatherdata.WeatherRepository;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;

public final class DatasourceBackOrSaveClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; 4 and above, as well as negatives, all fall into the save
     * branch.
     */
    public final int kind;
    public final ActivitySwitchDatasourceBase activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DatasourceBackOrSaveClickListener activity = this;
                activity.activity.onBackPressed();
                return;
            case 1:
                DatasourceBackOrSaveClickListener activity3 = this;
                ActivitySwitchDatasourceBase activity4 = activity3.activity;
                // A failed source is not re-clicked; its card is handed to resumeOrClick instead.
                if (!activity4.openWeatherFailed) {
                    ((ActivityDatasourceSwitchBaseBinding) activity4.viewBinding).owCard.callOnClick();
                    return;
                } else {
                    activity4.resumeOrClick(((ActivityDatasourceSwitchBaseBinding) activity4.viewBinding).owCard);
                    return;
                }
            case 2:
                DatasourceBackOrSaveClickListener activity5 = this;
                ActivitySwitchDatasourceBase activity6 = activity5.activity;
                // This only records the pick in memory; nothing reaches the repository until the
                // save branch runs.
                activity6.selectedSource = 2;
                activity6.updateRadioSelection();
                return;
            case 3:
                DatasourceBackOrSaveClickListener activity7 = this;
                BaseActivity baseActivity3 = activity7.activity;
                ((ActivityDatasourceSwitchBaseBinding) baseActivity3.viewBinding).wwoCard.callOnClick();
                return;
            default:
                DatasourceBackOrSaveClickListener dailyDetailFragm = this;
                ActivitySwitchDatasourceBase dailyDetailFragm2 = dailyDetailFragm.activity;
                // Example: with savedSource 3, a selectedSource of 2 is written and triggers the
                // refresh, ad and broadcast; a selectedSource of -1 or 3 skips all of that.
                int i3 = dailyDetailFragm2.selectedSource;
                // Only apply the new source when one was picked and it differs from the saved one
                if (!(i3 == -1 || i3 == dailyDetailFragm2.savedSource)) {
                    // The new source goes into dataSourceConfig before WeatherRepository.refresh()
                    // is called.
                    WeatherRepository.dataSourceConfig.setDataSource(i3);
                    WeatherRepository.refresh();
                    BroadcastHub.notifyProgress(12);
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showAd(dailyDetailFragm2);
                }
                // Reached whether or not anything changed, so every click of this kind ends with
                // onBackPressed.
                dailyDetailFragm2.onBackPressed();
                return;
        }
    }

    public DatasourceBackOrSaveClickListener(ActivitySwitchDatasourceBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
