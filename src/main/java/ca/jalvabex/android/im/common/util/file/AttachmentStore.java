/*
 * Copies a file through an 8 KB buffer, counting the bytes as it writes them.
 */
package ca.jalvabex.android.im.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentStore {

    /** Copies the file at srcPath to dstPath (making its folder); the bytes copied, or -1. */
    public static long copy(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        // getParentFile is null for a bare file name, and then no folder is made.
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        long total = 0;
        // Both streams close on every path; any failure, such as a missing source, returns -1.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            // Stops when read returns -1 at end of stream; a 20000-byte file goes in chunks of
            // 8192, 8192 and 3616, so total is 20000.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return total;
    }
}
