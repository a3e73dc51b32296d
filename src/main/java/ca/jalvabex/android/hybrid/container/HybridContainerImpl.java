/*
 * Base container that supplies the activity and threading parts of HybridContainer, leaving
 * message handling to subclasses.
 */
package ca.jalvabex.android.hybrid.container;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 宿主容器抽象类
 */
public abstract class HybridContainerImpl implements HybridContainer {
    private AppCompatActivity activity;
    private ExecutorService threadPool;

    public HybridContainerImpl(AppCompatActivity activity,
                               ExecutorService threadPool) {
        this.activity = activity;
        this.threadPool = threadPool;
    }

    public HybridContainerImpl(AppCompatActivity activity) {
        // Each container built this way gets its own cached thread pool.
        this(activity, Executors.newCachedThreadPool());
    }

    @Override
    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    public boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so it reports false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        // Runs at once if already on the UI thread, otherwise posts to it.
        activity.runOnUiThread(runnable);
    }

    @Override
    public void runOnWebThread(Runnable runnable) {
        threadPool.execute(runnable);
    }
}
