/*
 * Shows a list of alarm rows, each with a title, a summary and a tinted colour icon, from one
 * untyped list that may mix AlarmItem and AlarmEntry objects. onBindViewHolder picks the row data
 * by runtime type and attaches a click handler for that type. AlarmItem rows go to
 * AlarmItemClickListener, which reaches this adapter's listener through the holder, and AlarmEntry
 * rows go to ItemClickListener. The items list is filled from outside, and the adapter itself
 * never calls a notify method.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutAlarmItemBaseBinding;

import java.util.ArrayList;

import app.weather.recycler.ItemClickListener;
import model.AlarmEntry;
import model.AlarmItem;
import weather.forecast.alerts.widget.pro.R;

public final class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {

    /**
     * Declares no methods; AlarmItemClickListener casts whatever is stored in listener to
     * ActivityWeatherAlarmBase.AlarmDetailCallback, so any other implementation fails with a
     * ClassCastException when a row is tapped.
     */
    public interface AlarmListener {

    }

    public final class AlarmViewHolder extends RecyclerView.ViewHolder {
        public LayoutAlarmItemBaseBinding binding;

        public AlarmViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutAlarmItemBaseBinding.bind(itemView);
        }

        // The adapter this holder was created by
        public AlarmAdapter getAdapter() {
            return AlarmAdapter.this;
        }
    }

    public final Context context;
    /**
     * Raw list in which only AlarmItem and AlarmEntry elements are shown; any other element binds
     * nothing, so a recycled row keeps its previous text, tint and click listener.
     */
    public final ArrayList items;
    public AlarmListener listener;

    public AlarmAdapter(Context mContext) {
        this.context = mContext;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlarmViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_alarm_item_base, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmViewHolder holder, int position) {
        Object o = items.get(position);
        if (o instanceof AlarmItem) {
            final AlarmItem item = (AlarmItem) o;
            holder.binding.tvSummaryTitle.setText(item.title);
            holder.binding.tvSummary.setText(item.summary);
            holder.binding.ivColorItem.setColorFilter(item.color);
            holder.itemView.setOnClickListener(new AlarmItemClickListener(holder, position, item));
        } else if (o instanceof AlarmEntry) {
            final AlarmEntry entry = (AlarmEntry) o;
            holder.binding.tvSummaryTitle.setText(entry.title);
            holder.binding.tvSummary.setText(entry.summary);
            holder.binding.ivColorItem.setColorFilter(entry.color);
            holder.itemView.setOnClickListener(new ItemClickListener(holder, position, entry, 2));
        }
    }
}
