/*
 * Fetches one page of system messages. The page size and page number come from the request model
 * and are sent with the base use case's domain and headers.
 */
package com.ca.jalvabex.delivery.im.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.heatmap.usecase.BaseNativeUseCase;

import io.reactivex.Observable;

/**
 * @describe : 系统消息 列表
 */
public class SysMsgListUseCase extends BaseNativeUseCase<SysMsgListRequest, SysMsgListBean, ExtraData> {
    public SysMsgListUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<SysMsgListBean, ExtraData>> getObserver(SysMsgListRequest paramsModel) {
        Observable<BaseResponse2<SysMsgListBean, ExtraData>> sysMsgListObservable = FTRetrofitClient.getInstance()
                .getAnyService(domain, ImApiService.class)
                .sysMsgList(paramsModel.getPageSize(), paramsModel.getPageNum(), headers);
        // The observable is returned without error handling of its own, so request failures reach
        // the caller's subscriber.
        return sysMsgListObservable;
    }
}
