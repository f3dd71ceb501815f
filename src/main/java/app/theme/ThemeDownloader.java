/*
 * Downloads notification theme zips one at a time on a background worker and reports each step to
 * listeners on the main thread. enqueue adds a theme to the shared queue, marks it queued and
 * posts the worker. The worker reads the head of the queue, accepts a zip already on disk if its
 * MD5 matches, otherwise checks free space, streams the zip to disk, verifies it and sets status
 * and progress. Status values set here: 1 downloading, 2 done, 3 cancel requested, 4 queued, 0
 * after cancel or delete, and -1, -2, -3 for MD5, space and I/O failures. DeleteThemeTask removes
 * a finished zip.
 */
package app.theme;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.analytics.EventLogger;
import app.support.Prefs;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public final class ThemeDownloader {
    /**
     * Pending themes, guarded by synchronizing on the list itself. The theme being processed stays
     * in the list until its run ends, so enqueue's contains check rejects a theme that is already
     * downloading.
     */
    public static final ArrayList<NotificationTheme> queue = new ArrayList<>();
    /**
     * Held by the worker for a whole drain; a second worker run that finds it held returns at once
     * and leaves the running one to pick up newly queued themes.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    /**
     * Every listener callback in this class is posted through this handler, so listeners run on
     * the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Drains the queue; the lock keeps only one worker running at a time.
    public static final Runnable worker = new Runnable() {
        @Override
        public void run() {
            if (!lock.tryLock()) return;
            while (true) {
                NotificationTheme theme;
                synchronized (queue) {
                    // Unlocking while still inside the queue monitor closes the gap with enqueue:
                    // a theme added before this check is seen by this loop, and one added after it
                    // finds the lock free when its own posted worker runs.
                    if (queue.isEmpty()) {
                        lock.unlock();
                        return;
                    }
                    // Reads the head without removing it; removal happens at the end of the
                    // iteration.
                    theme = queue.get(0);
                }

                NotificationTheme.DownloadState downloadState = theme.state;
                // A theme without download state needs no download and is reported as a success at
                // once.
                if (downloadState == null) {
                    notifySuccess(theme.themeName);
                } else if (downloadState.status == 3) {
                    // Status 3 marks a cancel request. If it is still set when the theme is picked
                    // up, it is cleared and reported as a start, and nothing is downloaded.
                    downloadState.status = 0;
                    mainHandler.post(new StartNotifier(theme.themeName));
                } else {

                    downloadState = theme.state;
                    // Progress 0 and status 1 are set before the MD5 check, so listeners see a
                    // downloading state even when an existing file passes.
                    downloadState.progress = 0;
                    downloadState.status = 1;
                    mainHandler.post(new DownloadingNotifier(theme.themeName));

                    // A zip already on disk whose MD5 matches is accepted with no network access.
                    if (verifyMd5(theme)) {
                        downloadState = theme.state;
                        downloadState.progress = 100;
                        downloadState.status = 2;
                        notifySuccess(theme.themeName);
                    } else {
                        // Free space, in the folder the zip is written to, must exceed three times
                        // the declared size. For example, a 20 MB theme needs more than 60 MB free.
                        File themeFolder = new File(Prefs.themeFilePath(theme.fileName)).getParentFile();
                        // The folder is created first because File.getFreeSpace returns 0 for a
                        // path that does not exist, which would fail the space check.
                        if (!themeFolder.exists()) themeFolder.mkdirs();
                        boolean hasEnoughRoom = theme.state.size * 3L < themeFolder.getFreeSpace();
                        if (hasEnoughRoom) {
                            theme.state.progress = 0;
                            notifyProgress(theme.themeName, 0);
                            InputStream inputStream = null;
                            FileOutputStream outputStream = null;
                            // Stays false on every failure path, so the finally block closes the
                            // streams and deletes the partial file.
                            boolean completed = false;
                            try {
                                URL url = new URL(theme.state.url);
                                URLConnection connection = url.openConnection();
                                // Timeouts of 5 s to connect and 10 s per read; a stalled server
                                // surfaces as an IOException, giving status -3.
                                connection.setConnectTimeout(5000);
                                connection.setReadTimeout(10000);
                                connection.connect();
                                inputStream = connection.getInputStream();

                                // Cancel is checked once after connecting and again before each
                                // chunk is written; CancelException jumps straight to its own
                                // handler.
                                if (theme.state.status == 3) {
                                    throw new CancelException();
                                }

                                File file = new File(Prefs.themeFilePath(theme.fileName));
                                File parentFile = file.getParentFile();
                                if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                                    throw new IOException("无法创建文件夹：" + parentFile.getAbsolutePath());
                                }

                                // available() is only logged; it is not the total length and does
                                // not drive progress.
                                int available = inputStream.available();
                                Log.d("b", "downloadZipImp: theme.zipSize=" + theme.state.size + ", inputStream.available=" + available);

                                outputStream = new FileOutputStream(file);
                                byte[] bytes = new byte[1024];
                                long downloaded = 0;

                                int len;
                                while ((len = inputStream.read(bytes)) != -1) {
                                    if (theme.state.status == 3) {
                                        throw new CancelException();
                                    }
                                    outputStream.write(bytes, 0, len);
                                    downloaded += len;
                                    // Percentage of the declared size: 512000 of 2048000 bytes
                                    // gives 25. It is capped at 99 so that 100 is reported only
                                    // after the stream ends, even when the body is larger than the
                                    // declared size.
                                    float progress = 0.0F + (float) downloaded / (float) theme.state.size * 100.0F;
                                    int progressInt = (int) progress;
                                    if (progressInt >= 100) {
                                        progressInt = 99;
                                    }
                                    // Listeners hear only when the whole-number percentage
                                    // changes, not after every 1 KB chunk.
                                    if (theme.state.progress != progressInt) {
                                        theme.state.progress = progressInt;
                                        notifyProgress(theme.themeName, progressInt);
                                    }
                                }

                                outputStream.flush();
                                theme.state.progress = 100;
                                notifyProgress(theme.themeName, 100);

                                // The written file is checked against the expected MD5; a mismatch
                                // goes to the handler that sets -1, and finally deletes the file.
                                if (!verifyMd5(theme)) {
                                    throw new Md5MismatchException(theme);
                                }
                                // A verified download keeps its file
                                completed = true;

                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                                try {
                                    outputStream.close();
                                } catch (IOException ignored) {
                                }
                                // Status 2 is set only after both streams are closed.
                                theme.state.status = 2;
                                notifySuccess(theme.themeName);
                            } catch (IOException e) {
                                Log.e("b", "downloadZipImp: ", e);
                                // I/O failures, including timeouts and the folder-creation error,
                                // map to status -3 and error code 1.
                                theme.state.status = -3;
                                notifyFailure(theme.themeName, 1, e);
                            } catch (CancelException cancel) {
                                // A cancel during the download returns the theme to status 0 and
                                // reports onStart, the same as a cancel found when the theme is
                                // picked up.
                                theme.state.status = 0;
                                mainHandler.post(new StartNotifier(theme.themeName));
                            } catch (Md5MismatchException m) {
                                Log.e("b", "downloadZipImp: ", m);
                                theme.state.status = -1;
                                notifyFailure(theme.themeName, 3, m);
                            } finally {
                                // On any path other than a verified download, the streams are
                                // closed and the partial or mismatched zip is removed, so a later
                                // verifyMd5 cannot accept it.
                                if (!completed) {
                                    try {
                                        if (inputStream != null) {
                                            inputStream.close();
                                        }
                                    } catch (IOException ignored) {
                                    }
                                    try {
                                        if (outputStream != null) {
                                            outputStream.close();
                                        }
                                    } catch (IOException ignored) {
                                    }
                                    File file = new File(Prefs.themeFilePath(theme.fileName));
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                        } else {
                            // Not thrown; the exception only carries the message passed to
                            // notifyFailure. Status -2 and error code 2 mark too little space.
                            RuntimeException e = new IllegalStateException("磁盘空间不足3倍：需要：" + theme.state.size + "，现有：" + themeFolder.getFreeSpace());
                            theme.state.status = -2;
                            notifyFailure(theme.themeName, 2, e);
                        }
                    }
                }

                synchronized (queue) {
                    // Removed only after processing, so the same theme can be enqueued again once
                    // its run ends.
                    queue.remove(theme);
                }
            }
        }

    };

    /**
     * Returns true only when the zip exists and its MD5, read in 1 KB chunks, equals the expected
     * value ignoring case. Any error while hashing leaves calculateMd5 null, and
     * equalsIgnoreCase(null) is false. A theme with no download state returns false here, even
     * though fileExists treats it as present.
     */
    public static boolean verifyMd5(NotificationTheme zip) {
        if (fileExists(zip)) {
            NotificationTheme.DownloadState d = zip.state;
            if (d != null) {
                String md5 = d.md5;
                String filePath = Prefs.themeFilePath(zip.fileName);
                long start = System.currentTimeMillis();
                File file = new File(filePath);
                String calculateMd5 = null;
                if (file.exists() && file.isFile()) {
                    byte[] b = new byte[1024];
                    FileInputStream inputStream = null;
                    try {
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        inputStream = new FileInputStream(file);
                        int length;
                        while ((length = inputStream.read(b, 0, 1024)) != -1) {
                            md.update(b, 0, length);
                        }
                        byte[] digest = md.digest();
                        String v = Prefs.toHex(digest);
                        if (v != null) {
                            long usetime = System.currentTimeMillis() - start;
                            Log.d("r0", "getFileMD5:usetime=" + usetime);
                            calculateMd5 = v.toUpperCase();
                        }
                    } catch (Exception ignored) {
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                return md5.equalsIgnoreCase(calculateMd5);
            }
        }
        return false;
    }

    /**
     * A theme without download state counts as present; otherwise the zip path must exist. An
     * exception while building or checking the path counts as absent.
     */
    public static boolean fileExists(NotificationTheme zip) {
        NotificationTheme.DownloadState d = zip.state;
        if (d == null) {
            return true;
        } else {
            String fullFilePath = Prefs.themeFilePath(zip.fileName);
            try {
                File file = new File(fullFilePath);
                return file.exists();
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Thrown only inside the worker's download loop to reach its cancel handler; it carries no
     * message.
     */
    public static final class CancelException extends Throwable {
    }

    /**
     * The message names the theme so the logged error identifies it.
     */
    public static final class Md5MismatchException extends Exception {
        public Md5MismatchException(NotificationTheme theme) {
            super("下载zip的MD5值与代码中的记录值不同：" + theme.themeName);
        }


    }

    /**
     * Posts onSuccess for each listener to the main thread, then logs two analytics events from
     * the caller's thread: the overall result and a per-theme download count.
     */
    public static void notifySuccess(final String themeName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    Iterator<ThemeDownloadListener> iterator = listeners.iterator();

                    while (iterator.hasNext()) {
                        ThemeDownloadListener listener = iterator.next();
                        listener.onSuccess(themeName);
                    }

                }
            }
        });
        EventLogger.logEvent("AppWidgetTheme", "DownloadResult", "success");
        EventLogger.logEvent("AppWidgetTheme", "DownloadCount", themeName);
    }

    /**
     * Listeners receive only the error code; the throwable is not passed to them. The code maps to
     * a reason for the analytics event: 1 network, 2 space, 3 MD5, anything else unknown.
     */
    public static void notifyFailure(final String themeName, final int errorCode, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    Iterator<ThemeDownloadListener> iterator = listeners.iterator();

                    while (iterator.hasNext()) {
                        ThemeDownloadListener listener = iterator.next();
                        listener.onFailure(themeName, errorCode);
                    }

                }
            }
        });
        String reason;

        switch (errorCode) {
            case 1:
                reason = "HttpException";
                break;
            case 2:
                reason = "NoEnoughRoom";
                break;
            case 3:
                reason = "Md5NotMatch";
                break;
            default:
                reason = "unknown";
        }


        EventLogger.logEvent("AppWidgetTheme", "DownloadResult", "failure." + reason);
    }

    /**
     * onProgress carries only the theme name; the current percentage is in the theme's
     * state.progress, which the worker sets before calling this.
     */
    public static void notifyProgress(final String themeName, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    Iterator<ThemeDownloadListener> iterator = listeners.iterator();

                    while (iterator.hasNext()) {
                        ThemeDownloadListener listener = iterator.next();
                        listener.onProgress(themeName);
                    }

                }
            }
        });
    }


    /**
     * Iterated under its own monitor by every notifier shown here; code that adds or removes
     * listeners needs the same monitor.
     */
    public static final HashSet<ThemeDownloadListener> listeners = new HashSet<>();

    /**
     * Adds a theme once; a theme already queued or downloading is left alone and no worker is
     * posted, yet the call still returns true. A theme with state gets progress 0 and status 4,
     * and listeners hear onQueued before the worker is posted through AppGlobals.
     */
    public static boolean enqueue(NotificationTheme theme) {
        synchronized (queue) {
            if (queue.size() >= Integer.MAX_VALUE) {
                return false;
            } else {
                if (!queue.contains(theme)) {
                    queue.add(theme);
                    if (theme.state != null) {
                        theme.state.progress = 0;
                        theme.state.status = 4;
                        mainHandler.post(new QueuedNotifier(theme.themeName));
                    }

                    AppGlobals.post(worker);
                }

                return true;
            }
        }
    }


    /**
     * Each callback is invoked on the main thread while the listener set is locked.
     */
    public interface ThemeDownloadListener {
        void onStart(String themeName);

        void onDownloading(String themeName);

        void onQueued(String themeName);

        void onProgress(String themeName);

        void onSuccess(String themeName);

        /**
         * errorCode is 1 for network errors, 2 for too little space and 3 for an MD5 mismatch.
         */
        void onFailure(String themeName, int errorCode);

        void onDeleted(String themeName);
    }

    /**
     * Acts only on a theme in status 2. If the file is deleted or was already gone, status returns
     * to 0 and listeners get onDeleted; a failed delete throws only in debug builds and otherwise
     * changes nothing.
     */
    public static final class DeleteThemeTask implements Runnable {
        public final NotificationTheme theme;

        @Override
        public void run() {
            NotificationTheme.DownloadState d = theme.state;
            if (d != null && d.status == 2) {
                File file = new File(Prefs.themeFilePath(theme.fileName));
                if (file.exists() && !file.delete()) {
                    if (AppGlobals.debug) {
                        throw new IllegalStateException("无法删除皮肤：" + theme.fileName);
                    }
                } else {
                    theme.state.status = 0;
                    mainHandler.post(new DeletedNotifier(theme.themeName));
                }
            }
        }

        public DeleteThemeTask(NotificationTheme theme) {
            this.theme = theme;
        }
    }

}
