/*
 * Keyed by base URL, a store that gets, creates, puts and releases instances of T.
 */
package ca.jalvabex.lib_net.client;

public interface Poolable<T> {
    T get(String baseUrl);
    void release(String baseUrl);
    T create(String baseUrl);
    void put(String baseUrl, T t);
}
