package detail;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.model.DefaultWeatherAlert;
import app.weather.model.WeatherAlert;

/**
 * A tap on a detail value of the hourly list (kind 3): a value marked with the tip icon (a
 * DefaultWeatherAlert) shows its detail text; other values ignore the tap.
 */
public final class ValueClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final WeatherAlert item;
    public final int kind;

    public ValueClickListener(RecyclerView.ViewHolder holder, WeatherAlert item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3 && item instanceof DefaultWeatherAlert && item.detail != null) {
            Toast.makeText(holder.itemView.getContext(), item.detail, Toast.LENGTH_SHORT).show();
        }
    }
}
