package com.ca.jalvabex.delivery.common.callback

import ca.jalvabex.lib_net.base.ExtraData

/**
 * 兼容部分不需要提取实体的抽象类
 */
abstract class SilenceSingleResultCallback<D> : SilenceResultCallback<D, ExtraData>()
