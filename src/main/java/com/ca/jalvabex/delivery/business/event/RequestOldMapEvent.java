package com.ca.jalvabex.delivery.business.event;

/**
 * Asks the page to open the old map; the request code travels to the page as "source".
 */
public class RequestOldMapEvent {
    private final int source;

    public RequestOldMapEvent(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "RequestOldMapEvent{source=" + source + '}';
    }
}
