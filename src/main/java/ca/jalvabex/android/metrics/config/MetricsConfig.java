/*
 * Supplies settings that MetricsConfigData.create copies once when Sentry starts. userId, userName
 * and userExtraInfo are also read again for every event.
 */
package ca.jalvabex.android.metrics.config;

import java.util.Map;

public interface MetricsConfig {
    boolean isEnable();

    String sentryDSN();

    Map<String, String> commonParams();

    String userId();

    String userName();

    String version();

    String applicationId();

    /**
     * 运行环境（debug && release）
     *
     * @return debug-测试 release-线上
     */
    String environment();

    String net_environment();

    Map<String, String> userExtraInfo();

    /**
     * 市场渠道
     */
    String marketChannel();
}
