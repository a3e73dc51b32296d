package ca.jalvabex.android.hybrid.plugins;

import ca.jalvabex.android.hybrid.container.HybridContainer;

import java.util.Map;

/**
 * Describe:前端与 native 交互插件类
 */

public interface HybridPlugin {

    /**
     * 初始化插件
     */
    void init(HybridContainer container);

    /**
     * 函数执行入口
     */
    void execute(String method, String callbackId, Map<String, Object> paramsMap);

    /**
     * 返回 Plugin 的 id
     */
    String pluginId();
}
