/*
 * Checked exception that wraps the cause of a failed request; NetHttpWork hands it to
 * RequestBack.onError.
 */
package com.welvivo.network;

/**
 * 网络请求失败
 */
public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }
}
