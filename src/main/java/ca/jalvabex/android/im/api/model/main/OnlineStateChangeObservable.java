/*
 * Keeps a synchronized list of consumers and hands each the same set of changed accounts.
 */
package ca.jalvabex.android.im.api.model.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Tells its observers which accounts' online state changed.
 */
public class OnlineStateChangeObservable {
    private final List<Consumer<Set<String>>> observers = new ArrayList<>();

    /**
     * One method both adds and removes; adding twice registers twice, and removal drops only the
     * first occurrence.
     */
    public synchronized void registerOnlineStateChangeListeners(Consumer<Set<String>> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyOnlineStateChange(Set<String> accounts) {
        // Iterates a copy, so an observer may unregister during notification without a
        // ConcurrentModificationException.
        for (Consumer<Set<String>> observer : new ArrayList<>(observers)) {
            observer.accept(accounts);
        }
    }
}
