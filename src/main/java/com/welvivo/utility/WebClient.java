/*
 * Keeps link navigation inside the WebView and forwards page-start, page-finish and error events
 * to the WebViewCallBack passed to the constructor.
 */
package com.welvivo.utility;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 控制Android系统中的WebView
 */
public class WebClient extends WebViewClient {

    /**
     * Must be non-null, because each event method calls it without a check.
     */
    public WebViewCallBack callBack;

    /**
     * 传入回调接口
     */
    public WebClient(WebViewCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every clicked link in this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        callBack.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        callBack.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the error code and description are forwarded; the failing URL is dropped.
        callBack.onReceivedError(errorCode, description);
    }

    public interface WebViewCallBack {
        void onPageStarted();

        void onReceivedError(int errorCode, String description);

        void onPageFinished();
    }
}
