/*
 * Default bridge. bindHybridContainer creates the worker, bindMessageParser creates the parser,
 * and onWorkerCallNative uses both to turn a page message into a worker call. Both binds must
 * happen first, because messages that arrive before them are dropped silently.
 */
package ca.jalvabex.android.hybrid.bridge;

import ca.jalvabex.android.hybrid.container.HybridContainer;
import ca.jalvabex.android.hybrid.model.HybridRequestEntity;
import ca.jalvabex.android.hybrid.model.HybridResultEntity;
import ca.jalvabex.android.hybrid.parser.MsgParser;
import ca.jalvabex.android.hybrid.worker.HybridWorker;
import ca.jalvabex.android.hybrid.worker.HybridWorkerImpl;

public class HybridBridgeImpl implements HybridBridge {
    private HybridWorker worker;
    private HybridContainer container;

    private MsgParser mMsgParser;

    public HybridWorker getWorker() {
        return worker;
    }

    public HybridContainer getContainer() {
        return container;
    }

    public MsgParser getMsgParser() {
        return mMsgParser;
    }

    @Override
    public void bindHybridContainer(HybridContainer container) {
        this.container = container;
        // Binding null clears the container but keeps any worker made earlier; each non-null bind
        // replaces the worker.
        if (container != null) {
            worker = new HybridWorkerImpl(container);
        }
    }

    @Override
    public void bindMessageParser(MsgParser.Factory factory) {
        if (factory != null) {
            mMsgParser = factory.create();
        }
    }

    @Override
    public void onNativeCallWorker(String callbackId, HybridResultEntity result) {
        // The result is passed as its toString() text.
        if (worker != null)
            worker.onNativeToHybrid(callbackId, result.toString());
    }

    @Override
    public void onWorkerCallNative(String message) {
        if (worker != null && mMsgParser != null) {
            // 解析json
            HybridRequestEntity request = mMsgParser.parseRequest(message);
            // The callback id is the request's jsHandleStatement field.
            worker.onHybridToNative(request.getMethod(),
                    request.getCallbackId(),
                    request.getParams());
        }
    }
}
