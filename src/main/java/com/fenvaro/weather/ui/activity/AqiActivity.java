/*
 * Hosts AqiFragment and relays the launch extras to it as arguments. startAction packs the city,
 * the light flag and the AQI value into the intent, and onCreate copies them into the fragment's
 * Bundle under the same keys. The window background follows the shared view model's background
 * color.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import atreides.app.weather.base.entities.CityEntity;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.ui.fragment.AqiFragment;

public class AqiActivity extends BaseActivity {

    public static void startAction(Context context, CityEntity cityEntity,
                                   int aqi, boolean isLight) {
        Intent intent = new Intent(context, AqiActivity.class);
        // NEW_TASK lets callers start this activity from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cityEntity", cityEntity);
        intent.putExtra("isLight", isLight);
        // The AQI value travels under the "weather_code" key in both the intent and the fragment
        // arguments.
        intent.putExtra("weather_code", aqi);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_aqi);
        CityEntity cityEntity = getIntent().getParcelableExtra("cityEntity");
        // Missing extras default to isLight true and an AQI of -1.
        boolean isLight = getIntent().getBooleanExtra("isLight", true);
        int aqi = getIntent().getIntExtra("weather_code", -1);

        Fragment fragment = new AqiFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cityEntity", cityEntity);
        bundle.putBoolean("isLight", isLight);
        bundle.putInt("weather_code", aqi);
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            transaction.add(R.id.fragment, fragment);
            transaction.commit();
        }

        mWeatherViewModel.getBackground().observe(this, this::setWindowBackground);
    }

    private void setWindowBackground(WeatherBackground background) {
        ColorDrawable colorDrawable = new ColorDrawable(background.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }
}
