/*
 * Logs in with the device id each time it is started and stores the returned user on
 * GroupApplication. stopSelf in onFinish ends the service once the request is over.
 */
package cn.ralnevio.group.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.ralnevio.group.base.GroupApplication;
import cn.ralnevio.group.bean.SysUser;
import cn.ralnevio.group.netabout.NetTask;

import com.welvivo.network.HttpCallBack;
import com.welvivo.network.RequestList;
import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.JsonUtility;

/**
 * 以设备号登录并保存返回的用户，请求结束（onFinish）时停止
 */
public class UserSignService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NetTask.login(this, CustomUtility.getDeviceId(this), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                SysUser user = JsonUtility.getJsonObject(data, "info", SysUser.class);
                // A reply with no parseable info object leaves any earlier user in place.
                if (user != null) {
                    GroupApplication.getInstance().setUser(user);
                }
            }

            @Override
            public void onFinish() {
                stopSelf();
            }
        });
        // If the process is killed, Android does not restart the service to retry the login.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the requests registered for this service context before teardown.
        RequestList.remove(this);
        super.onDestroy();
    }
}
