/*
 * Helpers for app file storage: checking that external storage is mounted, picking and creating
 * the app's files directory, and deleting a file by path.
 */
package com.welvivo.utility;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtility {

    /**
     * 判断SD卡是否存在
     */
    public static final boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取应用文件存储路径(优先SD卡)
     */
    public static final String getStoragePath(Context context) {
        String path = "";
        if (isExternalStorageMounted()) {
            // Both branches end the path in "/" and create the directory if it is missing, so
            // callers can append a file name directly.
            path = context.getExternalFilesDir(null).getPath() + "/";
        } else {
            path = context.getFilesDir().getPath() + "/";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * 删除指定路径文件
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.delete();
    }
}
