/*
 * All three toast hooks are off and login routing is disabled by the parent, so every outcome
 * reaches the abstract handlers with no toast.
 */
package com.ca.jalvabex.delivery.common.callback

import ca.jalvabex.lib_net.base.ExtraData

/**
 * @Description: 用于静默干掉错误提示
 *
 */
abstract class SilenceResultCallback<D,E : ExtraData> : UnSupportLoginResultCallback<D,E>() {

    override fun isSupportApiErrorToast(): Boolean = false

    override fun isSupportAutoBizToast(code: Int): Boolean = false

    override fun isSupportErrorToast(): Boolean = false

}
