/*
 * Turns one raw bridge message string into a typed request entity, with a factory supplying parser
 * instances.
 */
package ca.jalvabex.android.hybrid.parser;

import ca.jalvabex.android.hybrid.model.HybridRequestEntity;

/**
 * Describe:jsbridge message解析
 */

public interface MsgParser {

    //数据解析
    <R extends HybridRequestEntity> R parseRequest(String msg);


    interface Factory {
        MsgParser create();
    }
}
