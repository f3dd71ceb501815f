/*
 * Holds background executors: a single-thread executor for serial work and a pool with no core
 * threads, no thread limit and a 60-second idle timeout. Its SynchronousQueue hands each task
 * straight to an idle thread or starts a new one, so tasks never wait in a queue.
 * WeatherThreadFactory names those threads with a counter and makes them non-daemon at normal
 * priority. FutureChecker blocks on a Future, so it must run off the main thread, and moves any
 * failure to the main thread.
 */
package app.theme;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThemeExecutors {
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public final ThreadPoolExecutor executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Waits for a submitted task and rethrows its failure on the main thread.
    public static final class FutureChecker implements Runnable {
        public final Future<?> future;

        public FutureChecker(Future future) {
            this.future = future;
        }

        @Override
        public final void run() {
            try {
                // Cancellation and interruption are ignored. Any other failure, normally an
                // ExecutionException, is unwrapped on the main thread down to its first cause that
                // is not an ExecutionException; that cause is rethrown as is when unchecked,
                // otherwise wrapped in IllegalStateException.
                this.future.get();
            } catch (CancellationException | InterruptedException e) {
            } catch (Throwable e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Throwable cause = e;
                        while (cause instanceof ExecutionException) {
                            cause = cause.getCause();
                        }
                        // If the chain runs out of causes, the original throwable is wrapped
                        // instead.
                        if (cause == null) {
                            throw new IllegalStateException(e);
                        }
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                });
            }
        }
    }

    public static final class WeatherThreadFactory implements ThreadFactory {
        public final ThreadGroup group;
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final String namePrefix = "WeatherRemoteApi-thread-";

        @Override
        public final Thread newThread(Runnable r) {
            // Thread names end in 1, 2, 3 and so on from the shared counter; a stack size of 0
            // leaves the choice to the platform.
            Thread t = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0L);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            Log.d("a", "newThread: " + t.getName());
            return t;
        }

        public WeatherThreadFactory() {
            // Uses the security manager's thread group when one is installed, else the group of
            // the thread creating the factory.
            SecurityManager s = System.getSecurityManager();
            group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        }
    }

    public ThemeExecutors() {
        // Zero core threads, unbounded maximum and 60 s keep-alive, so idle threads end after a
        // minute.
        executor = new ThreadPoolExecutor(0,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new WeatherThreadFactory());
    }

}
