/*
 * Keyed store contract: look up, store, evict, and create an entry by name.
 */
package ca.jalvabex.lib_net.core;

public interface Poolable<T>{
    T get(String key);
    void release(String key);
    void put(String key, T o);
    T create(String name);
}
