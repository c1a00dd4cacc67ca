/*
 * Displays a web page inside the activity. initViews configures the WebView and attaches a
 * WebClient whose callbacks do nothing. It then takes the title from ActivityEnum.WEB_STATIC's
 * first extra and the address from its second, shows that address in a toast and loads it.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.GroupActivity;

import com.welvivo.utility.ToastUtility;
import com.welvivo.utility.WebClient;

//静态网页展示
public class WebStaticActivity extends GroupActivity {

    //声明布局中的网页容器对象
    @Bind(R.id.webAll)
    WebView webAll;
    //网页客户端对象
    WebClient webClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_static);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        //启用JS支持
        webAll.getSettings().setJavaScriptEnabled(true);
        webAll.getSettings().setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached content while it is still valid and goes to the network
        // otherwise.
        webAll.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        //声明网页辅助对象，各回调不做处理
        webClient =new WebClient(new WebClient.WebViewCallBack() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {
            }

            @Override
            public void onReceivedError(int errorCode, String description) {
            }
        });

        // The client is attached before loadUrl, so it handles the very first page load.
        webAll.setWebViewClient(webClient);
        //设置页面标题
        setTitleText((String) ActivityEnum.WEB_STATIC.getAdditional1());
        //设置返回按钮
        setupBackButton();
        ToastUtility.showToast((String) ActivityEnum.WEB_STATIC.getAdditional2());

        //加载指定网址
        webAll.loadUrl((String)ActivityEnum.WEB_STATIC.getAdditional2());




    }

    @Override
    protected void initData() {

    }
}
