/*
 * Posts a GroupPathPlanRequest to the group route-plan endpoint and yields a GroupResultBean with
 * ExtraData. The domain is fixed once at construction, while the headers come from
 * setRequestParams. That call must run before execution so that getObserver can pass the headers.
 * The service is looked up from the shared FTRetrofitClient on every request rather than cached.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;
import com.ca.jalvabex.delivery.pathplan.map.model.GroupResultBean;

import io.reactivex.Observable;

import java.util.Map;

public class PathPlanGroupUseCase extends NetUseCase2<GroupPathPlanRequest, GroupResultBean, ExtraData> {
    private Map<String, String> headers;
    private String domain;

    public PathPlanGroupUseCase(LifecycleOwner owner,String domain) {
        super(owner);
        this.domain = domain;
    }

    public void setRequestParams(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    protected Observable<BaseResponse2<GroupResultBean, ExtraData>> getObserver(GroupPathPlanRequest request) {
        return FTRetrofitClient.getInstance().getAnyService(domain,PathPlanApiService.class).groupRouterPlan(request,headers);
    }
}
