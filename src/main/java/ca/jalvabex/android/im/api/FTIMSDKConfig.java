/*
 * Immutable init settings whose only value, the debug flag, is fixed at construction.
 */
package ca.jalvabex.android.im.api;

/**
 * IM SDK 初始化配置
 */
public class FTIMSDKConfig {
    private final boolean debug;

    public FTIMSDKConfig(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
