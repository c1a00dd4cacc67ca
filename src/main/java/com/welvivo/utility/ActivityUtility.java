/*
 * Tracks open activities in one shared static list, created on the first add, so that all of them
 * can be closed together: addActivity registers each activity at most once, removeActivity drops
 * it, and finishAll finishes every listed activity and then empties the list.
 */
package com.welvivo.utility;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Activity管理类
 */
public class ActivityUtility {

    /** 页面 */
    public static ArrayList<Activity> activities;

    /**
     * 添加页面
     */
    public static void addActivity(Activity activity) {
        if (activities == null) { activities = new ArrayList<>(); }
        if (activities.contains(activity)) { return; }
        activities.add(activity);
    }

    /**
     * 移除页面
     */
    public static void removeActivity(Activity activity) {
        if (activities == null) { return; }
        activities.remove(activity);
    }

    /**
     * Finish所有页面
     */
    public static void finishAll() {
        if (activities == null) { return; }
        // Iterating over a copy keeps the loop unaffected if the shared list changes while the
        // activities finish.
        ArrayList<Activity> list = new ArrayList<>();
        list.addAll(activities);
        for (Activity activity : list) {
            activity.finish();
        }
        activities.clear();
    }
}
