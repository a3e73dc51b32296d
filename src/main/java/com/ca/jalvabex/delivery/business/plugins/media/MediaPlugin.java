/*
 * Plays sound 0 through MediaPluginUtil for any method and always answers 0. The sounds are set up
 * in onCreate from the container's activity and released in onDestroy, so execute depends on
 * onCreate having run first.
 */
package com.ca.jalvabex.delivery.business.plugins.media;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.jalvabex.hybrid.android.library.plugin.media.MediaPluginUtil;

import java.util.Map;

public class MediaPlugin extends WebPlugin {

    private final String TAG = "MediaPlugin";

    @Override
    protected void execute(String method, Map<String, Object> params) {
        MediaPluginUtil.playSound(0);
        sendMessage(method, 0);
    }

    @Override
    public void onPreInitialization() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MediaPluginUtil.initMediaSound(getContainer().getActivity());
    }


    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPluginUtil.destroy();
    }
}
