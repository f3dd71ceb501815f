package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;

/**
 * Adds only an adLoaded flag, false by default. Both constructors just forward to the base.
 */
public abstract class AdCardHolder<T extends BaseLayoutMainHolderAdBinding> extends MainHolderBase<T> {
    public boolean adLoaded;

    public AdCardHolder(View view, RecyclerView.Adapter<?> adapter, int i) {
        super(view, adapter, i);
    }

    public AdCardHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }
}
