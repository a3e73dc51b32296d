/*
 * Custom result codes this screen returns, instead of Activity.RESULT_OK or RESULT_CANCELED.
 */
package com.ca.jalvabex.delivery.verify

object ChangeMobileStatusCode {
    const val SUCCESS = 1001 //绑定成功
    const val CANCEL = 1002 //取消
}
