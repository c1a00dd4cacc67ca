/*
 * Shows long toasts from any thread through one shared Toast, cancelling the previous toast so
 * only the latest is visible. setContext must be called before the first toast.
 */
package com.welvivo.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtility {

    private static Context context;
    private static Toast toast;

    public static void setContext(Context context) {
        ToastUtility.context = context;
    }

    /**
     * 显示信息
     */
    public static void showToast(final String message) {
        if (toast != null) {
            toast.cancel();
        }
        // A thread that has its own looper, usually the main thread, shows the toast directly.
        if (Looper.myLooper() != null) {
            showToastMessage(message);
        } else if (Looper.getMainLooper() != null) {
            // On a thread without a looper, the toast is posted to the main thread, so the calling
            // thread returns at once.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToastMessage(message);
                }
            });
        } else {
            // This branch turns the current thread into a looper thread and then blocks it inside
            // Looper.loop.
            Looper.prepare();
            showToastMessage(message);
            Looper.loop();
        }
    }

    /**
     * 显示信息
     */
    private static void showToastMessage(String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setText(message);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
