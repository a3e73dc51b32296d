/*
 * Result holder that plugins send back through callbacks, with a status code, a message and a data
 * payload. The constructor is private and there are no setters, so instances come only from the
 * static factories. Status 0 counts as success; fail uses -1 by default but also takes any other
 * code.
 */
package ca.jalvabex.android.hybrid.core.entity;

import java.io.Serializable;

public class HBResultEntity implements Serializable {


    public static final int FAIL = -1;
    public static final int SUCCESS = 0;
    private String msg;
    private Object data;
    private int status;

    public String getMessage(){
        return msg;
    }

    public boolean isSuccess(){
        return status == SUCCESS;
    }



    private HBResultEntity(int status, String msg, Object data){
        this.msg = msg;
        this.data = data;
        this.status = status;
    }

    public static HBResultEntity of(int status, String msg, Object data){
        return new HBResultEntity(status, msg, data);
    }

    /**
     * The string argument is stored as data, not as msg, so getMessage returns an empty string for
     * this result.
     */
    public static HBResultEntity success(String msg){
        return of(SUCCESS, "", msg);
    }

    public static HBResultEntity success(){
        return of(SUCCESS, "", null);
    }

    public static HBResultEntity fail(String msg){
        return fail(FAIL, msg);
    }

    /**
     * Failure results carry the message in msg and an empty string as data.
     */
    public static HBResultEntity fail(int status, String msg){
        return of(status, msg, "");
    }

    public static HBResultEntity success(Object obj){
        return of(SUCCESS, "", obj);
    }
}
