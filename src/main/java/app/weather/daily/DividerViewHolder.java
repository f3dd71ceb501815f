/*
 * Holds a divider row for the daily list. The binding is created but not stored, since the adapter
 * never binds data into divider rows.
 */
package app.weather.daily;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutDailyPagerContentDividerBinding;

public final class DividerViewHolder extends RecyclerView.ViewHolder {
    public DividerViewHolder(View itemView) {
        super(itemView);
        LayoutDailyPagerContentDividerBinding.bind(itemView);
    }
}
