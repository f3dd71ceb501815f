/*
 * Lists WeatherAlert entries as rows with an icon, a title, a value and an optional unit. A row
 * whose item is a DefaultWeatherAlert gets a tips icon at the end of the value text, and each
 * bound row's value gets a ValueClickListener built from the holder and the item. Each branch
 * resets what the other sets, so a reused row keeps no unit, icon or padding from its last item.
 */
package app.weather.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem2Binding;

import java.util.ArrayList;

import detail.ValueClickListener;
import app.weather.model.DefaultWeatherAlert;
import app.weather.model.WeatherAlert;
import weather.forecast.alerts.widget.pro.R;

public final class DetailItemWithUnitAdapter extends RecyclerView.Adapter<DetailItemWithUnitAdapter.DetailItemWithUnitViewHolder> {
    public final Context context;
    public final ArrayList items;

    public DetailItemWithUnitAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public final void onBindViewHolder(@NonNull DetailItemWithUnitViewHolder holder, int position) {
        WeatherAlert item = (WeatherAlert) items.get(position);
        if (item != null) {
            holder.binding.ivIcon.setImageResource(item.index);
            holder.binding.tvTitle.setText(item.title);
            // A null or empty subtitle shows "--".
            if (TextUtils.isEmpty(item.subtitle)) {
                holder.binding.tvValue.setText("--");
            } else {
                holder.binding.tvValue.setText(item.subtitle);
            }

            // With no detail, the unit view is emptied and set to GONE so it takes no space in the
            // row.
            if (TextUtils.isEmpty(item.detail)) {
                holder.binding.detailValueUnitTv.setText("");
                holder.binding.detailValueUnitTv.setVisibility(View.GONE);
            } else {
                holder.binding.detailValueUnitTv.setText(item.detail);
                holder.binding.detailValueUnitTv.setVisibility(View.VISIBLE);
            }

            Drawable drawable;
            // setCompoundDrawables needs bounds set first, here the drawable's minimum size; the
            // 10 is pixels of padding between text and icon.
            if (item instanceof DefaultWeatherAlert) {
                drawable = context.getResources().getDrawable(R.drawable.ic_tips);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.binding.tvValue.setCompoundDrawables(null, null,
                        drawable, null);
                holder.binding.tvValue.setCompoundDrawablePadding(10);
            } else {
                // Clearing the drawable and padding undoes a tips icon that a reused row may still
                // show.
                holder.binding.tvValue.setCompoundDrawables(null, null, null, null);
                holder.binding.tvValue.setCompoundDrawablePadding(0);
            }

            // A new listener is made on each bind so it holds the current item.
            holder.binding.tvValue.setOnClickListener(new ValueClickListener(holder, item, 3));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The item's hashCode serves as the row id, so equal items give equal ids; a null entry
        // here throws.
        return ((WeatherAlert) items.get(position)).hashCode();
    }

    @NonNull
    @Override
    public final DetailItemWithUnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailItemWithUnitViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_daliy_hourly_detail_item_2, parent, false));
    }

    public final class DetailItemWithUnitViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public BaseLayoutDaliyHourlyDetailItem2Binding binding;

        public DetailItemWithUnitViewHolder(View view) {
            super(view);
            binding = BaseLayoutDaliyHourlyDetailItem2Binding.bind(view);
        }
    }
}
