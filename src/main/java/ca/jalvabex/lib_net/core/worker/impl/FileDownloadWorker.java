/*
 * Declares a class with no members, so it adds no behavior.
 */
package ca.jalvabex.lib_net.core.worker.impl;

public class FileDownloadWorker {
}
