/*
 * Binds the volcano and earthquake card. bindContent sets the expand arrow and attaches the static
 * volcano helper to volcanoLayout. It routes clicks on the title's more button and on the layout
 * back to this holder, then applies fixed title, card and spacing styles.
 */
package viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderVolcanoBinding;

import aqi.ui.ViewClickDispatcher;
import aqi.ui.ViewClickRouter;
import app.holder.VolcanoCardHolder;
import oc.AlertLayoutHelper;
import display.DimenUtils;
import weather.forecast.alerts.widget.pro.R;

public final class VolcanoHolder extends VolcanoCardHolder<BaseLayoutMainHolderVolcanoBinding> {
    @Override
    public final void bindContent() {

        // If expanded, the arrow is rotated to 180; the final block resets it to 0 when collapsed.
        if (expanded) {
            binding.titleView.ivMore.setRotation(180);
        }

        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.co_jma_volcano_earthquake));

        AlertLayoutHelper.volcanoHelper.attach(binding.volcanoLayout);

        // Both listeners receive this holder, with dispatcher index 20 for the more button and
        // router index 28 for the layout.
        binding.titleView.viewMore.setOnClickListener(new ViewClickDispatcher(this, 20));
        binding.volcanoLayout.setOnClickListener(new ViewClickRouter(this, 28));

        binding.titleView.tvTitle.setAlpha(1);
        binding.titleView.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        // DIP units keep the title at 15dp regardless of the user's font-size setting; fake bold
        // thickens the painted glyphs.
        binding.titleView.tvTitle.getPaint().setFakeBoldText(true);
        binding.titleView.viewMore.setVisibility(View.VISIBLE);

        // The radius is the plain value 10 with no dp conversion, unlike the margins below.
        binding.volcanoCard.setRadius(10);
        binding.holderVolcano.setBackgroundResource(R.drawable.background_rect_round_alpha_6dp);

        // The cast requires holderVolcanoCard's params to be RecyclerView.LayoutParams;
        // setLayoutParams applies the new margins.
        ViewGroup.MarginLayoutParams margin = (RecyclerView.LayoutParams) binding.holderVolcanoCard.getLayoutParams();
        // The int cast drops any fraction of the converted value, e.g. 26.25 becomes 26.
        int px = (int) DimenUtils.dpToPx(10);
        margin.setMargins(px, px, px, 0);
        binding.holderVolcanoCard.setLayoutParams(margin);

        // Margins leave out the bottom and padding leaves out the top, so stacked cards are spaced
        // by each card's top margin alone.
        binding.volcanoLayout.setPadding(px, 0, px, px);

        if (!expanded) {
            binding.titleView.ivMore.setRotation(0);
        }
    }

    public VolcanoHolder(View view) {
        super(view);
    }
}
