/*
 * Hosts a remote page in a WebView and lets that page drive native screens. initView derives a
 * handset flag from the OS major version, builds the page URL from it and the "content" extra,
 * starts the load, turns on storage and JavaScript, and installs the jsInterface bridge with a
 * WebView client and a Chrome client. The clients share pageLoaded, pageFinished and
 * currentPageUrl: a main-frame error clears pageLoaded, and onPageFinished then swaps the WebView
 * for an error panel whose text depends on connectivity. The page reports back through
 * JsBridge.nativeShare, and the bridgeType it stores decides how onKeyDown handles the back key.
 */
package com.teltemex.zhixin.activity.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;

import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.Bridge;
import com.teltemex.zhixin.model.ApiServiceManager;
import com.teltemex.zhixin.view.LollipopFixedWebView;
import com.google.gson.Gson;

public class DoWrongExActivity extends BaseActivity{

    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.iv_net_img)
    ImageView imgNet;
    @BindView(R.id.iv_doex_back)
    ImageView iv_doex_back;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.net_link)
    LinearLayout netLin;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.error_layout)
    FrameLayout errorLayout;
    /**
     * Stopped when a page completes or fails and in onDestroy; every use checks it for null first
     * because nothing in this class assigns it.
     */
    public AnimationDrawable loadingAnim;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Set by setWebView to the WebView that last reported a finished page.
     */
    public WebView loadedWebView;
    /**
     * Starts true and is only ever set to false, by a load error; once false it stays false, which
     * makes onPageFinished show the error panel and makes the back key close the activity.
     */
    public boolean pageLoaded = true;
    /**
     * Set once an error-free page finishes; while it is false, a load error also reveals
     * iv_doex_back.
     */
    public boolean pageFinished = false;
    /**
     * Read by onProgressChanged; while it is false, progress below 100 keeps the dong indicator
     * visible.
     */
    public boolean loadingDone = false;
    public String url;
    /**
     * Becomes 1 when the OS major version is below 6 and 0 otherwise; sent as handSetInfo in the
     * page URL.
     */
    public int handSetType = 0;
    /**
     * Created with the activity on the main thread, so runnables posted to it run there; used to
     * move view changes off the JavaScript bridge thread.
     */
    public final Handler handler = new Handler();
    public String bridgeName;
    /**
     * Last type the page sent through nativeShare; it is 0 until then, which selects the
     * page-driven branch in onKeyDown.
     */
    public int bridgeType;
    /**
     * Written by onPageStarted on the UI thread and read by nativeShare on the bridge thread,
     * hence volatile.
     */
    private volatile String currentPageUrl;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_wrong_ex;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // May be null; it is concatenated into the URL as is, so a missing extra becomes the text
        // null in the URL.
        final String content = intent.getStringExtra("content");
        iv_doex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Takes the first dotted part of the release string: "5.1.1" gives 5 and then flag 1, "9"
        // gives 9 and then flag 0, and an empty release leaves the default 0. That part must parse
        // as an integer or Integer.valueOf throws NumberFormatException.
        String release = android.os.Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(release)){
            String[] split = release.split("\\.");
            Integer major;
            if (split.length != 0) {
                // Every pass reads split[0], so the loop's result equals a single parse of the
                // first part.
                for (int i = 0; i < split.length; i++) {
                    major = Integer.valueOf(split[0]);
                    //取第一位
                    handSetType = Integer.valueOf(major);
                }
            }else {
                major = Integer.valueOf(release);
                handSetType = Integer.valueOf(major);
            }
            if (handSetType >= 6){
                handSetType = 0;
            }else {
                handSetType = 1;
            }
        }
        // content follows the flag with no separator, so it needs its own leading & to form a
        // separate parameter; e.g. flag 0 and content "&id=3" give handSetInfo=0&id=3 before
        // ApiServiceManager.page is applied.
        url = ApiServiceManager.page("https://topics.example/?handSetInfo=" + handSetType + content);
        new StringBuilder().append("initView: ").append(url);
        //webview相关配置。
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        //设置 Application Caches 缓存目录
        settings.setAppCacheMaxSize(5 * 1024 * 1024 * 4);
        settings.setAppCachePath(this.getCacheDir().getAbsolutePath());
        //开启 Application Caches 功能
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        /*
         * Sets whether the database storage API is enabled.
         */
        settings.setDatabaseEnabled(true);
        /*
         * Tells JavaScript to open windows automatically. This applies to the
         * JavaScript function window.open().
         */
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //添加js桥接。
        webView.addJavascriptInterface(new JsBridge(), "jsInterface");
        settings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The view is recorded before the error check, so loadedWebView is set even for a
                // failed load.
                setWebView(view);
                // 页面加载完毕
                if (isPageLoaded()) {
                    setPageFinished(true);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                } else {
                    // 页面加载有错误
                    // 显示错误
                    if (getLoadingAnim() != null) {
                        getLoadingAnim().stop();
                    }
                    dong.setVisibility(View.GONE);
                    // 检查网络
                    if (NetworkUtils.isNetworkAvailable(DoWrongExActivity.this)) {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    } else {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击返回再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    // The failed view is hidden and destroyed, leaving only the error panel
                    // visible.
                    view.setVisibility(View.GONE);
                    view.destroy();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Kept for nativeShare, which acts only for pages whose scheme and host match url.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                new StringBuilder().append("onReceivedError: ").append(error);
                // Errors from images, scripts or subframes are ignored, so one missing resource
                // does not fail the whole page.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Only recorded here; onPageFinished, which fires after the error, shows the error
                // panel.
                setPageLoaded(false);
                if (!isPageFinished()) {
                    iv_doex_back.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                new StringBuilder().append("shouldInterceptRequest: ").append(url);
                // A URL containing both substrings gets an empty response with no MIME type,
                // encoding or body, so it is blocked instead of fetched.
                if (url.contains("meituan") && url.contains("ele")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, including links to other hosts, stays inside this WebView;
                // returning true stops the system from also handling it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                setPageLoaded(false);
                if (!isPageFinished()) {
                    iv_doex_back.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // Alerts, confirms and prompts from the page fall through to the default handling.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new StringBuilder().append("onReceiveValuessss: ").append(message.toString());
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                new StringBuilder().append("onReceiveValuessssnnnnnnn: ").append(message.toString());
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                new StringBuilder().append("onReceiveValuessssnnnnnnndddd: ").append(message.toString());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100% the spinner is hidden and the page shown, and checkNetwork may then
                // replace it with the offline panel if there is no connection.
                if (newProgress == 100) {
                    // 网页加载完成
                    if (getLoadingAnim() != null) {
                        getLoadingAnim().stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    checkNetwork();
                } else if (!isLoadingDone()) {
                    dong.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                new StringBuilder().append("onReceivedTitle: ").append(title);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private WebView setWebView(WebView view) {
        loadedWebView = view;
        return view;
    }

    private boolean isPageLoaded() {
        return pageLoaded;
    }
    private boolean setPageLoaded(boolean loaded) {
        pageLoaded = loaded;
        return loaded;
    }
    private boolean isPageFinished() {
        return pageFinished;
    }

    private boolean setPageFinished(boolean finished) {
        pageFinished = finished;
        return finished;
    }
    private AnimationDrawable getLoadingAnim() {
        return loadingAnim;
    }

    private boolean isLoadingDone() {
        return loadingDone;
    }

    private boolean isOwnPage(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost());
    }
    /**
     * Does nothing while the network is available; otherwise it posts the switch to the offline
     * panel onto the main thread.
     */
    public void checkNetwork() {
        //检查网络
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    // connected is false whenever this runs, so the else branch supplies the text.
                    if (connected){
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }else {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
                    }

                }
            });
        }
    }
    /**
     * Exposed to page JavaScript as jsInterface; its methods run on a WebView background thread,
     * which is why view changes go through handler.
     */
    public class JsBridge {

        @JavascriptInterface
        public void nativeShare(String json) {
            // Messages from pages on other origins are dropped; shouldOverrideUrlLoading keeps
            // every link inside this WebView, so such pages can reach the bridge.
            if (!isOwnPage(currentPageUrl)) {
                return;
            }
            //解析json，调用方法。
            Gson gson = new Gson();
            // json must be a JSON object with a non-null name, or the comparisons below cannot run.
            Bridge bridge = gson.fromJson(json, Bridge.class);
            // Name and type are stored before dispatch; onKeyDown later reads the stored type to
            // decide how back behaves.
            setBridgeName(bridge.getName());
            setBridgeType(bridge.getType());
            // Names other than the four below change nothing beyond bridgeName and bridgeType.
            if (getBridgeName().equals("back")) {
                DoWrongExActivity.this.finish();
            } else if (getBridgeName().equals("error")) {
                // Unlike checkNetwork, this always shows the load-fail message, whatever the
                // connectivity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                });
            } else if (getBridgeName().equals("askTeacher")) {
                Intent intent = new Intent(DoWrongExActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (getBridgeName().equals("onKeyDown")) {
                new StringBuilder().append("nativeShare: ").append(getBridgeName());
            }
        }
    }
    private String getBridgeName() {
        return bridgeName;
    }

    private String setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
        return bridgeName;
    }

    private int setBridgeType(int bridgeType) {
        this.bridgeType = bridgeType;
        return bridgeType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. With type 0 (the default) the page's
        // getAndroidback(1,2) decides what happens; if the page failed to load or has no such
        // function, the activity closes. With type 2 the activity closes. Any other
        // type makes back do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new StringBuilder().append("onKeyDown: ").append(bridgeType);
            int type = bridgeType;
            if (type == 0) {
                if (!isPageLoaded()) {
                    finish();
                    return true;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("back", "back");
                // The script runs on the WebView's thread, and its return value reaches the
                // callback as JSON text.
                this.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("(function(){if(typeof getAndroidback!=='function'){return false;}getAndroidback(1,2);return true;})()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                new StringBuilder().append("onReceiveValue: ").append(value);
                                // A missing getAndroidback yields "false" and closes the activity;
                                // "true" leaves back handling to the page.
                                if ("false".equals(value)) {
                                    finish();
                                }

                            }

                        });
                    }
                });
            } else if (type == 2) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
    @Override
    public void onDestroy() {
        // Clears the memory and disk cache, destroys the WebView and drops the reference before
        // the base class tears down.
        if (loadingAnim != null) {
            loadingAnim.stop();
        }

        if (null != webView) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Only im_back is handled here; the binding also routes retry clicks to this method, and they
     * match no case and do nothing.
     */
    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
