/*
 * Synchronized observer list: one method registers and unregisters, and each notification goes to
 * a snapshot of the list.
 */
package ca.jalvabex.android.im.api.model.user;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user-info observers and tells them of changed accounts.
 */
public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        // Null observers are ignored whether registering or unregistering.
        if (observer == null) {
            return;
        }
        if (register) {
            // No duplicate check, so registering twice means two calls per notification.
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyUserInfoChanged(List<String> accounts) {
        // A copy is iterated so observers may unregister from inside their callback.
        for (UserInfoObserver observer : new ArrayList<>(observers)) {
            observer.onUserInfoChanged(accounts);
        }
    }
}
