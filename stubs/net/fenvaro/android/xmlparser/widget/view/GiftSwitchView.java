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
}
