package storage;

import android.os.Environment;

import java.io.File;

/** The root folder that downloads are saved under. */
public final class StoragePaths {
    private StoragePaths() {
    }

    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Makes the folder that a download's path names, since Aria takes only a writable one; hands the path on. */
    public static String ensureParentDir(String path) {
        new File(path).getParentFile().mkdirs();
        return path;
    }
}
