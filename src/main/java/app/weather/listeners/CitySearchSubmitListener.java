/*
 * Handles two click actions on the city search screen, chosen by the mode fixed at construction.
 * Mode 0 drops focus from the search field and posts a ViewTaskRunnable with code 10 after 300
 * milliseconds. Any other mode checks the trimmed query and either shows a not-found toast or
 * hides the keyboard and starts searchCities.
 */
package app.weather.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

import java.util.Objects;

import app.tasks.ViewTaskRunnable;
import util.ListUtils;
import weather.forecast.alerts.widget.pro.R;

public final class CitySearchSubmitListener implements View.OnClickListener {
    public final int mode;
    public final ActivityCitiesSearchBase activity;

    public CitySearchSubmitListener(ActivityCitiesSearchBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Editable text;
        String str;
        switch (this.mode) {
            case 0:
                ActivityCitiesSearchBase activity = this.activity;
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv.clearFocus();
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv.postDelayed(new ViewTaskRunnable(activity, 10), 300L);
                return;
            default:
                // Search for the entered text, or show a message when the field is empty.
                ActivityCitiesSearchBase activity2 = this.activity;
                text = ((ActivityCitiesSearchBaseBinding) activity2.viewBinding).viewSearchTv.getText();
                // Throws a NullPointerException if the view has no Editable, instead of searching
                // with no text.
                Objects.requireNonNull(text);
                // Trimming turns input of only spaces, such as "   ", into an empty string, so it
                // takes the toast branch instead of being searched.
                str = text.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    try {
                        // Any exception from building or showing the toast is printed and
                        // swallowed, so an empty submit never crashes.
                        Toast.makeText(activity2, activity2.getString(R.string.co_city_no_found), Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // The keyboard is hidden before the search starts, and searchCities receives
                    // the trimmed text, so " Paris " is searched as "Paris".
                    ListUtils.hideKeyboard(activity2);
                    activity2.searchCities(str);
                    return;
                }
        }
    }
}
