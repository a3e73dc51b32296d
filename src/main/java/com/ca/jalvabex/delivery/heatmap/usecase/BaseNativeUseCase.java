/*
 * Abstract NetUseCase2 that stores a host and a header map for subclasses to use when they build
 * their request.
 */
package com.ca.jalvabex.delivery.heatmap.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.request.BaseRequest;
import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;

import java.util.Map;

/**
 * A NetUseCase2 whose service host and headers are set by the caller before execute.
 */
public abstract class BaseNativeUseCase<R extends BaseRequest, D, E extends ExtraData> extends NetUseCase2<R, D, E> {

    protected String domain;
    protected Map<String, String> headers;

    protected BaseNativeUseCase(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Both fields stay null until this is called. The map is kept by reference, so later changes
     * to it by the caller show up here.
     */
    public void setRequestParams(String domain, Map<String, String> headers) {
        this.domain = domain;
        this.headers = headers;
    }
}
