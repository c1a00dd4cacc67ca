/*
 * Application start-up sets up push, the toast and image helpers and the network task, then
 * publishes itself as a static instance that holds the signed-in SysUser.
 */
package cn.ralnevio.group.base;

import cn.ralnevio.group.bean.SysUser;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.push.PushSet;
import cn.jpush.android.api.JPushInterface;

import com.welvivo.base.BaseApplication;
import com.welvivo.utility.ImageUtility;
import com.welvivo.utility.ToastUtility;

public class GroupApplication extends BaseApplication {

    private static GroupApplication instance;


    SysUser user;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);

        ToastUtility.setContext(this);
        ImageUtility.init(this, "精准加群");

        NetTask.init();

        // Assigned last, so getInstance returns null until onCreate has finished.
        instance = this;
    }

    public static GroupApplication getInstance() {
        return instance;
    }


    public SysUser getSysUser() {
        return user;
    }

    /**
     * A non-null user is bound to push by its ucode before it is stored; null just clears the user
     * without calling PushSet.
     */
    public void setUser(SysUser user) {
        if (user != null){
            PushSet.bindUser(this, user.getUcode());
        }
        this.user = user;
    }
}
