/*
 * Binds the wind card: it titles the card with the current wind unit, hides the more button, and
 * attaches a horizontal list backed by a new DailyForecastAdapter.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderWindBinding;

import app.support.TemperatureFormatter;
import app.weather.recycler.DailyForecastAdapter;
import weather.forecast.alerts.widget.pro.R;

public final class WindHolder extends BaseHolder<LayoutMainHolderWindBinding> {
  public DailyForecastAdapter windAdapter;

  @Override
  public final void bindContent() {
    // With a wind string "Wind" and unit label "km/h", the title becomes "Wind ( km/h )"; the
    // label is read on every bind.
    String title = itemView.getResources().getString(R.string.wind) + " ( " + TemperatureFormatter.getWindUnitLabel() + " )";
    binding.titleView.tvTitle.setText(title);
    binding.titleView.viewMore.setVisibility(View.GONE);
    binding.listRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
    // Public field, null until the first bind and replaced with a new adapter on every bind.
    windAdapter = new DailyForecastAdapter(itemView.getContext());
    binding.listRv.setAdapter(windAdapter);
  }

  public WindHolder(View view) {
    super(view);
  }
}
