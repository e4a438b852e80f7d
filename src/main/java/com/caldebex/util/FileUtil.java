package com.caldebex.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * Folder for compressed images, created if absent.
     */
    public static String getSDPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "caldebex/img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
