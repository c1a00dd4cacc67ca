/*
 * Saves a URL's content, on a new thread, to a file in a folder under external storage. The file
 * is named after the last path segment of the URL.
 */
package com.welvivo.down;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.welvivo.network.NetHttpWork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * 下载文件到外部存储的指定文件夹
 */
public class DownLoadHelper {

    /**
     * 在后台线程下载，立即返回文件路径；下载结束后在主线程依次回调onStart与onComplete
     */
    public String startDownload(final String url, String folderName, Context context, final DownListener listener) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        folder.mkdirs();
        // For example, a URL ending in /pkg/a.apk is saved as a.apk, and a URL ending in a slash
        // gives an empty name.
        final File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    NetHttpWork.copy(new URL(url).openStream(), out);
                    out.close();
                } catch (IOException e) {
                    // 下载失败不留下不完整的文件
                    file.delete();
                }
                // Both callbacks are posted to the main looper after the copy attempt, whether the
                // copy succeeded or the file was deleted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                        listener.onComplete();
                    }
                });
            }
        }.start();
        // The path is returned before the copy finishes, so the file may be incomplete or absent
        // when the caller first sees it.
        return file.getAbsolutePath();
    }

    public interface DownListener {
        void onStart();

        void onComplete();
    }
}
