/*
 * Web-callable plugin that takes the user from the hybrid page back to a native map screen and
 * replies to the caller. The route manager's current native page is checked first; otherwise the
 * "source" parameter picks the screen, and an unrecognised source gets code -1 with a message
 * instead of 0.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan;

import android.content.Intent;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.ca.jalvabex.delivery.business.utils.DataFormatUtils;
import com.ca.jalvabex.delivery.manager.RouteManager;
import com.ca.jalvabex.delivery.pathplan.MapCommonUtils;
import com.ca.jalvabex.delivery.pathplan.map.view.MapActivity;

import java.util.Map;

public class DeliverBackToMapPlugin extends WebPlugin {
    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {

    }


    @Override
    protected void execute(String callbackId, Map<String, Object> params) {
        int nativeCurrentPage= RouteManager.getInstance().getCurrentNativePage();
        // Native page 5 wins over any params: the native page record is cleared before jumping to
        // the main screen, and "source" is not read.
        if (nativeCurrentPage==5){
            RouteManager.getInstance().setNativeEmpty();
            MapCommonUtils.jumpToMain(getContainer().getActivity());
        }else if(params!=null){
            // Source 0 brings the map forward, 1 opens navigation, and anything else fails; with
            // null params no screen is opened but 0 is still sent.
            int goBackPage= DataFormatUtils.objectToInt(params.get("source"));
            if (goBackPage==0){
                Intent intent = new Intent();
                // REORDER_TO_FRONT brings an existing MapActivity in the task to the front instead
                // of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.setClass(getContainer().getActivity(), MapActivity.class);
                getContainer().getActivity().startActivity(intent);
            }else if(goBackPage==1){
                MapCommonUtils.jumpToNavigation(getContainer().getActivity());
            }else {
                sendMessage(callbackId,-1,"source is invalid value");
                // Returning here keeps the success reply at the end of the method from following
                // the error reply.
                return;
            }
        }
        sendMessage(callbackId,0);
    }
}
