/*
 * Builds a radio list of the repository's cities with the widget's current city checked, and shows
 * the style choices in WidgetFragment. On OK it saves the city, reschedules the widget's drawing
 * and returns the widget id to the host. The widget id read in onCreate is shared by confirm and
 * the fragment.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.notification.NotificationTheme;
import app.theme.ThemeDownloader;
import app.widget.WeatherWidgetBase;

import fragments.WidgetFragment;

import weather.forecast.alerts.widget.pro.R;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/**
 * A widget's configuration screen (the provider's android:configure, also opened by the widget's
 * style button): the city it shows and its style. "update_zip" names a style whose zip the widget
 * is waiting for: its download starts here.
 */
public abstract class _WidgetConfigurationActivity extends AppCompatActivity {
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public RadioGroup cityGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set first so that leaving by back, or through the early finish below, reports a
        // cancel, which makes the host drop a widget it is still placing.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        setContentView(R.layout.wrv_activity_widget_configuration);

        // The extra may be missing, so the theme is checked for null before its state is read.
        NotificationTheme waiting = NotificationTheme.fromId(intent.getStringExtra("update_zip"));
        if (waiting != null && waiting.state != null && waiting.state.status != 2) {
            ThemeDownloader.enqueue(waiting);
        }

        cityGroup = findViewById(R.id.wrv_config_cities);
        WeatherRepository.ensureLoaded();
        List<WeatherBundle> cities = WeatherRepository.getCities();
        int selected = WeatherWidgetBase.getCityId(appWidgetId);
        for (WeatherBundle city : cities) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(city.location.locationName);
            button.setTag(city.location.cityId);
            cityGroup.addView(button);
            // Checks the stored city, or the first city while none is checked yet. For cities 1, 2
            // and 3 with 2 stored, 1 is checked first and then 2 replaces it. With 7 stored, 1
            // stays checked.
            if (city.location.cityId == selected || cityGroup.getCheckedRadioButtonId() == View.NO_ID) {
                cityGroup.check(button.getId());
            }
        }

        // Runs only on first creation, because after a recreate the fragment manager restores the
        // fragment and adding it again would give two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wrv_config_themes, WidgetFragment.newInstance(appWidgetId))
                    .commit();
        }
        findViewById(R.id.wrv_config_ok).setOnClickListener(v -> confirm());
    }

    /** Stores the chosen city, redraws the widget and hands the widget to the launcher. */
    public void confirm() {
        // With no cities the checked id is View.NO_ID, so this lookup gives null and no city is
        // saved.
        View checked = cityGroup.findViewById(cityGroup.getCheckedRadioButtonId());
        if (checked != null) {
            WeatherWidgetBase.saveCityId(appWidgetId, (Integer) checked.getTag());
        }
        WeatherWidgetBase widget = WeatherWidgetBase.findHelper(appWidgetId);
        if (widget != null) {
            widget.scheduleUpdate(appWidgetId, true);
        }
        // Returning the id with RESULT_OK tells the host that configuration finished.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }
}
