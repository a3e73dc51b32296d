package com.netease.nimlib.sdk.msg.attachment;

import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * an image file attached to a message. The stand-in keeps the sender's file where it is: that
 * path plays the server copy ("source"). The sender's attachment has it as path; a receiver's
 * copy starts with no path (only the thumbnail, which is the same file) until
 * MsgService.downloadAttachment fetches it.
 */
public class ImageAttachment implements MsgAttachment {
    private static final long serialVersionUID = 1L;

    private static final String SCENE_KEY = "defaultIm";

    private final String source;
    private String path;
    private final long size;
    private final int width;
    private final int height;
    private final String displayName;
    private final String fileName;
    private final String extension;

    /** An image from a local file; displayName defaults to the file's name. */
    public ImageAttachment(File file, String displayName) {
        this.source = file.getAbsolutePath();
        this.path = source;
        this.size = file.length();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, bounds);
        this.width = Math.max(bounds.outWidth, 0);
        this.height = Math.max(bounds.outHeight, 0);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        this.fileName = dot > 0 ? name.substring(0, dot) : name;
        this.extension = dot > 0 ? name.substring(dot + 1).toLowerCase() : "";
        this.displayName = displayName == null ? name : displayName;
    }

    private ImageAttachment(ImageAttachment from) {
        this.source = from.source;
        this.path = null;
        this.size = from.size;
        this.width = from.width;
        this.height = from.height;
        this.displayName = from.displayName;
        this.fileName = from.fileName;
        this.extension = from.extension;
    }

    /** Stand-in helper: the receiver's copy, not yet downloaded. */
    public ImageAttachment copyForReceiver() {
        return new ImageAttachment(this);
    }

    /** Stand-in helper: fetches the original (sets the path) if the source file still exists. */
    public boolean download() {
        if (new File(source).isFile()) {
            path = source;
            return true;
        }
        return false;
    }

    /** The local original, or null while it is not downloaded. */
    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return new File(source).isFile() ? source : null;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The file's name without its extension. */
    public String getFileName() {
        return fileName;
    }

    public String getExtension() {
        return extension;
    }

    public String getNosTokenSceneKey() {
        return SCENE_KEY;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", source);
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("size", size);
            json.put("w", width);
            json.put("h", height);
            json.put("name", displayName);
            json.put("ext", extension);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
