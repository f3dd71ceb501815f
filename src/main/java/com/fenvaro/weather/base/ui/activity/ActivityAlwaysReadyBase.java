/*
 * Settings screen for the sunscreen, umbrella and coat reminders, each a BubbleSeekBar paired with
 * a CheckBox. initView sets each bar's range and direction, loads the stored thresholds and flags
 * from SettingsStore and Prefs into the bars and labels, and clamps the coat threshold to between
 * -1 and 20 degrees Celsius. initData attaches listeners whose seek bar callbacks refresh labels
 * while dragging and write preferences only when a drag ends. bindSeekBarAndCheckBox enables or
 * greys out a bar and keeps the umbrella's rain and snow boxes consistent, and a back press
 * broadcasts ALWAYS_READY.
 */
package com.fenvaro.weather.base.ui.activity;

import android.widget.CheckBox;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import aqi.ui.CallbackDispatcher;

import app.support.Prefs;
import app.weather.listeners.UmbrellaBackClickListener;
import app.weather.listeners.SnowCoatClickListener;
import app.weather.listeners.SunscreenRainClickListener;
import app.weather.listeners.AlwaysReadySwitchListener;
import app.weather.listeners.SettingsCheckedChangeListener;
import app.weather.listeners.UmbrellaSwitchListener;

import appbar.BroadcastHub;

import app.support.SettingsStore;
import app.support.TemperatureFormatter;

import widget.seek.config.BubbleConfigApplier;

import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityAlwaysReadyBase<T extends ActivityAlwaysReadyBaseBinding> extends BaseActivity<T> {

    public static final int ALWAYS_READY = -1;

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_always_ready));
        // The coat bar's end labels show the fixed -1 and 20 degree bounds, formatted for the
        // user's unit.
        viewBinding.tvCoatLower.setText(TemperatureFormatter.formatTemperature(-1.0));
        viewBinding.tvCoatHigher.setText(TemperatureFormatter.formatTemperature(20.0));
        BubbleConfigApplier coatConfig = viewBinding.seekBarCoat.getConfigBuilder();
        coatConfig.reverse = rtl;
        // Start and minimum share the converted lower bound; the coat listeners treat a non-zero
        // unit's bar value as Fahrenheit and convert it back to Celsius.
        coatConfig.progressValue = coatConfig.minValue = TemperatureFormatter.convertTemperature(-1.0);
        coatConfig.maxValue = TemperatureFormatter.convertTemperature(20.0);
        coatConfig.applyToSeekBar();
        BubbleConfigApplier umbrellaConfig = viewBinding.seekBarUmbrella.getConfigBuilder();
        umbrellaConfig.reverse = rtl;
        umbrellaConfig.applyToSeekBar();
        BubbleConfigApplier sunscreenConfig = viewBinding.seekBarSunscreen.getConfigBuilder();
        sunscreenConfig.reverse = rtl;
        sunscreenConfig.applyToSeekBar();
        // Each call enables or greys out a bar from its stored flag; the umbrella call may also
        // change the rain and snow boxes.
        bindSeekBarAndCheckBox(viewBinding.seekBarSunscreen, viewBinding.sunscreenCheckBox,
                SettingsStore.shouldBringSunscreen());
        bindSeekBarAndCheckBox(viewBinding.seekBarUmbrella, viewBinding.umbrellaCheckBox,
                SettingsStore.shouldBringUmbrella());
        bindSeekBarAndCheckBox(viewBinding.seekBarCoat, viewBinding.coatCheckBox,
                SettingsStore.shouldBringCoast());
        // Rain and snow boxes are set after the umbrella binding, so their stored values (default
        // true) take precedence over what that binding set.
        viewBinding.rainCheckBox.setChecked(Prefs.getBoolean(SettingsStore.preferences, "setting_umbrella_with_rain", true));
        viewBinding.snowCheckBox.setChecked(Prefs.getBoolean(SettingsStore.preferences, "setting_umbrella_with_snow", true));
        // Keep the stored coat threshold within the bar's -1 to 20 Celsius range; for example a
        // stored 25 becomes 20, while 12.5 is left as it is.
        float coastProb = SettingsStore.getCoastProb();
        if (coastProb > 20) {
            SettingsStore.setCoastProb(20);
        } else if (coastProb < -1) {
            SettingsStore.setCoastProb(-1);
        }
        // Unit 0 keeps the stored Celsius value; other units are converted for the seek bar
        int seekBarProgress = SettingsStore.getDefaultTemperatureUnit() == 0
                ? (int) Prefs.getFloat(SettingsStore.preferences, "setting_coast_prob", 15.0F)
                : TemperatureFormatter.convertTemperature(SettingsStore.getCoastProb());
        // The label is given the Celsius value, as everywhere in this class; for unit 0 the bar
        // gets the stored float truncated, so 12.7 shows as progress 12.
        String text = TemperatureFormatter.formatTemperature(SettingsStore.getCoastProb());
        viewBinding.seekBarCoat.setProgress(seekBarProgress);
        viewBinding.tvCoatCurrentProgress.setText(text);
        // Sunscreen level defaults to 6 and is labelled "Lv 6"; the umbrella probability below
        // defaults to 50, labelled "50%".
        int sunscreenLv = Prefs.getInt(SettingsStore.preferences, "setting_sunscreen_prob", 6);

        String sunscreenText = "Lv " + sunscreenLv;
        viewBinding.tvSunscreenCurrentProgress.setText(sunscreenText);
        viewBinding.seekBarSunscreen.setProgress(sunscreenLv);
        int umbrellaProb = Prefs.getInt(SettingsStore.preferences, "setting_umbrella_prob", 50);

        String umbrellaText = umbrellaProb + "%";
        viewBinding.tvUmbrellaCurrentProgress.setText(umbrellaText);
        viewBinding.seekBarUmbrella.setProgress(umbrellaProb);
        // Runs last, so subclass styling is applied on top of the colours set by
        // bindSeekBarAndCheckBox.
        changeUiStyle();
    }

    public abstract void changeUiStyle();

    @Override
    public final void initData() {
        // Each row's container view and its CheckBox get separate listeners.
        viewBinding.titleView.btnBack.setOnClickListener(new UmbrellaBackClickListener(this, 0));
        viewBinding.uvIndexInfo.setOnClickListener(new SnowCoatClickListener(this, 1));
        viewBinding.sunscreenCheckView.setOnClickListener(new SunscreenRainClickListener(this, 0));
        viewBinding.sunscreenCheckBox.setOnCheckedChangeListener(new AlwaysReadySwitchListener(this, 0));

        viewBinding.coatCheckView.setOnClickListener(new SnowCoatClickListener(this, 2));
        viewBinding.coatCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 1));

        viewBinding.umbrellaCheckView.setOnClickListener(new UmbrellaBackClickListener(this, 1));
        viewBinding.umbrellaCheckBox.setOnCheckedChangeListener(new UmbrellaSwitchListener(this));

        viewBinding.rainCheckView.setOnClickListener(new SunscreenRainClickListener(this, 1));
        viewBinding.rainCheckBox.setOnCheckedChangeListener(new AlwaysReadySwitchListener(this, 1));

        viewBinding.snowCheckView.setOnClickListener(new SnowCoatClickListener(this, 0));
        viewBinding.snowCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 0));

        // The label follows every change, but the level is written to preferences only when the
        // drag finishes, so intermediate values are never stored.
        viewBinding.seekBarSunscreen.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                String text = "Lv " + progress;
                viewBinding.tvSunscreenCurrentProgress.setText(text);
            }

            @Override
            public void onTrackingStarted() {
            }

            @Override
            public void onProgressFinished(int progress, float progressFloat) {
                Prefs.putInt(SettingsStore.preferences, "setting_sunscreen_prob", progress);
            }


        });

        viewBinding.seekBarCoat.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                float coastProb;
                // A non-zero unit reads the bar as Fahrenheit and converts to Celsius with the
                // fractional value, e.g. 68 gives (68 - 32) / 1.8 = 20; unit 0 takes the integer
                // progress as Celsius.
                if (SettingsStore.getDefaultTemperatureUnit() != 0) {
                    coastProb = (float) ((progressFloat - 32.0) / 1.8);
                } else {
                    coastProb = progress;
                }

                String tempString = TemperatureFormatter.formatTemperature(coastProb);
                viewBinding.tvCoatCurrentProgress.setText(tempString);
            }

            @Override
            public void onTrackingStarted() {
            }

            @Override
            public void onProgressFinished(int progress, float progressFloat) {
                float coastProb;
                if (SettingsStore.getDefaultTemperatureUnit() != 0) {
                    coastProb = (float) ((progressFloat - 32.0) / 1.8);
                } else {
                    coastProb = progress;
                }

                // Stored in Celsius, the same form initView reads back and clamps.
                SettingsStore.setCoastProb(coastProb);
            }
        });

        viewBinding.seekBarUmbrella.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // The doubled percent sign gives a literal "%", so 50 turns into "50%", matching
                // the text initView builds.
                String text = String.format(Locale.getDefault(), "%d%%", progress);
                viewBinding.tvUmbrellaCurrentProgress.setText(text);
            }

            @Override
            public void onTrackingStarted() {
            }

            @Override
            public void onProgressFinished(int progress, float progressFloat) {
                Prefs.putInt(SettingsStore.preferences, "setting_umbrella_prob", progress);
            }
        });
        viewBinding.viewMainContent.setOnScrollChangeListener(new CallbackDispatcher(this, 11));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Notifies BroadcastHub with ALWAYS_READY (-1) after the normal back handling.
        BroadcastHub.notifyProgress(ALWAYS_READY);
    }

    /**
     * isVisible is the stored on/off flag: off disables the bar and paints it with the unavailable
     * colours, on uses switch_off for the track and ticks and switch_on for the thumb, progress,
     * bubble and section text.
     */
    public final void bindSeekBarAndCheckBox(BubbleSeekBar bubbleSeekBar, CheckBox checkBox, boolean isVisible) {
        bubbleSeekBar.setEnabled(isVisible);
        checkBox.setChecked(isVisible);
        int trackColor;
        int textColor;
        if (!isVisible) {
            trackColor = getResources().getColor(R.color.unavailable_color);
            textColor = getResources().getColor(R.color.unavailable_second_color);
        } else {
            trackColor = getResources().getColor(R.color.switch_off);
            textColor = getResources().getColor(R.color.switch_on);
        }

        BubbleConfigApplier configBuilder = bubbleSeekBar.getConfigBuilder();
        configBuilder.trackColor = trackColor;
        configBuilder.tickColor = trackColor;
        configBuilder.secondTrackColor = textColor;
        configBuilder.thumbColor = textColor;
        configBuilder.sectionTextColor = textColor;
        configBuilder.bubbleColor = textColor;
        configBuilder.applyToSeekBar();
        // The umbrella bar is recognised by view id because it alone controls the rain and snow
        // options.
        if (bubbleSeekBar.getId() == viewBinding.seekBarUmbrella.getId()) {
            // Turning the umbrella off clears all three boxes and saves setting_bring_umbrella as
            // false.
            if (!isVisible) {
                viewBinding.umbrellaCheckBox.setChecked(false);
                viewBinding.rainCheckBox.setChecked(false);
                viewBinding.snowCheckBox.setChecked(false);
                Prefs.putBoolean(SettingsStore.preferences, "setting_bring_umbrella", false);
            } else {
                boolean rain = viewBinding.rainCheckBox.isChecked();
                boolean snow = viewBinding.snowCheckBox.isChecked();
                // Turning it on with neither weather option ticked ticks both, so at least one of
                // rain or snow stays selected.
                if (!rain && !snow) {
                    viewBinding.rainCheckBox.setChecked(true);
                    viewBinding.snowCheckBox.setChecked(true);
                }
            }
        }
    }
}
