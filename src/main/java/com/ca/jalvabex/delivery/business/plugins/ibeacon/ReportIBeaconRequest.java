/*
 * Request body for AutoArrivedStoreApi.reportArrivedStore, carrying the scanned beacon results in
 * a list named ibeacons.
 */
package com.ca.jalvabex.delivery.business.plugins.ibeacon;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

import java.util.List;

public class ReportIBeaconRequest extends BaseRequest {

    // 蓝牙检测数据
    private final List<ScannedIBeaconResult> ibeacons;

    /**
     * Stores the given list reference, not a copy.
     */
    public ReportIBeaconRequest(List<ScannedIBeaconResult> ibeacons) {
        this.ibeacons = ibeacons;
    }

    public List<ScannedIBeaconResult> getIbeacons() {
        return ibeacons;
    }
}
