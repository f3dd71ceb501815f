/*
 * Lets the user pick the weather data source from a radio group. The constructor reads the current
 * source id from WeatherRepository. initView maps that id to a radio position, labels one button
 * per entry of datasource_entries, hides any extra buttons and checks the button for the current
 * source. The OK button is handled by the ViewClickRouter set in initData.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import aqi.ui.ViewClickRouter;

import weatherdata.WeatherRepository;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityWeatherDataSourceBase
        <T extends ActivityWeatherDataSourceBinding>
        extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Source id, read once when the activity is constructed; ids 1 to 4 map to radio positions in
     * initView.
     */
    public int dataSource;
    /**
     * Radio index for dataSource; an id outside 1 to 4 leaves it at 0, the same position as id 2.
     */
    public int optionPosition;

    public ActivityWeatherDataSourceBase() {
        dataSource = WeatherRepository.getDataSource();
    }

    @Override
    public void initView() {

        viewBinding.titleView.tvTitle.setText(getString(R.string.co_weather_datasource));
        // map the data source to its position in the radio group
        if (dataSource == 2) {
            optionPosition = 0;
        } else if (dataSource == 3) {
            optionPosition = 1;
        } else if (dataSource == 4) {
            optionPosition = 2;
        } else if (dataSource == 1) {
            // Id 1 comes last, so the radio order is 2, 3, 4, 1 rather than numeric order.
            optionPosition = 3;
        }

        String[] entries = getResources().getStringArray(R.array.datasource_entries);

        // Buttons beyond the array length are hidden, so five buttons with four entries leave the
        // fifth GONE; entries beyond the button count are not shown.
        for (int i = 0; i < viewBinding.settingRadioGroup.getChildCount(); i++) {
            if (i < entries.length) {
                // Every child that gets an entry is cast to RadioButton, so the group must hold
                // only radio buttons in those slots.
                RadioButton radioButton = (RadioButton) viewBinding.settingRadioGroup.getChildAt(i);
                radioButton.setText(entries[i]);
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setTextColor(Color.WHITE);
                if (i == optionPosition) {
                    radioButton.setChecked(true);
                }
            } else {
                viewBinding.settingRadioGroup.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(view -> finish());

        viewBinding.settingOkayButton.setOnClickListener(new ViewClickRouter(this, 18));
    }

}
