/*
 * Listener that BusinessErrorHunter.notifyError calls with each forwarded error code and message.
 */
package com.ca.jalvabex.delivery.common

/**
 * @Description: 接收业务异常的监听器
 *
 */
interface BusinessErrorInterface {

    fun onCatchError(code: Int, errorMsg: String?)
}
