/*
 * Shows a native share dialog for a web request and reports share outcomes to the page under
 * "CallShare". onPreInitialization sets up the FtShare singleton with the Application before
 * execute can run. Execute turns the params into a ShareWebBean and builds a ShareDialog whose
 * listener runs the shares and tracking. The plugin is also the FtShare.ShareObserver, so replies
 * come later from onSuccess and onFail rather than from execute, and failures additionally surface
 * as toasts or metrics events.
 */
package com.ca.jalvabex.delivery.business.plugins.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.share.model.ShareWebBean;
import ca.jalvabex.android.share.view.ShareDialog;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.widget.ParamsMapUtils;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.jalvabex.hybrid.android.library.plugin.analytics.EventTrackerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * h5调用native进行分享
 */
@Keep
public class SharePlugin extends WebPlugin implements FtShare.ShareObserver {

    private String TAG = "SharePlugin";
    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {
        FtShare.getInstance().init(getContainer().getActivity().getApplication(), "WECHAT_APP_ID_PLACEHOLDER");
    }

    @Override
    protected void execute(String callbackId, Map<String, Object> params) {
        ShareWebBean shareData = ParamsMapUtils.paramsToBean(params, ShareWebBean.class);
        // The plugin is passed to the dialog as its share observer, so shares started from the
        // dialog itself report through the same onSuccess and onFail.
        ShareDialog shareDialog = new ShareDialog.Builder()
                .context(getContainer().getActivity()).shareObserver(this)
                .dialogClickListener(new ShareDialog.ShareDialogClickListener() {
                    @Override
                    public void onShare(boolean isCopy, List<ShareItemBean.Data> list) {
                        // Shares happen here only when the list holds more than one entry; each
                        // item reports back separately, so the page can receive several
                        // "CallShare" messages for one request.
                        if (list != null && list.size() > 1) {
                            for (ShareItemBean.Data item : list) {
                                FtShare.getInstance().toShare(getContainer().getActivity(), item, SharePlugin.this);// 实际执行分享的方法，Activity记得传context
                            }
                        }
                    }

                    @Override
                    public void onItemClick(ShareItemBean item) {
                        try {
                            // A tracking failure is logged and reported to Sentry but does not
                            // stop the click from being handled.
                            gioReport(item);
                        } catch (JSONException jsonException) {
                            FtLogger.e(TAG, "onItemClick", jsonException);
                            SentryMetrics.catchException("WebActivity", "shareFail", jsonException);
                        }
                    }

                    @Override
                    public void onClose() {
                        FtLogger.d(TAG, "onClose: ");
                    }
                })
                .data(shareData).build();
        shareDialog.showDialog();

    }

    //invitefriends-share panel>>share channel
    private void gioReport(ShareItemBean item) throws JSONException {
        // Starts from the trace params JSON, or an empty object when there are none, and adds the
        // first data entry's platform. For example, trace '{"page":"x"}' and platform "whatsApp"
        // track {"page":"x","sharechannel":"whatsApp"}.
        String params = PlugUtilConfigManager.getInstance().getTraceParams();
        JSONObject jsonObject;
        if (!TextUtils.isEmpty(params)) {
            jsonObject = new JSONObject(params);
        } else {
            jsonObject = new JSONObject();
        }
        jsonObject.put("sharechannel", ((ShareItemBean.Data) item.getData().get(0)).getPlatform());
        EventTrackerManager.getInstance().track("InvitefriendsPagesharechannelClick", jsonObject);
    }

    @Override
    public void onSuccess(ShareItemBean.Data data, String title) {
        // Only the "copy" title shows a toast, while every success replies 0.
        if ("copy".equals(title)) {
            showToast(getContainer().getActivity(), getContainer().getActivity().getResources().getString(R.string.share_copy_success_toast));
        }
        sendMessage("CallShare", 0);
    }

    @Override
    public void onFail(ShareItemBean.Data data, int code, String msg) {
        Activity activity = getContainer().getActivity();
        // With no activity, the event is recorded and the method returns before replying, so the
        // page gets no failure callback.
        if (activity == null) {
            SentryMetrics.catchEvent("WebActivity", "shareFail", "sharePlugin onFail() activity == null");
            return;
        }
        // The -1 reply goes out before any toast, carrying only the numeric code.
        sendMessage("CallShare", -1, "code: " + code);
        if (code == 40402) {
            String appName;
            // "wechat" and "wechatFriend" share one app name, and unknown platforms get a single
            // space, so the toast's format argument is always filled.
            switch (data.getPlatform()) {
                case "wechat":
                case "wechatFriend":
                    appName = activity.getResources().getString(R.string.share_app_name_wechat);
                    break;
                case "whatsApp":
                    appName = activity.getResources().getString(R.string.share_app_name_whatsapp);
                    break;
                default:
                    appName = " ";
            }
            showToast(activity, activity.getResources().getString(R.string.share_app_not_found_toast, appName));
        } else if (code == 40401) {    //未找到对应平台的提示
            showToast(activity, activity.getResources().getString(R.string.share_platform_not_found_toast));
        } else {    //异常上报
            // Codes other than the two above are reported as metrics events with their code and
            // msg, plus the data's text when data is present.
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            params.put("msg", msg);
            if (data != null) {
                params.put("data", data.toString());
            }
            SentryMetrics.catchEvent("WebActivity", "shareFail", msg, params);
        }
    }

    private void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
