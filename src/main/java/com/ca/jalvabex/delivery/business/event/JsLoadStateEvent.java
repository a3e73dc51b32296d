/*
 * Carries one load-state string, set at construction and replaceable by its setter; the code puts
 * no limit on its values.
 */
package com.ca.jalvabex.delivery.business.event;

/**
 * js 网页加载状态
 */
public class JsLoadStateEvent {
    private String jsLoadState;

    public JsLoadStateEvent(String jsLoadState) {
        this.jsLoadState = jsLoadState;
    }

    public String getJsLoadState() {
        return jsLoadState;
    }

    public void setJsLoadState(String jsLoadState) {
        this.jsLoadState = jsLoadState;
    }
}
