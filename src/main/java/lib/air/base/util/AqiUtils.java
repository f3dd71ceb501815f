package lib.air.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import lib.air.base.DrawableRes;

/**
 * The sp conversion and the value bubble of the air module's views (dp and the screen width:
 * display.DimenUtils).
 */
public final class AqiUtils {

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * The bubble drawable with the text centred in its upper part (the lower part is its tail).
     * Dark text is used on request, white otherwise. The type does not change the drawing.
     */
    public static Bitmap createBubbleBitmap(Resources resources, String text, boolean darkText, int type) {
        Drawable bubble = resources.getDrawable(DrawableRes.bubble);
        int width = bubble.getIntrinsicWidth();
        int height = bubble.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bubble.setBounds(0, 0, width, height);
        bubble.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(darkText ? Color.DKGRAY : Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(height * 0.4f);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, width / 2f, height * 0.4f - (metrics.ascent + metrics.descent) / 2f, paint);
        return bitmap;
    }
}
