/*
 * Notifies observers of cache changes, grouped by key, while holding each observer only through a
 * weak reference. end, remove and clear post a RefreshRunnable to the ArchTaskExecutor disk-IO
 * executor. That runnable calls each wrapper whose key matches, or every wrapper when the key is
 * null. A wrapper whose observer has been garbage-collected removes itself from the shared list
 * the next time it is notified.
 */
package ca.jalvabex.android.cache.sp;

import android.text.TextUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @description: 缓存共享跟踪器
 */
public class CacheTracker {
    /**
     * The copy-on-write list lets a wrapper remove itself while run iterates, because iteration
     * walks a snapshot.
     */
    private final CopyOnWriteArrayList<WeakObserver> observers;

    public CacheTracker() {
        this.observers = new CopyOnWriteArrayList<>();
    }

    /**
     * Nothing prevents duplicates: adding the same observer twice under one key delivers each
     * change twice.
     */
    public <T> void addObserver(String key, Observer<T> observer) {
        observers.add(new WeakObserver<T>(key, observer));
    }

    /**
     * The data is delivered at once on the calling thread, from inside the wrapper's constructor,
     * before the wrapper joins the list.
     */
    public <T> void addObserver(String key, Observer<T> observer, T data) {
        observers.add(new WeakObserver<T>(key, observer, data));
    }

    /**
     * Posting is skipped when nothing is registered, and the observers themselves run later on a
     * disk-IO thread, not on the caller's thread.
     */
    protected <T> void end(String key, T data) {
        if (observers.size() > 0) {
            ArchTaskExecutor.getInstance().executeOnDiskIO(new RefreshRunnable<T>(key, data));
        }
    }

    protected void remove(String key) {
        // Observers of this key receive null as the changed value.
        end(key, null);
    }

    protected void clear() {
        // A null key makes run notify every observer, each receiving null.
        end(null, null);
    }

    class RefreshRunnable<T> implements Runnable {

        private final String key;
        private final T t;

        public RefreshRunnable(String key, T t) {
            this.key = key;
            this.t = t;
        }

        @Override
        public void run() {
            if (observers.size() > 0) {
                for (WeakObserver weakObserver : observers) {
                    // 判断key是否一致,避免其他key分发
                    if (key == null || TextUtils.equals(weakObserver.getKey(), key)) {
                        weakObserver.onChanged(t);
                    }
                }
            }
        }
    }

    class WeakObserver<T> implements Observer<T> {

        private final String key;
        private final WeakReference<Observer<T>> observerWeakReference;

        public WeakObserver(String key, Observer<T> observer) {
            this.key = key;
            this.observerWeakReference = new WeakReference<>(observer);
        }

        public WeakObserver(String key, Observer<T> observer, T data) {
            this.key = key;
            this.observerWeakReference = new WeakReference<>(observer);
            onChanged(data);
        }

        public String getKey() {
            return key;
        }

        @Override
        public void onChanged(T t) {
            if (observerWeakReference != null && observerWeakReference.get() != null) {
                observerWeakReference.get().onChanged(t);
            } else {
                // Reached once the referent is collected, so stale wrappers are pruned lazily
                // during dispatch rather than eagerly.
                observers.remove(this);
            }
        }
    }
}
