/*
 * Answers any call with the device volume as a percentage string under the key "volume", reading
 * ringer mode and volume levels through DeviceUtil.
 */
package com.ca.jalvabex.delivery.business.plugins;

import android.media.AudioManager;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @Description : 获取音量到装置
 */
public class GetVolumePlugin extends WebPlugin {
    private final static String TAG = GetVolumePlugin.class.getSimpleName();
    private static final String VOLUME_ZERO = "0";

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    protected void execute(String method, Map<String, Object> params) {
        getVolumeMessage(method);
    }

    private void getVolumeMessage(String method){
        Map<String,String> params = new HashMap<>();
        params.put("volume",getSystemVolume());
        // Result code 0 is sent under the calling method name.
        sendMessage(method,0,params);
    }

    /**
     * Silent and vibrate modes report "0" without reading the volume; otherwise the current level
     * is scaled by integer division, e.g. 7 of 15 gives 700 / 15 = "46". A maximum of 0 or less
     * keeps "0" and avoids dividing by zero.
     */
    private String getSystemVolume(){
        String systemVolume = VOLUME_ZERO;
        int ringerMode = DeviceUtil.getRingerMode(getContainer().getActivity());
        if(ringerMode == AudioManager.RINGER_MODE_SILENT   //静音
                || AudioManager.RINGER_MODE_VIBRATE == ringerMode ){//震动,
            return systemVolume;
        }
        int currentSystemVolume = DeviceUtil.getSystemVolume(getContainer().getActivity());
        int maxVolume = DeviceUtil.getMaxSystemVolume(getContainer().getActivity());
        if(maxVolume > 0){
            systemVolume = String.valueOf((currentSystemVolume * 100) / maxVolume);
        }
        return systemVolume;
    }
}
