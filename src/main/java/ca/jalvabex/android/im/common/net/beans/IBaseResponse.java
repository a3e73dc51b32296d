package ca.jalvabex.android.im.common.net.beans;

/**
 * The envelope of every IM server answer: code 0 is success.
 */
public interface IBaseResponse {
    int getCode();

    String getMessage();
}
