/*
 * Plays a raw audio resource named by the web side through AudioMediaPlayerHelper, with a chosen
 * audio-focus mode. execute turns the params into a MediaPlayFocusBean and removes the file
 * extension from the name. It then resolves the name to a res/raw id and replies 0 once the id is
 * found, or -1 otherwise. Playback runs with this plugin as its callback. Only the break and
 * exception callbacks act, sending Sentry events with the stored request params attached.
 */
package com.ca.jalvabex.delivery.business.plugins.media;

import android.app.Activity;
import android.app.Application;
import android.media.AudioManager;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.media.AudioMediaPlayerHelper;
import ca.jalvabex.android.media.OnMediaPlayCallBack;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.delivery.monitor.SentryHelper;
import com.ca.jalvabex.delivery.widget.ParamsMapUtils;

import java.util.Optional;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayFocusPlugin extends WebPlugin implements OnMediaPlayCallBack {
    /**
     * Copy of the last non-null params, used as the Sentry payload; a call with null params keeps
     * the previous call's map.
     */
    private Map<String, Object> params;
    private String TAG = "MediaPlayFocusPlugin";

    @Override
    protected void execute(String method, Map<String, Object> params) {
        if (params != null){
            // A new HashMap is used, so the later "playBreak" and "streamVolume" entries never
            // touch the caller's map.
            this.params = new HashMap<>(params);
        }

        MediaPlayFocusBean focusBean = ParamsMapUtils.paramsToBean(params, MediaPlayFocusBean.class);
        FtLogger.d(TAG,"execute:" + focusBean);
        // A missing or empty bean is answered with -1 and sends no Sentry event, unlike an unknown
        // resource.
        if (null == focusBean || focusBean.isEmpty()) {
            response(method, -1);
            return;
        }

        int resId = -1;
        // Strips the extension, so "ding.mp3" becomes "ding". A name without a dot is answered
        // with -1.
        int dotIndex = focusBean.getResName().lastIndexOf(".");
        if (dotIndex < 0) {
            response(method, -1);
            return;
        }
        String audioName = focusBean.getResName().substring(0, dotIndex);
        Activity activity = getContainer().getActivity();
        // A null activity leaves resId at -1 and takes the failure branch below, so activity is
        // non-null from the application lookup on.
        if (activity != null){
            // getIdentifier returns 0 when nothing matches; for example "ding.mp3" with no
            // res/raw/ding gives 0, which leads to -1 and a "mediaPlayFocusError" report.
            resId = activity.getResources().getIdentifier(audioName, "raw", activity.getPackageName());
        }

        if (resId > 0) {
            // Success is sent as soon as the resource exists, before playback starts, so later
            // playback problems reach only Sentry and never the caller.
            response(method, 0);
        } else {
            response(method, -1);

            sentryReport("mediaPlayFocusError");
            return;
        }

        Application application = activity.getApplication();

        // "2" selects a transient gain and "1" a transient gain that allows ducking; any other
        // value leaves the gain the helper already holds, possibly set by an earlier call.
        if ("2".equals(focusBean.getFocusGain())) {
            AudioMediaPlayerHelper.getInstance(application).setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else if ("1".equals(focusBean.getFocusGain())) {
            AudioMediaPlayerHelper.getInstance(application).setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }

        // isCanBreakLast is passed to the helper, and the helper calls back into this plugin;
        // onMediaPlayBreak and onMediaPlayException report what happened.
        AudioMediaPlayerHelper.getInstance(application).play(focusBean.isCanBreakLast(), resId, this);
    }

    /**
     * Reads the music stream volume, using -1 if the lookup throws, and stores it as
     * "streamVolume" in params before sending a start event; params is created if no request has
     * set it.
     */
    private void sentryReportByExecute(){
        Optional.ofNullable(getContainer().getActivity())
                .map(activity -> (AudioManager)((AppCompatActivity)activity).getSystemService(activity.AUDIO_SERVICE))
                .map(audioManager -> {
                    int num = -1;
                    try {
                        num = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    } catch (Exception e){
                        FtLogger.e(e.getMessage());
                    }
                    return num;
                })
                .ifPresent(streamVolume -> {
                    if (params == null){
                        params = new HashMap<>();
                    }
                    params.put("streamVolume",streamVolume);

                    SentryHelper.catchEvent("MEDIA_PLAY","MEDIA_PLAY_START","mediaPlayExecute",params);
                });
    }

    private void response(String method, int statusSuccess) {
        this.sendMessage(method, statusSuccess);
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public void onMediaPlayComplete(String from) {

    }

    @Override
    public void onMediaPlayError(String from, int what, int error) {

    }

    @Override
    public void onMediaPlayPrepared(String from) {

    }

    @Override
    public void onMediaPlaying(String from) {

    }

    @Override
    public void onAudioFocusChange(boolean isPlaying, String from, int focusChange) {

    }

    @Override
    public void onMediaPlayBreak(String from, String breakResource, boolean b) {
        // The break flag is recorded only when params exist, but the "mediaPlayFocusPass" event is
        // sent either way.
        if (params != null){
            params.put("playBreak",b);
        }
        sentryReport("mediaPlayFocusPass");

    }

    @Override
    public void onMediaPlayException(String from, Exception e) {
        SentryMetrics.catchException("MEDIA_PLAY", "MEDIA_PLAY_ERROR", e, params);
    }

    private void sentryReport(String message){
        FtLogger.d(TAG,message);
        SentryHelper.catchEvent("MEDIA_PLAY", "MEDIA_PLAY_ERROR", message, params);
    }


    @Override
    public String pluginId() {
        return null;
    }
}
