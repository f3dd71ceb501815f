/*
 * Binds the daily forecast card: it sets the title, gives the inner list a vertical
 * LinearLayoutManager and a new DailyChart adapter, and sends taps on the more link to
 * ViewClickRouter with code 7.
 */
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderDailyBinding;

import aqi.ui.ViewClickRouter;
import app.weather.recycler.DailyChart;
import weather.forecast.alerts.widget.pro.R;

public final class DailyHolder extends BaseHolder<LayoutMainHolderDailyBinding> {

    public static final int viewType = 0;

    /**
     * This field hides BaseHolder.adapter, which stays null for this holder; inside this class,
     * adapter means the inner list's DailyChart.
     */
    public DailyChart adapter;

    public DailyHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent() {
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.daily));
        binding.listRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new DailyChart(itemView.getContext());
        binding.listRv.setAdapter(adapter);
        binding.titleView.viewMore.setOnClickListener(new ViewClickRouter(this, 7));
    }
}
