/*
 * Loads a notification sound into a SoundPool and plays it only when the device ringer is in
 * normal mode. Loading is asynchronous: loadCameraSound records the SoundPool sample id under an
 * app-level sound id, and onLoadComplete later finds that sample id and marks the app id as loaded
 * so that isSoundLoaded returns true. playSound turns the app id back into the sample id. destroy
 * releases the pool and clears both maps.
 */
package com.jalvabex.hybrid.android.library.plugin.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import ca.jalvabex.android.logger.FtLogger;

import jalvabex.hybrid.android.library.R;

import java.util.HashMap;
import java.util.Map;

public class MediaSound implements SoundPool.OnLoadCompleteListener {

    private static final String TAG = "MediaSound";
    private SoundPool mSoundPool;
    /**
     * Maps app sound ids such as NOTIFICATION_SOUND_FEFF7E10 to the sample ids returned by
     * SoundPool.load. The map stays null until loadCameraSound runs.
     */
    private HashMap<Integer, Integer> mSoundPoolMap = null;
    /**
     * Keyed by app sound id. An id is absent until its load callback has arrived.
     */
    private HashMap<Integer, Boolean> mSoundPoolLoadedMap = new HashMap<Integer, Boolean>();
    private Context mContext;
    private AudioManager mAudioManager;

    private static final int MAX_STREAMS = 10;
    private static final float RIGHT_SOUND_VOLUME = 1.0f;
    private static final float LEFT_SOUND_VOLUME = 1.0f;

    /**
     * This is the app-level key for the notification sound, not a SoundPool sample id.
     */
    public static final int NOTIFICATION_SOUND_FEFF7E10 = 0;
    public static final String ON = "on";

    public MediaSound(Context context) {
        // At most MAX_STREAMS (10) sounds can play at the same time on the system stream.
        mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_SYSTEM, 1);
        // The listener is registered before any load starts, so no completion callback can be
        // missed.
        mSoundPool.setOnLoadCompleteListener(this);
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void loadCameraSound() {
        // The null check makes repeated calls do nothing, so the sample is loaded only once per
        // instance.
        if (mSoundPoolMap == null) {
            mSoundPoolMap = new HashMap<>();
            // load returns a sample id immediately, but the sample is not playable until
            // onLoadComplete fires for that id.
            mSoundPoolMap.put(NOTIFICATION_SOUND_FEFF7E10, mSoundPool.load(mContext, R.raw.notification_feff7e10, 0));
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // A non-zero status means the load failed. It is logged, and the entries for that id are
        // still processed below.
        if (0 != status) {
            FtLogger.e(TAG, "onLoadComplete, load sound fail for soundId: " + sampleId + ", status: " + status);
        }

        if (null == mSoundPoolMap) {
            FtLogger.e(TAG, "onLoadComplete, mSoundPoolMap is null");
            return;
        }

        // This is a reverse lookup from sample id to app id. If load returned sample 1 for key 0,
        // a callback for sample 1 stores true under key 0.
        for (Map.Entry<Integer, Integer> entry : mSoundPoolMap.entrySet()) {
            if (sampleId == entry.getValue()) {
                mSoundPoolLoadedMap.put(entry.getKey(), true);
            }
        }
    }

    public boolean isSoundLoaded(int soundId) {
        // Ids whose callback has not arrived yet return false.
        if (mSoundPoolLoadedMap.containsKey(soundId)) {
            return mSoundPoolLoadedMap.get(soundId).booleanValue();
        } else {
            return false;
        }
    }

    public int getRingerMode() {
        // If mAudioManager is null, for example after destroy, the method reports normal mode.
        int ringerMode = AudioManager.RINGER_MODE_NORMAL;
        if (null != mAudioManager) {
            ringerMode = mAudioManager.getRingerMode();
        }
        return ringerMode;
    }

    public void playSound(int soundId) {
        if (null != mSoundPoolMap) {
            // Sound plays only in normal ringer mode. Silent, vibrate and any other mode play
            // nothing.
            switch (getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    // Full volume on both channels, priority 0, loop 0 (play once) and rate 1f
                    // (normal speed).
                    mSoundPool.play(mSoundPoolMap.get(soundId), RIGHT_SOUND_VOLUME, LEFT_SOUND_VOLUME,
                            0, 0, 1f);
                    break;
                case AudioManager.RINGER_MODE_SILENT:
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    break;
                default:
                    break;
            }
        }
    }

    public void destroy() {
        if (null != mSoundPoolMap) {
            mSoundPoolMap.clear();
            mSoundPoolMap = null;
        }

        if (null != mSoundPool) {
            // The listener is detached before release so that no load callback reaches this object
            // after the pool is gone.
            mSoundPool.setOnLoadCompleteListener(null);
            mSoundPool.release();
            mSoundPool = null;
        }

        if (null != mSoundPoolLoadedMap) {
            mSoundPoolLoadedMap.clear();
        }

        mAudioManager = null;
    }
}
