package theme;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives the texts of a view tree the theme's inverse text colour: pages drawn on the weather
 * background read as light text on a light theme.
 */
public final class ThemeApplier {
    public static void apply(View view, Resources.Theme theme) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimaryInverse});
        ColorStateList color = array.getColorStateList(0);
        array.recycle();
        if (color != null) {
            apply(view, color);
        }
    }

    private static void apply(View view, ColorStateList color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), color);
            }
        }
    }
}
