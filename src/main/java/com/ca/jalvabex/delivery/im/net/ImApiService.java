package com.ca.jalvabex.delivery.im.net;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @describe : 消息 api 服务
 */
public interface ImApiService {
    /**
     * 获取最新一条的 系统消息
     */
    @GET("/api/messagecenter/public/msg/deliverer/latest")
    Observable<BaseResponse2<SysMsgLatestBean, ExtraData>> sysMsgLatest(@HeaderMap Map<String, String> headers);

    /**
     * 分页 查询 所有的 系统消息
     */
    @GET("/api/messagecenter/public/msg/deliverer/list")
    Observable<BaseResponse2<SysMsgListBean, ExtraData>> sysMsgList(@Query("pageSize")int pageSize, @Query("pageNum")int pageNum,
                                                                    @HeaderMap Map<String, String> headers);

    /**
     * 标记 系统消息 为已读 状态
     */
    @POST("/api/messagecenter/public/msg/deliverer/read")
    Observable<BaseResponse2<SysMsgReadBean, ExtraData>> sysMsgRead(@Body SysMsgReadRequest sysMsgReadRequest,
                                                                    @HeaderMap Map<String, String> headers);

    /**
     * 查询是否有 未读消息 和 未读消息标记
     */
    @GET("/api/messagecenter/public/msg/deliverer/unread")
    Observable<BaseResponse2<SysMsgUnreadBean, ExtraData>> sysMsgUnread(@HeaderMap Map<String, String> headers);
}
