/*
 * Wraps the platform AlertDialog.Builder to show a titled message with a confirm button and a
 * cancel button, and forwards each press to the matching AlertDialogClick method.
 */
package com.welvivo.view;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 带确认与取消两个按钮的提示框
 */
public class AlertDialog {

    /**
     * Builds and shows the dialog at once; both listeners call click without checking it, so it
     * must be non-null.
     */
    public static void showAlert(Activity activity, String title, String message, String confirmText,
            String cancelText, final AlertDialogClick click) {
        new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onCancel();
                    }
                })
                .show();
    }

    /**
     * No cancel listener is set, so a dismissal other than by the two buttons calls neither
     * method.
     */
    public interface AlertDialogClick {
        void onConfirm();

        void onCancel();
    }
}
