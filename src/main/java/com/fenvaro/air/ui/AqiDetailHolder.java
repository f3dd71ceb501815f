/*
 * Shows a detail card for one city's air quality: an arc gauge of the overall AQI, a description
 * and a detail text, and one row for each of six pollutants. bindData reads the record for cityId.
 * When there is no city or no record, showLoading resets the gauge to -1, clears the texts, shows
 * the progress views and fills placeholder rows. addItem inflates one row per item: a value of
 * zero or more gets its number and a click listener, and a negative value shows "--" and is
 * disabled. A listener registered on attach rebinds when the same city's data is refreshed, and
 * refreshOnAttach decides whether attaching also binds.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.citydata2.CityDataHub;

import com.fenvaro.air.widget.GradualAqiArcView;

import aqi.ui.DualDataClickListener;

import models.AqiItem;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import weatherdata.AirQualityRecord;

import aqiutil.Palette;

import weather.forecast.alerts.widget.pro.R;

public class AqiDetailHolder extends FrameLayout {

    /**
     * Marks a missing reading: addItem treats any negative value as missing.
     */
    private static final int INITIAL_VALUE = -1;

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public View loadingView;

    public ProgressBar progressBar;

    public GradualAqiArcView arcView;

    public AppCompatTextView descView, contentView;
    public LinearLayout elementsLayout;

    /**
     * The last record that bindData accepted; getUiAqiValue reads it.
     */
    public AirQualityRecord airQualityData;

    public int cityId = -1;
    /**
     * When false, attaching only registers the listener and leaves the current display as it is.
     */
    public boolean refreshOnAttach = true;
    public final CityChangeListener aqiListener = new CityChangeListener() {
        @Override
        public void onDataRefreshed(int cityId) {
            if(AqiDetailHolder.this.cityId != cityId){
                return;
            }
            bindData();
        }
    };

    public AqiDetailHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View browser = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_detail, this, false);
        addView(browser);
        loadingView = browser.findViewById(R.id.holder_aqi_loading_view);
        ViewGroup layout = browser.findViewById(R.id.holder_aqi_layout);
        // The layout must declare a LayoutTransition, or getLayoutTransition returns null here.
        // With animateParentHierarchy off, row changes animate inside this layout only and do not
        // resize its ancestors.
        layout.getLayoutTransition().setAnimateParentHierarchy(false);

        browser.findViewById(R.id.holder_aqi_info_iv);

        descView = browser.findViewById(R.id.holder_aqi_desc_tv);
        contentView = browser.findViewById(R.id.holder_aqi_content_tv);

        arcView = browser.findViewById(R.id.holder_aqi_arc_view);
        progressBar = browser.findViewById(R.id.holder_aqi_progress_bar);
        elementsLayout = browser.findViewById(R.id.holder_aqi_elements_rv);

        // The card starts with the gauge animating to -1 over 1200 ms and six "--" rows, so it has
        // its full height before any data arrives.
        arcView.animateToValue(INITIAL_VALUE, 1200L);
        showEmptyItems();
    }

    public final void showEmptyItems() {
        // Old rows are removed first, so repeated calls replace the six rows rather than stacking
        // more.
        elementsLayout.removeAllViews();
        addItem(elementsLayout, new AqiItem("PM2.5", INITIAL_VALUE, 0));
        addItem(elementsLayout, new AqiItem("PM10", INITIAL_VALUE, 1));
        addItem(elementsLayout, new AqiItem("SO2", INITIAL_VALUE, 2));
        addItem(elementsLayout, new AqiItem("NO2", INITIAL_VALUE, 3));
        addItem(elementsLayout, new AqiItem("O3", INITIAL_VALUE, 4));
        addItem(elementsLayout, new AqiItem("CO", INITIAL_VALUE, 5));
        elementsLayout.setVisibility(VISIBLE);
    }

    public final void addItem(LinearLayout layout, AqiItem item) {
        Context context = layout.getContext();
        View browser = LayoutInflater.from(context).inflate(R.layout.layout_aqi_dash_item_style_line, layout, false);
        layout.addView(browser);

        View dash = browser.findViewById(R.id.item_dash);
        TextView name = browser.findViewById(R.id.item_name);
        TextView value = browser.findViewById(R.id.item_value);

        // Palette gets both the value and the item's type index, including -1 for placeholder
        // rows.
        dash.setBackgroundResource(Palette.itemBackground(item.value, item.type));
        name.setText(item.name);
        // Zero counts as a reading: a cast value of 0.4 becomes 0 and shows "0" with a click
        // listener. Only negative values are treated as missing.
        if(item.value >= 0){
            value.setText(String.valueOf(item.value));
            browser.setEnabled(true);
            browser.setClickable(true);
            browser.setOnClickListener(new DualDataClickListener(this, item, 0));
        }else{
            value.setText("--");
            // Each row is freshly inflated, so a missing row never carries a listener from an
            // earlier bind.
            browser.setEnabled(false);
            browser.setClickable(false);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(refreshOnAttach){
            bindData();
        }
        CityChangeRegistry.register(aqiListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CityChangeRegistry.unregister(aqiListener);
    }

    public final void bindData() {
        if(cityId == -1){
            showLoading();
            return;
        }
        // Both the missing-city and missing-record cases fall back to the loading state instead of
        // clearing the card to blanks.
        AirQualityRecord value = CityDataHub.cityDataSource.getAirQualityData(cityId);
        if(value == null){
            showLoading();
            return;
        }
        // Stored only after the null check, so a failed lookup keeps the previous record for
        // getUiAqiValue.
        airQualityData = value;

        progressBar.setVisibility(GONE);
        loadingView.setVisibility(GONE);

        // The AQI is truncated before it selects the text resources, so 57.9 is looked up as 57.
        String descriptionRaw = getResources().getString(Palette.getTextRes((int) value.aqi, 0));
        descView.setText(descriptionRaw);
        String detailRaw = getResources().getString(Palette.detailRes((int) value.aqi));
        contentView.setText(detailRaw);

        // Real data sets the gauge without animation, unlike the constructor's animated move to
        // -1.
        arcView.setValuesWithoutAnim((int) value.aqi);

        elementsLayout.removeAllViews();
        addItem(elementsLayout, new AqiItem("PM2.5", (int) value.pm25, 0));
        addItem(elementsLayout, new AqiItem("PM10", (int) value.pm10, 1));
        addItem(elementsLayout, new AqiItem("SO2", (int) value.so2, 2));
        addItem(elementsLayout, new AqiItem("NO2", (int) value.no2, 3));
        addItem(elementsLayout, new AqiItem("O3", (int) value.o3, 4));
        addItem(elementsLayout, new AqiItem("CO", (int) value.co, 5));
        elementsLayout.setVisibility(VISIBLE);
    }

    public final void showLoading() {
        arcView.setValuesWithoutAnim(-1);
        descView.setText("");
        contentView.setText("");
        progressBar.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        showEmptyItems();
    }

    /**
     * Binds immediately, so with no record yet the card shows loading until the listener fires for
     * this city.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
        bindData();
    }

    /**
     * Fetches the record only when nothing is cached and returns -1 when none exists. Once a
     * record is cached, newer data reaches it only through bindData.
     */
    public int getUiAqiValue(){
        if(airQualityData == null){
            airQualityData = CityDataHub.cityDataSource.getAirQualityData(cityId);
        }
        if (airQualityData != null) {
            return (int) airQualityData.aqi;
        }
        return -1;
    }
}
