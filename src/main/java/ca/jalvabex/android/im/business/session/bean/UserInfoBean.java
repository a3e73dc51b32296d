package ca.jalvabex.android.im.business.session.bean;

import java.io.Serializable;

/**
 * The stored IM login: the host user it belongs to, the IM account and its token.
 */
public class UserInfoBean implements Serializable {
    private String ftUser;
    private String account;
    private String token;

    public String getFtUser() {
        return ftUser;
    }

    public void setFtUser(String ftUser) {
        this.ftUser = ftUser;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
