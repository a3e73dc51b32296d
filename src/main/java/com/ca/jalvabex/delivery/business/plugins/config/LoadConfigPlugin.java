/*
 * Receives user and configuration values pushed from the web layer and stores them in
 * ConfigManager and PlugUtilConfigManager, then starts follow-up work. For InitUserInfo it saves
 * the values and initialises analytics. For ConfigInfo it saves them and uploads the friend list;
 * when loop intervals are present it also checks the app version and starts CheckUpdateService
 * with intervals read back from ConfigManager. saveConfigInfo must therefore run before
 * startLooperVersionService. Every call, recognised or not, is answered with code 0.
 */
package com.ca.jalvabex.delivery.business.plugins.config;

import android.content.Intent;
import android.text.TextUtils;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.bizfriend.DeviceHelper;
import com.ca.jalvabex.delivery.business.event.ResponseIdTokenEvent;
import com.ca.jalvabex.delivery.checkversion.CheckVersionManager;
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper;
import com.ca.jalvabex.delivery.net.BizResultObserver;
import com.ca.jalvabex.delivery.pathplan.net.HotConfigRequest;
import com.ca.jalvabex.delivery.pathplan.net.HotConfigUseCase;
import com.ca.jalvabex.delivery.update.service.CheckUpdateService;
import com.ca.jalvabex.delivery.widget.ParamsMapUtils;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.jalvabex.hybrid.android.library.plugin.analytics.AnalyticsPluginUtil;
import com.jalvabex.hybrid.android.library.widget.HotConfigInfoBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoadConfigPlugin extends WebPlugin {

    private final String TAG = "LoadConfigPlugin";

    @Override
    protected void execute(String method, Map<String, Object> params) {
        // params carry password and tokens, so only the keys are logged
        FtLogger.d(TAG,"execute, method : " + method + ", params: " + (params == null ? null : params.keySet()));

        // Both branches call saveConfigInfo first, which reads params directly, so these methods
        // need a non-null map.
        if ("InitUserInfo".equals(method)) {
            saveConfigInfo(params);
            // Analytics receives the raw map after the values have been stored.
            AnalyticsPluginUtil.initGrowingIO(params);
        }else if ("ConfigInfo".equals(method)){
            saveConfigInfo(params);
            // Runs on every ConfigInfo call, whether or not the map carried any keys.
            DeviceHelper.uploadBizFriendList();

            // The version check only runs when looperTime is sent. If both looperTime and
            // uploadLoopTime are present, the service is started twice, and each intent carries
            // the same stored intervals.
            if(params.get("looperTime") != null){
                CheckVersionManager.getInstance().checkVersion(getContainer().getActivity());
                startLooperVersionService();
            }
            if(params.get("uploadLoopTime") != null){
                startLooperVersionService();
            }
        }
        // Reply code 0 is sent for any method name, including ones neither branch handles.
        sendMessage(method, 0);
    }


    /**
     * Starts CheckUpdateService with both loop intervals taken from ConfigManager, not from
     * params, so they reflect whatever saveConfigInfo last stored.
     */
    private void startLooperVersionService(){
        try {
            Intent intent = new Intent(getContainer().getActivity(), CheckUpdateService.class);
            intent.putExtra("updateLooperTime", ConfigManager.getInstance().getLooperTime());
            intent.putExtra("upLoadLooperTime", ConfigManager.getInstance().getUploadLoopTime());
            getContainer().getActivity().startService(intent);
            // The static flag is set only after startService returns; on an exception the message
            // is logged and the flag keeps its previous value.
            CheckUpdateService.checkServiceStarted = true;
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
        }
    }


    /**
     * Copies each recognised key into its store only when the key maps to a non-null value, so a
     * partial map updates just those fields and leaves the rest as they were.
     */
    private void saveConfigInfo(Map<String, Object> params) {
        if (params.get("userId") != null) {
            // userId uses toString directly, while most string keys go through
            // ParamsMapUtils.getStringValue.
            ConfigManager.getInstance().setUserId(params.get("userId").toString());
        }
        if(params.get("delivererId") != null){
            // The value is passed through ObjectToLong and stored as the resulting decimal string;
            // looperTime, timeDifference and wechatId follow the same path.
            ConfigManager.getInstance().setDelivererId(String.valueOf(ParamsMapUtils.ObjectToLong(params.get("delivererId"))));
        }
        if (params.get("country") != null) {
            ConfigManager.getInstance().setCountry(params.get("country").toString());
        }
        if (params.get("h5Version") != null) {
            ConfigManager.getInstance().setH5Version(params.get("h5Version").toString());
        }
        if (params.get("domainUrl") != null) {
            // domainUrl and traceParams go to PlugUtilConfigManager; the other keys go to
            // ConfigManager.
            PlugUtilConfigManager.getInstance().setDomainUrl(ParamsMapUtils.getStringValue(params, "domainUrl"));
        }
        if (params.get("messageCenterDomain") != null) {
            ConfigManager.getInstance().setMessageCenterDomain(ParamsMapUtils.getStringValue(params, "messageCenterDomain"));
        }

        if (params.get("looperTime") != null){
            ConfigManager.getInstance().setLooperTime(String.valueOf(ParamsMapUtils.ObjectToLong(params.get("looperTime"))));
        }
        if (params.get("username") != null){
            ConfigManager.getInstance().setUsername(ParamsMapUtils.getStringValue(params, "username"));
        }

        if (params.get("password") != null){
            ConfigManager.getInstance().setPassword(ParamsMapUtils.getStringValue(params, "password"));
        }
        if (params.get("refreshToken") != null){
            ConfigManager.getInstance().setRefreshToken(ParamsMapUtils.getStringValue(params, "refreshToken"));
        }

        if (params.get("idToken") != null){
            ConfigManager.getInstance().setIdToken(ParamsMapUtils.getStringValue(params, "idToken"));
            // The event is posted after the token is stored, so subscribers reading ConfigManager
            // see the new idToken.
            EventBus.getDefault().post(new ResponseIdTokenEvent());
        }

        if (params.get("mobile") != null){
            ConfigManager.getInstance().setMobile(ParamsMapUtils.getStringValue(params, "mobile"));
        }

        if (params.get("apiDomain") != null){
            ConfigManager.getInstance().setApi_domain(ParamsMapUtils.getStringValue(params, "apiDomain"));
        }

        if (params.get("bizDomain") != null){
            ConfigManager.getInstance().setBizDomain(ParamsMapUtils.getStringValue(params, "bizDomain"));
        }

        if (params.get("timeDifference") != null){
            ConfigManager.getInstance().setTime_difference(String.valueOf(ParamsMapUtils.ObjectToLong(params.get("timeDifference"))));
        }

        if(params.get("navigationTrafficType") != null){
            long value = ParamsMapUtils.ObjectToLong(params.get("navigationTrafficType"));
            //修改java类型为long的-1 转为int类型会为-1
            value = value == -1 ? 0 : value;
            // The int cast keeps the low 32 bits of the long, so 0 and small positive codes pass
            // through unchanged; for example, 2 stays 2.
            ConfigManager.getInstance().setNavigationTrafficType((int)value);
        }

        if(params.get("traceParams") != null){
            PlugUtilConfigManager.getInstance().setTraceParams(ParamsMapUtils.getStringValue(params, "traceParams"));
        }
        if(params.get("uploadLoopTime") != null){
            ConfigManager.getInstance().setUploadLoopTime(ParamsMapUtils.getStringValue(params,"uploadLoopTime"));
        }
        if(params.get("uploadRetry") != null){
            ConfigManager.getInstance().setUploadRetry(ParamsMapUtils.getStringValue(params,"uploadRetry"));
        }
        if(params.get("uploadCoefficient") != null){
            ConfigManager.getInstance().setUploadCoefficient(ParamsMapUtils.getStringValue(params,"uploadCoefficient"));
        }
        if(params.get("uploadSaveTime") != null){
            ConfigManager.getInstance().setUploadSaveTime(ParamsMapUtils.getStringValue(params,"uploadSaveTime"));
        }
        if (params.get("bizDomain") != null){
            ConfigManager.getInstance().setBizDomain(ParamsMapUtils.getStringValue(params, "bizDomain"));
        }
        if (params.get("deliverType") != null){
            // deliverType and autoReceiveOrder are stored as int through the same long-to-int
            // cast.
            ConfigManager.getInstance().setDeliverType((int)ParamsMapUtils.ObjectToLong(params.get("deliverType")));
        }
        if (params.get("autoReceiveOrder") != null){
            ConfigManager.getInstance().setAutoReceiveOrder((int)ParamsMapUtils.ObjectToLong(params.get("autoReceiveOrder")));
        }
        if (params.get("delivererAvatar") != null){
            ConfigManager.getInstance().setDelivererAvatar(ParamsMapUtils.getStringValue(params, "delivererAvatar"));
        }
        if (params.get("delivererName") != null){
            ConfigManager.getInstance().setDelivererName(ParamsMapUtils.getStringValue(params, "delivererName"));
            // autoLogin runs right after the name is stored, before wechatId, onLineStatus and
            // canUseOldMap from this same map are saved.
            ImSdkHelper.getInstance().autoLogin();
        }
        if (params.get("wechatId") != null){
            ConfigManager.getInstance().setWechatId(String.valueOf(ParamsMapUtils.ObjectToLong(params.get("wechatId"))));
        }
        if (params.get("onLineStatus") != null){
            ConfigManager.getInstance().setOnlineStatus(String.valueOf(ParamsMapUtils.getStringValue(params, "onLineStatus")));
        }
        // String.valueOf turns non-string values into text; for example, Boolean true becomes
        // "true". Unlike the other keys, an empty string is also skipped here, so it never
        // overwrites a stored value.
        String canUseOldMap = params.get("canUseOldMap") == null ? null : String.valueOf(params.get("canUseOldMap"));
        if (!TextUtils.isEmpty(canUseOldMap)) {
            ConfigManager.getInstance().setCanUseOldMap(canUseOldMap);
        }
    }

    /**
     * @Description 获取热更新中心配置信息
     */
    @Deprecated
    private void requestHotConfig(){
        String domain = PlugUtilConfigManager.getInstance().getDomainUrl();
        if(TextUtils.isEmpty(domain)){
            return;
        }

        HotConfigUseCase hcuc = new HotConfigUseCase(getContainer().getActivity());
        hcuc.setRequestParams(domain, null);
        hcuc.execute(new HotConfigRequest("app_deliverer_configInfo.json"), new BizResultObserver<HotConfigInfoBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<HotConfigInfoBean, ExtraData> response) {
                PlugUtilConfigManager.getInstance().setHotConfigInfo(response.getData());
            }

            @Override
            protected void onBusinessError(int code, String msg, BaseResponse2<HotConfigInfoBean, ExtraData> response) {

            }

            @Override
            protected void onApiError(int code, String msg, Throwable e) {

            }
        });
    }

    @Override
    public void onPreInitialization() {
    }

    @Override
    public String pluginId() {
        // No plugin id is supplied here, unlike HeatMapPlugin, which returns a fixed name.
        return null;
    }

}
