package ca.jalvabex.android.im.business.model;

import java.io.Serializable;

/**
 * The IM account and password the server registered for the user.
 */
public class LoginResultModel implements Serializable {
    private String imUserName;
    private String imPassWord;

    public String getImUserName() {
        return imUserName;
    }

    public String getImPassWord() {
        return imPassWord;
    }
}
