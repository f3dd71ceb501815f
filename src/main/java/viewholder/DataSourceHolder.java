/*
 * Binds the data source card: it underlines the source text through its Paint and sends taps on
 * that text to MultiActionClickListener with action code 6.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderDataSourceBinding;

import app.holder.DataSourceCardHolder;
import aqi.ui.MultiActionClickListener;

public final class DataSourceHolder extends DataSourceCardHolder<BaseLayoutMainHolderDataSourceBinding> {
    public static final int viewType = 0;

    public DataSourceHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent() {
        TextView dataSourceContent = binding.tvDataSourceContent;
        // The underline flag is set on the Paint, so the whole text is underlined without a span.
        dataSourceContent.getPaint().setUnderlineText(true);
        dataSourceContent.setOnClickListener(new MultiActionClickListener(this, 6));
    }
}
