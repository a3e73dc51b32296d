/*
 * Loads one notification sound into a SoundPool, records whether each load succeeded, and plays
 * the sound only when the ringer is in normal mode. Callers construct it with a Context, call
 * loadCameraSound to start the asynchronous load, and may check isSoundLoaded before playSound.
 * SoundPool reports back through onLoadComplete, which maps the pool's sample id back to the
 * public sound key through mSoundPoolMap and stores the result in mSoundPoolLoadedMap. destroy
 * detaches the listener, releases the pool and clears both maps.
 */
package com.ca.jalvabex.delivery.business.plugins.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.deliverer.R;

import java.util.HashMap;
import java.util.Map;

public class MediaSound implements SoundPool.OnLoadCompleteListener {
    /**
     * 订单通知提示音
     */
    public static final int NOTIFICATION_SOUND_FEFF7E10 = 0;
    public static final String ON = "on";
    /**
     * Up to 10 streams may play at once, and both channels play at full volume (1.0 is the top of
     * SoundPool's 0.0 to 1.0 range).
     */
    private static final int MAX_STREAMS = 10;
    private static final float RIGHT_SOUND_VOLUME = 1.0f;
    private static final float LEFT_SOUND_VOLUME = 1.0f;
    private static final String TAG = "MediaSound";
    private SoundPool mSoundPool;
    /**
     * Maps the public sound key to the sample id returned by SoundPool.load. It is null until
     * loadCameraSound runs, and null again after destroy.
     */
    private HashMap<Integer, Integer> mSoundPoolMap = null;
    /**
     * Maps the public sound key to its load outcome. A key is absent until its load callback has
     * arrived.
     */
    private HashMap<Integer, Boolean> mSoundPoolLoadedMap = new HashMap<>();
    private AudioManager mAudioManager;
    private Context mContext;

    public MediaSound(Context context) {
        mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_SYSTEM, 1);
        mSoundPool.setOnLoadCompleteListener(this);
        this.mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The null check means repeated calls load the sound only once. Only
     * NOTIFICATION_SOUND_FEFF7E10 is ever put in the map.
     */
    public void loadCameraSound() {
        if (mSoundPoolMap == null) {
            mSoundPoolMap = new HashMap<>();
            mSoundPoolMap.put(NOTIFICATION_SOUND_FEFF7E10, mSoundPool.load(mContext, R.raw.notification_feff7e10, 0));
        }
    }

    /**
     * 加载回调
     *
     * @param soundPool soundPool
     * @param sampleId 加载成功的声音资源ID
     * @param status 应该是加载成功，若不为0则加载失败
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) {
            FtLogger.e(TAG, "onLoadComplete, load sound fail for soundId: " + sampleId + ", status: " + status);
        }
        // A callback that arrives while the map is null is logged and ignored. The map is null
        // before loadCameraSound and after destroy.
        if (mSoundPoolMap == null) {
            FtLogger.e(TAG, "onLoadComplete, mSoundPoolMap is null");
            return;
        }
        // Finds the public key for the reported sample id. The stored flag is true only when
        // status is 0.
        for (Map.Entry<Integer, Integer> entry : mSoundPoolMap.entrySet()) {
            if (sampleId == entry.getValue()) {
                mSoundPoolLoadedMap.put(entry.getKey(), status == 0);
            }
        }
    }

    /**
     * 判断音频是否加载成功
     *
     * @param soundID soundID
     * @return boolean
     */
    public boolean isSoundLoaded(int soundID) {
        // Both unknown keys and loads still in progress report false.
        if (mSoundPoolLoadedMap.containsKey(soundID)) {
            return mSoundPoolLoadedMap.get(soundID);
        }
        return false;
    }

    /**
     * 声音模式设置:
     * 静音：mAudioManager.RINGER_MODE_SILENT
     * 震动：mAudioManager.RINGER_MODE_VIBRATE
     * 有声音：mAudioManager.RINGER_MODE_NORMAL
     *
     * @return model
     */
    public int getRingerMode() {
        if (mAudioManager != null) {
            return mAudioManager.getRingerMode();
        }
        // Once destroy has cleared the AudioManager, normal mode is assumed, so this check does
        // not block playback.
        return AudioManager.RINGER_MODE_NORMAL; //默认是声音
    }

    /**
     * 播放指定音频
     *
     * @param soundID soundID
     */
    public void playSound(int soundID) {
        // Playback is skipped in silent and vibrate modes. The soundID is looked up in
        // mSoundPoolMap. Loop 0 plays the sound once, priority 0 is the lowest, and rate 1 is
        // normal speed.
        if (mSoundPoolMap != null && AudioManager.RINGER_MODE_NORMAL == getRingerMode()) { //声音模式允许外放时播放
            mSoundPool.play(mSoundPoolMap.get(soundID), LEFT_SOUND_VOLUME, RIGHT_SOUND_VOLUME, 0, 0, 1);
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (mSoundPoolMap != null) {
            mSoundPoolMap.clear();
            mSoundPoolMap = null;
        }
        if (mSoundPool != null) {
            // The listener is removed before release, so no late load callback reaches the maps
            // being cleared below.
            mSoundPool.setOnLoadCompleteListener(null);
            mSoundPool.release();
            mSoundPool = null;
        }
        mSoundPoolLoadedMap.clear();
        mAudioManager = null;
    }
}
