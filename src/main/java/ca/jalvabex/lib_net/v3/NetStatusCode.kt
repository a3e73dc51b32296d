package ca.jalvabex.lib_net.v3

import androidx.annotation.Keep

/**
 * 定义网络错误code
 * */
@Keep
enum class NetStatusCode(val code: Int, val description: String) {

    // 成功
    SUCCESS(200, "Success"),

    // 请求的服务器响应成功，但是数据解析失败
    ERROR_JSON(-2, "数据解析异常,请退出重试"),

    // 服务器返回的数据成功，但是服务器返回 http code 不是200
    ERROR_SERVER(-3, "服务器请求失败,请稍候重试"),

    // 网络失败,设备未联网
    ERROR_NO_NET(-4, "网络连接异常,请检查您的网络"),

    // 未知错误
    ERROR_UNKNOWN(-1, "发生未知错误")

}
