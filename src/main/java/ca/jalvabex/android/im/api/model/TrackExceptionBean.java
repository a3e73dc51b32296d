/*
 * Immutable error report whose event key and reason are fixed at construction and only read back.
 */
package ca.jalvabex.android.im.api.model;

/**
 * An IM error report: its event key and what happened.
 */
public class TrackExceptionBean {
    private final String keyEvent;
    private final String reason;

    public TrackExceptionBean(String keyEvent, String reason) {
        this.keyEvent = keyEvent;
        this.reason = reason;
    }

    /**
     * Static factory that just calls the constructor, so each call returns a new bean.
     */
    public static TrackExceptionBean createTrackException(String keyEvent, String reason) {
        return new TrackExceptionBean(keyEvent, reason);
    }

    public String getKeyEvent() {
        return keyEvent;
    }

    public String getReason() {
        return reason;
    }
}
