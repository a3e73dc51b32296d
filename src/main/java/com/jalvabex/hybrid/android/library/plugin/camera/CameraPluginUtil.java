/*
 * Turns H5 parameter maps into camera settings and upload request data. getCameraParameters maps
 * the whole parameter map into a CameraParametersBean, setUploadParams pulls the headers, body and
 * uploadPath entries into an UploadFileRequestParams, and getResultData converts a fastjson object
 * back into a plain Map.
 */
package com.jalvabex.hybrid.android.library.plugin.camera;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import ca.jalvabex.android.camera.bean.CameraParametersBean;
import com.jalvabex.hybrid.android.library.utils.JsonParseUtils;
import com.jalvabex.hybrid.android.library.utils.ParamsMapUtils;
import com.jalvabex.hybrid.android.library.utils.bean.UploadFileRequestParams;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * CameraPluginUtil.
 */

public class CameraPluginUtil {

  private static final String TIMESTAMP_KEY = "timestamp";

  private CameraPluginUtil() {
  }

  public static CameraParametersBean getCameraParameters(Map<String, Object> params) {
    if (params == null) {
      return null;
    }
    return JsonParseUtils.jsonToConfigParameters(params, CameraParametersBean.class);
  }

  public static UploadFileRequestParams setUploadParams(Map<String, Object> params) {
    UploadFileRequestParams requestParams = new UploadFileRequestParams();

    // the timestamp header is sent as a plain decimal string
    JSONObject objectHeader = JSON.parseObject(ParamsMapUtils.toJson(params, "headers"));
    // The timestamp is read as a BigDecimal and written back with toPlainString, so a value such
    // as 1.5E+3 is sent as the string "1500" rather than in exponent form.
    BigDecimal timestamp = objectHeader == null ? null : objectHeader.getBigDecimal(TIMESTAMP_KEY);
    if (timestamp != null) {
      objectHeader.remove(TIMESTAMP_KEY);
      objectHeader.put(TIMESTAMP_KEY, timestamp.toPlainString());
    }
    // Headers are copied into a plain Map by serializing and parsing again; if the headers JSON
    // parses to null, the header is set to null, unlike the body.
    Map headMap = objectHeader == null ? null : JSON.parseObject(objectHeader.toJSONString(), Map.class);
    requestParams.setHeader(headMap);

    Map bodyMap = JSON.parseObject(ParamsMapUtils.toJson(params, "body"), Map.class);

    // Each body value goes through String.valueOf, so a number 5 becomes "5" and a null value
    // becomes "null"; without a body the map is empty, never null.
    HashMap<String, String> body = new HashMap<>();
    if (bodyMap != null) {
      for (Object mapping : bodyMap.entrySet()) {
        body.put((String) ((Map.Entry) mapping).getKey(),
            String.valueOf(((Map.Entry) mapping).getValue()));
      }
    }

    requestParams.setBody(body);
    requestParams.setUploadPath(ParamsMapUtils.getStringValue(params, "uploadPath"));
    return requestParams;
  }

  public static Map getResultData(JSONObject jsonObject) {
    return JSON.parseObject(jsonObject.toJSONString(), Map.class);
  }
}
