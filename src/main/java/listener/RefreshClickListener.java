package listener;

import android.view.View;

import config.AppConfig;

import web.view.BaseWebView;

/**
 * A map's refresh button: loads its page again (and says so when there is no network).
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final BaseWebView view;

    public RefreshClickListener(BaseWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.isClickBlocked()) {
            return;
        }
        view.checkNetworkAndReload();
    }
}
