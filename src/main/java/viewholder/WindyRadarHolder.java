/*
 * Binds the Windy radar card. bindContent attaches the static Windy helper to windyLayout and
 * stores the map web view found inside it in the inherited radarWebView field. It wires the locate
 * button and the title's more button to this holder, then styles the card's radius, color and
 * margins.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderWindyBinding;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;
import aqi.ui.MultiActionClickListener;
import app.holder.WindyCardHolder;
import app.holder.WindyClickListener;
import oc.AlertLayoutHelper;
import display.DimenUtils;
import weather.forecast.alerts.widget.pro.R;

public final class WindyRadarHolder extends WindyCardHolder<BaseLayoutMainHolderWindyBinding> {

    @Override
    public final void bindContent() {

        AlertLayoutHelper.windyRadarHelper.attach(binding.windyLayout);

        // The cast assumes the view with this id is a _WindyRadarMapWebView; the field keeps it
        // for later use by the superclass.
        radarWebView = (_WindyRadarMapWebView) binding.windyLayout.findViewById(R.id.base_view_radar_map_MapView);
        radarWebView.setFullscreenBtnVisible(false);

        // If the locate button is absent, findViewById returns null; the resulting exception is
        // printed and binding continues.
        try {
            binding.windyLayout.findViewById(R.id.base_radar_map_btn_locate).setOnClickListener(new WindyClickListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.radar_map));
        // The more button uses MultiActionClickListener index 25 with this holder, while the
        // locate button above uses WindyClickListener index 0.
        binding.titleView.viewMore.setOnClickListener(new MultiActionClickListener(this, 25));

        if (expanded) {
            binding.titleView.ivMore.setRotation(180);
        }
        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        // The radius is converted from 6dp before use, unlike the plain value in the JMA cards.
        binding.holderWindyCard.setRadius(DimenUtils.dpToPx(6));
        binding.holderWindyCard.setCardBackgroundColor(itemView.getResources().getColor(R.color.main_view_content_bg));

        // The int cast drops any fraction of the converted value, e.g. 26.25 becomes 26.
        int px = (int) DimenUtils.dpToPx(10);
        // The cast requires holderWindyCard's params to be RecyclerView.LayoutParams;
        // setLayoutParams applies the new margins, leaving the bottom at 0.
        ViewGroup.MarginLayoutParams margin = (RecyclerView.LayoutParams) binding.holderWindyCard.getLayoutParams();
        margin.setMargins(px, px, px, 0);
        binding.holderWindyCard.setLayoutParams(margin);

        binding.titleView.viewMore.setVisibility(View.VISIBLE);
    }

    public WindyRadarHolder(View view) {
        super(view);
    }
}
