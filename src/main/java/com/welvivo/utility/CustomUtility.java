/*
 * Reads device and network facts from a Context. getDeviceId prefers the system ANDROID_ID.
 * Without one, it falls back to an ID it generates once and stores in the "device" preferences, so
 * later calls return the same value. getToken, getRequestToken and getUid all return that same ID.
 */
package com.welvivo.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备与网络信息
 */
public class CustomUtility {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and that counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 设备号：系统的ANDROID_ID；没有时生成一个并保存，之后一直使用它
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID switches to the stored fallback, which is created on first
        // need.
        if (TextUtils.isEmpty(deviceId)) {
            PreferencesUtility preferences = new PreferencesUtility(context, "device");
            deviceId = preferences.getString("deviceId");
            if (TextUtils.isEmpty(deviceId)) {
                // A UUID with its dashes removed gives 32 hex characters.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                preferences.saveString("deviceId", deviceId);
            }
        }
        return deviceId;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 请求中的clientId即设备号
     */
    public static String getToken(Context context) {
        return getDeviceId(context);
    }

    public static String getRequestToken(Context context) {
        return getDeviceId(context);
    }

    public static String getUid(Context context) {
        return getDeviceId(context);
    }
}
