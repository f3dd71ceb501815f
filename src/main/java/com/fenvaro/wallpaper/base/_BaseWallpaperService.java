/*
 * Live wallpaper service that passes engine events on to a WallpaperRendererImpl. Each engine gets
 * its own renderer, which receives the surface holder when the engine is created, surface
 * creation, size changes and destruction, the horizontal scroll offset, touches and visibility.
 * The service also stores the most recently created instance in a static field.
 */
package com.fenvaro.wallpaper.base;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import wallpaperapi.WallpaperListener;

import wallpaperrender.WallpaperRendererImpl;

public class _BaseWallpaperService extends WallpaperService {

    /**
     * Set in onCreate to the latest created service; nothing in this class clears it.
     */
    public static _BaseWallpaperService instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public final Engine onCreateEngine() {
        // A fresh renderer is made per engine, so engines that exist at the same time never share
        // renderer state.
        return new WallpaperEngine(new WallpaperRendererImpl());
    }

    public final class WallpaperEngine extends Engine {

        /**
         * Every callback below that uses the renderer checks it for null first, so an engine given
         * a null renderer still runs the base engine behaviour.
         */
        public WallpaperListener renderer;

        public WallpaperEngine(WallpaperListener renderer) {
            super();
            this.renderer = renderer;
        }

        @Override
        public final SurfaceHolder getSurfaceHolder() {
            return super.getSurfaceHolder();
        }

        @Override
        public final void onCreate(SurfaceHolder surfaceHolder) {
            // The holder is stored before super.onCreate, so it is already in place when later
            // surface callbacks reach the renderer.
            if (renderer != null) {
                renderer.surfaceHolder = surfaceHolder;
            }
            super.onCreate(surfaceHolder);
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
        }

        @Override
        public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                                     float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            if (renderer != null) {
                // Only the horizontal offset fraction is forwarded, which runs from 0 to 1 across
                // home-screen pages; vertical offsets, step sizes and pixel offsets are dropped.
                renderer.setOffset(xOffset);
            }
        }

        @Override
        public final void onSurfaceChanged(
                SurfaceHolder holder,
                int format,
                int width,
                int height
        ) {
            // For surface size changes, creation and destruction, the renderer is told before the
            // base engine handles the event. For touch and visibility, the base engine goes first.
            if (renderer != null) {
                renderer.surfaceChanged(width, height);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public final void onSurfaceCreated(SurfaceHolder holder) {
            if (renderer != null) {
                renderer.surfaceCreated();
            }
            super.onSurfaceCreated(holder);
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder holder) {
            if (renderer != null) {
                renderer.surfaceDestroyed();
            }
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public final void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (renderer != null) {
                renderer.touch(event);
            }
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (renderer != null) {
                renderer.visibilityChanged(visible);
            }
        }
    }
}
