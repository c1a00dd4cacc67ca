/*
 * init, onResume and onPause do nothing here, and setAlias only stores the alias in a static
 * field, while JPush sends it to its push service.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush Android client (a cloud push service that is not served here).
 * It has only the calls the app makes; it sends nothing and keeps the bound alias in memory.
 */
public class JPushInterface {

    public static String alias;

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
