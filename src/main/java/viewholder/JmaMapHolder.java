/*
 * Binds the JMA map card. bindContent sets the expand arrow, attaches the static map helper to
 * jmaMapLayout, and looks up the web view inside that layout to hide its fullscreen button. The
 * title's more button is routed to that web view. The rest applies fixed title, card and spacing
 * styles.
 */
package viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaMapBinding;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import aqi.ui.ViewClickDispatcher;
import app.holder.JmaMapCardHolder;
import oc.AlertLayoutHelper;
import display.DimenUtils;
import weather.forecast.alerts.widget.pro.R;

public final class JmaMapHolder extends JmaMapCardHolder<BaseLayoutMainHolderJmaMapBinding> {
  @Override
  public final void bindContent() {

    // If expanded, the arrow is rotated to 180; the final block resets it to 0 when collapsed.
    if (expanded) {
      binding.titleView.ivMore.setRotation(180);
    }

    binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.co_jma_maps));

    AlertLayoutHelper.jmaMapHelper.attach(binding.jmaMapLayout);

    // findViewById searches only jmaMapLayout's subtree; a null result would make the next call
    // throw.
    _JmaMapWebView webView = binding.jmaMapLayout.findViewById(R.id.base_jma_JmaMapWebView);
    webView.setFullscreenBtnVisible(false);

    // Here the dispatcher receives the web view rather than this holder.
    binding.titleView.viewMore.setOnClickListener(new ViewClickDispatcher(webView, 19));


    binding.titleView.tvTitle.setAlpha(1);
    // DIP units keep the title at 15dp whatever the user's font-size setting, which SP would
    // follow.
    binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
    binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
    binding.titleView.viewMore.setVisibility(View.VISIBLE);

    // The radius is passed as the plain value 10 with no dp conversion, unlike the margins below.
    binding.jmaMapCard.setRadius(10);
    binding.holderVolcano.setBackgroundResource(R.drawable.background_rect_round_alpha_6dp);

    // The cast requires the card's params to be RecyclerView.LayoutParams; setLayoutParams then
    // applies the new margins.
    ViewGroup.MarginLayoutParams margin = (RecyclerView.LayoutParams) binding.holderJmaMapCard.getLayoutParams();
    int px = (int) DimenUtils.dpToPx(10);
    margin.setMargins(px, px, px, 0);
    binding.holderJmaMapCard.setLayoutParams(margin);

    binding.jmaMapLayout.setPadding(px, 0, px, px);

    if (!expanded) {
      binding.titleView.ivMore.setRotation(0);
    }
  }

  public JmaMapHolder(View view) {
    super(view);
  }
}
