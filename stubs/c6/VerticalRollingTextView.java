package c6;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the vertical rolling text view of a library that no registry serves: shows the
 * adapter's texts one after another, each for a few seconds, while flipping.
 */
public class VerticalRollingTextView extends AppCompatTextView {
    public static final long FLIP_INTERVAL = 3000L;
    public BaseListAdapter adapter;
    public int current;
    public boolean flipping;
    public final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (!flipping || adapter == null || adapter.getCount() == 0) {
                return;
            }
            current = (current + 1) % adapter.getCount();
            showCurrent();
            postDelayed(this, FLIP_INTERVAL);
        }
    };

    public VerticalRollingTextView(Context context) {
        super(context);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the first text of adapter at once, without an animation. */
    public void setDataSetAdapterQuiet(BaseListAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        showCurrent();
    }

    public void startFlipping() {
        stopFlipping();
        flipping = true;
        if (adapter != null && adapter.getCount() > 1) {
            postDelayed(flipTask, FLIP_INTERVAL);
        }
    }

    public void stopFlipping() {
        flipping = false;
        removeCallbacks(flipTask);
    }

    void showCurrent() {
        setText(adapter == null || adapter.getCount() == 0 ? "" : adapter.text(adapter.getItem(current)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFlipping();
    }
}
