/*
 * Reply model serialized to JSON for the page: only status, data and msg carry @Expose, so
 * toJsonObject writes just those fields.
 */
package ca.jalvabex.android.hybrid.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Map;

public  class HybridResultEntity implements Serializable {

    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_TIMEOUT = 3001;
    public static final String EMPTY = "";
    @Expose
    protected int status;
    @Expose
    protected Map<String, Object> data;
    @Expose
    protected String msg;

    /**
     * Example: new HybridResultEntity(STATUS_OK) gives status 0, null data and an empty msg, which
     * serializes to {"status":0,"msg":""} because Gson omits null fields by default.
     */
    public HybridResultEntity(int status) {
        this(status, EMPTY);
    }

    public HybridResultEntity(int status, String message) {
        this(status, null, message);
    }

    public HybridResultEntity(int status, Map data, String message) {
        this.status = status;
        this.data = data;
        this.msg = message;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Builds a new Gson instance on each call.
     */
    public String toJsonObject(){
        // 不是GSON默认暴露，必须添加注解@Expose
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }
}
