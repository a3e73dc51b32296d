package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.Observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the registered observers of one kind of event. An event is told on the main thread to the
 * observers registered when it runs there.
 */
final class NimObservers<T> {
    private final CopyOnWriteArrayList<Observer<T>> observers = new CopyOnWriteArrayList<>();

    void register(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            observers.addIfAbsent(observer);
        } else {
            observers.remove(observer);
        }
    }

    void tell(T event) {
        NimStore.post(() -> {
            for (Observer<T> observer : observers) {
                observer.onEvent(event);
            }
        });
    }
}
