/*
 * A web chrome client that swallows every console message; returning true marks each one as
 * handled.
 */
package app.holder;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class SilentWebChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        return true;
    }
}
