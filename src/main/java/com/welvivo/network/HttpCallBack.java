/*
 * Empty defaults let a caller such as UserSignService override just onSuccess and onFinish.
 */
package com.welvivo.network;

/**
 * 网络请求回调，只有onSuccess必须实现
 */
public abstract class HttpCallBack {

    public void onStart() {
    }

    public void onCancel() {
    }

    public void onProgress(int progress) {
    }

    public abstract void onSuccess(String data);

    public void onError(String data) {
    }

    public void onFinish() {
    }
}
