/*
 * Contract between a container, a message parser and a worker: bind both first, then
 * page-to-native traffic flows through onWorkerCallNative and replies go back through
 * onNativeCallWorker.
 */
package ca.jalvabex.android.hybrid.bridge;

import ca.jalvabex.android.hybrid.container.HybridContainer;
import ca.jalvabex.android.hybrid.model.HybridResultEntity;
import ca.jalvabex.android.hybrid.parser.MsgParser;

public interface HybridBridge {

    void bindHybridContainer(HybridContainer container);

    void bindMessageParser(MsgParser.Factory factory);

    void onNativeCallWorker( String callbackId,  HybridResultEntity result);

    void onWorkerCallNative(String message);
}
