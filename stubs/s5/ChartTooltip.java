package s5;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.Locale;

/**
 * Stand-in for a renamed chart library (its tooltip): a card inflated from a layout, placed over a
 * chart entry by alignment codes (horizontal 7 left of, 6 left edges, 4 centred, 8 right edges,
 * 9 right of; vertical 1 above, 3 tops, 4 centred, 5 bottoms, 2 below), with a value text and an
 * optional icon (rotated to a wind angle for the wind chart).
 */
public class ChartTooltip extends CardView {
    public TextView valueView;
    public ImageView iconView;
    public int tagWidth = -1;
    public int tagHeight = -1;
    public int horizontalAlignment = 4;
    public int verticalAlignment = 4;
    public ObjectAnimator enterAnimator;
    public ObjectAnimator exitAnimator;

    /** Without ids, the value goes to the layout's first text view. */
    public ChartTooltip(Context context, int layoutId) {
        this(context, layoutId, 0, 0);
        valueView = firstText(this);
    }

    private static TextView firstText(android.view.View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public ChartTooltip(Context context, int layoutId, int valueId, int iconId) {
        super(context);
        setCardElevation(0);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        if (valueId != 0) {
            valueView = findViewById(valueId);
        }
        if (iconId != 0) {
            iconView = findViewById(iconId);
        }
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return enterAnimator;
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return exitAnimator;
    }

    /** Plays the enter animation, if one is set. */
    public void enter() {
        if (enterAnimator != null) {
            enterAnimator.start();
        }
    }

    /** Lays the tooltip out over an entry's rectangle by the alignment codes. */
    public void place(Rect rect) {
        int width = tagWidth == -1 ? rect.width() : tagWidth;
        int height = tagHeight == -1 ? rect.height() : tagHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        switch (horizontalAlignment) {
            case 7: params.leftMargin = rect.left - width; break;
            case 6: params.leftMargin = rect.left; break;
            case 8: params.leftMargin = rect.right - width; break;
            case 9: params.leftMargin = rect.right; break;
            default: params.leftMargin = rect.centerX() - width / 2; break;
        }
        switch (verticalAlignment) {
            case 1: params.topMargin = rect.top - height; break;
            case 3: params.topMargin = rect.top; break;
            case 5: params.topMargin = rect.bottom - height; break;
            case 2: params.topMargin = rect.bottom; break;
            default: params.topMargin = rect.centerY() - height / 2; break;
        }
        setLayoutParams(params);
    }

    /** Places the tooltip and shows the value, whole numbers without decimals. */
    public void prepare(Rect rect, float value) {
        prepareText(rect, value == (int) value ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value), 0);
    }

    /** Places the tooltip, shows the text and turns the icon, if any, to the angle. */
    public void prepareText(Rect rect, String text, double angle) {
        place(rect);
        if (valueView != null) {
            valueView.setText(text);
        }
        if (iconView != null) {
            iconView.setRotation((float) angle);
        }
    }
}
