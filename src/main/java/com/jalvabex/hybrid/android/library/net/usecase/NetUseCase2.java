/*
 * Same as NetUseCase, but the request type must extend BaseRequest.
 */
package com.jalvabex.hybrid.android.library.net.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.base.ExtraData;

import com.jalvabex.hybrid.android.library.net.request.BaseRequest;

/**
 * 描述: 这个是统一封了request做基类，这样子request里面的通用的代码统一放在基类里头，不做强制要求,需要要求转向net层看哪个框架是范型统一
 */

public abstract class NetUseCase2<R extends BaseRequest, D, E extends ExtraData> extends NetUseCase<R, D, E> {

    protected NetUseCase2(LifecycleOwner owner) {
        super(owner);
    }
}
