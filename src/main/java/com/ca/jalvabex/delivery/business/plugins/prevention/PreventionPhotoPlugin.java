/*
 * Opens PreventionPhotoActivity with a PreventionInfo built from the web params and reports its
 * result to the page under "PreventionPhoto". onPreInitialization has to run before execute,
 * because it registers the result launcher that startActivity uses, and it only does so when the
 * container has an activity. Execute itself never replies: null or empty params, a cancelled
 * screen and a result without data all leave the page without a callback.
 */
package com.ca.jalvabex.delivery.business.plugins.prevention;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.alibaba.fastjson.JSONObject;
import com.ca.jalvabex.delivery.prevention.PreventionPhotoActivity;
import com.ca.jalvabex.delivery.prevention.bean.PreventionInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class PreventionPhotoPlugin extends WebPlugin {
    protected static final String PREVENTION_PARAMS_KEY = "preventionInfo";
    private ActivityResultLauncher<Intent> photoLauncher;
    /**
     * Holds the most recent parsed "body" map, replaced on each call whose params contain "body".
     */
    private Map<String, String> body = new HashMap<>();

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    protected void execute(String callbackId, Map<String, Object> params) {
        if (params == null || params.isEmpty()){
            return;
        }
        PreventionInfo photoParams = getPreventionPhotoParams(params);
        if (photoParams != null){
            startActivity(photoParams);
        }
    }

    @Override
    public void onPreInitialization() {
        if (getContainer().getActivity() != null){
            // AndroidX requires result callbacks to be registered before the activity is started,
            // which is why this happens during pre-initialization rather than in execute.
            photoLauncher = getContainer().getActivity().registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
                        String stringExtra = result.getData().getStringExtra("preventionResult");
                        // Only the exact string "0" counts as success; any other value, or a
                        // missing one, replies -1.
                        if (!TextUtils.isEmpty(stringExtra) && "0".equals(stringExtra)) {
                            sendMessage("PreventionPhoto", 0);
                        } else {
                            //错误码暂时默认-1
                            sendMessage("PreventionPhoto", -1);
                        }
                    }

                }
            });
        }
    }

    private void startActivity(PreventionInfo preventionParams) {
        Intent intent = new Intent();
        intent.setClass(container.getActivity(), PreventionPhotoActivity.class);
        intent.putExtra(PREVENTION_PARAMS_KEY, preventionParams);
        photoLauncher.launch(intent);
    }

    /***
     * 将body的内容解析出来，组装成PreventionInfo对象
     */
    private PreventionInfo getPreventionPhotoParams(Map<String, Object> params){
        if (params == null || params.isEmpty()) {
            return null;
        }
        // Gson writes whatever object sits under "body" to JSON and fastjson reads it back as a
        // plain Map. That map is put back into the caller's params, so the whole map serialises
        // with body as a nested object.
        if (params.containsKey("body")){
            String s = new Gson().toJson(params.get("body"));
            body = JSONObject.parseObject(s, Map.class);
            params.put("body", body);
        }
        Gson gson = new Gson();
        // The params go to JSON and then into PreventionInfo through Gson, so only keys that match
        // the bean's field names end up filled.
        String peventionStr = gson.toJson(params);

        PreventionInfo preventionInfo = gson.fromJson(peventionStr, new TypeToken<PreventionInfo>(){}.getType());
        return preventionInfo;
    }

}
