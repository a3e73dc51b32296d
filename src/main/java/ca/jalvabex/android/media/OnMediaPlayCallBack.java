/*
 * Events the helper reports; each carries the loaded resource URI as a string, empty when none is
 * loaded, plus break target or focus details.
 */
package ca.jalvabex.android.media;

/**
 * 播放回调监听
 */
public interface OnMediaPlayCallBack {
    void onMediaPlayComplete(String from);
    void onMediaPlayBreak(String from,String breakResource,boolean isSystemCall);
    void onMediaPlayError(String from,int what ,int error);
    void onMediaPlayPrepared(String from);
    void onMediaPlayException(String from,Exception e);
    void onMediaPlaying(String from);
    void onAudioFocusChange(boolean isPlaying,String from,int focusChange);
}
