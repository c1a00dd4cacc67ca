/*
 * Keeps at most one blocking progress dialog, held in a static field.
 */
package cn.ralnevio.group.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 等待框，同一时间只显示一个
 */
public class WaitingDialog {

    private static Dialog dialog;

    public static void show(Activity activity) {
        // Any dialog already showing is closed first, so repeated show calls never stack.
        dismiss();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        // Because the dialog is not cancelable, the back key cannot close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
