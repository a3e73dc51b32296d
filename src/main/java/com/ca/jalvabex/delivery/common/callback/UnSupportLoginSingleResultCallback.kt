package com.ca.jalvabex.delivery.common.callback

import ca.jalvabex.lib_net.base.ExtraData

/**
 * 兼容部分不需要提取实体,
 * 且需要去除屏蔽登录错误码，需要单独处理的接口回调
 */
abstract class UnSupportLoginSingleResultCallback<D> : UnSupportLoginResultCallback<D,ExtraData>()
