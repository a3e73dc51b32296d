package ca.jalvabex.android.utils.task;

/**
 * Receives the result of a task run by AbstractTaskService, on the main thread.
 */
public interface TaskCallback<T> {
    void onResult(T result);
}
