/*
 * Parsed page request holding a method name, a params map and the JavaScript callback statement.
 */
package ca.jalvabex.android.hybrid.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Hybrid 请求实体
 */
public class HybridRequestEntity implements Serializable {
    /**
     * Gson fills this map with JSON numbers as Double and nested objects as maps.
     */
    protected Map<String, Object> params;
    protected String jsHandleStatement;
    protected String method;

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Returns the same field as getJsHandleStatement; the bridge passes it to the worker as the
     * callback id.
     */
    public String getCallbackId() {
        return jsHandleStatement;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getJsHandleStatement() {
        return jsHandleStatement;
    }

    public void setJsHandleStatement(String jsHandleStatement) {
        this.jsHandleStatement = jsHandleStatement;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
