package ca.jalvabex.lib_net.base;

/**
 * Codes the library itself gives, as opposed to the ones the server sends.
 */
public enum StatusCode {

    ERROR_DATA(9000); // 返回数据为空

    private final int statusCode;

    StatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
