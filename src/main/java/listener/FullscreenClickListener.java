package listener;

import android.view.View;

import config.AppConfig;

import web.view.BaseWebView;

/**
 * A map's full-screen button: shows the map in the full-screen dialog.
 */
public final class FullscreenClickListener implements View.OnClickListener {
    public final BaseWebView view;

    public FullscreenClickListener(BaseWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.isClickBlocked()) {
            return;
        }
        view.showDialog();
    }
}
