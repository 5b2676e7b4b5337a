/*
 * Shows a web page in an embedded WebView, taking the address and title from the intent extras
 * "url" and "title". initView sets the layout, configures the WebView's settings, loads the
 * address and wires the title bar's back image; initData sets the title text and installs a
 * WebViewClient that keeps link navigation inside this WebView and cancels loads with certificate
 * errors. The back key steps through the page history before closing the screen.
 */
package com.welnolor.bms.ui.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.NetUtil;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.task_back)
    ImageText taskBack;

    /**
     * 初始化标题
     */
    private void initTitle() {
        // getStringExtra gives null when the extra is absent, and that value is passed to the
        // title view as is.
        String title = getIntent().getStringExtra("title");
        taskBack.setTvItText(title);
    }

    protected void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading the link here and returning true tells the WebView the host handled it,
                // so links open in this view rather than elsewhere.
                webView.loadUrl(url);
                return true;
            }

            // 证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only when the WebView has no earlier page does back close the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();   //后退
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        initTitle();
        initWebViewClient();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_webview);
        String url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);

        // 其他细节操作
        if (NetUtil.isNetworkAvailable(getApplicationContext())) {
            //根据cache-control决定是否从网络上取数据。
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Compatibility mode lets an https page load some http content, as chosen by the WebView.
        webView.getSettings()
                .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // File URLs may be opened, but the two settings below keep scripts in file pages from
        // reaching other file URLs or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        LogUtils.logDefault("加载地址 ： " + url);
        webView.loadUrl(url);
        // The title bar's back image exits the screen directly, skipping the page history that the
        // back key walks.
        taskBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
    }

}
