/*
 * Holds one request from the web page. Gson fills the three fields by reflection from the page's
 * JSON in HybridWebMsgParserFactory, and native code can build one with Builder. The overrides
 * give the core entity the method name as the request key, the params map and the callback
 * statement.
 */
package ca.jalvabex.android.web_frame.hybrid;

import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;

import java.util.Map;

/**
 * Web 端请求：{"method":"...","params":{...},"jsHandleStatement":"<callback id>"}
 */
public class HBWebRequestData extends HBMsgEntity {

    private String method;
    private Map<String, Object> params;
    private String jsHandleStatement;

    @Override
    public String generalKey() {
        return method;
    }

    @Override
    public Map<String, Object> params() {
        return params;
    }

    @Override
    public String handleCallback() {
        return jsHandleStatement;
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance, and build returns it without copying, so
         * setter calls made after build still change the returned request.
         */
        private final HBWebRequestData data = new HBWebRequestData();

        public Builder setMethod(String method) {
            data.method = method;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            data.params = params;
            return this;
        }

        public HBWebRequestData build() {
            return data;
        }
    }
}
