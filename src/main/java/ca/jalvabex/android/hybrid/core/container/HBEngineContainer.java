/*
 * Holds a page engine together with its hosting Fragment or FragmentActivity, and delivers native
 * replies to it through an observer that a subclass supplies. The observer is fetched on the first
 * send and then reused. The container's own main-thread handler carries work posted by
 * runOnMainThread until destroy clears it.
 */
package ca.jalvabex.android.hybrid.core.container;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.hybrid.core.bridge.OnNativeToHybridObserver;

/**
 * 混合页面容器
 *
 * @param <T>
 */
public abstract class HBEngineContainer<T> {
    protected T engine;
    protected OnNativeToHybridObserver<T> mNativeToHybridObserver;
    protected Fragment fragment;
    protected FragmentActivity activity;
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each constructor sets just one of fragment and activity; getActivity relies on this to pick
     * the host.
     */
    public HBEngineContainer(Fragment fragment, T engine) {
        this.engine = engine;
        this.fragment = fragment;
    }

    public HBEngineContainer(FragmentActivity activity, T engine) {
        this.engine = engine;
        this.activity = activity;
    }

    public final T getEngine() {
        return engine;
    }

    /**
     * If the subclass returns null, the message is dropped and the lookup is retried on the next
     * send.
     */
    public final void sendMessageToHybrid(String callbackId, String msg) {
        if (mNativeToHybridObserver == null) {
            mNativeToHybridObserver = getNativeToHybridObserver();
        }
        if (mNativeToHybridObserver != null) {
            mNativeToHybridObserver.sendMessageToHybrid(this.engine, callbackId, msg);
        }
    }

    /**
     * On the main thread the runnable runs immediately; from other threads it is queued and can be
     * discarded by destroy.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /**
     * With a fragment host, the activity comes from the fragment and is null while it is detached.
     */
    public final FragmentActivity getActivity() {
        return fragment != null
                ? fragment.getActivity()
                : activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /*
     * 容器销毁的时候调用此方法
     */
    public void destroy() {
        if (mMainHandler != null) {
            // A null token removes every pending callback on this container's handler only.
            mMainHandler.removeCallbacksAndMessages(null);
        }
    }

    protected abstract OnNativeToHybridObserver<T> getNativeToHybridObserver();
}
