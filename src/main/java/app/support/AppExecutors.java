/*
 * Supplies shared executors: a fixed pool of three background threads, a scheduled pool with a
 * core size of ten, and an executor that hands work to the Android main thread. getInstance
 * creates one shared instance the first time it is asked and returns that same instance
 * afterwards. Each pool names its threads through its own NamedThreadFactory, so the threads of
 * different pools can be told apart by prefix.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class AppExecutors {
    public static AppExecutors instance;
    public final ExecutorService backgroundExecutor;
    public final MainThreadExecutor mainThreadExecutor;
    public static final Object LOCK = new Object();
    public final ScheduledThreadPoolExecutor scheduledExecutor;

    public AppExecutors() {
        Executors.newSingleThreadExecutor(new NamedThreadFactory("single"));
        backgroundExecutor = Executors.newFixedThreadPool(3, new NamedThreadFactory("fixed"));
        mainThreadExecutor = new MainThreadExecutor();
        // With AbortPolicy, a task the scheduled pool rejects makes the submitting call throw
        // RejectedExecutionException instead of being dropped silently.
        scheduledExecutor = new ScheduledThreadPoolExecutor(10, new NamedThreadFactory("sc"),
                new ThreadPoolExecutor.AbortPolicy());
    }
    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                // Checking again under LOCK stops a caller that waited for the lock from building
                // a second instance after another caller already made one.
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public static final class MainThreadExecutor implements Executor {

        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // The command is posted to the main looper's queue and runs later, even when execute
            // is called from the main thread itself.
            handler.post(command);
        }
    }

    /** Names threads as "prefix-N-Thread", counting up per created thread. */
    public static final class NamedThreadFactory implements ThreadFactory {
        public final String namePrefix;
        public int threadCount = 0;

        public NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // The count goes up before the name is built, so the first thread of the "fixed" pool
            // is "fixed-1-Thread" and the second is "fixed-2-Thread".
            threadCount++;
            return new Thread(r, namePrefix + "-" + threadCount + "-Thread");
        }

    }
}
