package wallpaperapi;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Stand-in for the live wallpaper renderer's interface (the renderer is not rebuilt here): the
 * events the wallpaper engine forwards, and the surface it draws on.
 */
public abstract class WallpaperListener {
    public SurfaceHolder surfaceHolder;

    public abstract void surfaceCreated();

    public abstract void surfaceChanged(int width, int height);

    public abstract void surfaceDestroyed();

    public abstract void setOffset(float xOffset);

    public abstract void touch(MotionEvent event);

    public abstract void visibilityChanged(boolean visible);
}
