/*
 * Handles the search or done key on the city search field. A query that is empty after trimming
 * shows a short toast. Any other query hides the keyboard and passes the trimmed text to the
 * activity's searchCities.
 */
package app.weather.listeners;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

import java.util.Objects;

import util.ListUtils;
import weather.forecast.alerts.widget.pro.R;

public final class CitySearchEditorListener implements TextView.OnEditorActionListener {
    public final ActivityCitiesSearchBase activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ActivityCitiesSearchBase activityCitiesSearchBase = this.activity;
        Objects.requireNonNull(activityCitiesSearchBase);
        // 3: search action, 6: done action
        if (actionId != 3 && actionId != 6) {
            return false;
        }
        // Trimming first means a query of only spaces takes the empty branch, and searchCities
        // never gets leading or trailing spaces.
        String query = textView.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            // Any exception from building or showing the toast is printed and dropped, so the
            // method still returns true.
            try {
                Toast.makeText(activityCitiesSearchBase, activityCitiesSearchBase.getString(R.string.co_city_no_found), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ListUtils.hideKeyboard(activityCitiesSearchBase);
            activityCitiesSearchBase.searchCities(query);
        }
        // True is returned for both branches, so the action is consumed even when nothing was
        // searched.
        return true;
    }

    public CitySearchEditorListener(ActivityCitiesSearchBase activityCitiesSearchBase) {
        this.activity = activityCitiesSearchBase;
    }
}
