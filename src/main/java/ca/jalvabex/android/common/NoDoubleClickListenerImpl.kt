/*
 * Click listener that calls clickBlock only when the last accepted click is at least interval ms
 * old.
 */
package ca.jalvabex.android.common

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：距上次生效的点击不足interval毫秒的点击被忽略
 */
class NoDoubleClickListenerImpl(
    private val interval: Long,
    private val clickBlock: ((view: View) -> Unit)?
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A lastClickTime of 0 means no click yet, so the first click always passes. With interval
        // 500, clicks at 1000 and 1300 ms run once.
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return
        }
        lastClickTime = now
        clickBlock?.invoke(v)
    }
}
