/*
 * Acts on a MarsView by action code. Code 0 reports paneVisible or pageVisible to touchListener
 * when one is set. Any other code injects script that calls _onPageVisibilityChanged, reporting
 * whether any 'visible' element exists.
 */
package app.weather.mars;

import com.fenvaro.weather.view.mars.MarsView;

public final class PageVisibilityTask implements Runnable {
    public final MarsView view;
    public final int action;

    public PageVisibilityTask(MarsView marsView, int action) {
        this.action = action;
        view = marsView;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                if (view.touchListener != null) {
                    view.touchListener.onPageVisibility(view.paneVisible || view.pageVisible);
                }
                break;
            default:
                view.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('visible');if (ele.length == 0){window.android._onPageVisibilityChanged(false);return;}else {window.android._onPageVisibilityChanged(true);}})();");
                break;
        }
    }
}
