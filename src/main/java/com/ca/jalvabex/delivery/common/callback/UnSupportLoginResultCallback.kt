/*
 * Login routing is off, so login codes skip BusinessErrorHunter's listeners and onLoginError, and
 * arrive at onBusinessError instead.
 */
package com.ca.jalvabex.delivery.common.callback

import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.common.BizResultCallback

/**
 * @Description: 屏蔽登录错误码，用于单独处理登录错误码有其他定制化需求
 *
 */
abstract class UnSupportLoginResultCallback<D,E : ExtraData> : BizResultCallback<D,E>() {

    override fun isSupportLogin(code: Int): Boolean = false
}
