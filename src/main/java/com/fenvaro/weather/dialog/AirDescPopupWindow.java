/*
 * Popup bubble that shows an air-quality description text, sized to its content and using scale
 * animations; setData fills in the text and shows it at given coordinates.
 */
package com.fenvaro.weather.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.fenvaro.weather.R;

import razerdp.basepopup.BasePopupWindow;

public class AirDescPopupWindow extends BasePopupWindow {
    private View contentView;

    public AirDescPopupWindow(Context context) {
        super(context);
        // -2 is the layout wrap-content value, so the bubble sizes itself to the text.
        setWidth(-2);
        setHeight(-2);
        setBackgroundColor(context.getResources().getColor(R.color.main_content_color));
    }

    public View onCreateContentView() {
        this.contentView = createPopupById(R.layout.dialog_popup_air_desc);
        return this.contentView;
    }

    public Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    public AirDescPopupWindow setData(int airValue, int air_main_Width, String airDesc) {
        // 49 is Gravity.TOP (48) combined with Gravity.CENTER_HORIZONTAL (1).
        setPopupGravity(49);
        ((TextView) this.contentView.findViewById(R.id.tv_main_describe_day)).setText(airDesc);
        // The two ints are used as the x and y position of the popup.
        showPopupWindow(airValue, air_main_Width);
        return this;
    }
}
