/*
 * Kind 0 snapshots the radar web view into a bitmap, writes it as a PNG into a cache subfolder,
 * and stores a FileProvider content URI under the "radar_path" preference. Every other kind
 * recenters the layout at once on its stored latitude and longitude. A failed or skipped save
 * leaves the stored preference unchanged.
 */
package radar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.PageListener;

import java.io.File;
import java.io.FileOutputStream;

import app.support.Prefs;
import app.support.SettingsStore;

public class RadarSaveRunnable implements Runnable {

    public final int kind;

    public final PageListener loadTask;

    public RadarSaveRunnable(PageListener loadTask, int kind) {
        this.kind = kind;
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                GoWeatherRadarLayout layout;
                layout = loadTask.layout;
                View webView = layout.radarWebView;
                if (webView != null) {
                    Bitmap bmp;
                    // A view with no size yet gives no bitmap, so nothing is written. createBitmap
                    // would reject a zero width or height.
                    if (webView.getWidth() > 0 && webView.getHeight() > 0) {
                        webView.setDrawingCacheEnabled(true);
                        webView.buildDrawingCache();
                        // The drawing cache is copied into a new bitmap, the view is drawn onto
                        // that copy, and then the cache is turned off and freed.
                        bmp = Bitmap.createBitmap(webView.getDrawingCache(), 0, 0, webView.getWidth(), webView.getHeight());
                        webView.draw(new Canvas(bmp));
                        webView.setDrawingCacheEnabled(false);
                        webView.destroyDrawingCache();
                    } else {
                        bmp = null;
                    }
                    Uri uri = null;
                    Context context = layout.getContext();
                    if (!(context == null || bmp == null || TextUtils.isEmpty("ACME_RADAR_IMAGE.png"))) {
                        FileOutputStream outputStream = null;
                        try {
                            String saveImagePath = context.getCacheDir() + "/Acme/ACME_RADAR_IMAGE.png";
                            // mkdir creates only this last folder, which works because the app
                            // cache directory itself already exists.
                            File filePic = new File(context.getCacheDir() + "/Acme/");

                            if (!filePic.exists()) {
                                filePic.mkdir();
                            }
                            File oraginalPic = new File(saveImagePath);
                            oraginalPic.exists();
                            // The old image is deleted first so each save replaces it under the
                            // same name.
                            oraginalPic.delete();
                            outputStream = new FileOutputStream(oraginalPic);
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            Log.i("FileSave", "saveDrawableToFile ACME_RADAR_IMAGE.png success, save path is " + saveImagePath);
                            // The provider authority used is the package name, so a manifest
                            // provider declared with another authority makes this throw. The catch
                            // then logs the error and uri stays null.
                            uri = FileProvider.getUriForFile(context, context.getPackageName(), oraginalPic);
                        } catch (Exception e) {
                            Log.e("FileSave", "saveDrawableToFile: ACME_RADAR_IMAGE.png , error", e);
                        } finally {
                            // The stream is closed whether or not the write succeeded, and a close
                            // failure is only logged.
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Exception e) {
                                    Log.e("FileSave", "saveDrawableToFile, close error", e);
                                }
                            }
                        }
                    }
                    // The preference is updated only when a URI was produced.
                    if (uri != null) {
                        String uriString = uri.toString();
                        Prefs.putString(SettingsStore.application, "radar_path", uriString);
                    }
                }
                break;
            default:
                layout = loadTask.layout;
                layout.updateLocationNow(layout.latitude, layout.longitude);
        }

    }
}
