/*
 * Shows a signing page in a WebView with JavaScript and DOM storage on, loading the URL from the
 * "url" extra. Pressing back, tapping the back icon, or the page navigating to any URL containing
 * "finish" or "return" all go through done(), so each exit this code starts reports RESULT_OK to
 * the caller, whether or not signing took place.
 */
package com.teltemex.zhixin.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.view.LollipopFixedWebView;

/**
 * 合同签署 H5：打开 extra url，签署页跳到结束/返回地址或按返回键时以 RESULT_OK 关闭
 */
public class SigningH5Activity extends BaseActivity {
    public LollipopFixedWebView webView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_signing_h5;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("合同签署");
        webView = findViewById(R.id.webview);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match ignores case, so ".../Sign/RETURN?id=7" ends the screen; returning
                // true stops the WebView from loading that URL.
                String lower = url.toLowerCase();
                if (lower.contains("finish") || lower.contains("return")) {
                    done();
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing extra loads an empty URL instead of passing null to loadUrl.
        webView.loadUrl(url != null ? url : "");
    }

    public void done() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        done();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy(), and nulling the field keeps a second
        // pass from touching a destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
