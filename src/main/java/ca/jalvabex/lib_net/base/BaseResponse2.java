/*
 * A Serializable bean whose code, message and data fields a converter fills; the type E only
 * constrains callers, and no field holds it.
 */
package ca.jalvabex.lib_net.base;

import java.io.Serializable;

/**
 * The server's envelope {"code", "message", "data"}; code 0 marks success.
 */
public class BaseResponse2<T, E extends ExtraData> implements Serializable {

    protected int code;
    protected String message;
    protected T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * An envelope without a code keeps the int default 0, so it counts as success even when data
     * is null.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
