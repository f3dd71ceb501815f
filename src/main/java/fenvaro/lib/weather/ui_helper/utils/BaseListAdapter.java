package fenvaro.lib.weather.ui_helper.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list adapter over items; subclasses make and bind the rows.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Object> items = new ArrayList<>();

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
