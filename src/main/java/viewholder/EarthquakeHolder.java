/*
 * Binds the earthquake card: it sets the title, attaches the shared earthquake layout helper to
 * the content view, and styles the card's colour, margins and corner radius. Taps on the more link
 * go to ViewClickRouter with code 26.
 */
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderEarthQuakeBinding;

import oc.AlertLayoutHelper;
import app.holder.EarthquakeCardHolder;
import aqi.ui.ViewClickRouter;
import display.DimenUtils;
import app.support.DrawableTint;
import weather.forecast.alerts.widget.pro.R;

public final class EarthquakeHolder extends EarthquakeCardHolder<BaseLayoutMainHolderEarthQuakeBinding> {

    public EarthquakeHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent() {
        // expanded is inherited from EarthquakeCardHolder; when it is true, the more arrow is
        // turned to 180 degrees.
        if (expanded) {
            binding.titleView.ivMore.setRotation(180f);
        }
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.co_earthquake));
        // Screen width less 20dp matches the 10dp left and right margins set below, so the content
        // area is about square; for example, a 1080px screen where dpToPx(20) is 60 gives 1020px.
        int space = (int) (DimenUtils.getScreenWidth(itemView.getContext()) - DimenUtils.dpToPx(20));
        binding.earthQuakeLayout.setMinimumHeight(space);
        AlertLayoutHelper.earthquakeHelper.attach(binding.earthQuakeLayout);
        binding.titleView.viewMore.setOnClickListener(new ViewClickRouter(this, 26));
        binding.holderEarthQuakeCard.setCardBackgroundColor(itemView.getContext().getResources()
                .getColor(R.color.main_view_content_bg));
        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        // setRotation sets an absolute angle, so an expanded card in a right-to-left layout still
        // ends at 180 degrees.
        if (DrawableTint.isRtl(itemView.getContext())) {
            binding.titleView.ivMore.setRotation(180f);
        }
        // The cast needs the card to be the item's root view, since only then are its layout
        // params RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.holderEarthQuakeCard.getLayoutParams();
        int margin = (int) DimenUtils.dpToPx(10);
        layoutParams.setMargins(margin, margin, margin, 0);
        binding.holderEarthQuakeCard.setLayoutParams(layoutParams);
        binding.holderEarthQuakeCard.setRadius(DimenUtils.dpToPx(6.0f));

    }
}
