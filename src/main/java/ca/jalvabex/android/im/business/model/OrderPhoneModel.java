package ca.jalvabex.android.im.business.model;

import java.io.Serializable;

/**
 * Whether the peer's phone may be called, and why not.
 */
public class OrderPhoneModel implements Serializable {
    private boolean judgeShowContact;
    private String message;

    public boolean isJudgeShowContact() {
        return judgeShowContact;
    }

    public String getMessage() {
        return message;
    }
}
