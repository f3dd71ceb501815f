/*
 * Binds the air quality card: when the holder is built it sets the card title from a string
 * resource and makes the whole item view clickable, sending taps to MultiActionClickListener with
 * action code 5.
 */
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderAqiBinding;

import aqi.ui.MultiActionClickListener;
import weather.forecast.alerts.widget.pro.R;

public final class AqiHolder extends BaseHolder<LayoutMainHolderAqiBinding> {
    public static final int viewType = 0;

    public AqiHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent() {
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.air_quality));
        itemView.setOnClickListener(new MultiActionClickListener(this, 5));
    }
}
