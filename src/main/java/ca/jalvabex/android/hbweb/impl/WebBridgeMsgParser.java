/*
 * Parses a JSON message from the page into a HybridWebRequest with Gson, and supplies a factory so
 * a bridge can create its parser through bindMessageParser.
 */
package ca.jalvabex.android.hbweb.impl;

import ca.jalvabex.android.hbweb.model.HybridWebRequest;
import ca.jalvabex.android.hybrid.model.HybridRequestEntity;
import ca.jalvabex.android.hybrid.parser.MsgParser;

import com.google.gson.Gson;

public class WebBridgeMsgParser implements MsgParser {
    @Override
    public <R extends HybridRequestEntity> R parseRequest(String request) {
        Gson gson = new Gson();
        // The object is always a HybridWebRequest, whatever R the caller names.
        return (R) gson.fromJson(request, HybridWebRequest.class);
    }

    public static MsgParser.Factory getParserFactory(){
        return new Factory();
    }

    public static class Factory implements MsgParser.Factory{
        @Override
        public MsgParser create() {
            return new WebBridgeMsgParser();
        }
    }
}
