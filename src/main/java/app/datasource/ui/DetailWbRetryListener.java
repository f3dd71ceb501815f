/*
 * Reload callback for HourlyDetailFragment: refresh() re-clicks wbLayout, so a reload takes the
 * same path as a tap on that layout.
 */
package app.datasource.ui;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

public final class DetailWbRetryListener implements ActivitySwitchDatasourceDetailBase.DataLoadListener {
    public final int kind;
    public final HourlyDetailFragment datasource;

    @Override // com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase.DataLoadListener
    public final void refresh() {
        // Both branches run the same call, so every kind value gives the same result.
        int kind = this.kind;
        if (kind == 0) {
            this.datasource.binding.wbLayout.callOnClick();
        } else {
            this.datasource.binding.wbLayout.callOnClick();
        }
    }

    public DetailWbRetryListener(HourlyDetailFragment datasource, int kind) {
        this.kind = kind;
        this.datasource = datasource;
    }
}
