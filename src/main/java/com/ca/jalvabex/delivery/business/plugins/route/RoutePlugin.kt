/*
 * Serves the asynchronous hybrid method "router" by reading a page name from the call's parameters
 * and starting the matching native Activity through getActivity(). executeInner checks the map,
 * branches on "page" and gives each start helper lambdas that report back under the same
 * handlerName. The detail routes first turn their "params" entry into a bean with a JSON round
 * trip. A bad payload comes back as a fail result, while an empty map or an unknown page goes to
 * the error handler.
 */
package com.ca.jalvabex.delivery.business.plugins.route

import android.content.Intent
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.json.JsonParseUtils
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.im.view.MineMsgListActivity
import com.ca.jalvabex.delivery.im.view.RewardDelivererMsgDetailActivity
import com.ca.jalvabex.delivery.im.view.SysMessageDetailsActivity
import com.ca.jalvabex.delivery.im.view.SystemMsgListActivity
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 通过Activity路由
 */
@Plugin(methods = ["router"], isAsync = true, isPreLoad = true)
class RoutePlugin : DeliveryHybridAsyncPlugin() {
    private companion object {
        /**
         * Page values must match the web side's "page" string exactly, and "params" carries the
         * payload for the detail pages.
         */
        private const val PAGE_KEY = "page"
        private const val PAGE_PARAMS = "params"

        //Activity的page
        //我的消息列表
        private const val MSG_LIST_PAGE = "MessageListPage"
        //系统消息列表
        private const val SYS_MSG_LIST_PAGE = "SystemMessageListPage"
        //骑手奖励消息详情
        private const val REWARD_MSG_DETAIL_PAGE = "RewardDelivererMsgDetailPage"
        //系统消息详情
        private const val SYS_MSG_DETAIL_PAGE = "SystemMsgDetailPage"
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        parameters: Map<String, Any?>?,
        binaryArray: ByteArray?,
        handlerName: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        if (parameters.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(error, handlerName, HBParamsErrorException.of(protocol, "params is empty"))
            return
        }
        // A non-string page, such as a number, becomes null here, matches no branch and ends in
        // the unsupported-route error.
        val page = parameters[PAGE_KEY] as? String
        when (page) {
            MSG_LIST_PAGE -> {
                startMineMsgListActivity {
                    callback?.callback(handlerName, HBResultEntity.success())
                }
                // Each branch returns after starting its page; without the return, control would
                // fall through to the unsupported-route report and answer twice.
                return
            }
            SYS_MSG_LIST_PAGE -> {
                startSystemMsgListActivity {
                    callback?.callback(handlerName, HBResultEntity.success())
                }
                return
            }
            REWARD_MSG_DETAIL_PAGE -> {
                // Parse failures go back through callback as a fail result, not through the error
                // handler.
                startRewardDelivererMsgDetailActivity(parameters[PAGE_PARAMS], {
                    callback?.callback(handlerName, HBResultEntity.success())
                }) { msg ->
                    callback?.callback(handlerName, HBResultEntity.fail(msg))
                }
                return
            }
            SYS_MSG_DETAIL_PAGE -> {
                startSystemMsgDetailActivity(parameters[PAGE_PARAMS], {
                    callback?.callback(handlerName, HBResultEntity.success())
                }) { msg ->
                    callback?.callback(handlerName, HBResultEntity.fail(msg))
                }
                return
            }
        }
        // Reached for a null, non-string or unknown page, giving for example "Don't support this
        // route:null".
        HybridCatchExceptionHandler.handleException(error, handlerName, HBParamsErrorException.of(protocol, "Don't support this route:$page"))
    }

    /**
     * 我的消息列表
     */
    private fun startMineMsgListActivity(success: () -> Unit) {
        // success runs as soon as startActivity returns, so it means the launch was requested, not
        // that the page has appeared.
        getActivity().startActivity(Intent(getActivity(), MineMsgListActivity::class.java))
        success()
    }

    /**
     * 系统消息列表
     */
    private fun startSystemMsgListActivity(success: () -> Unit) {
        getActivity().startActivity(Intent(getActivity(), SystemMsgListActivity::class.java))
        success()
    }

    /**
     * 骑手奖励消息详情
     */
    private fun startRewardDelivererMsgDetailActivity(params: Any?, success: () -> Unit, error: (String) -> Unit) {
        // also is inline, so the return below exits the whole function, and the elvis branch runs
        // only when params is null.
        params?.also {
            // A map such as {"msgId":"7","order":"9"} yields a bean with createAt null, and null
            // fields are passed on unchanged.
            val bean = JsonParseUtils.parseObjectJson<RewardModelBean>(JsonParseUtils.parseObjectToJson(it), RewardModelBean::class.java)
            if (bean == null) {
                error.invoke("json parse error")
                return
            }
//            调用打开activity方法
            RewardDelivererMsgDetailActivity.open(getActivity(), bean.msgId, bean.order, bean.createAt)
            success.invoke()
        } ?: error.invoke("json parse error")
    }

    /**
     * 系统消息详情
     */
    private fun startSystemMsgDetailActivity(params: Any?, success: () -> Unit, error: (String) -> Unit) {
        // Follows the same flow as the reward route, but missing params report "page params is
        // empty" instead of a parse error.
        params?.also {
            val bean = JsonParseUtils.parseObjectJson<SystemMsgModelBean>(JsonParseUtils.parseObjectToJson(it), SystemMsgModelBean::class.java)
            if (bean == null) {
                error.invoke("json parse error")
                return
            }
//            调用打开activity方法

            SysMessageDetailsActivity.open(getActivity(), bean.msgId, bean.title, bean.content, bean.link)
            success.invoke()
        } ?: error.invoke("page params is empty")
    }
}
