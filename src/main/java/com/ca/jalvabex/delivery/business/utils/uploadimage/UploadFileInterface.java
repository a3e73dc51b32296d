/*
 * Upload component contract: two lifecycle-bound start methods, one taking an sn and id, and two
 * ways to store UploadFileBean records, one keyed by order id.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;

public interface UploadFileInterface {

    void startByLoop(LifecycleOwner lifecycleOwner, Context context);

    void startByNew(LifecycleOwner lifecycleOwner, Context context, String sn, Integer id);

    void insertUploadFile(UploadFileBean uploadFileBean);

    void insertSnDB(String orderId, UploadFileBean uploadFileBean);

}
