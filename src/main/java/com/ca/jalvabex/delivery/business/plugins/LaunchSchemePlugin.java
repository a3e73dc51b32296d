/*
 * Launches another app for the page; only "CallTelephone" is handled, opening the "number"
 * parameter as a tel: URI.
 */
package com.ca.jalvabex.delivery.business.plugins;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import java.util.Map;

/**
    *
    * @Description :  打开另一个应用,支援 电话
 */
public class LaunchSchemePlugin extends WebPlugin {

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    protected void execute(String method, Map<String, Object> map) {
        // Code 0 is sent before the method is checked, so every call, including unknown methods
        // and calls with no number, is reported as success.
        sendMessage(method,0);
        if( "CallTelephone".equals(method)){
            Object number = map.get("number");
            if(number == null){
                return;
            }
            // Any object is accepted and converted with toString, e.g. a number value 12345
            // becomes "tel:12345".
            String numberString = number.toString();
            if(!TextUtils.isEmpty(numberString)){
                Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + numberString)); //拨打电话
                try {
                    getContainer().getActivity().startActivity(dialIntent);
                } catch (ActivityNotFoundException e) {
                    // No app on this device handles tel: URIs.
                }
            }
        }


    }
}
