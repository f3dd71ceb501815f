/*
 * Binds the current conditions card: it sets the title and wires seven views to three listener
 * classes, where the class together with the type code picks the destination. The more link,
 * precipitation and moon phase use CurrentNavClickListener types 0 to 2; feels-like and visibility
 * use ParamDetailClickListener; wind and UV index use WindDetailClickListener.
 */
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderCurrentBinding;

import weather.forecast.alerts.widget.pro.R;

public final class CurrentHolder extends BaseHolder<LayoutMainHolderCurrentBinding> {

    public CurrentHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent() {
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.current));
        binding.titleView.viewMore.setOnClickListener(new CurrentNavClickListener(this, 0));
        binding.feelLikeView.setOnClickListener(new ParamDetailClickListener(this, 0));
        binding.windView.setOnClickListener(new WindDetailClickListener(this, 0));
        binding.precipitationView.setOnClickListener(new CurrentNavClickListener(this, 1));
        binding.visibilityView.setOnClickListener(new ParamDetailClickListener(this, 1));
        binding.uvIndexView.setOnClickListener(new WindDetailClickListener(this, 1));
        binding.moonPhaseView.setOnClickListener(new CurrentNavClickListener(this, 2));
    }
}
