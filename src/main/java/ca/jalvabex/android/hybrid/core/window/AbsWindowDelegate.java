/*
 * Base delegate that keeps the window given at construction and hands it back from getWindow,
 * which may be null.
 */
package ca.jalvabex.android.hybrid.core.window;

import androidx.annotation.Nullable;

public abstract class AbsWindowDelegate<T> implements WindowDelegate<T> {

    protected T window;

    protected AbsWindowDelegate(T window) {
        this.window = window;
    }

    @Nullable
    @Override
    public T getWindow() {
        return window;
    }
}
