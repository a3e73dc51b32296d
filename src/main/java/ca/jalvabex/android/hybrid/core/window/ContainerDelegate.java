/*
 * A single accessor that returns the container this delegate wraps.
 */
package ca.jalvabex.android.hybrid.core.window;

/**
 * 容器（如 WebView）操作代理
 */
public interface ContainerDelegate<T> {
    T getContainer();
}
