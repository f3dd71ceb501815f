package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel divider of the given colour under every row but the last, inset by the given
 * number of pixels on both sides.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final int inset;

    public SpacingDecoration(int color, int inset) {
        paint.setColor(color);
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - inset, child.getBottom() + 1, paint);
        }
    }
}
