/*
 * Sends a mark-as-read request for a system message, posting the request model as the body with
 * the base use case's domain and headers.
 */
package com.ca.jalvabex.delivery.im.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.heatmap.usecase.BaseNativeUseCase;

import io.reactivex.Observable;

/**
 * @describe : 标记 系统消息 为已读 状态
 */
public class SysMsgReadUseCase extends BaseNativeUseCase<SysMsgReadRequest, SysMsgReadBean, ExtraData> {
    public SysMsgReadUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<SysMsgReadBean, ExtraData>> getObserver(SysMsgReadRequest paramsModel) {
        Observable<BaseResponse2<SysMsgReadBean, ExtraData>> sysMsgRead = FTRetrofitClient.getInstance()
                .getAnyService(domain, ImApiService.class)
                .sysMsgRead(paramsModel, headers);
        return sysMsgRead;
    }
}
