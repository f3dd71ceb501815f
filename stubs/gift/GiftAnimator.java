package gift;

import android.app.Activity;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/** Stand-in of the cross-promotion SDK: the gift cover animation; it shows nothing. */
public final class GiftAnimator {
    public static void show(Activity activity, GiftSwitchView view) {
    }
}
