package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import weather.forecast.alerts.widget.pro.R;

/**
 * Root of a notification theme layout. app:largeLayout names the layout of the expanded
 * notification; without it the notification shows this layout in both sizes.
 */
public class _NotificationRootView extends FrameLayout {
    public final int largeLayoutId;

    public _NotificationRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NotificationRootView);
        largeLayoutId = a.getResourceId(R.styleable.NotificationRootView_largeLayout, 0);
        a.recycle();
    }
}
