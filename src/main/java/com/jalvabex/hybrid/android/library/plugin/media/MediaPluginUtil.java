/*
 * Keeps one shared MediaSound behind static methods, so initMediaSound must run before playSound
 * produces any sound, and destroy releases the instance.
 */
package com.jalvabex.hybrid.android.library.plugin.media;

import android.content.Context;

/**
 * 提供插件需要用到的一些工具方法.
 */
public class MediaPluginUtil {
    private static MediaSound mMediaSound;

    private MediaPluginUtil() {
    }

    public static void initMediaSound(Context context){
        mMediaSound = new MediaSound(context);
        mMediaSound.loadCameraSound();
    }

    public static void playSound(int soundId) {
        // Before initMediaSound has run, or after destroy, this call does nothing.
        if(mMediaSound != null) {
            mMediaSound.playSound(soundId);
        }
    }

    public static void destroy() {
        if(mMediaSound != null) {
            mMediaSound.destroy();
            // Clearing the reference lets a later initMediaSound call create a fresh instance.
            mMediaSound = null;
        }
    }
}
