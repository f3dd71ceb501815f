/*
 * Runs one of three actions against a MarsView, chosen by the action code. Code 0 tells
 * touchListener whether the page or the pane is visible. Code 1 injects script that reports
 * whether any 'splash' element exists. Any other code injects script that reports whether any
 * 'visible' element exists.
 */
package app.weather.mars;

import com.fenvaro.weather.view.mars.MarsView;

public final class MarsActionTask implements Runnable {
    public final int action;
    public final MarsView view;

    public MarsActionTask(MarsView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                MarsView marsView = view;
                // The listener is optional, so code 0 does nothing when none is set.
                if (marsView.touchListener != null) {
                    marsView.touchListener.onPageVisibility(marsView.pageVisible || marsView.paneVisible);
                }
                break;
            case 1:
                view.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('splash');if (ele.length == 0){window.android._onSplashVisibilityChanged(false);}else {window.android._onSplashVisibilityChanged(true);}})();");
                break;
            // Every code other than 0 and 1 lands here.
            default:
                view.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('visible');if (ele.length == 0){window.android._onPageVisibilityChanged(false);return;}else {window.android._onPageVisibilityChanged(true);}})();");
                break;
        }
    }
}
