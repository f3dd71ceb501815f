/*
 * Binds the fragment_datasource_simple_detail layout, whose NestedScrollView root holds three
 * parallel sets of views prefixed ow, wb and wwo plus three standalone text views. Each set has
 * ten members: a card, a description text, a temperature text, two title and value text pairs, an
 * image, a layout and a radio button. inflate builds the layout and passes its root to bind, which
 * checks thirty-three children by id in alphabetical order. Unlike the daily and hourly bindings
 * it has no RecyclerView and no extra field for the root, and it casts the root only after every
 * child has been found.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class FragmentDatasourceSimpleDetailBinding implements ViewBinding {
    /**
     * The only reference to the root; there is no second field for it, unlike nestedScrollView in
     * the daily and hourly bindings.
     */
    private final NestedScrollView rootView;

    public final AppCompatTextView openWeather;

    /**
     * The ow, wb and wwo members match suffix for suffix: Card, DescTv, FeellikeTitle,
     * FeellikeValue, HumTitle, HumValue, Icon, Layout, Rb and TempTv.
     */
    public final CardView owCard;

    public final AppCompatTextView owDescTv;

    /**
     * Title and value views come in pairs, so each of the three sets has two title and value
     * pairs, six text views in all per set.
     */
    public final AppCompatTextView owFeellikeTitle;

    public final AppCompatTextView owFeellikeValue;

    public final AppCompatTextView owHumTitle;

    public final AppCompatTextView owHumValue;

    /**
     * Typed as AppCompatImageView, as are wbIcon and wwoIcon; a plain ImageView under this id
     * fails the cast in bind.
     */
    public final AppCompatImageView owIcon;

    public final LinearLayout owLayout;

    /**
     * This and wbRb and wwoRb are bound by id only, and their selection state is left as the
     * layout sets it.
     */
    public final RadioButton owRb;

    public final AppCompatTextView owTempTv;

    public final CardView wbCard;

    public final AppCompatTextView wbDescTv;

    public final AppCompatTextView wbFeellikeTitle;

    public final AppCompatTextView wbFeellikeValue;

    public final AppCompatTextView wbHumTitle;

    public final AppCompatTextView wbHumValue;

    public final AppCompatImageView wbIcon;

    public final LinearLayout wbLayout;

    public final RadioButton wbRb;

    public final AppCompatTextView wbTempTv;

    /**
     * Like openWeather and worldWeatherOnline, this belongs to none of the three prefixed sets.
     */
    public final AppCompatTextView weatherBit;

    public final AppCompatTextView worldWeatherOnline;

    public final CardView wwoCard;

    public final AppCompatTextView wwoDescTv;

    public final AppCompatTextView wwoFeellikeTitle;

    public final AppCompatTextView wwoFeellikeValue;

    public final AppCompatTextView wwoHumTitle;

    public final AppCompatTextView wwoHumValue;

    public final AppCompatImageView wwoIcon;

    public final LinearLayout wwoLayout;

    public final RadioButton wwoRb;

    public final AppCompatTextView wwoTempTv;

    /**
     * Thirty-four parameters, the root followed by the children in the same alphabetical order
     * that bind uses; many neighbouring parameters are AppCompatTextView, so a mismatched order
     * would compile but put the wrong views in the fields.
     */
    private FragmentDatasourceSimpleDetailBinding(NestedScrollView rootView, AppCompatTextView openWeather, CardView owCard, AppCompatTextView owDescTv, AppCompatTextView owFeellikeTitle, AppCompatTextView owFeellikeValue, AppCompatTextView owHumTitle, AppCompatTextView owHumValue, AppCompatImageView owIcon, LinearLayout owLayout, RadioButton owRb, AppCompatTextView owTempTv, CardView wbCard, AppCompatTextView wbDescTv, AppCompatTextView wbFeellikeTitle, AppCompatTextView wbFeellikeValue, AppCompatTextView wbHumTitle, AppCompatTextView wbHumValue, AppCompatImageView wbIcon, LinearLayout wbLayout, RadioButton wbRb, AppCompatTextView wbTempTv, AppCompatTextView weatherBit, AppCompatTextView worldWeatherOnline, CardView wwoCard, AppCompatTextView wwoDescTv, AppCompatTextView wwoFeellikeTitle, AppCompatTextView wwoFeellikeValue, AppCompatTextView wwoHumTitle, AppCompatTextView wwoHumValue, AppCompatImageView wwoIcon, LinearLayout wwoLayout, RadioButton wwoRb, AppCompatTextView wwoTempTv) {
        this.rootView = rootView;
        this.openWeather = openWeather;
        this.owCard = owCard;
        this.owDescTv = owDescTv;
        this.owFeellikeTitle = owFeellikeTitle;
        this.owFeellikeValue = owFeellikeValue;
        this.owHumTitle = owHumTitle;
        this.owHumValue = owHumValue;
        this.owIcon = owIcon;
        this.owLayout = owLayout;
        this.owRb = owRb;
        this.owTempTv = owTempTv;
        this.wbCard = wbCard;
        this.wbDescTv = wbDescTv;
        this.wbFeellikeTitle = wbFeellikeTitle;
        this.wbFeellikeValue = wbFeellikeValue;
        this.wbHumTitle = wbHumTitle;
        this.wbHumValue = wbHumValue;
        this.wbIcon = wbIcon;
        this.wbLayout = wbLayout;
        this.wbRb = wbRb;
        this.wbTempTv = wbTempTv;
        this.weatherBit = weatherBit;
        this.worldWeatherOnline = worldWeatherOnline;
        this.wwoCard = wwoCard;
        this.wwoDescTv = wwoDescTv;
        this.wwoFeellikeTitle = wwoFeellikeTitle;
        this.wwoFeellikeValue = wwoFeellikeValue;
        this.wwoHumTitle = wwoHumTitle;
        this.wwoHumValue = wwoHumValue;
        this.wwoIcon = wwoIcon;
        this.wwoLayout = wwoLayout;
        this.wwoRb = wwoRb;
        this.wwoTempTv = wwoTempTv;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentDatasourceSimpleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached so parent only supplies layout parameters; when attachToParent
     * is true it is added afterwards, and parent must then be non-null.
     */
    public static FragmentDatasourceSimpleDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_datasource_simple_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works in one pass: each step sets id, looks the view up among the root's descendants and
     * breaks out on null, so the exception below always names the first gap in this order.
     */
    public static FragmentDatasourceSimpleDetailBinding bind(View rootView) {
        int id;
        missingId: {
            // If two views share an id, findChildViewById returns the one found under the earliest
            // child of the root.
            id = R.id.open_weather;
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

            id = R.id.ow_feellike_title;
            AppCompatTextView owFeellikeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (owFeellikeTitle == null) {
                break missingId;
            }

            id = R.id.ow_feellike_value;
            AppCompatTextView owFeellikeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (owFeellikeValue == null) {
                break missingId;
            }

            id = R.id.ow_hum_title;
            AppCompatTextView owHumTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (owHumTitle == null) {
                break missingId;
            }

            id = R.id.ow_hum_value;
            AppCompatTextView owHumValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (owHumValue == null) {
                break missingId;
            }

            // A view with the ow_icon id that is not an AppCompatImageView throws
            // ClassCastException here instead of being reported as missing.
            id = R.id.ow_icon;
            AppCompatImageView owIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (owIcon == null) {
                break missingId;
            }

            id = R.id.ow_layout;
            LinearLayout owLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (owLayout == null) {
                break missingId;
            }

            id = R.id.ow_rb;
            RadioButton owRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (owRb == null) {
                break missingId;
            }

            // The last of the ow set; if both ow_temp_tv and wb_icon are absent, the break here
            // means only ow_temp_tv is named.
            id = R.id.ow_temp_tv;
            AppCompatTextView owTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (owTempTv == null) {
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

            id = R.id.wb_feellike_title;
            AppCompatTextView wbFeellikeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wbFeellikeTitle == null) {
                break missingId;
            }

            id = R.id.wb_feellike_value;
            AppCompatTextView wbFeellikeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wbFeellikeValue == null) {
                break missingId;
            }

            id = R.id.wb_hum_title;
            AppCompatTextView wbHumTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wbHumTitle == null) {
                break missingId;
            }

            id = R.id.wb_hum_value;
            AppCompatTextView wbHumValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wbHumValue == null) {
                break missingId;
            }

            id = R.id.wb_icon;
            AppCompatImageView wbIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (wbIcon == null) {
                break missingId;
            }

            id = R.id.wb_layout;
            LinearLayout wbLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wbLayout == null) {
                break missingId;
            }

            id = R.id.wb_rb;
            RadioButton wbRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (wbRb == null) {
                break missingId;
            }

            id = R.id.wb_temp_tv;
            AppCompatTextView wbTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wbTempTv == null) {
                break missingId;
            }

            // The two standalone text views sort between the wb and wwo sets, so they are checked
            // after every wb view and before any wwo view.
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

            id = R.id.wwo_feellike_title;
            AppCompatTextView wwoFeellikeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wwoFeellikeTitle == null) {
                break missingId;
            }

            id = R.id.wwo_feellike_value;
            AppCompatTextView wwoFeellikeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wwoFeellikeValue == null) {
                break missingId;
            }

            id = R.id.wwo_hum_title;
            AppCompatTextView wwoHumTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wwoHumTitle == null) {
                break missingId;
            }

            id = R.id.wwo_hum_value;
            AppCompatTextView wwoHumValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wwoHumValue == null) {
                break missingId;
            }

            id = R.id.wwo_icon;
            AppCompatImageView wwoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (wwoIcon == null) {
                break missingId;
            }

            id = R.id.wwo_layout;
            LinearLayout wwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wwoLayout == null) {
                break missingId;
            }

            id = R.id.wwo_rb;
            RadioButton wwoRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (wwoRb == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all thirty-three children are non-null.
            id = R.id.wwo_temp_tv;
            AppCompatTextView wwoTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wwoTempTv == null) {
                break missingId;
            }

            // The root is cast only now, so a root that is not a NestedScrollView throws
            // ClassCastException only when every child was found; a layout with missing children
            // reports those first.
            return new FragmentDatasourceSimpleDetailBinding((NestedScrollView) rootView, openWeather, owCard, owDescTv, owFeellikeTitle, owFeellikeValue, owHumTitle, owHumValue, owIcon, owLayout, owRb, owTempTv, wbCard, wbDescTv, wbFeellikeTitle, wbFeellikeValue, wbHumTitle, wbHumValue, wbIcon, wbLayout, wbRb, wbTempTv, weatherBit, worldWeatherOnline, wwoCard, wwoDescTv, wwoFeellikeTitle, wwoFeellikeValue, wwoHumTitle, wwoHumValue, wwoIcon, wwoLayout, wwoRb, wwoTempTv);
        }
        // Reached only by a break; getResourceName gives the package:id/name form, for example
        // ending id/wwo_rb when only wwo_rb is absent, and the exception replaces any partly built
        // instance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
