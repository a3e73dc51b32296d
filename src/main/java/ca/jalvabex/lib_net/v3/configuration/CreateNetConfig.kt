package ca.jalvabex.lib_net.v3.configuration

/**
 * 由 [block] 生成网络库配置
 */
fun createNetConfig(block: NetConfigDsl.() -> Unit): NetConfig = NetConfig().apply(block)
