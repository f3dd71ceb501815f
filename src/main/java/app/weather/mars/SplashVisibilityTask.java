/*
 * Makes the chrome client's MarsView visible, then injects script that reports through
 * _onSplashVisibilityChanged whether a 'splash' element exists. It then forwards the progress
 * value given to the constructor to touchListener's onProgressChanged2, if a listener is set.
 */
package app.weather.mars;

import android.view.View;

import com.fenvaro.weather.view.mars.MarsView;

public final class SplashVisibilityTask implements Runnable {
    public final MarsView.ChromeClient client;
    public final int state;

    public SplashVisibilityTask(MarsView.ChromeClient chromeClient, int newProgress) {
        client = chromeClient;
        state = newProgress;
    }

    @Override
    public void run() {
        client.marsView.setVisibility(View.VISIBLE);
        client.marsView.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('splash');if (ele.length == 0){window.android._onSplashVisibilityChanged(false);}else {window.android._onSplashVisibilityChanged(true);}})();");
        if (client.marsView.touchListener != null) {
            client.marsView.touchListener.onProgressChanged2(state);
        }
    }
}
