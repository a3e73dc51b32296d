/*
 * Adds a single dataId string to BaseRequest, set once in the constructor and only read
 * afterwards.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

public class HotConfigRequest extends BaseRequest {
    private final String dataId;

    public HotConfigRequest(String dataId) {
        this.dataId = dataId;
    }

    public String getDataId() {
        return dataId;
    }
}
