/*
 * Binds ResultObserver's response type to BaseResponse2<T, E>, so subclasses only name their data
 * and extra-data types.
 */
package com.ca.jalvabex.delivery.net;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

/**
 * on finish 方法已经被重写
 */
public abstract class BizResultObserver<T, E extends ExtraData> extends ResultObserver<T, E, BaseResponse2<T, E>> {

    @Override
    protected void onFinish() {
        super.onFinish();
    }
}
