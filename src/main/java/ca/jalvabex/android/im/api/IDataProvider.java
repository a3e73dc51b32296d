/*
 * Interface the host app implements to give the SDK its request inputs, including tokens, locale
 * and extra OkHttp interceptors.
 */
package ca.jalvabex.android.im.api;

import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;

/**
 * SDK外部提供数据对象
 */
public interface IDataProvider {


  /**
   * The only method with a body here: it yields an empty string unless an implementer overrides
   * it.
   */
  default   String getBizSource() {
        return "";
    }
    String getAreaCode();
    String getCountyCode();
    String getToken();
    String getRefreshToken();
    String getAppVersion();
    Locale getLanguageLocal();


    /**
     * 获取额外的网络拦截器
     * @return
     */
    List<Interceptor> getNetworkInterceptor();
}
