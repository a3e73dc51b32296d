package com.ca.jalvabex.delivery.prevention.bean;

import java.io.Serializable;

/**
 * popupInfo of PreventionInfo: title and text of the car sticker tip dialog.
 */
public class PreventionCarStickerTipInfo implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
