/*
 * Binds the precipitation-probability card: it titles the card, hides the more button, and
 * attaches a horizontal list backed by a new RainProbChart.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderRainProbBinding;

import app.weather.recycler.RainProbChart;
import weather.forecast.alerts.widget.pro.R;

public final class RainProbHolder extends BaseHolder<LayoutMainHolderRainProbBinding> {
  public RainProbChart rainProbAdapter;

  @Override
  public final void bindContent() {
    // Appends " ( % )" to the localized title, e.g. a title string "Rain" gives "Rain ( % )".
    String title = itemView.getResources().getString(R.string.co_precipitation_probavility) + " ( % )";
    binding.titleView.tvTitle.setText(title);
    binding.titleView.viewMore.setVisibility(View.GONE);
    binding.listRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
    // Public field, null until the first bind and replaced with a new adapter on every bind.
    rainProbAdapter = new RainProbChart(itemView.getContext());
    binding.listRv.setAdapter(rainProbAdapter);
  }

  public RainProbHolder(View view) {
    super(view);
  }
}
