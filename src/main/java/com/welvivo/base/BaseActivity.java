/*
 * Common lifecycle for the app's screens. onCreate stores this activity in mActivity and mContext,
 * binds annotated fields, registers it with ActivityUtility and runs the two init hooks; onDestroy
 * reverses the registration.
 */
package com.welvivo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.welvivo.network.RequestList;
import com.welvivo.utility.ActivityUtility;

/**
 * 页面基类：子类先setContentView再调用super.onCreate，此处绑定视图后依次调用initViews与initData
 */
public abstract class BaseActivity extends Activity {

    public Activity mActivity;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Binding needs the layout to exist, which is why subclasses set it before calling
        // super.onCreate.
        ButterKnife.bind(this);
        ActivityUtility.addActivity(this);
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // 页面关闭后不再接收网络回调
        RequestList.remove(this);
        ActivityUtility.removeActivity(this);
        super.onDestroy();
    }
}
