/*
 * Holds one lazily created fixed pool of 8 threads shared by callers; shutdown drops it so the
 * next getInstance or init builds a new pool.
 */
package com.fenvaro.weather.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutorUtil {
    private static final int THREAD_COUNT = 8;
    private static ExecutorService executor;

    public static synchronized ExecutorService getInstance() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(THREAD_COUNT);
        }
        return executor;
    }

    public static void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(THREAD_COUNT);
        }
    }

    public static void shutdown(){
        if (executor !=null){
            executor.shutdown();
            // A pool that has been shut down rejects new tasks, so the field is cleared.
            executor =null;
        }
    }
}
