package storage;

import android.os.Environment;

/** The root folder that downloads are saved under. */
public final class StoragePaths {
    private StoragePaths() {
    }

    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
