/*
 * Shows one life-index entry passed as a Parcelable under the key healthEntity by actionStart.
 * onCreate fills the title, icon, name and description from it. The window background follows the
 * background LiveData of the view model inherited from BaseActivity, together with mTitle and
 * mBackBtn.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import atreides.app.weather.base.entities.LifeIndexEntity;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.utils.WeatherUtils;

public class LifeDetailActivity extends BaseActivity {


    private void onBackClicked(View view) {
        onBackPressed();
    }

    public static void actionStart(Context context, LifeIndexEntity healthEntity) {
        final Intent intent = new Intent(context, LifeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("healthEntity", healthEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void applyBackground(WeatherBackground weatherBackground) {
        // backgroundId is used directly as an ARGB colour value, not as a resource id.
        final ColorDrawable drawable = new ColorDrawable(weatherBackground.backgroundId);
        getWindow().setBackgroundDrawable(drawable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_detail);
        LifeIndexEntity healthEntity = getIntent().getParcelableExtra("healthEntity");
        mTitle = findViewById(R.id.activity_title);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this::onBackClicked);
        // With a null entity the title keeps its layout text, and the early return below leaves
        // icon, name and description unset.
        if (healthEntity != null) {
            mTitle.setText(healthEntity.getTitle());
        }
        ImageView iconLife = findViewById(R.id.icon_life);
        TextView tvLifeName = findViewById(R.id.tv_life_name);
        TextView tvLifeText = findViewById(R.id.tv_life_text);
        // The observer is registered before the null return, so the background tracks the weather
        // even without an entity.
        mWeatherViewModel.getBackground().observe(this, this::applyBackground);
        if (healthEntity == null) {
            return;
        }
        iconLife.setImageResource(WeatherUtils.getActivityWeatherIcon(healthEntity.getIconId()));
        tvLifeName.setText(healthEntity.getName());
        // A null or empty description hides the text view instead of showing an empty line.
        if (!TextUtils.isEmpty(healthEntity.getDescription())) {
            tvLifeText.setText(healthEntity.getDescription());
        } else {
            tvLifeText.setVisibility(View.GONE);
            tvLifeText.setText(healthEntity.getTitle());
        }
    }
}
