/*
 * A response envelope with ExtraData fixed as the extra type, plus factories that build results
 * locally; successOf uses code 0 to mark success.
 */
package ca.jalvabex.lib_net.base;

public class BaseResponse<T> extends BaseResponse2<T, ExtraData> {

    public static <T> BaseResponse<T> successOf(T data) {
        BaseResponse<T> baseResp = new BaseResponse<>();
        baseResp.code = 0;
        baseResp.data = data;
        return baseResp;
    }

    public static <T> BaseResponse<T> errorOf(int errorCode, String errMsg) {
        BaseResponse<T> baseResp = new BaseResponse<>();
        // Only code and message are set, so data stays at its default for error results.
        baseResp.code = errorCode;
        baseResp.message = errMsg;
        return baseResp;
    }

}
