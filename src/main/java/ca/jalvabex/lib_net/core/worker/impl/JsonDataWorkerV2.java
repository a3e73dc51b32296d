/*
 * Extends HttpDataWork without overriding anything, so it behaves exactly like it.
 */
package ca.jalvabex.lib_net.core.worker.impl;

import ca.jalvabex.lib_net.core.worker.HttpDataWork;

public class JsonDataWorkerV2 extends HttpDataWork {



}
