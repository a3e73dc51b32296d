/*
 * Request body for the go-online call, carrying the record id and a pass-check flag on top of
 * BaseRequest's fields, each exposed through a plain getter and setter.
 */
package com.ca.jalvabex.delivery.prevention.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

public class OnLineRequest extends BaseRequest {
    private String initRecordId; //倒单记录ID
    private int isPassCheck; //是否通过检测（0：否；1：是）

    /**
     * The flag is an int rather than a boolean, so callers pass 0 or 1 as the field note
     * describes.
     */
    public OnLineRequest(String id , int isPassCheck) {
        initRecordId = id;
        this.isPassCheck = isPassCheck;
    }

    public String getInitRecordId() {
        return initRecordId;
    }

    public void setInitRecordId(String initRecordId) {
        this.initRecordId = initRecordId;
    }

    public int getIsPassCheck() {
        return isPassCheck;
    }

    public void setIsPassCheck(int isPassCheck) {
        this.isPassCheck = isPassCheck;
    }
}
