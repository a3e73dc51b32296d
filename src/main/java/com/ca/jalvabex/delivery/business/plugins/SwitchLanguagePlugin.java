/*
 * Saves the app's language when the web layer asks. Only the "SwitchLanguage" function is handled;
 * other names are silently ignored. A non-empty "language" gets success code 0 sent back before
 * the language is saved: "LANG_EN_US" is stored as "en", and any other value as "zh-cn". When
 * "flag" is "centerChange" and the host is a HybridWebActivity, the page reloads so the new
 * language shows at once.
 */
package com.ca.jalvabex.delivery.business.plugins;

import android.text.TextUtils;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.international.language.LanguageSaveManager;

import com.ca.jalvabex.delivery.HybridWebActivity;
import com.ca.jalvabex.delivery.business.utils.DataFormatUtils;

import java.util.Map;

public class SwitchLanguagePlugin extends WebPlugin {

    @Override
    protected void execute(String functionName, Map<String, Object> params) {
        if ("SwitchLanguage".equals(functionName)){
            String language = DataFormatUtils.objectToString(params.get("language"));
            if (!TextUtils.isEmpty(language)){
                //返回执行结果
                sendMessage(functionName,0);
                if ("LANG_EN_US".equals(language)){
                    LanguageSaveManager.getInstance().saveLanguageType(getContainer().getActivity(), "en");
                } else {
                    LanguageSaveManager.getInstance().saveLanguageType(getContainer().getActivity(), "zh-cn");
                }
                String flag = DataFormatUtils.objectToString(params.get("flag"));
                if (!TextUtils.isEmpty(flag)){
                    if ("centerChange".equals(flag)){
                        if (getContainer().getActivity() instanceof HybridWebActivity){
                            //重启应用中心实现及时切换
                            ((HybridWebActivity) getContainer().getActivity()).reload();
                        }
                    }
                }
            }else {
                // -1 reports a missing or empty language, and nothing is saved.
                sendMessage(functionName,-1);
            }
        }
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }

}
