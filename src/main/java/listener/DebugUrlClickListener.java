/*
 * Copies the web view's current page address to the clipboard under the label "url" and shows the
 * address in a short toast.
 */
package listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import web.view.BaseWebView;

/**
 * The debug address line of a map: copies the page's address.
 */
public final class DebugUrlClickListener implements View.OnClickListener {
    public final BaseWebView view;

    public DebugUrlClickListener(BaseWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, or before any page has loaded, the tap does nothing and shows
        // no message.
        if (clipboard != null && view.getCurrentUrl() != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("url", view.getCurrentUrl()));
            Toast.makeText(v.getContext(), view.getCurrentUrl(), Toast.LENGTH_SHORT).show();
        }
    }
}
