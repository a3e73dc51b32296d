package com.ca.jalvabex.delivery.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object BroadCastReceiverRegisterCompat {

    /**
     * 安卓 8 及以上注册广播时传入 flags
     *
     * @receiver 上下文
     * @param receiver 广播接收器
     * @param filter   过滤器
     * @param flags    标志
     */
    fun Context?.registerReceiverCompat(
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        flags: Int
    ) {
        // The flags overload exists only from API 26, so below that the flags are dropped. A null
        // context registers nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this?.registerReceiver(receiver, filter, flags)
        } else {
            this?.registerReceiver(receiver, filter)
        }
    }
}
