/*
 * Builds one observable that fetches the latest system message and the unread summary in parallel
 * and merges them into a single response. Both calls use the domain and headers held by the base
 * use case. A failure in either call is turned into an empty response, so the combined stream
 * still emits once and does not error from either request. The unread flag and count are then
 * copied onto the latest-message bean, and that bean is what the subscriber receives.
 */
package com.ca.jalvabex.delivery.im.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.request.BaseRequest;
import com.ca.jalvabex.delivery.heatmap.usecase.BaseNativeUseCase;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * 获取最新的 系统消息
 */
public class SysMsgLatestUseCase extends BaseNativeUseCase<BaseRequest, SysMsgLatestBean, ExtraData> {

    public SysMsgLatestUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<SysMsgLatestBean, ExtraData>> getObserver(BaseRequest paramsModel) {
        Observable<BaseResponse2<SysMsgLatestBean, ExtraData>> sysMsgLatestObserver = FTRetrofitClient.getInstance()
                .getAnyService(domain, ImApiService.class)
                .sysMsgLatest(headers);
        Observable<BaseResponse2<SysMsgUnreadBean, ExtraData>> sysMsgUnreadObservable = FTRetrofitClient.getInstance()
                .getAnyService(domain, ImApiService.class)
                .sysMsgUnread(headers);
        // zip waits for one item from each source before it calls the merge function. Without
        // onErrorReturn, a single failing request would fail the whole result.
        return Observable.zip(sysMsgLatestObserver.onErrorReturn(new Function<Throwable, BaseResponse2<SysMsgLatestBean, ExtraData>>() {
                    @Override
                    public BaseResponse2<SysMsgLatestBean, ExtraData> apply(Throwable throwable) throws Exception {
                        BaseResponse2<SysMsgLatestBean, ExtraData> baseResponse2 = new BaseResponse2<>();
                        return baseResponse2;
                    }
                }),
                sysMsgUnreadObservable.onErrorReturn(new Function<Throwable, BaseResponse2<SysMsgUnreadBean, ExtraData>>() {
                    @Override
                    public BaseResponse2<SysMsgUnreadBean, ExtraData> apply(Throwable throwable) throws Exception {
                        BaseResponse2<SysMsgUnreadBean, ExtraData> baseResponse2 = new BaseResponse2<>();
                        return baseResponse2;
                    }
                }),
                new BiFunction<BaseResponse2<SysMsgLatestBean, ExtraData>, BaseResponse2<SysMsgUnreadBean, ExtraData>, BaseResponse2<SysMsgLatestBean, ExtraData>>() {
                    @Override
                    public BaseResponse2<SysMsgLatestBean, ExtraData> apply(BaseResponse2<SysMsgLatestBean, ExtraData> sysMsgLatestBeanExtraDataBaseResponse2, BaseResponse2<SysMsgUnreadBean, ExtraData> sysMsgUnreadBeanExtraDataBaseResponse2) throws Exception {
                        //合并 最新的信息
                        SysMsgLatestBean sysMsgLatestBean = sysMsgLatestBeanExtraDataBaseResponse2.getData();
                        SysMsgUnreadBean sysMsgUnreadBean = sysMsgUnreadBeanExtraDataBaseResponse2.getData();
                        // The values are copied only when both payloads exist. If the latest call
                        // succeeded but the unread call failed, the latest response is returned
                        // untouched. If both calls failed, the empty fallback response passes
                        // through.
                        if(sysMsgLatestBean != null && sysMsgUnreadBean != null) {
                            sysMsgLatestBean.setReadStatus(sysMsgUnreadBean.isReadStatus());
                            sysMsgLatestBean.setUnreadCount(sysMsgUnreadBean.getUnreadCount());
                        }
                        // The latest-message response object is reused as the merged result, with
                        // its bean already updated in place.
                        return sysMsgLatestBeanExtraDataBaseResponse2;
                    }
                });
    }
}
