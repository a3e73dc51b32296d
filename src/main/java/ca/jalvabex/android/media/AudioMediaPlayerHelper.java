/*
 * Plays raw app resources through one shared MediaPlayer held by a process-wide singleton,
 * requesting audio focus before each start and reporting outcomes to a single registered
 * OnMediaPlayCallBack. Each play or playInCall call builds an android.resource URI from the id,
 * reports a break instead when the player is busy, chooses audio attributes, requests focus, then
 * either starts the loaded source or resets, loads and synchronously prepares it first. playInCall
 * variants pick voice-communication attributes, and below Android O the voice-call stream, only
 * while a call is active and phone-state permission was granted at construction; play variants
 * switch back to media attributes. needResetPlayer carries attribute, focus-gain and stop changes
 * to the next play as a forced reload, and currentUri tracks what is loaded until completion,
 * failure or release clears it.
 */
package ca.jalvabex.android.media;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

/**
 * 媒体播放器工具类
 */
public class AudioMediaPlayerHelper {
    /**
     * Single shared instance; volatile so the double-checked lock in getInstance publishes a fully
     * constructed object.
     */
    private static volatile AudioMediaPlayerHelper mInstance = null;
    private volatile MediaPlayer mMediaPlayer = null;
    /**
     * Only one listener at a time; overloads that take a callback replace it, and onDestroy clears
     * it.
     */
    private OnMediaPlayCallBack mMediaPlayCallback;
    /**
     * Most recently requested resource URI, set even when the request ends in a break.
     */
    private Uri mUri;
    private Application application;
    private AudioManager mAudioManager;
    /**
     * URI the player is loaded with; null forces the next play to reset and prepare, and callbacks
     * report an empty string while it is null.
     */
    private Uri currentUri;
    //默认短暂获取焦点，允许其他音频降低音量继续播放
    private int mFocusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    /**
     * Applied to the player on each reload and to the O+ focus request; switched between media and
     * voice-communication usage by initAudioAttributes.
     */
    AudioAttributes mAudioAttributes;
    AudioFocusRequest mFocusRequest;
    /**
     * Stays null when READ_PHONE_STATE was not granted at construction, which makes isPhoneInUse
     * report no call.
     */
    TelephonyManager telephonyManager;
    /**
     * Set when attributes, focus gain or a stop make the loaded source unusable as is; the next
     * play clears it once it has reset and prepared.
     */
    private boolean needResetPlayer = false;
    /**
     * Set by playInCall and cleared by play; read by initAudioAttributes and the focus listener to
     * choose call or media audio.
     */
    private boolean needPlayInCall = false;


    /**
     * Reached only through getInstance; wires player events to the dispatch methods, and since
     * needPlayInCall is still false it starts with media attributes and needResetPlayer true.
     */
    private AudioMediaPlayerHelper(Application application) {
        this.application = application;
        mAudioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(mp -> dispatchMediaPlayCompleted());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            dispatchMediaPlayError(what, extra);
            // Returning true marks the error handled, so the player does not go on to invoke the
            // completion listener.
            return true;
        });
        mMediaPlayer.setOnPreparedListener(mp -> dispatchMediaPlayPrepared());
        //有读取电话状态权限时才获取TelephonyManager，用于判断是否在通话中
        if (ActivityCompat.checkSelfPermission(this.application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telephonyManager = (TelephonyManager) this.application.getSystemService(Context.TELEPHONY_SERVICE);
        }
        initAudioAttributes();
    }

    public void setOnMediaPlayCallback(OnMediaPlayCallBack mMediaPlayCallback) {
        this.mMediaPlayCallback = mMediaPlayCallback;
    }

    /**
     * Releases focus and the loaded URI before dropping the callback, so later player events are
     * no longer reported.
     */
    public void onDestroy() {
        releaseSource();
        mMediaPlayCallback = null;
    }

    /**
     * Abandons focus and forgets the loaded URI so the next play reloads; the player itself is not
     * touched. Exceptions from the focus call are only printed.
     */
    public void releaseSource() {
        try {
            mAudioManager.abandonAudioFocus(afChangeListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
        currentUri = null;
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two racing
     * threads from both constructing. Only the first call's argument is used.
     */
    public static AudioMediaPlayerHelper getInstance(Application fApplication) {
        if (mInstance == null) {
            synchronized (AudioMediaPlayerHelper.class) {
                if (mInstance == null) {
                    mInstance = new AudioMediaPlayerHelper(fApplication);
                }
            }
        }

        return mInstance;
    }

    /**
     * Each dispatch reads currentUri before any release, so the callback gets the URI that was
     * loaded; error, completion, exception and break then abandon focus and clear currentUri.
     */
    private void dispatchMediaPlayError(int what, int extra) {
        if (mMediaPlayCallback != null) {
            String uriStr = currentUri == null ? "" : currentUri.toString();
            mMediaPlayCallback.onMediaPlayError(uriStr, what, extra);
        }
        releaseSource();
    }

    private void dispatchMediaPlayPrepared() {
        if (mMediaPlayCallback != null) {
            String uriStr = currentUri == null ? "" : currentUri.toString();
            mMediaPlayCallback.onMediaPlayPrepared(uriStr);
        }
    }

    private void dispatchMediaPlaying() {
        if (mMediaPlayCallback != null) {
            String uriStr = currentUri == null ? "" : currentUri.toString();
            mMediaPlayCallback.onMediaPlaying(uriStr);
        }
    }

    private void dispatchMediaPlayCompleted() {
        if (mMediaPlayCallback != null) {
            String uriStr = currentUri == null ? "" : currentUri.toString();
            mMediaPlayCallback.onMediaPlayComplete(uriStr);
        }
        releaseSource();
    }

    private void dispatchMediaPlayException(Exception e) {
        if (mMediaPlayCallback != null) {
            String uriStr = currentUri == null ? "" : currentUri.toString();
            mMediaPlayCallback.onMediaPlayException(uriStr, e);
        }
        releaseSource();
    }

    /**
     * toUri is the refused request; isSystemCall is always passed false here.
     */
    private void dispatchMediaPlayBreak(String toUri) {
        if (mMediaPlayCallback != null) {
            String uriStr = currentUri == null ? "" : currentUri.toString();
            mMediaPlayCallback.onMediaPlayBreak(uriStr, toUri, false);
        }
        releaseSource();
    }

    /**
     * Reports whether the player was playing at the moment of the change, before the listener
     * reacts to it.
     */
    private void dispatchAudioFocusChange(int focusChange) {
        if (mMediaPlayCallback != null) {
            String uriStr = currentUri == null ? "" : currentUri.toString();
            mMediaPlayCallback.onAudioFocusChange(mMediaPlayer.isPlaying(), uriStr, focusChange);
        }
    }

    /**
     * 音频焦点监听器
     * 焦点丢失或需要降低音量时重新申请音频焦点
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = focusChange -> {
        dispatchAudioFocusChange(focusChange);
        // On permanent loss or a request to duck, focus is requested again at once, via the O+
        // request or, below O, the stream matching the in-call state; transient loss is only
        // reported.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mFocusRequest != null)
                    mAudioManager.requestAudioFocus(mFocusRequest);
            } else {
                // 通话中使用通话流，否则使用音乐流
                if (isPhoneInUse() && needPlayInCall) {
                    // Pre-O requests name a stream instead of attributes, so the stream mirrors
                    // the attribute choice in initAudioAttributes.
                    mAudioManager.requestAudioFocus(this.afChangeListener, AudioManager.STREAM_VOICE_CALL, mFocusGain);
                } else {
                    mAudioManager.requestAudioFocus(this.afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
                }
            }

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // 短暂失去焦点时不处理
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mFocusRequest != null)
                    mAudioManager.requestAudioFocus(mFocusRequest);
            } else {
                // 通话中使用通话流，否则使用音乐流
                if (isPhoneInUse() && needPlayInCall) {
                    mAudioManager.requestAudioFocus(this.afChangeListener, AudioManager.STREAM_VOICE_CALL, mFocusGain);
                } else {
                    mAudioManager.requestAudioFocus(this.afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
                }
            }
        }
    };

    /**
     * Rebuilds attributes only when the usage would change, so repeated calls in the same mode
     * keep them and force no reload. Example: after play the usage is media; playInCall during an
     * active call switches to voice communication and sets needResetPlayer, and a second
     * playInCall leaves both alone.
     */
    private void initAudioAttributes() {
        if (isPhoneInUse() && needPlayInCall) {//通话中，且需要在通话中播放音频
            if (mAudioAttributes == null || mAudioAttributes.getUsage() != AudioAttributes.USAGE_VOICE_COMMUNICATION) {
                mAudioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                needResetPlayer = true;
            }
        } else {
            if (mAudioAttributes == null || mAudioAttributes.getUsage() != AudioAttributes.USAGE_MEDIA) {
                mAudioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                needResetPlayer = true;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The O+ request is rebuilt when attributes changed or a reset is already pending, so
            // it carries the current attributes; this one accepts delayed focus gain.
            if (mFocusRequest == null || needResetPlayer)
                mFocusRequest = new AudioFocusRequest.Builder(mFocusGain)
                        .setWillPauseWhenDucked(true)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(afChangeListener)
                        .setAudioAttributes(mAudioAttributes)
                        .build();
        }

    }

    /**
     * 上次为通话模式时恢复媒体模式; media attributes already in force are left as they are, so the
     * focus request that setFocusGain built stays.
     */
    private void restoreMediaAttributes() {
        if (mAudioAttributes.getUsage() != AudioAttributes.USAGE_MEDIA) {
            initAudioAttributes();
        }
    }

    /**
     * Stores the gain used by later requests; on O+ rebuilds the request at once with the current
     * attributes and without delayed focus gain, and marks the player for reload.
     */
    public void setFocusGain(int fFocusGain) {
        mFocusGain = fFocusGain;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            mFocusRequest = new AudioFocusRequest.Builder(mFocusGain)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(afChangeListener)
                    .setAudioAttributes(mAudioAttributes)
                    .build();
        }
        needResetPlayer = true;
    }

    /**
     * 获取当前播放状态
     * @return 是否正在播放
     */
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }


    /**
     * 播放
     * @param rawId 资源（res/raw）文件id
     */
    public void play(int rawId) {
        // Non-positive ids return without any callback.
        if (rawId <= 0) {
            return;
        }
        mUri = Uri.parse("android.resource://" + application.getPackageName() + "/" + rawId);
        // Cleared so restoreMediaAttributes falls back to media attributes.
        needPlayInCall = false;
        //是否正在播放
        if (isPlaying()) {
            // A busy player is not interrupted: the request is reported as a break, and focus and
            // currentUri are released while the current sound keeps playing.
            dispatchMediaPlayBreak(mUri.toString());
            return;
        }
        //更新播放模式
        restoreMediaAttributes();
        //焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Focus is requested before start; the returned result is not used.
            if (mFocusRequest != null)
                mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
        }

        try {
            // Reloads only when nothing is loaded, another resource is asked for, or a reset is
            // pending; otherwise start() runs on the loaded source. Example: after stop(),
            // needResetPlayer is true, so the stopped player is reset and prepared again.
            if (currentUri == null || !TextUtils.equals(mUri.getPath(), currentUri.getPath()) || needResetPlayer) {
                needResetPlayer = false;
                currentUri = mUri;
                // reset returns the player to the idle state setDataSource needs, and attributes
                // are set before prepare so they take effect.
                mMediaPlayer.reset();
                mMediaPlayer.setAudioAttributes(mAudioAttributes);
                mMediaPlayer.setDataSource(application, mUri);
                // Synchronous prepare blocks the calling thread until the resource is ready.
                mMediaPlayer.prepare();
            }
            mMediaPlayer.start();
            dispatchMediaPlaying();
        } catch (Exception e) {
            // Any failure in loading or start is reported, then focus and currentUri are released.
            dispatchMediaPlayException(e);
        }
    }

    /**
     * 播放
     * @param rawId 资源（res/raw）文件id
     * @param mediaPlayCallback 回调
     */
    public void play(int rawId, OnMediaPlayCallBack mediaPlayCallback) {
        // Same flow as play(int), but the callback is replaced first, so even a break goes to the
        // new callback.
        if (rawId <= 0) {
            return;
        }
        setOnMediaPlayCallback(mediaPlayCallback);
        needPlayInCall = false;
        mUri = Uri.parse("android.resource://" + application.getPackageName() + "/" + rawId);
        if (isPlaying()) {
            dispatchMediaPlayBreak(mUri.toString());
            return;
        }
        //更新播放模式
        restoreMediaAttributes();
        //焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mFocusRequest != null)
                mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
        }
        try {
            if (currentUri == null || !TextUtils.equals(mUri.getPath(), currentUri.getPath()) || needResetPlayer) {
                needResetPlayer = false;
                currentUri = mUri;
                mMediaPlayer.reset();
                mMediaPlayer.setAudioAttributes(mAudioAttributes);
                mMediaPlayer.setDataSource(application, mUri);
                mMediaPlayer.prepare();
            }
            
            mMediaPlayer.start();
            dispatchMediaPlaying();
        } catch (Exception e) {
            dispatchMediaPlayException(e);
        }
    }

    /**
     * 播放
     * @param rawId 资源（res/raw）文件id
     * @param ignore 正在播放时是否忽略本次播放 true-是  false-否
     */
    public void play(boolean ignore, int rawId) {
        // With ignore false a busy player is not refused; the reload condition below then always
        // resets, cutting off the current sound.
        if (rawId <= 0) {
            return;
        }
        needPlayInCall = false;
        mUri = Uri.parse("android.resource://" + application.getPackageName() + "/" + rawId);
        if (isPlaying() && ignore) {
            dispatchMediaPlayBreak(mUri.toString());
            return;
        }
        //更新播放模式
        restoreMediaAttributes();
        //焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mFocusRequest != null)
                mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
        }

        try {
            // !ignore forces a reload even for the same resource, so the sound restarts from the
            // beginning.
            if (currentUri == null || !TextUtils.equals(mUri.getPath(), currentUri.getPath())
                    || needResetPlayer || !ignore) {
                needResetPlayer = false;
                currentUri = mUri;
                mMediaPlayer.reset();
                mMediaPlayer.setAudioAttributes(mAudioAttributes);
                mMediaPlayer.setDataSource(application, mUri);
                mMediaPlayer.prepare();
            }
            
            mMediaPlayer.start();
            dispatchMediaPlaying();
        } catch (Exception e) {
            dispatchMediaPlayException(e);
        }
    }

    /**
     * 播放
     * @param rawId 资源（res/raw）文件id
     * @param ignore 正在播放时是否忽略本次播放 true-是  false-否
     * @param mediaPlayCallback 回调
     */
    public void play(boolean ignore, int rawId, OnMediaPlayCallBack mediaPlayCallback) {
        // Callback form of play(boolean, int); the callback is installed before every early return
        // except an invalid id.
        if (rawId <= 0) {
            return;
        }
        setOnMediaPlayCallback(mediaPlayCallback);
        needPlayInCall = false;
        mUri = Uri.parse("android.resource://" + application.getPackageName() + "/" + rawId);
        if (isPlaying() && ignore) {
            dispatchMediaPlayBreak(mUri.toString());
            return;
        }
        //更新播放模式
        restoreMediaAttributes();
        //焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mFocusRequest != null)
                mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
        }
        try {
            if (currentUri == null || !TextUtils.equals(mUri.getPath(), currentUri.getPath())
                    || needResetPlayer || !ignore) {
                needResetPlayer = false;
                currentUri = mUri;
                mMediaPlayer.reset();
                mMediaPlayer.setAudioAttributes(mAudioAttributes);
                mMediaPlayer.setDataSource(application, mUri);
                mMediaPlayer.prepare();
            }

            mMediaPlayer.start();
            dispatchMediaPlaying();
        } catch (Exception e) {
            dispatchMediaPlayException(e);
        }
    }

    /**
     * 在通话中播放一段录音
     */
    public void playInCall(int rawId) {
        if (rawId <= 0) {
            return;
        }
        // Set before the busy check and before initAudioAttributes, which reads it. Later play()
        // calls clear the flag and call restoreMediaAttributes, so media attributes are restored
        // for them.
        needPlayInCall = true;
        mUri = Uri.parse("android.resource://" + application.getPackageName() + "/" + rawId);
        if (isPlaying()) {
            dispatchMediaPlayBreak(mUri.toString());
            return;
        }
        //更新播放模式
        initAudioAttributes();
        //焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses mFocusRequest, which initAudioAttributes rebuilds with voice-communication
            // attributes when a call is active.
            if (mFocusRequest != null)
                mAudioManager.requestAudioFocus(mFocusRequest);
        } else {

            // needPlayInCall is true here, so the call state alone picks the voice-call or music
            // stream.
            if (isPhoneInUse() && needPlayInCall) {
                mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_VOICE_CALL, mFocusGain);
            } else {
                mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
            }

        }

        try {
            // With no active call or no phone-state permission, media attributes stay and a loaded
            // media source with the same path is started without reload.
            if (currentUri == null || !TextUtils.equals(mUri.getPath(), currentUri.getPath()) || needResetPlayer) {
                needResetPlayer = false;
                currentUri = mUri;
                mMediaPlayer.reset();
                mMediaPlayer.setAudioAttributes(mAudioAttributes);
                mMediaPlayer.setDataSource(application, mUri);
                mMediaPlayer.prepare();
            }
            mMediaPlayer.start();
            dispatchMediaPlaying();
        } catch (Exception e) {
            dispatchMediaPlayException(e);
        }
    }

    /**
     * 在通话中播放一段录音
     */
    public void playInCall(int rawId, OnMediaPlayCallBack mediaPlayCallback) {
        if (rawId <= 0) {
            return;
        }
        // Installs the callback first, like play(int, OnMediaPlayCallBack).
        setOnMediaPlayCallback(mediaPlayCallback);
        needPlayInCall = true;
        mUri = Uri.parse("android.resource://" + application.getPackageName() + "/" + rawId);

        if (isPlaying()) {
            dispatchMediaPlayBreak(mUri.toString());
            return;
        }
        //更新播放模式
        initAudioAttributes();
        //焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mFocusRequest != null)
                mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            if (isPhoneInUse() && needPlayInCall) {
                mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_VOICE_CALL, mFocusGain);
            } else {
                mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
            }
        }
        try {
            if (currentUri == null || !TextUtils.equals(mUri.getPath(), currentUri.getPath()) || needResetPlayer) {
                needResetPlayer = false;
                currentUri = mUri;
                mMediaPlayer.reset();
                mMediaPlayer.setAudioAttributes(mAudioAttributes);
                mMediaPlayer.setDataSource(application, mUri);
                mMediaPlayer.prepare();
            }
            mMediaPlayer.start();
            dispatchMediaPlaying();
        } catch (Exception e) {
            dispatchMediaPlayException(e);
        }
    }

    /**
     * 在通话中播放一段录音
     */
    public void playInCall(boolean ignore, int rawId) {
        // Same as playInCall(int), except that ignore false reloads and restarts even while
        // playing, as in play(boolean, int).
        if (rawId <= 0) {
            return;
        }
        needPlayInCall = true;
        mUri = Uri.parse("android.resource://" + application.getPackageName() + "/" + rawId);

        if (isPlaying() && ignore) {
            dispatchMediaPlayBreak(mUri.toString());
            return;
        }
        //更新播放模式
        initAudioAttributes();
        //焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mFocusRequest != null)
                mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            if (isPhoneInUse() && needPlayInCall) {
                mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_VOICE_CALL, mFocusGain);
            } else {
                mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
            }
        }
        try {
            if (currentUri == null || !TextUtils.equals(mUri.getPath(), currentUri.getPath())
                    || needResetPlayer || !ignore) {
                needResetPlayer = false;
                currentUri = mUri;
                mMediaPlayer.reset();
                mMediaPlayer.setAudioAttributes(mAudioAttributes);
                mMediaPlayer.setDataSource(application, mUri);
                mMediaPlayer.prepare();
            }
            mMediaPlayer.start();
            dispatchMediaPlaying();
        } catch (Exception e) {
            dispatchMediaPlayException(e);
        }
    }

    /**
     * 在通话中播放一段录音
     */
    public void playInCall(boolean ignore, int rawId, OnMediaPlayCallBack mediaPlayCallback) {
        // Callback form of playInCall(boolean, int), installing the callback first.
        if (rawId <= 0) {
            return;
        }
        setOnMediaPlayCallback(mediaPlayCallback);
        needPlayInCall = true;
        mUri = Uri.parse("android.resource://" + application.getPackageName() + "/" + rawId);

        if (isPlaying() && ignore) {
            dispatchMediaPlayBreak(mUri.toString());
            return;
        }
        //更新播放模式
        initAudioAttributes();
        //焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mFocusRequest != null)
                mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            if (isPhoneInUse() && needPlayInCall) {
                mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_VOICE_CALL, mFocusGain);
            } else {
                mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, mFocusGain);
            }
        }
        try {
            if (currentUri == null || !TextUtils.equals(mUri.getPath(), currentUri.getPath())
                    || needResetPlayer || !ignore) {
                needResetPlayer = false;
                currentUri = mUri;
                mMediaPlayer.reset();
                mMediaPlayer.setAudioAttributes(mAudioAttributes);
                mMediaPlayer.setDataSource(application, mUri);
                mMediaPlayer.prepare();
            }
            mMediaPlayer.start();
            dispatchMediaPlaying();
        } catch (Exception e) {
            dispatchMediaPlayException(e);
        }
    }

    /**
     * 停止播放
     * @throws Exception
     */
    public void stop() throws Exception {
        // Pauses and stops only a playing player and marks it for reload, since a stopped
        // MediaPlayer must be prepared again before start; focus is abandoned in finally in every
        // case, and any exception is rethrown.
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
                needResetPlayer = true;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (mAudioManager != null)
                mAudioManager.abandonAudioFocus(afChangeListener);
        }
    }

    /**
     * 停止播放
     * @param mediaPlayCallback 回调
     */
    public void stop(OnMediaPlayCallBack mediaPlayCallback) {
        // Same as stop() but exceptions are printed instead of thrown; currentUri stays set, so
        // the reload comes from needResetPlayer.
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
                needResetPlayer = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mAudioManager != null)
                mAudioManager.abandonAudioFocus(afChangeListener);
        }
    }
    
    // 是否正在通话（通话状态非空闲）
    private boolean isPhoneInUse(){
        // Without the manager every call state reads as idle; ringing and off-hook both count as
        // in a call.
        if (telephonyManager == null) return false;
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }
}
