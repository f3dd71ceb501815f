package app.support;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

/** Drawable colouring and background changes. */
public final class DrawableTint {

    /** A copy of the drawable painted in the colour. */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable copy = drawable.mutate();
        copy.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return copy;
    }

    /** Cross-fades the view's background from the old drawable to the new one. */
    public static void tint(View view, Drawable from, Drawable to) {
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{from, to});
        transition.setCrossFadeEnabled(true);
        view.setBackground(transition);
        transition.startTransition(300);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
