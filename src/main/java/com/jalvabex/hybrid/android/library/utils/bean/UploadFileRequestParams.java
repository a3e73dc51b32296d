/*
 * Carries an upload's headers, form body and target path, with a getter and a setter for each
 * field and no checks, so any field not set stays null and readers must cope with missing maps or
 * path.
 */
package com.jalvabex.hybrid.android.library.utils.bean;

import java.util.Map;

/**
 * Headers, body and path of a file upload, read from the page's camera params.
 */
public class UploadFileRequestParams {

    private Map<String, String> header;

    private Map<String, String> body;

    private String uploadPath;

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public Map<String, String> getBody() {
        return body;
    }

    public void setBody(Map<String, String> body) {
        this.body = body;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
