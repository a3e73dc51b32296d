package com.ca.jalvabex.delivery.business.plugins.camera;

/**
 * Parameters of SaveFileConfirm: the sn and businessType of the photos to upload.
 */
public class CameraSubmitBean {
    private String sn;
    /**
     * -1 until the page sends one, so a missing value is told apart from type 0.
     */
    private int businessType = -1;

    public String getSn() {
        return sn;
    }

    public int getBusinessType() {
        return businessType;
    }

    @Override
    public String toString() {
        return "CameraSubmitBean{sn='" + sn + "', businessType=" + businessType + "}";
    }
}
