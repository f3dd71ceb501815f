package fenvaro.lib.weather.ui_helper.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A row holding its binding and the item it shows; a tap on the row tells the listener.
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(BindingViewHolder holder);
    }

    public ViewBinding binding;
    public Object data;

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(v -> listener.onItemClick(this));
    }
}
