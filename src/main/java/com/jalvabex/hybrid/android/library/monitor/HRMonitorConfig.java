/*
 * Describes one monitored endpoint: generalKey is matched as a substring of request URLs, and
 * module and desc label the Sentry report.
 */
package com.jalvabex.hybrid.android.library.monitor;

/**
 * Description:货如的监控抽象类
 * <p>
 */

public abstract class HRMonitorConfig {
    protected abstract String generalKey();

    protected abstract String module();

    protected abstract String desc();

}
