/*
 * Serializable data holder for a push notification's title, message and sound, plus nested
 * AdditionalData describing display and delivery flags.
 */
package com.ca.jalvabex.delivery.business.plugins.push;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushModel implements Serializable {

    private String title;
    private String message;
    private String sound;

    public static class AdditionalData implements Serializable {
        private String icon;
        private String color;
        private String type;
        private String content_available;
        private boolean coldstart;
        private boolean foreground;
    }

}
