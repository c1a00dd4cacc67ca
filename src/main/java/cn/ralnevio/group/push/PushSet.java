/*
 * Registers the user code as this device's push alias, so pushes can be addressed to that user;
 * the 0 passed is the call's sequence number.
 */
package cn.ralnevio.group.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送设置
 */
public class PushSet {

    /**
     * 以用户编号作为本设备的推送别名
     */
    public static void bindUser(Context context, String ucode) {
        JPushInterface.setAlias(context, 0, ucode);
    }
}
