/*
 * Binds the JMA report card. bindContent sets the expand arrow and attaches the static report
 * helper to jmaLayout. It routes clicks on the title's more button and on the whole layout back to
 * this holder, then applies fixed title, card and spacing styles.
 */
package viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderJmaReportBinding;

import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickRouter;
import app.holder.JmaReportCardHolder;
import oc.AlertLayoutHelper;
import display.DimenUtils;
import weather.forecast.alerts.widget.pro.R;

public final class JmaReportHolder extends JmaReportCardHolder<BaseLayoutMainHolderJmaReportBinding> {
  @Override
  public final void bindContent() {

    // If expanded, the arrow is rotated to 180; the final block resets it to 0 when collapsed.
    if (expanded) {
      binding.titleView.ivMore.setRotation(180);
    }

    binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.co_jma_report));

    AlertLayoutHelper.jmaReportHelper.attach(binding.jmaLayout);

    // Both listeners receive this holder, with index 27 for the more button and 22 for the report
    // layout.
    binding.titleView.viewMore.setOnClickListener(new ViewClickRouter(this, 27));
    binding.jmaLayout.setOnClickListener(new MultiActionClickListener(this, 22));

    binding.titleView.tvTitle.setAlpha(1);
    // DIP units keep the title at 15dp regardless of the user's font-size setting.
    binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
    binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
    binding.titleView.viewMore.setVisibility(View.VISIBLE);

    binding.jmaCard.setRadius(10);
    binding.holderVolcano.setBackgroundResource(R.drawable.background_rect_round_alpha_6dp);

    // The cast requires holderJmaCard's params to be RecyclerView.LayoutParams, which holds when
    // the card is the item's root view.
    ViewGroup.MarginLayoutParams margin = (RecyclerView.LayoutParams) binding.holderJmaCard.getLayoutParams();
    // The int cast drops any fraction of the converted value, e.g. 26.25 becomes 26.
    int px = (int) DimenUtils.dpToPx(10);
    margin.setMargins(px, px, px, 0);
    binding.holderJmaCard.setLayoutParams(margin);

    // Margins leave out the bottom and padding leaves out the top, so stacked cards are spaced
    // only by each card's top margin.
    binding.jmaLayout.setPadding(px, 0, px, px);

    if (!expanded) {
      binding.titleView.ivMore.setRotation(0);
    }
  }

  public JmaReportHolder(View view) {
    super(view);
  }
}
