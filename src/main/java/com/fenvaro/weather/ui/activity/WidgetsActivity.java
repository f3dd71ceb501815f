/*
 * Shows the widget style picker by hosting a WidgetAllStyleFragment subclass that names the app's
 * widget classes. onCreate binds the inherited title and back button and follows the view model's
 * background LiveData to tint the window. It then creates a WidgetStyleFragment for the
 * R.id.widget_fragment container.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import atreides.lib.appwidget.widgetall.WidgetAllStyleFragment;
import atreides.lib.appwidget.widgetauto.WidgetAutoImp;
import atreides.lib.appwidget.widgetstyle5x2.WidgetStyle5x2Imp;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.ui.widget.WeatherWidget;
import com.fenvaro.weather.ui.widget.WeatherWidget5x2;
import com.fenvaro.weather.utils.WeatherUtils;

public class WidgetsActivity extends BaseActivity {

    /**
     * Routes the back button through onBackPressed, so the keyboard is closed on this path too.
     */
    private void handleBackClick(View v) {
        onBackPressed();
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, WidgetsActivity.class));
    }

    private void applyBackground(WeatherBackground background) {
        // backgroundId is used directly as an ARGB colour int, not looked up as a resource.
        ColorDrawable colorDrawable = new ColorDrawable(background.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    /**
     * Kept public and static so the framework can re-create it through its no-argument constructor
     * when restoring state.
     */
    public static class WidgetStyleFragment extends WidgetAllStyleFragment {

        @Override
        public <T extends WidgetAutoImp> Class<T> getClassWidgetAuto() {
            // The cast is unchecked, so the compiler does not verify that WeatherWidget satisfies
            // the bound on T.
            return (Class<T>) WeatherWidget.class;
        }

        @Override
        public <T extends WidgetStyle5x2Imp> Class<T> getClassWidgetStyle5x2() {
            return (Class<T>) WeatherWidget5x2.class;
        }

        @Override
        public RecyclerView.ItemAnimator getItemAnimators() {
            // No item animator is supplied to the base fragment.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Closing the keyboard here covers both the system back action and the on-screen back
        // button.
        WeatherUtils.closeKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widgets);
        mTitle = findViewById(R.id.activity_title);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(v -> handleBackClick(v));
        mTitle.setText(getString(R.string.co_widgets));
        mWeatherViewModel.getBackground().observe(this, weatherBackground -> {
            applyBackground(weatherBackground);
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().i();
        WidgetAllStyleFragment fragment = new WidgetStyleFragment();
        fragmentTransaction.q(R.id.widget_fragment, fragment);
        fragmentTransaction.h();
    }
}
