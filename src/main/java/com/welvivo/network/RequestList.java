/*
 * Static set of Contexts, one entry per caller however many requests it started;
 * NetHttpWork.execute adds the caller, and the other methods remove one entry, clear all entries,
 * or test membership.
 */
package com.welvivo.network;

import android.content.Context;

import java.util.HashSet;

/**
 * 发起过请求且尚未关闭的页面，只有这些页面会收到请求结果
 */
public class RequestList {

    private static final HashSet<Context> contexts = new HashSet<>();

    public static void add(Context context) {
        contexts.add(context);
    }

    public static void remove(Context context) {
        contexts.remove(context);
    }

    public static boolean hasTask(Context context) {
        return contexts.contains(context);
    }

    public static void clearAll() {
        contexts.clear();
    }
}
