package com.jalvabex.hybrid.android.library.update.checkversion;

/**
 * Answer of GET heatUpdateCheck: {code, message, data}.
 */
public class CheckVersionResponse {
    private int code;
    private String message;
    private VersionInfo data;

    public int getCode() {
        return code;
    }

    public VersionInfo getData() {
        return data;
    }
}
