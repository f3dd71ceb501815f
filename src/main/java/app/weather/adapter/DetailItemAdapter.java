/*
 * Lists WeatherAlert entries as detail tiles: an icon from the index field, a title, a value and a
 * unit. Each bind also posts a ViewTaskRunnable on the value layout, so that task runs on the UI
 * thread after the bind returns.
 */
package app.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem1Binding;

import java.util.ArrayList;

import app.tasks.ViewTaskRunnable;
import app.weather.model.WeatherAlert;
import weather.forecast.alerts.widget.pro.R;

public final class DetailItemAdapter extends RecyclerView.Adapter<DetailItemAdapter.DetailItemViewHolder> {
    public final Context context;
    /**
     * Raw list read back as WeatherAlert; callers fill it directly and notify the adapter
     * themselves.
     */
    public final ArrayList items;

    public DetailItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public final void onBindViewHolder(@NonNull DetailItemViewHolder holder, int position) {
        WeatherAlert item = (WeatherAlert) items.get(position);
        if (item != null) {
            // index is used as a drawable resource id, so it must name a valid drawable.
            holder.binding.ivIcon.setImageResource(item.index);
            holder.binding.tvTitle.setText(item.title);
            // A null or empty subtitle shows "--" instead of a blank value.
            if (TextUtils.isEmpty(item.subtitle)) {
                holder.binding.tvValue.setText("--");
            } else {
                holder.binding.tvValue.setText(item.subtitle);
            }

            holder.binding.tvValueUnit.setText(item.detail);
            // Posted rather than run inline, so it runs after this bind has set all the texts.
            holder.binding.layoutValue.post(new ViewTaskRunnable(holder, 9));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final DetailItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailItemViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_daliy_hourly_detail_item_1, parent, false));
    }

    public final class DetailItemViewHolder extends RecyclerView.ViewHolder {
        public BaseLayoutDaliyHourlyDetailItem1Binding binding;

        public DetailItemViewHolder(View view) {
            super(view);
            binding = BaseLayoutDaliyHourlyDetailItem1Binding.bind(view);
        }
    }
}
