package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in of the maker SDK's cross-promotion gift button: an empty view that stays hidden.
 */
public class GiftSwitchView extends View {
    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Releases the animation: nothing to release. */
    public void b() {
    }

    /** A promoted app: its store package. */
    public static final class Gift {
        public String packageName;
    }

    /** The gift on show: none, the stand-in promotes nothing. */
    public Gift getCurrentGift() {
        return null;
    }
}
