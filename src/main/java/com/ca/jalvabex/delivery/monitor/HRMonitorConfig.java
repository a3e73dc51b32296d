/*
 * Contract for monitor configs: each subclass supplies a path key, a module name and a
 * description.
 */
package com.ca.jalvabex.delivery.monitor;

public abstract class HRMonitorConfig {

    protected abstract String generalKey();

    protected abstract String module();

    protected abstract String desc();
}
