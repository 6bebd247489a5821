/*
 * Shows one web page in a WebView with JavaScript, DOM storage and wide-viewport fitting on. The
 * URL comes from the "url" extra, falling back to PRIVACY_URL, and is passed through
 * ApiServiceManager.page before loading. The toolbar title comes from the "title" extra, then
 * "name", and when neither is given it follows the title the page reports. Back, from the key or
 * the back icon, first steps through the page history and leaves the screen only when there is
 * none.
 */
package com.teltemex.zhixin.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.view.LollipopFixedWebView;

/**
 * 网页：extra url（缺省为隐私协议）、title（或 name）；type 3 为普通网页
 */
public class WebViewActivity extends BaseActivity {
    public static final String PRIVACY_URL = "https://student.example/privacy/userprivacy.html";

    public TextView toolbarTitle;
    public LollipopFixedWebView webView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.webview);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // "name" is read only when "title" is null or empty.
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("name");
        }
        if (TextUtils.isEmpty(url)) {
            url = PRIVACY_URL;
            // The default title is set only together with the fallback URL; a caller that passes a
            // URL without a title gets an empty toolbar until the page reports its title.
            if (TextUtils.isEmpty(title)) {
                title = "隐私协议";
            }
        }
        toolbarTitle.setText(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        // Captured once before loading: with title "Help" passed in, page titles are ignored; with
        // no title and a URL given, each onReceivedTitle replaces the toolbar text.
        final boolean hasTitle = !TextUtils.isEmpty(title);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!hasTitle && toolbarTitle != null) {
                    toolbarTitle.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(com.teltemex.zhixin.model.ApiServiceManager.page(url));
    }

    @Override
    public void onBackPressed() {
        // The back icon routes here too, so both go back in the page history while there is one.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
