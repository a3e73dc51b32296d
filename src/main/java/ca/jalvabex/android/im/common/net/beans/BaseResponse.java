/*
 * Generic server envelope: code and message satisfy IBaseResponse, while data carries the typed
 * payload and stays null until set.
 */
package ca.jalvabex.android.im.common.net.beans;

import java.io.Serializable;

/**
 * An IM server answer: code, message and data.
 */
public class BaseResponse<T> implements IBaseResponse, Serializable {
    public int code;
    public String message;
    public T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
