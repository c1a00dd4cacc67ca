/*
 * Reads and writes strings and ints in one named SharedPreferences file in private mode; each call
 * looks the file up again by name.
 */
package com.welvivo.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置文件读写
 */
public class PreferencesUtility {

    private Context context;
    private String prefsName;

    public PreferencesUtility(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    public void saveString(String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        pref.edit().putString(key, value).apply();
    }

    public void saveInt(String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        pref.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        SharedPreferences pref =
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key reads as "" here and as 0 in getInt, the same as a stored empty string or
        // zero.
        return pref.getString(key, "");
    }

    public int getInt(String key) {
        SharedPreferences pref =
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }
}
