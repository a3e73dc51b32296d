/*
 * Opens an InputStream from a content: uri through the ContentResolver, from a file: uri by its
 * path, or from any other string taken as a file path; the caller closes the stream.
 */
package ca.jalvabex.android.utils;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取工具
 */
public class FileHelper {

    private FileHelper() {
    }

    /**
     * Opens a content:// or file:// uri, or a plain file path.
     */
    public static InputStream getInputStreamFromUriString(String uriString, Context context) throws IOException {
        if (uriString.startsWith("content:")) {
            return context.getContentResolver().openInputStream(Uri.parse(uriString));
        }
        if (uriString.startsWith("file:")) {
            return new FileInputStream(Uri.parse(uriString).getPath());
        }
        return new FileInputStream(uriString);
    }
}
