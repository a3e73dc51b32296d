// Stand-in for JPush's UPS register callback (cn.jiguang.sdk:jpush, not served by the registry).
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult result);
}
