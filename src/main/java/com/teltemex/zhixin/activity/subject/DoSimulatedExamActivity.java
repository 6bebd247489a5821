/*
 * Runs a simulated exam web page inside a WebView and connects it to native screens. initView
 * reads the exam parameters from the launching Intent and builds pageUrl from an Android
 * major-version flag plus those parameters. It then configures the WebView and installs clients
 * that switch between the web view and an error layout. When style is 99, the page talks to the
 * app through JsBridge.nativeShare, and a "submit" message switches style to 98. Style 98 shows a
 * certificate button; setupCertificate asks the presenter for the data and onSaveResponse keeps
 * it. style, pageUrl and saveBean are shared by initView, the bridge, the callbacks and the click
 * handler.
 */
package com.teltemex.zhixin.activity.subject;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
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
import androidx.core.content.ContextCompat;

import app.presenter.DoSimulatedExamPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.Bridge;
import com.teltemex.zhixin.bean.topic.SimulatedExamSaveBean;
import com.teltemex.zhixin.model.ApiServiceManager;
import com.teltemex.zhixin.view.CertificatePopup;
import com.teltemex.zhixin.view.LollipopFixedWebView;
import com.teltemex.zhixin.view.NotifyReminderDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 模拟组卷考试 包括 做题&交卷
 */

public class DoSimulatedExamActivity extends BaseActivity {

    @BindView(R.id.web_simulated_exam)
    LollipopFixedWebView webView;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.toolbar_right_test)
    TextView toolbar_right_test;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.error_layout)
    FrameLayout errorLayout;

    /**
     * Starts true and is cleared only by the legacy onReceivedError overload. Once it is false,
     * onPageFinished stops revealing the web view, but onProgressChanged still does.
     */
    public boolean loadSuccess = true;
    /**
     * Set to true when the retry button reloads the page.
     */
    public boolean loading = false;

    public String token;
    public int doAt;
    public String newPid;
    public int nId;
    public String stuId;
    public int style;
    public String pageUrl;
    public DoSimulatedExamPresenter presenter;
    public SimulatedExamSaveBean saveBean;
    /**
     * Computed in initView from Build.VERSION.RELEASE and sent as the handSetInfo query parameter.
     */
    public int handSetInfo = 0;  //主版本号大于等于6为0,否则为1
    /**
     * Name and type from the most recent nativeShare message; bridgeType is logged when back is
     * pressed in style 99.
     */
    public String bridgeName;
    public int bridgeType;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_simulated_exam;
    }

    @Override
    public void initData() {
        // The presenter must exist before setupCertificate, which calls presenter.loadCertify when
        // style is 98.
        presenter = new DoSimulatedExamPresenter(DoSimulatedExamActivity.this);
        setupCertificate();
    }

    //无网络时显示错误页
    public void showNetworkError() {
        // Does nothing when a network is available. The view changes are posted to a Handler on
        // the calling thread, so they run after onProgressChanged's own visibility changes and the
        // error page wins when offline.
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    rl_toolbar.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!connected) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.ic_nomsg));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    // These assignments overwrite whatever the branch above set, so the
                    // network-problem texts and the iv_default_load_net image are what end up
                    // displayed.
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.ic_nomsg));
                    textOne.setText("您的网络好像出现了点问题");
                    textTwo.setText("点击按钮再试一下吧!");
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Missing int extras default to 0. A missing token or stu_id stays null and appears as the
        // text "null" in the query built by buildQuery.
        token = intent.getStringExtra("token");
        doAt = intent.getIntExtra("do_at", 0);
        // Kept as a string, so an absent new_pid becomes "0".
        newPid = String.valueOf(intent.getIntExtra("new_pid", 0));
        nId = intent.getIntExtra("n_id", 0);
        stuId = intent.getStringExtra("stu_id");
        style = intent.getIntExtra("style",0);

        //区分安卓版本
        String version = Build.VERSION.RELEASE;
        // Only the first dot-separated part counts: "8.1.0" gives 8, which maps to 0, and "5.1"
        // gives 5, which maps to 1. A first part that is not a number makes Integer.valueOf throw
        // NumberFormatException. An empty version leaves handSetInfo at 0.
        if (!TextUtils.isEmpty(version)) {
            String[] vers = version.split("\\.");
            if(vers!=null&&vers.length!= 0){
                for (int i = 0 ; i < vers.length ; i++){
                    handSetInfo = Integer.valueOf(vers[0]);
                }
            }else{
                handSetInfo = Integer.valueOf(version);
            }
            if (handSetInfo >= 6){
                handSetInfo = 0;
            }else{
                handSetInfo = 1;
            }
        }

        // Must run after the extras are read, because buildQuery reads those fields.
        String query = buildQuery();

        // Stored in a field because retry reloads it and isPageOrigin compares every navigation
        // target with its scheme, host and port.
        pageUrl = ApiServiceManager.page("https://topics.exam.example/?handSetInfo="+handSetInfo+query);

        Log.d("ExamWebInit", "initView: handSetInfo="+handSetInfo);
        //加载web链接
        webView.loadUrl(pageUrl);

        /*WebView相关设置*/
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024*1024*20); //缓存大小20M
        webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true); //允许访问文件
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        // Style 99 exposes JsBridge to page script as window.jsInterface. It also hides the
        // toolbar, and onKeyDown then swallows the back key.
        if (style == 99){
            webView.addJavascriptInterface(new JsBridge(),"jsInterface"); //与js交互
            rl_toolbar.setVisibility(View.GONE);
        }
        boolean canOpenWindows = webSettings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String s) {  //指页面加载成功后调用
                super.onPageFinished(view, s);
                // Shows the page only if the legacy onReceivedError has not reported a failure.
                if (loadSuccess) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            }

            //页面开始加载时调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            //指访问某些WEB资源需要提供客户端证书时调用
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            //请求失败
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                Log.d("ExamWeb", "onReceivedError: "+error);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only this deprecated overload clears loadSuccess; the API 23 overload above only
                // logs.
                loadSuccess = false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {  //可以拦截所有请求获取url
                // Logs only the part before the first '?', so query parameters such as the token
                // are not written to the log.
                Log.d("ExamWeb", "shouldInterceptRequest: "+url.split("\\?")[0]);
                // A URL containing both substrings gets a response with no MIME type, encoding or
                // data, so that resource loads nothing. Every other request takes the default
                // path.
                if (url.contains("meituan") && url.contains("ele")) {

                    return new WebResourceResponse(null, null, null);

                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url){
                // Same-origin links load in this WebView. Anything else goes to the system as
                // ACTION_VIEW, and if no app can handle it the failure is only logged. Returning
                // true in both cases stops the WebView from navigating on its own.
                if (isPageOrigin(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.d("ExamWeb", "shouldOverrideUrlLoading: " + e);
                    }
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {// 处理 js警告框
                // Logs the dialog message and leaves the dialog itself to the default handling.
                Log.d("ExamWeb", "onJsAlert: "+s1.toString());
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) { //处理 js确认框
                Log.d("ExamWeb", "onJsConfirm: "+s1.toString());
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) { //处理 js输入框
                Log.d("ExamWeb", "onJsPrompt: "+s1.toString());
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
            }

            //  进度显示
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the web view is shown. showNetworkError then hides it again, via
                // a posted task, if there is no connection.
                if (newProgress == 100) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showNetworkError();
                }
            }

            //  标题显示
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ExamWeb", "onReceivedTitle: "+title);
            }

        });

    }

    private boolean isPageOrigin(String url) {
        // A null URL, or a pageUrl not yet built, counts as foreign, so shouldOverrideUrlLoading
        // hands the link to an external app.
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(target.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(target.getHost())
                && page.getPort() == target.getPort();
    }

    //配置证书
    public final void setupCertificate() {
        // In style 98 the toolbar button reads "保存证书" and the certificate for nId is requested.
        // Any other style hides the button.
        if (style == 98) {
            toolbar_right_test.setVisibility(View.VISIBLE);
            toolbar_right_test.setText("保存证书");
            Map<String, Object> params = new HashMap<>();
            params.put("id", nId);
            presenter.loadCertify(returnToken(DoSimulatedExamActivity.this), params);
        }else {
            toolbar_right_test.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are ignored and saveBean is left as it was, so the next press of the certificate
     * button requests the data again.
     */
    public void onRequestFailed(String msg) {
    }

    public void onSaveResponse(Object response) {
        if (response instanceof SimulatedExamSaveBean){
            SimulatedExamSaveBean bean = (SimulatedExamSaveBean) response;
            // Only a bean with code 0 is stored; other responses leave saveBean unchanged, which
            // is null until the first success.
            if (bean.getCode() == 0){
                saveBean = bean;
            }
        }
    }

    //拼接页面参数
    public String buildQuery() {
        String parm;
        try {
            // For example, doAt=1, pid "3", nId=5, stuId "s", style=99 and token "t" give
            // "&do_at=1&pid=3&n_id=5&stu_id=s&style=99&token=t". The string starts with '&'
            // because it is appended after handSetInfo, and its values are not URL-encoded.
            parm = "&do_at=" + doAt + "&pid=" + newPid + "&n_id=" + nId + "&stu_id=" + stuId + "&style=" + style +"&token=" + token;
        } catch (Exception e) {
            e.printStackTrace();
            parm = "";
        }
        return parm;
    }

    @Override
    public void onDestroy() {
        // Clears the cache, including disk files, then destroys the view. The field is nulled so
        // that later code guarded by a null check, such as retry, skips it.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In style 99 the back key is consumed and only logged, so the page must send a "back"
        // bridge message to close the screen. Every other key, and every other style, uses the
        // default handling.
        if (style == 99) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.d("ExamKey", "onKeyDown: " + bridgeType);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                if (style == 98){
                    // Without write-storage permission a reminder dialog is shown instead. With
                    // permission, the cached certificate is shown, or it is fetched again if none
                    // has arrived yet, and the user must press once more.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        new NotifyReminderDialog("查看证书",this, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                    }else{
                        if (saveBean != null) {
                            CertificatePopup certificatePopup = new CertificatePopup(this, saveBean);
                            certificatePopup.showAsDropDown(getWindow().getDecorView());
                        }else {
                            setupCertificate();
                        }
                    }
                }
                break;
            case R.id.retry:     //重试点击事件
                if (webView != null) {
                    // Retry hides the error layout and hides the toolbar again in style 99,
                    // because the error paths make it visible. It then loads pageUrl and reloads.
                    loading = true;
                    errorLayout.setVisibility(View.GONE);
                    if (style ==99){
                        rl_toolbar.setVisibility(View.GONE);
                    }
                    webView.loadUrl(pageUrl);
                    webView.reload();
                }
                break;


        }
    }

    public class JsBridge{
        @JavascriptInterface
        public void nativeShare(String share) {
            Gson gson = new Gson();
            // The name and type are stored before dispatch, so onKeyDown always logs the type of
            // the latest message.
            Bridge bridge = gson.fromJson(share,Bridge.class);  //js交互对象
            bridgeName = bridge.getName();  //交互名称
            bridgeType = bridge.getType();  //交互方式
            if (bridgeName.equals("back")){  //返回
                finish();
            } else if (bridgeName.equals("submit")) {  //交卷
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After submit the screen acts as a result page: style 98 makes the
                        // certificate button and the normal back key work, and the toolbar becomes
                        // visible again.
                        style = 98;
                        rl_toolbar.setVisibility(View.VISIBLE);
                        setupCertificate();
                    }
                });

            } else if (bridgeName.equals("error")) {
                // Shows the same error layout as showNetworkError, but with the load-failure texts
                // and the ic_nomsg image.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        rl_toolbar.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.ic_nomsg));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            } else if (bridgeName.equals("askTeacher")){
                // Opens the teacher screen without passing any extras.
                Intent intent = new Intent(DoSimulatedExamActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (bridgeName.equals("onKeyDown")){
                Log.d("WeChat", "nativeShare: "+bridgeName);
            }
        }
    }
}
