/*
 * Binds the fragment_datasource_hourly_detail layout and mirrors
 * FragmentDatasourceDailyDetailBinding view for view: it uses the same ids, field names, types and
 * lookup order, and differs only in the layout resource that inflate loads. The NestedScrollView
 * root holds three parallel sets of views prefixed ow, wb and wwo plus three standalone text
 * views. bind checks eighteen children and reports the first missing one through a
 * NullPointerException. Because the two classes match, a change to one layout's ids usually has to
 * be made in both bind methods to keep them aligned.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class FragmentDatasourceHourlyDetailBinding implements ViewBinding {
    private final NestedScrollView rootView;

    /**
     * Same object as rootView; the root appears twice because bind passes it for both parameters.
     */
    public final NestedScrollView nestedScrollView;

    public final AppCompatTextView openWeather;

    /**
     * The card, description text, layout, list and radio button of the ow set have counterparts
     * with the same suffixes in the wb and wwo sets.
     */
    public final CardView owCard;

    public final AppCompatTextView owDescTv;

    public final LinearLayout owLayout;

    /**
     * Fetched without an adapter or layout manager; this class leaves those, and those of wbList
     * and wwoList, to its users.
     */
    public final RecyclerView owList;

    public final RadioButton owRb;

    public final CardView wbCard;

    public final AppCompatTextView wbDescTv;

    public final LinearLayout wbLayout;

    public final RecyclerView wbList;

    public final RadioButton wbRb;

    public final AppCompatTextView weatherBit;

    public final AppCompatTextView worldWeatherOnline;

    public final CardView wwoCard;

    public final AppCompatTextView wwoDescTv;

    public final LinearLayout wwoLayout;

    public final RecyclerView wwoList;

    public final RadioButton wwoRb;

    /**
     * The parameter order must match the constructor call in bind; several neighbouring parameters
     * share a type, so a swap compiles and binds the wrong view.
     */
    private FragmentDatasourceHourlyDetailBinding(NestedScrollView rootView, NestedScrollView nestedScrollView, AppCompatTextView openWeather, CardView owCard, AppCompatTextView owDescTv, LinearLayout owLayout, RecyclerView owList, RadioButton owRb, CardView wbCard, AppCompatTextView wbDescTv, LinearLayout wbLayout, RecyclerView wbList, RadioButton wbRb, AppCompatTextView weatherBit, AppCompatTextView worldWeatherOnline, CardView wwoCard, AppCompatTextView wwoDescTv, LinearLayout wwoLayout, RecyclerView wwoList, RadioButton wwoRb) {
        this.rootView = rootView;
        this.nestedScrollView = nestedScrollView;
        this.openWeather = openWeather;
        this.owCard = owCard;
        this.owDescTv = owDescTv;
        this.owLayout = owLayout;
        this.owList = owList;
        this.owRb = owRb;
        this.wbCard = wbCard;
        this.wbDescTv = wbDescTv;
        this.wbLayout = wbLayout;
        this.wbList = wbList;
        this.wbRb = wbRb;
        this.weatherBit = weatherBit;
        this.worldWeatherOnline = worldWeatherOnline;
        this.wwoCard = wwoCard;
        this.wwoDescTv = wwoDescTv;
        this.wwoLayout = wwoLayout;
        this.wwoList = wwoList;
        this.wwoRb = wwoRb;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentDatasourceHourlyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand only when attachToParent is true, so a null
     * parent is allowed only with false.
     */
    public static FragmentDatasourceHourlyDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_datasource_hourly_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id before calling findChildViewById, so a break carries the id that failed.
     * For example, if wb_card is the first absent id in the alphabetical order used here, the
     * message ends id/wb_card even when later views are also missing.
     */
    public static FragmentDatasourceHourlyDetailBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast rather than looked up because findChildViewById only searches beneath the root;
            // a root of another class throws ClassCastException before any child is checked.
            NestedScrollView nestedScrollView = (NestedScrollView) rootView;

            id = R.id.open_weather;
            // A view with this id but of another class throws ClassCastException here rather than
            // reaching the null check.
            AppCompatTextView openWeather = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (openWeather == null) {
                break missingId;
            }

            id = R.id.ow_card;
            CardView owCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (owCard == null) {
                break missingId;
            }

            id = R.id.ow_desc_tv;
            AppCompatTextView owDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (owDescTv == null) {
                break missingId;
            }

            id = R.id.ow_layout;
            LinearLayout owLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (owLayout == null) {
                break missingId;
            }

            id = R.id.ow_list;
            RecyclerView owList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (owList == null) {
                break missingId;
            }

            id = R.id.ow_rb;
            RadioButton owRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (owRb == null) {
                break missingId;
            }

            id = R.id.wb_card;
            CardView wbCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (wbCard == null) {
                break missingId;
            }

            id = R.id.wb_desc_tv;
            AppCompatTextView wbDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wbDescTv == null) {
                break missingId;
            }

            id = R.id.wb_layout;
            LinearLayout wbLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wbLayout == null) {
                break missingId;
            }

            id = R.id.wb_list;
            RecyclerView wbList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (wbList == null) {
                break missingId;
            }

            id = R.id.wb_rb;
            RadioButton wbRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (wbRb == null) {
                break missingId;
            }

            id = R.id.weather_bit;
            AppCompatTextView weatherBit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (weatherBit == null) {
                break missingId;
            }

            id = R.id.world_weather_online;
            AppCompatTextView worldWeatherOnline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (worldWeatherOnline == null) {
                break missingId;
            }

            id = R.id.wwo_card;
            CardView wwoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (wwoCard == null) {
                break missingId;
            }

            id = R.id.wwo_desc_tv;
            AppCompatTextView wwoDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wwoDescTv == null) {
                break missingId;
            }

            id = R.id.wwo_layout;
            LinearLayout wwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wwoLayout == null) {
                break missingId;
            }

            id = R.id.wwo_list;
            RecyclerView wwoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (wwoList == null) {
                break missingId;
            }

            id = R.id.wwo_rb;
            RadioButton wwoRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (wwoRb == null) {
                break missingId;
            }

            // Every local is non-null here, because each passed its own check.
            return new FragmentDatasourceHourlyDetailBinding((NestedScrollView) rootView, nestedScrollView, openWeather, owCard, owDescTv, owLayout, owList, owRb, wbCard, wbDescTv, wbLayout, wbList, wbRb, weatherBit, worldWeatherOnline, wwoCard, wwoDescTv, wwoLayout, wwoList, wwoRb);
        }
        // Reached only after a break; getResourceName builds the package:id/name string used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
