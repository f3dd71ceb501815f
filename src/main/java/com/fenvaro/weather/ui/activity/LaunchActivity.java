/*
 * Entry screen that either asks for privacy consent or passes straight on to MainActivity. The
 * consent page appears only on first open when the locale's three-letter country code is listed in
 * the eu_country array. Start does nothing until the checkbox is checked. goToMainActivity clears
 * the first-open setting, forwards this activity's extras to MainActivity and finishes. The
 * activity registers with ActivityStackManager in onCreate and unregisters in onDestroy.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LaunchActivity extends AppCompatActivity {

    public static void actionStart(Context context) {
        final Intent intent = new Intent(context, LaunchActivity.class);
        context.startActivity(intent);
    }

    /**
     * The checked test repeats the button's enabled state as a second guard before leaving the
     * consent page.
     */
    private void onStartButtonClicked(AppCompatCheckBox cb, View view) {
        if (!cb.isChecked()) {
            return;
        }
        goToMainActivity();
    }

    private void onPrivacyPolicyClicked(View view) {
        PrivacyActivity.actionStart(this);
    }

    /**
     * Keeps the Start button's enabled state and text colour in step with the checkbox on every
     * change.
     */
    private void updateStartButtonState(Button button, CompoundButton buttonView, boolean isChecked) {
        button.setEnabled(isChecked);
        button.setTextColor(isChecked ? ContextCompat.getColor(this, R.color.splashButtonTextColor) :
                ContextCompat.getColor(this, R.color.splashButtonDisableTextColor));
    }

    private void goToMainActivity() {
        // Cleared before leaving, so later launches skip the consent page and go directly to
        // MainActivity.
        SettingConfigure.setFirstOpenApp(false);
        final Intent intent = new Intent(this, MainActivity.class);
        // Forwards extras such as those relayed by IntentStationActivity, so routing data survives
        // the cold start.
        intent.putExtras(getIntent());
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with removeActivity in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);

        // On API 28 and later the window may draw into a short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        WeatherUtils.setNavigationBarColor(this, R.color.bg_sunny_light);
        final List<String> euCountries = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.eu_country)));
        // getISO3Country gives a three-letter code such as DEU for Germany, so eu_country entries
        // must use that form to match.
        final String countryNameISO3 = Locale.getDefault().getISO3Country();
        if (SettingConfigure.isFirstOpen() && euCountries.contains(countryNameISO3)) {
            setContentView(R.layout.activity_launcher);
            final LinearLayout linearLayout = findViewById(R.id.ll_privacy);
            final AppCompatCheckBox checkBox = findViewById(R.id.cb_privacy);
            final TextView tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
            final Button btnStart = findViewById(R.id.btn_start);
            btnStart.setOnClickListener(v -> onStartButtonClicked(checkBox, v));
            // Tapping anywhere in the row toggles the checkbox, which fires the change listener
            // below.
            linearLayout.setOnClickListener(v -> checkBox.toggle());
            tvPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClicked);
            // The negative attribute matches the unchecked state; each colour pairs by index with
            // the state at the same position.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},      // unchecked
                    new int[]{android.R.attr.state_checked},  // checked
            };
            int[] colors = new int[]{
                    ContextCompat.getColor(this, R.color.splashCheckBoxUnCheckColor),
                    ContextCompat.getColor(this, R.color.splashCheckBoxCheckColor),
            };
            CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
            btnStart.setEnabled(checkBox.isChecked());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateStartButtonState(btnStart, buttonView, isChecked));
            // Start stays disabled until the user checks the box.
            btnStart.setEnabled(false);
        } else {
            goToMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
