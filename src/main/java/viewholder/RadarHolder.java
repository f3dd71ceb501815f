/*
 * Binds the radar map card. It clears the inherited loading flag, sets the title and backgrounds,
 * and turns the arrow when the card is expanded or in right-to-left layouts. It also applies 10dp
 * margins on the left, top and right, and sends taps on the more link to ViewClickRouter with code
 * 8.
 */
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;

import app.holder.GoRadarCardHolder;
import aqi.ui.ViewClickRouter;
import display.DimenUtils;
import app.support.DrawableTint;
import weather.forecast.alerts.widget.pro.R;

public final class RadarHolder extends GoRadarCardHolder<BaseLayoutMainHolderGoRadarBinding> {
    public static final int viewType = 0;

    public RadarHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent() {
        // loading is inherited from GoRadarCardHolder and is reset to false each time this holder
        // is built.
        loading = false;
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.radar_map));
        if (expanded) {
            binding.titleView.ivMore.setRotation(180f);
        }
        binding.titleView.itemViewTitle.setBackgroundResource(R.drawable.bg_item_main_title);
        binding.goRadarLayout.setBackgroundResource(R.drawable.bg_item_main_content);

        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        if (DrawableTint.isRtl(itemView.getContext())) {
            binding.titleView.ivMore.setRotation(180f);
        }
        // The cast needs the card to be the item's root view, since only then are its layout
        // params RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.holderRadarCard.getLayoutParams();
        int margin = (int) DimenUtils.dpToPx(10);
        layoutParams.setMargins(margin, margin, margin, 0);
        binding.holderRadarCard.setLayoutParams(layoutParams);
        binding.titleView.viewMore.setOnClickListener(new ViewClickRouter(this, 8));

    }

}
