/*
 * Shows an agreement page in a WebView. initData reads the agreement id and type from the intent
 * and the token from preferences, then loadWebPage builds the page URL from them. The type chooses
 * between two H5 pages, and the id, type and token are appended as query parameters. The WebView
 * gets DOM storage, app cache, database storage and JavaScript. The activity itself is exposed to
 * page scripts as "javatojs", and its getData method returns dataList as JSON. The clients keep
 * every navigation inside this WebView and answer JavaScript dialogs automatically, and onDestroy
 * clears the cache and destroys the WebView.
 */
package com.teltemex.zhixin.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.AgreementBean;
import com.teltemex.zhixin.view.LollipopFixedWebView;
import com.google.gson.Gson;

import java.util.List;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbarTitles)
    TextView toolbarTitles;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    TextView toolbarRightTest;
    @BindView(R.id.webview)
    LollipopFixedWebView webview;

    /**
     * getData serializes this list with Gson, so a null list reaches the page as the text "null".
     */
    public List<AgreementBean.DataBean> dataList;
    public String url;
    /**
     * Both values default to 0 when the intent lacks the extras.
     */
    public int agreeId, agreeType;
    public String token;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_arrangement;
    }

    @Override
    public void initData()
    {
        Intent i = getIntent();
        // The intent keys are "agreeId" and "agree_type"; the two keys use different naming
        // styles.
        agreeId = i.getIntExtra("agreeId", 0);
        agreeType = i.getIntExtra("agree_type", 0);
        // Read before loadWebPage runs, because the token is appended to the page URL.
        token = PrefsHelper.getInstance(this).getString(Constants.token);
        // Must run after the three fields above are set, since the URL is built from them.
        loadWebPage();
    }

    @SuppressLint("JavascriptInterface")
    public void loadWebPage()
    {
        WebSettings settings = webview.getSettings();

        //这是开启DomStorage缓存：、
        settings.setDomStorageEnabled(true);

        // The app cache limit is 20 × 1024 × 1024 = 20,971,520 bytes, stored in the app's internal
        // cache directory.
        settings.setAppCacheMaxSize(20 * 1024 * 1024);// 20MB
        settings.setAppCachePath(getCacheDir().getAbsolutePath());//缓存路径

        //支持启用缓存模式
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true); // LocalStorage
        //自适应屏幕
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //LollipopFixedWebView 初始化位置
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        // Together with overview mode, the page is laid out at its wide viewport and then zoomed
        // out so it fits the screen width.
        webview.getSettings().setUseWideViewPort(true);
        //若上面是false，则该webview不可缩放，这个不管设置什么都不能缩放。
        webview.getSettings().setBuiltInZoomControls(true);

        // 启用 JavaScript
        settings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.getJavaScriptCanOpenWindowsAutomatically();

        // Only type 1 loads index.html; every other value, including the default 0, loads
        // Hindex.html.
        if (agreeType == 1)
        {
            // Values are concatenated as they are; for example id 5 and type 1 give the query
            // agr_id=5&type=1&token= followed by the stored token.
            url = "https://student.farsail.example/xieyiH5/index.html?agr_id=" + agreeId + "&type=" + agreeType + "&token=" + token;
        }
        else
        {
            url = "https://student.farsail.example/xieyiH5/Hindex.html?agr_id=" + agreeId + "&type=" + agreeType + "&token=" + token;
        }
        new StringBuilder().append("setWebViews: ").append(url);
        // The URL is passed through ApiServiceManager.page, and its return value is what gets
        // loaded.
        webview.loadUrl(com.teltemex.zhixin.model.ApiServiceManager.page(url));
        // Page scripts reach this activity under the name javatojs; only methods annotated with
        // @JavascriptInterface, here getData, can be called from the page.
        webview.addJavascriptInterface(this, "javatojs");//与js做交互
        webview.setWebViewClient(new WebViewClient() {
            /**
             * 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载,如果应用程序接管，
             * 则返回true,不接管则返回false
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                new StringBuilder().append("shouldOverrideUrlLoading: ").append(url);
                view.loadUrl(url);
                return true;
            }

            /**
             * 在页面加载结束时调用。
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

            }

            /**
             * 在页面加载开始时调用。
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            // The request-based error callback exists only from API 23; the older int-code
            // overload below covers earlier versions.
            @RequiresApi(api = 23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                new StringBuilder().append("onReceivedError: ").append((Object) error.getDescription());
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request)
            {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                new StringBuilder().append("onReceivedTitle: ").append(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                new StringBuilder().append("onReceiveValuessss: ").append(message.toString());
                // Alerts are confirmed at once without showing anything, and returning true
                // suppresses the default dialog.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
            {
                new StringBuilder().append("onReceiveValuessssnnnnnnn: ").append(message.toString());
                // Confirms are always answered as cancelled, so confirm() in the page returns
                // false.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
            {
                new StringBuilder().append("onReceiveValuessssnnnnnnndddd: ").append(message.toString());
                // Prompts are cancelled, so prompt() in the page gets no value.
                result.cancel();
                return true;
            }
        });


    }

    @JavascriptInterface
    public String getData(int agr_id)
    {

        Gson gson = new Gson();
        return gson.toJson(dataList);
    }

    @Override
    public void onDestroy()
    {
        // The null check and the reset below make teardown happen at most once, even if onDestroy
        // runs after the binding has already been cleared.
        if (webview != null)
        {
            // Passing true also deletes cached files on disk, not only the in-memory cache.
            webview.clearCache(true);
            webview.destroy();
            webview = null;

        }
        super.onDestroy();
    }

    @Override
    public void initView()
    {
        toolbarTitle.setText("");
    }


    @Override
    public void finish()
    {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // Back leads to finish(), which runs the overridden view teardown above.
        finish();
    }
}
