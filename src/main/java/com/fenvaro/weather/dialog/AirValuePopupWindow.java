/*
 * Popup bubble for an air-quality reading: setData turns the raw value into a background drawable
 * and a description via WeatherUtils, then shows the bubble at the given coordinates.
 */
package com.fenvaro.weather.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherUtils;

import razerdp.basepopup.BasePopupWindow;

public class AirValuePopupWindow extends BasePopupWindow {
    private View contentView;

    public AirValuePopupWindow(Context context) {
        super(context);
        // -2 is the layout wrap-content value, so the bubble fits its label.
        setWidth(-2);
        setHeight(-2);
    }

    public View onCreateContentView() {
        this.contentView = createPopupById(R.layout.dialog_popup_air_value);
        return this.contentView;
    }

    public Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    public AirValuePopupWindow setData(int airValue, int air_main_Width, int airOriValue) {
        // 49 is Gravity.TOP (48) combined with Gravity.CENTER_HORIZONTAL (1).
        setPopupGravity(49);
        TextView air_desc1 = this.contentView.findViewById(R.id.tv_main_describe_day);
        // airOriValue decides both the colour and the text, while airValue and air_main_Width only
        // position the popup.
        air_desc1.setBackgroundResource(WeatherUtils.getAirBackgroundDrawable(airOriValue));
        air_desc1.setText(WeatherUtils.getAirDescription(getContext(), airOriValue));
        showPopupWindow(airValue, air_main_Width);
        return this;
    }
}
