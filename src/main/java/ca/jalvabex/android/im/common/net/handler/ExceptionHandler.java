/*
 * Converts any Throwable raised by a network call into a ResponseThrowable carrying an error code
 * and a user-facing message. handleException picks the branch by the exception's type. Retrofit
 * HTTP failures prefer the code and message parsed from the server's error body. A ServerException
 * passes its own code and message through. Parse, connection, SSL, timeout and all other failures
 * each get a fixed ERROR code and the localized default network text from ContextUtils.
 */
package ca.jalvabex.android.im.common.net.handler;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.utils.GsonUtils;
import ca.jalvabex.android.im.common.net.beans.BaseResponse;
import ca.jalvabex.android.im.common.net.beans.IBaseResponse;
import ca.jalvabex.android.im.common.net.utils.ContextUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 *  统一管理接口异常
 */
public class ExceptionHandler {

    /**
     * These status codes serve only as case labels, and each falls through to default, so every
     * HTTP status, listed or not, is handled the same way.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     *  Http异常码-自定义
     */
    public static class ERROR {
        /**
         * 未知错误
         * */
        public static final int UNKNOWN = 1000;
        /**
         * HTTP错误
         * */
        public static final int HTTP_ERROR = 2000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 3000;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 4000;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 5000;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 6000;
    }


    /**
     * Always returns a new ResponseThrowable. Where ContextUtils.getContext() is null, the
     * built-in Chinese text replaces the string resource.
     */
    public static ResponseThrowable handleException(Throwable e){
        ResponseThrowable ex ;
        if(e instanceof HttpException){
            HttpException httpException = (HttpException)e;
            // Starts as HTTP_ERROR (2000) and is replaced only when the error body parses.
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            switch(httpException.code()){
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:

                default:
                    //优先使用服务端返回的错误信息
                    Response response = httpException.response();
                    if(response != null){
                        ResponseBody errorBody = response.errorBody();
                        if(errorBody != null){
                            try {
                                String responseBody = errorBody.string(); // 不能两用
                                IBaseResponse baseResponse = GsonUtils.fromJson(responseBody, BaseResponse.class);
                                ex.message = baseResponse.getMessage();
                                ex.errorCode = baseResponse.getCode();
                                // Leaving the switch here keeps the server's message and code;
                                // without it, the default text below would overwrite the message.
                                // For example, a 404 whose body parses keeps the body's code,
                                // while a 500 with no body keeps 2000 and the default text.
                                break;
                            } catch (Exception exception) {
                                // Any exception while reading or parsing the body leaves errorCode
                                // at HTTP_ERROR and continues to the default message below.
                                ex.message = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.ft_http_defaultNetworkError) : "网络连接失败，请重新检查网络";
                            }
                        }
                    }
                    ex.message = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.ft_http_defaultNetworkError) : "网络连接失败，请重新检查网络";
                    break;
            }
        }else if(e instanceof ServerException){      //服务器自定义异常错误码
            ServerException serverException = (ServerException)e;
            // Code and message pass through with no localized fallback, so message is null if the
            // thrower never set it.
            ex = new ResponseThrowable(e, serverException.code);
            ex.message = serverException.message;

        }else if(e instanceof JsonParseException
                || e instanceof JSONException
                ||e instanceof ParseException){
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.ft_http_defaultNetworkError) : "网络连接失败，请重新检查网络";
        }else if(e  instanceof ConnectException){
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.ft_http_defaultNetworkError) : "网络连接失败，请重新检查网络";
        }else if(e instanceof SSLHandshakeException){
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.ft_http_defaultNetworkError) : "网络连接失败，请重新检查网络";
        }else if(e instanceof ConnectTimeoutException
                || e instanceof SocketTimeoutException){
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.ft_http_defaultNetworkError) : "网络连接失败，请重新检查网络";
        }
        else{
            // Anything not matched above ends here.
            ex = new ResponseThrowable(e,ERROR.UNKNOWN);
            ex.message = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.ft_http_defaultNetworkError) : "网络连接失败，请重新检查网络";
        }
        return ex;
    }


    /**
     * Thrown to report an error the server signalled. Both public fields must be set by the
     * thrower, and code is handed to the ResponseThrowable unchanged.
     */
    public static class ServerException extends Exception{
        public int code;
        public String message;

        @Override
        public String getLocalizedMessage() {
            // Makes toString and log output show the message field, since the Exception's own
            // detail message is never set.
            return message;
        }
    }
}
