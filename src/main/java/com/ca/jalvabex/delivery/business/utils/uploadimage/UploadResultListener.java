package com.ca.jalvabex.delivery.business.utils.uploadimage;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives an upload's outcome, either a JSON result or an error code.
 */
public interface UploadResultListener {

    void uploadSuccess(JSONObject jsonObject);

    void uploadFail(String errorCode);

}
