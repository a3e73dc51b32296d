package ca.jalvabex.android.utils.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread and hands each result to its callback on the main thread. A task
 * that throws is logged and its callback is not called.
 */
public abstract class AbstractTaskService {
    private static final String TAG = "AbstractTaskService";
    private static final AbstractTaskService TASK_SERVICE = new AbstractTaskService() {
    };

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AbstractTaskService getTaskService() {
        return TASK_SERVICE;
    }

    public <T> void executeTask(Callable<T> task, TaskCallback<T> callback) {
        executor.execute(() -> {
            try {
                T result = task.call();
                mainHandler.post(() -> callback.onResult(result));
            } catch (Exception e) {
                Log.e(TAG, "task failed", e);
            }
        });
    }
}
