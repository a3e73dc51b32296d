package ca.jalvabex.lib_net.adapter;

import retrofit2.Response;

/**
 * Adds nothing to retrofit2.HttpException; it only gives this package its own exception type.
 */
@Deprecated
public final class HttpException extends retrofit2.HttpException {

    /**
     * Creates an exception from the response.
     *
     * @param response response from a non-successful HTTP call
     */
    public HttpException(Response<?> response) {
        super(response);
    }
}
