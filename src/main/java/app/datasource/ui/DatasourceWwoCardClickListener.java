/*
 * Handles clicks on the data source switch screen, and kind picks the action. Kind 0 re-clicks
 * wwoCard, but when worldWeatherOnlineFailed is set it passes wwoCard to resumeOrClick. Kind 1
 * sets selectedSource to 3 and refreshes the radio state, and any other kind re-clicks wbCard.
 * Nothing is persisted here; the save branch of DatasourceBackOrSaveClickListener reads
 * selectedSource later.
 */
package app.datasource.ui;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;

public final class DatasourceWwoCardClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; every value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final ActivitySwitchDatasourceBase activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DatasourceWwoCardClickListener activity = this;
                ActivitySwitchDatasourceBase activity2 = activity.activity;
                if (!activity2.worldWeatherOnlineFailed) {
                    ((ActivityDatasourceSwitchBaseBinding) activity2.viewBinding).wwoCard.callOnClick();
                    return;
                } else {
                    activity2.resumeOrClick(((ActivityDatasourceSwitchBaseBinding) activity2.viewBinding).wwoCard);
                    return;
                }
            case 1:
                DatasourceWwoCardClickListener activity3 = this;
                ActivitySwitchDatasourceBase activity4 = activity3.activity;
                // Only the in-memory pick changes; savedSource stays as it is, so a later save
                // treats 3 as a change unless 3 is already saved.
                activity4.selectedSource = 3;
                activity4.updateRadioSelection();
                return;
            default:
                DatasourceWwoCardClickListener activity5 = this;
                ActivitySwitchDatasourceBase activity6 = activity5.activity;
                ((ActivityDatasourceSwitchBaseBinding) activity6.viewBinding).wbCard.callOnClick();
                return;
        }
    }

    public DatasourceWwoCardClickListener(ActivitySwitchDatasourceBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
