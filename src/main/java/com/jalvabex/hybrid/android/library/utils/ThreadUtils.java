/*
 * Reports whether the caller is running on the main (UI) thread.
 */
package com.jalvabex.hybrid.android.library.utils;

import android.os.Looper;

/**
 * 线程相关工具类
 */
public class ThreadUtils {

    public static boolean isMainThread() {
        // Compares the main Looper's thread with the current thread by identity.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
