/*
 * Mutable event holder: the command is fixed at construction, the button status optionally too,
 * and page origin and common words are set through chaining setters.
 */
package ca.jalvabex.android.im.api.model;

/**
 * One analytics event of the chat screen: its command (101 phone ... 109 order card) and details.
 */
public class BuriedPointBean {
    private final int cmd;
    private String buttonStatus;
    private String pageFrom;
    private String commonWords;

    public BuriedPointBean(int cmd) {
        this.cmd = cmd;
    }

    public BuriedPointBean(int cmd, String buttonStatus) {
        this.cmd = cmd;
        this.buttonStatus = buttonStatus;
    }

    public int getCmd() {
        return cmd;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    /**
     * Returns this so calls chain, for example new BuriedPointBean(108).setPageFrom(from) for the
     * address tap.
     */
    public BuriedPointBean setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
        return this;
    }

    public String getCommonWords() {
        return commonWords;
    }

    public BuriedPointBean setCommonWords(String commonWords) {
        this.commonWords = commonWords;
        return this;
    }
}
