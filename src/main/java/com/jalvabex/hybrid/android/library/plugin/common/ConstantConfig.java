/*
 * Holds string keys shared by the hybrid library: preference names, keys of the config data such
 * as token, domain, trace params and location intervals, and language codes. Only constants are
 * declared, and the private constructor blocks creating instances.
 */
package com.jalvabex.hybrid.android.library.plugin.common;

/**
 * <p>
 * ConstantConfig.
 */

public final class ConstantConfig {

  private ConstantConfig() {
  }

  public static final String SP_STATUS_BAR = "SP_STATUS_BAR";

  public static final String PARAM_KEY_STATUS_BAR_STYLE = "key_style";

  /**
   * USER_Id
   */
  public static final String SP_USER_ID = "SP_USER_ID";
  public static final String SP_USER_INFO = "SP_USER_INFO";

  public static final String SP_CONFIG = "sp_deliver";

  public static final String CONFIG_KEY_ID_TOKEN = "idToken";
  public static final String CONFIG_KEY_USERNAME = "username";
  public static final String CONFIG_KEY_PASSWORD = "password";


  public static final String CONFIG_KEY_H5VERSION = "h5Version";

  public static final String CONFIG_KEY_COUNTRY = "country";

  public static final String CONFIG_KEY_TIME_DIFFERENCE = "timeDifference";

  public static final String CONFIG_KEY_TRACE_PARAMS = "traceParams";

  /**
   * UploadUrl
   */
  public static final String CONFIG_KEY_DOMAINURL = "domainUrl";

  public static final String CONFIG_KEY_USERID = "userId";
  public static final String CONFIG_KEY_DELIVERERID = "delivererId";
  public static final String CONFIG_KEY_MOBILE = "mobile";

  /**
   * LOCATION PARAMETER KEY
   */
  public static final String CONFIG_KEY_INTERVAL_DISTANCE = "intervalDistance";
  public static final String CONFIG_KEY_INTERVAL_TIME = "intervalTime";

  public static final String CONFIG_KEY_LOOPERTIME = "looperTime";

  public static final String CONFIG_KEY_API_DOMAIN = "apiDomain";

  /** I18N **/
  public static final String ZH = "LANG_ZH_CN";
  public static final String EN = "LANG_EN_US";

  public static final String SYSTEM_ZH = "zh-CN";
  public static final String SYSTEM_EN = "en";
}
