package com.ca.jalvabex.delivery.business.utils.uploadimage;

/**
 * Callback that receives an upload time result as a single string.
 */
public interface UploadTimeListener {

    void getUploadTime(String result);

}
