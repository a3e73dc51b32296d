package ca.jalvabex.android.im.common.util.storage;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /** The system's pictures folder, ending in a separator. */
    public static String getSystemImagePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator;
    }
}
