/*
 * Queries only the unread summary for system messages. The request model is ignored because the
 * endpoint takes nothing but headers. The same endpoint is also called inside the latest-message
 * use case, where its result is merged with the newest message.
 */
package com.ca.jalvabex.delivery.im.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.request.BaseRequest;
import com.ca.jalvabex.delivery.heatmap.usecase.BaseNativeUseCase;

import io.reactivex.Observable;

/**
 * @describe : 系统消息 未读消息的情况
 */
public class SysMsgUnreadUseCase extends BaseNativeUseCase<BaseRequest, SysMsgUnreadBean, ExtraData> {
    public SysMsgUnreadUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<SysMsgUnreadBean, ExtraData>> getObserver(BaseRequest paramsModel) {
        Observable<BaseResponse2<SysMsgUnreadBean, ExtraData>> sysMsgUnreadObservable = FTRetrofitClient.getInstance()
                .getAnyService(domain, ImApiService.class)
                .sysMsgUnread(headers);
        return sysMsgUnreadObservable;
    }
}
