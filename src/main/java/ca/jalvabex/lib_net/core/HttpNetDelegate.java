/*
 * Builds a core object with get, and with fork derives a new builder from an existing core object.
 */
package ca.jalvabex.lib_net.core;

public interface HttpNetDelegate<T, B> {
    T get();
    B fork(T core);
}
