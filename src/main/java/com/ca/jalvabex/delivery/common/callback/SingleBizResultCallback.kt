package com.ca.jalvabex.delivery.common.callback

import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.common.BizResultCallback

/**
 * 兼容部分不需要提取实体的接口回调
 */
abstract class SingleBizResultCallback<D> : BizResultCallback<D,ExtraData>()
