package viewhelper;

import android.app.Activity;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Stand-in of the cross-promotion SDK: ties a gift button to its activity; the stand-in button
 * has nothing to animate.
 */
public final class ViewUtils {
    public static void attach(Activity activity, GiftSwitchView view) {
    }
}
