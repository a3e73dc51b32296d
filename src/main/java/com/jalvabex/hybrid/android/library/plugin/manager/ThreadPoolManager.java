/*
 * Provides one process-wide fixed thread pool that callers reach through getInstance and use to
 * run Runnable tasks in the background.
 */
package com.jalvabex.hybrid.android.library.plugin.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 自定义的线程池
 */
public class ThreadPoolManager {
    private ExecutorService service;
    /**
     * The instance is created eagerly when the class loads, so the pool already exists before the
     * first getInstance call.
     */
    private static final ThreadPoolManager manager = new ThreadPoolManager();

    private ThreadPoolManager() {
        // The pool has 20 threads per available processor, so 8 cores give 160 threads. Tasks
        // beyond that count wait in the pool's unbounded queue.
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 20);
    }

    public static ThreadPoolManager getInstance() {
        return manager;
    }

    public void executeTask(Runnable runnable) {
        service.execute(runnable);
    }

}
