/*
 * Acts on a MarsView by action code. Code 0 passes splashHidden to touchListener's
 * onPaneVisibility when a listener is set. Codes 1 and above inject the same script, which calls
 * _onPaneVisibilityChanged with whether any 'transmissions_panel' element exists.
 */
package app.weather.mars;

import com.fenvaro.weather.view.mars.MarsView;

public final class PaneVisibilityTask implements Runnable {
    public final int action;
    public final MarsView view;

    public PaneVisibilityTask(MarsView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                MarsView marsView = view;
                if (marsView.touchListener != null) {
                    // The value passed on is splashHidden, not a pane flag.
                    marsView.touchListener.onPaneVisibility(marsView.splashHidden);
                }
                break;
            case 1:
                view.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('transmissions_panel');if (ele.length == 0){window.android._onPaneVisibilityChanged(false);return;}else {window.android._onPaneVisibilityChanged(true);}})();");
                break;
            default:
                view.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('transmissions_panel');if (ele.length == 0){window.android._onPaneVisibilityChanged(false);return;}else {window.android._onPaneVisibilityChanged(true);}})();");
                break;
        }
    }
}
