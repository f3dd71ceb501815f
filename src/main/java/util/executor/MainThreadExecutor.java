package util.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import workutils.SerialExecutor;

/**
 * Holds a main-thread Handler, yet execute() hands every task to the wrapped executor through
 * SerialExecutor, never to that Handler.
 */
public final class MainThreadExecutor implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SerialExecutor executor;
    public final MainCallback mainCallback = new MainCallback(this);

    public MainThreadExecutor(Executor executor) {
        this.executor = new SerialExecutor(executor);
    }

    // Runs the task on the serial background executor, not on the main thread
    public void execute(final Runnable r) {
        executor.execute(r);
    }
}
