/*
 * Binds the MSN radar card. bindContent attaches the static radar helper to msnLayout and stores
 * the map web view found inside it in the inherited webView field. It wires the locate button and
 * the title's more button to this holder, then styles the card's radius, color and margins.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderMsnBinding;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickDispatcher;
import app.holder.MsnRadarCardHolder;
import oc.AlertLayoutHelper;
import display.DimenUtils;
import weather.forecast.alerts.widget.pro.R;

public final class MsnRadarHolder extends MsnRadarCardHolder<BaseLayoutMainHolderMsnBinding> {
    @Override
    public final void bindContent() {

        AlertLayoutHelper.msnRadarHelper.attach(binding.msnLayout);

        // The cast assumes the view with this id is a _MsnRadarMapWebView; the field keeps it for
        // the superclass's use after binding.
        webView = (_MsnRadarMapWebView) binding.msnLayout.findViewById(R.id.base_view_radar_map_MapView);
        webView.setFullscreenBtnVisible(false);

        // If the locate button is absent, findViewById returns null; the resulting exception is
        // printed and binding continues.
        try {
            binding.msnLayout.findViewById(R.id.base_radar_map_btn_locate).setOnClickListener(new MultiActionClickListener(this, 23));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.radar_map));
        // The more button uses ViewClickDispatcher index 21 with this holder.
        binding.titleView.viewMore.setOnClickListener(new ViewClickDispatcher(this, 21));

        if (expanded) {
            binding.titleView.ivMore.setRotation(180);
        }
        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        // Unlike the JMA cards, the radius here is converted from 6dp before use.
        binding.holderMsnCard.setRadius(DimenUtils.dpToPx(6));
        binding.holderMsnCard.setCardBackgroundColor(itemView.getResources().getColor(R.color.main_view_content_bg));

        // The int cast drops any fraction of the converted value, e.g. 26.25 becomes 26.
        int px = (int) DimenUtils.dpToPx(10);
        // The cast requires holderMsnCard's params to be RecyclerView.LayoutParams;
        // setLayoutParams applies the new margins.
        ViewGroup.MarginLayoutParams margin = (RecyclerView.LayoutParams) binding.holderMsnCard.getLayoutParams();
        margin.setMargins(px, px, px, 0);
        binding.holderMsnCard.setLayoutParams(margin);

        binding.titleView.viewMore.setVisibility(View.VISIBLE);
    }

    public MsnRadarHolder(View view) {
        super(view);
    }
}
