/*
 * Sends a POST on a new background thread and reports the result on the main thread through
 * RequestBack. execute registers the caller's Context with RequestList and calls onStart on the
 * calling thread. It then runs post off the main thread. post writes params either as a
 * URL-encoded form or, when a file path is given, as multipart form data with the file as the last
 * part. It returns the response body as UTF-8 text. Any IOException, a non-200 status included,
 * reaches onError wrapped in HttpException.
 */
package com.welvivo.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP POST请求：参数作为表单字段发送；extras中带有文件路径path时以multipart方式上传该文件。
 * 请求在后台线程执行，结果回到主线程。
 */
public class NetHttpWork {

    /**
     * Bound to the main looper, so the callbacks posted from the worker thread run on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Context context, final String url, final HashMap<String, String> params,
            final HashMap<String, String> extras, final RequestBack requestBack) {
        RequestList.add(context);
        requestBack.onStart();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Only the "path" entry of extras is read; when it is absent or empty, post
                    // sends a plain form instead of multipart.
                    final String data = post(url, params, extras.get("path"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestBack.onSuccess(data);
                        }
                    });
                } catch (final IOException e) {
                    // Only IOException is turned into onError, and the error callback also runs on
                    // the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestBack.onError(new HttpException(e));
                        }
                    });
                }
            }
        }.start();
    }

    private static String post(String url, HashMap<String, String> params, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // A fresh UUID for each request separates the multipart parts.
        String boundary = UUID.randomUUID().toString();
        boolean multipart = !TextUtils.isEmpty(path);
        connection.setRequestProperty("Content-Type", multipart
                ? "multipart/form-data; boundary=" + boundary
                : "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        if (multipart) {
            // Each param becomes its own text part, and its value is written raw, not URL-encoded.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // The file goes last under the field name "path", with its own file name and a generic
            // binary content type.
            File file = new File(path);
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"path\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // copy closes the FileInputStream when it is done; the file bytes stream straight into
            // the connection.
            copy(new FileInputStream(file), out);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            StringBuilder body = new StringBuilder();
            // HashMap order, and so field order, is unspecified; for example {q: "a b"} encodes to
            // "q=a+b", and pairs are joined by '&'.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The body must be complete and closed before the response code is read.
        out.close();
        // Any status other than 200, 201 included, becomes an IOException, so execute reports it
        // through onError.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        copy(connection.getInputStream(), result);
        connection.disconnect();
        // The body is decoded as UTF-8, whatever charset the server declares.
        return result.toString("UTF-8");
    }

    /**
     * 复制完成后关闭输入流
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks until read returns -1; the output stream stays open for the caller.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
    }

    /**
     * Of these, execute calls only onStart, onSuccess and onError, and the last two always on the
     * main thread.
     */
    public interface RequestBack {
        void onStart();

        void onProgress(int progress);

        void onCancel();

        void onSuccess(String data);

        void onError(HttpException httpError);
    }
}
