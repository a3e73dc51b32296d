/*
 * Mutable holder pairing a path string with a boxed loading flag, both set at construction and
 * replaceable by setters.
 */
package com.ca.jalvabex.delivery.business.event;

public class GetWebPathEvent {
    private String path;
    /**
     * Boxed, so it may hold null; unboxing a null result into a boolean throws
     * NullPointerException.
     */
    private Boolean showLoading;

    public GetWebPathEvent(String path, Boolean showLoading) {
        this.path = path;
        this.showLoading = showLoading;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getShowLoading() {
        return showLoading;
    }

    public void setShowLoading(Boolean showLoading) {
        this.showLoading = showLoading;
    }
}
