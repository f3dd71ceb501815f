/*
 * Handles two click actions on the city search screen, chosen by the mode given at construction: 0
 * goes back through onBackPressed, and any other value resets the search.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

public final class CitySearchClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityCitiesSearchBase activity;

    public CitySearchClickListener(ActivityCitiesSearchBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivityCitiesSearchBase activity = this.activity;
                activity.onBackPressed();
                return;
            default:
                // Clear the search field and reload the city list.
                ActivityCitiesSearchBase activity2 = this.activity;
                // Clear is only called when getText returns a non-null Editable, and loadCities
                // runs in either case, so the list reloads even when there was nothing to clear.
                if (((ActivityCitiesSearchBaseBinding) activity2.viewBinding).viewSearchTv.getText() != null) {
                    ((ActivityCitiesSearchBaseBinding) activity2.viewBinding).viewSearchTv.getText().clear();
                }
                activity2.loadCities();
                return;
        }
    }
}
