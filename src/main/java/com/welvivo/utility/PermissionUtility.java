/*
 * Checks whether storage or camera permission is granted. When it is not, shows a dialog whose
 * confirm action opens the app's system settings page. The checks return at once and never request
 * the permission themselves; the user must grant it in settings and come back.
 */
package com.welvivo.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.welvivo.view.AlertDialog;
import com.welvivo.view.AlertDialog.AlertDialogClick;

public class PermissionUtility {

    /** 检查存储或读取权限 */
    public static boolean checkStoragePermission(final Activity activity) {
        // Reports whether this app holds WRITE_EXTERNAL_STORAGE. On denial the dialog is shown and
        // false is returned right away, without waiting for the user.
        boolean granted = activity.checkCallingOrSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            String message = "没有获取到存储或读取权限，请先开启相应权限！";
            showPermissionDialog(activity, message);
        }
        return granted;
    }

    /**
     * 检查相机权限
     */
    public static boolean checkCameraPermission(final Activity activity) {
        boolean granted = activity.checkCallingOrSelfPermission(
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            String message = "没有获取到相机权限，请先开启相应权限！";
            showPermissionDialog(activity, message);
        }
        return granted;
    }

    /**
     * 显示权限提示框，并转到权限设置页
     */
    public static void showPermissionDialog(final Activity activity, String message) {
        AlertDialog.showAlert(activity, "权限获取", message, "确定", "取消",
                new AlertDialogClick() {
                    @Override
                    public void onConfirm() {
                        // The package: URI names this app, so the details screen opens for it
                        // rather than the general settings list.
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {}
                });
    }
}
