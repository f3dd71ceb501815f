/*
 * Surface creation, resizing and visibility changes each redraw; draw does nothing while hidden or
 * before surfaceHolder is set, and unlocks through finally.
 */
package wallpaperrender;

import android.graphics.Canvas;
import android.view.MotionEvent;

import wallpaperapi.WallpaperListener;

/**
 * Stand-in for the live wallpaper renderer (not rebuilt here): while visible it fills the
 * surface with one colour; offsets and touches change nothing.
 */
public final class WallpaperRendererImpl extends WallpaperListener {
    public static final int COLOR = 0xFF1E88E5;
    public boolean visible = true;
    public int width;
    public int height;

    @Override
    public void surfaceCreated() {
        draw();
    }

    @Override
    public void surfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        draw();
    }

    @Override
    public void surfaceDestroyed() {
        visible = false;
    }

    @Override
    public void setOffset(float xOffset) {
    }

    @Override
    public void touch(MotionEvent event) {
    }

    @Override
    public void visibilityChanged(boolean visible) {
        this.visible = visible;
        draw();
    }

    public void draw() {
        if (!visible || surfaceHolder == null) {
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            try {
                canvas.drawColor(COLOR);
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
