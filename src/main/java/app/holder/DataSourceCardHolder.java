/*
 * Base for the data-source card holder, fixing its binding type and passing the view straight to
 * MainHolderBase.
 */
package app.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderDataSourceBinding;

public abstract class DataSourceCardHolder<T extends BaseLayoutMainHolderDataSourceBinding> extends MainHolderBase<T> {
    public DataSourceCardHolder(View view) {
        super(view);
    }
}
