/*
 * Shows an exercise web page and passes it the student's session and question parameters. initView
 * reads intent extras, stored preferences and, in continue mode, a JSON content extra into fields,
 * then builds a query string from them and loads the page with a JavaScript bridge attached. When
 * a page from the same host finishes loading without a main-frame error, one of four parameter
 * strings, picked by the tag extra, is handed to the page's getDataByAndroid function. The page
 * calls back through jsInterface to close the screen, show a load-failure panel or open the
 * teacher screen. Load errors and lost connectivity swap the WebView for an error layout whose
 * retry button reloads the stored url, with the loadSuccess and retrying flags steering these
 * changes.
 */
package com.teltemex.zhixin.activity.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.Bridge;
import com.teltemex.zhixin.model.ApiServiceManager;
import com.teltemex.zhixin.view.LollipopFixedWebView;
import com.google.gson.Gson;

public class DoExActivity extends BaseActivity {
    @BindView(R.id.Web)
    LollipopFixedWebView webView;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.error_layout)
    FrameLayout errorLayout;
    private AnimationDrawable loadingAnimation;
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text1)
    TextView textOne;
    @BindView(R.id.text2)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Mirrors of intent extras. examId and isRepair are read only when tDotype is 4 and otherwise
     * stay 0. In continue mode tqId, isDo, tDotype and type are overwritten from the content JSON.
     */
    private int type, nId, tqId, isDo, tDotype, examId, isRepair/*错题是否修复*/, doAt;
    private String sType;
    private String token;
    /**
     * Raw s_type from the continuation JSON; String.valueOf turns a number or a string into the
     * same text form.
     */
    private Object sTypeValue;
    private WebView currentWebView;
    private String query;
    private String url;
    private String subjectId;
    private String parentId;
    /**
     * Starts true, is set false by the legacy onReceivedError, and is set back to true by a retry
     * click; onPageFinished sends parameters only while it is true.
     */
    private boolean loadSuccess = true;
    /**
     * Once set by a retry click, progress updates below 100 no longer show the loading image.
     */
    private boolean retrying = false;

    private String bridgeName;
    private int bridgeType;
    private int tag;
    private int handSetFlag = 0;/*0 6以上  1 已下*/
    private int style;
    private int continueMode;

    /**
     * Created on the main thread when the activity is built, so runnables posted to it from the
     * JavaScript bridge thread touch views on the main thread.
     */
    private final android.os.Handler handler = new Handler();
    /**
     * Last query string built; each build method overwrites it and returns it.
     */
    private String queryParams;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_ex;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Intent startIntent = getIntent();
        nId = startIntent.getIntExtra("n_id", 0);
        tqId = startIntent.getIntExtra("tq_id", 0);
        sType = startIntent.getStringExtra("s_type");
        isDo = startIntent.getIntExtra("is_do", 0);
        tDotype = startIntent.getIntExtra("t_dotype", 0);
        // Exam mode (tDotype 4) is the only case that reads exam_id and is_repair.
        if (tDotype == 4) {
            examId = startIntent.getIntExtra("exam_id", 0);
            isRepair = startIntent.getIntExtra("is_repair", 0);
        }
        type = startIntent.getIntExtra("type", 0);
        tag = startIntent.getIntExtra("tag", 0);
        doAt = startIntent.getIntExtra("do_at", 0);
        style = startIntent.getIntExtra("style", 0);
        startIntent.getIntExtra("h_type", 0);
        continueMode = startIntent.getIntExtra("countinue", 0);
        String content = startIntent.getStringExtra("content");
        token = PrefsHelper.getInstance(this).getString(Constants.token);
        int sId = startIntent.getIntExtra("s_id", 0);
        // An id of 0 means the extra was not supplied, so the stored preference string is used
        // instead; s_id 12 becomes "12".
        if (sId == 0) {
            subjectId = PrefsHelper.getInstance(this).getString(Constants.tiSelectSid);
        } else {
            subjectId = sId + "";
        }
        int pId = startIntent.getIntExtra("p_id", 0);
        if (pId == 0) {
            parentId = PrefsHelper.getInstance(this).getString(Constants.indexHomePid);
        } else {
            parentId = pId + "";
        }


        // In continue mode content must be a JSON object whose tq_id, is_do, t_dotype and type are
        // integers, since each is cast straight to int; s_type is optional and keeps the extra's
        // value when absent.
        if (continueMode == 1) {
            JSONObject jsonObject = JSON.parseObject(content);
            tqId = (int) jsonObject.get("tq_id");
            isDo = (int) jsonObject.get("is_do");
            sTypeValue = jsonObject.get("s_type");
            if (sTypeValue != null) {
                sType = String.valueOf(sTypeValue);
            }
            tDotype = (int) jsonObject.get("t_dotype");
            type = (int) jsonObject.get("type");
        }
        // Only the major release number counts: "8.1.0" splits to ["8","1","0"], flag[0] gives 8,
        // and 8 >= 6 makes handSetFlag 0; "5.1" gives 5 and so 1. A release that is not numeric
        // before the first dot makes Integer.valueOf throw NumberFormatException.
        String version = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(version)) {
            String[] flag = version.split("\\.");
            if (flag.length != 0) {
                for (int i = 0; i < flag.length; i++) {
                    handSetFlag = Integer.valueOf(flag[0]);
                }
            } else {
                handSetFlag = Integer.valueOf(version);
            }
            if (handSetFlag >= 6) {
                handSetFlag = 0;
            } else {
                handSetFlag = 1;
            }
        }
        // Building the query here also sets queryParams and, when type is not 2, copies nId into
        // tqId; the url result is kept for retry and for the host check in onPageFinished.
        query = buildMainParams();
        url = ApiServiceManager.page("https://topics.jingtuchengzhou.cn/?handSetInfo=" + handSetFlag + query);
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        final String cacheDirPath = this.getCacheDir().getAbsolutePath();
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        settings.setAppCachePath(cacheDirPath);
        //允许WebView使用File协议
        settings.setAllowFileAccess(true);
        //设置支持应用缓存
        settings.setAppCacheEnabled(true);
        //设置支持Database
        settings.setDatabaseEnabled(true);
        //使WebView具有执行JavaScript脚本的权利。
        settings.setJavaScriptEnabled(true);
        //设置webview打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsBridge to page scripts as window.jsInterface, so the page calls
        // jsInterface.nativeShare(json).
        webView.addJavascriptInterface(new JsBridge(), "jsInterface");
        settings.getJavaScriptCanOpenWindowsAutomatically();


        webView.setWebViewClient(new WebViewClient() {
            // Parameters last handed to the page; kept between page loads
            private String json;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            // Only logs; the super call forwards main-frame errors to the legacy onReceivedError
            // below, which is what marks the load as failed.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("TAG", "onReceivedError: " + error);
            }


            // Every navigation is loaded in this same WebView instead of being handed to another
            // app; returning true tells the WebView the call handled it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadSuccess = false;
            }

            // Requests whose URL contains both fixed substrings get an empty response with null
            // MIME type, encoding and body, so nothing is fetched; every other request loads
            // normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.contains("meituan") && url.contains("ele")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            // currentWebView keeps the view of the last finished page, whether or not its load
            // succeeded.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentWebView = view;
                if (loadSuccess) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // With a tag outside 1 to 4, json keeps its previous value, which is null on
                    // the first finished page.
                    if (tag == 1) {
                        json = buildMainParams().toString();
                    } else if (tag == 2) {
                        json = buildNodeParams().toString();
                    } else if (tag == 3) {
                        json = buildTqParams().toString();
                    } else if (tag == 4) {
                        json = buildBasicParams().toString();
                    }
                    // Parameters go only to pages on the same host as the activity's url;
                    // DoExActivity.this.url is needed because the callback's own url parameter
                    // shadows the field.
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(DoExActivity.this.url).getHost())) {
                        // JSON.toJSONString wraps the query string in quotes and escapes it, so
                        // the page receives it as a single JavaScript string argument such as
                        // "&t_dotype=1&is_do=0...".
                        webView.evaluateJavascript("javascript:getDataByAndroid(" + JSON.toJSONString(json) + ")", null);
                    }
                } else {
                    // A failed load only stops the loading image here; the error layout is shown
                    // by the progress callback or the bridge.
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                    dong.setVisibility(View.GONE);
                }
            }
        });
        // Page dialogs are logged and answered without any native dialog: alerts are confirmed,
        // while confirm and prompt are cancelled, so the page sees false and null.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("TAG", "onReceiveValuessss: " + message.toString());
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("TAG", "onReceiveValuessssnnnnnnn: " + message.toString());
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("TAG", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress the WebView is shown first, and showNetworkError then swaps
                // back to the error layout if the device has no connection.
                if (newProgress == 100) {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showNetworkError();
                } else {
                    if (!retrying) {
                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("TAG", "onReceivedTitle: " + title);
            }

        });
    }

    /**
     * Fills a JSON object that is not returned; the result is queryParams. Values are concatenated
     * without URL encoding, so a null sType or token appears as the text null.
     */
    public String buildMainParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", tDotype);
            jsonObject.put("is_do", isDo);
            jsonObject.put("type_id", type);
            jsonObject.put("do_at", doAt);
            jsonObject.put("pid", parentId);
            jsonObject.put("sid", subjectId);
            if (tDotype == 4) {
                jsonObject.put("exam_id", examId);
                jsonObject.put("is_repair", isRepair);
            } else {
                jsonObject.put("tq_id", tqId);
                jsonObject.put("n_id", nId);
            }
            jsonObject.put("token", token);
            // Runs after the JSON put, so for type 1 with n_id 7 and tq_id 3 the object holds
            // tq_id 3 but the query says tq_id=7, and later calls see tqId already set to 7.
            if (type != 2) {
                tqId = nId;
            }
            // Exam mode sends exam_id and sends is_repair as show_err, with no is_do, tq_id or
            // do_at: tDotype 4, type 1, examId 9 and isRepair 1 give
            // "&t_dotype=4&type_id=1&exam_id=9&s_type=...&show_err=1&pid=...".
            if (tDotype == 4) {
                jsonObject.put("s_type", sType);
                queryParams = "&t_dotype=" + tDotype + "&type_id=" + type + "&exam_id=" + examId + "&s_type=" + sType + "&show_err=" + isRepair + "&pid=" + parentId + "&sid=" + subjectId + "&token=" + token;
            } else {
                jsonObject.put("s_type", sType);
                queryParams = "&t_dotype=" + tDotype + "&is_do=" + isDo + "&type_id=" + type + "&tq_id=" + tqId + "&s_type=" + sType + "&do_at=" + doAt + "&pid=" + parentId + "&sid=" + subjectId + "&token=" + token;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryParams;
    }

    /**
     * Used when tag is 2; unlike the main parameters it uses the key type rather than type_id,
     * always sends n_id and style, and does not change tqId.
     */
    public String buildNodeParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", tDotype);
            jsonObject.put("is_do", isDo);
            jsonObject.put("type", type);
            jsonObject.put("n_id", nId);
            jsonObject.put("s_type", sType);
            jsonObject.put("do_at", doAt);
            jsonObject.put("style", style);
            jsonObject.put("pid", parentId);
            jsonObject.put("sid", subjectId);
            jsonObject.put("token", token);
            queryParams = "&t_dotype=" + tDotype + "&is_do=" + isDo + "&type=" + type + "&n_id=" + nId + "&s_type=" + sType + "&do_at=" + doAt + "&style=" + style + "&pid=" + parentId + "&sid=" + subjectId + "&token=" + token;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryParams;
    }

    /**
     * Used when tag is 3; like the node parameters but with tq_id in place of n_id and s_type,
     * using whatever tqId holds at that time.
     */
    public String buildTqParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", tDotype);
            jsonObject.put("is_do", isDo);
            jsonObject.put("type", type);
            jsonObject.put("tq_id", tqId);
            jsonObject.put("do_at", doAt);
            jsonObject.put("style", style);
            jsonObject.put("pid", parentId);
            jsonObject.put("sid", subjectId);
            jsonObject.put("token", token);
            queryParams = "&t_dotype=" + tDotype + "&is_do=" + isDo + "&type=" + type + "&tq_id=" + tqId + "&do_at=" + doAt + "&style=" + style + "&pid=" + parentId + "&sid=" + subjectId + "&token=" + token;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryParams;
    }

    /**
     * Used when tag is 4; only the shared session and subject fields, with no question, node or
     * style ids.
     */
    public String buildBasicParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", tDotype);
            jsonObject.put("is_do", isDo);
            jsonObject.put("type", type);
            jsonObject.put("do_at", doAt);
            jsonObject.put("pid", parentId);
            jsonObject.put("sid", subjectId);
            jsonObject.put("token", token);
            queryParams = "&t_dotype=" + tDotype + "&is_do=" + isDo + "&type=" + type + "&do_at=" + doAt + "&pid=" + parentId + "&sid=" + subjectId + "&token=" + token;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryParams;
    }


    /**
     * Bridge methods run on a WebView thread, not the main thread, which is why the error branch
     * posts its view changes to the handler.
     */
    public class JsBridge {
        @JavascriptInterface
        public void nativeShare(String data) {
            // data must be JSON that Gson maps to Bridge with a non-null name, since name is
            // compared with equals; bridgeType is kept for the back-key log.
            Bridge bridge = new Gson().fromJson(data, Bridge.class);
            bridgeName = bridge.getName();
            bridgeType = bridge.getType();
            // back closes the screen, error shows the load-failure panel, askTeacher opens the
            // teacher screen, onKeyDown only logs, and any other name does nothing.
            if (bridgeName.equals("back")) {
                finish();
            } else if (bridgeName.equals("error")) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });

            } else if (bridgeName.equals("askTeacher")) {
                Intent intent = new Intent(DoExActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (bridgeName.equals("onKeyDown")) {
                Log.e("TAG", "nativeShare: " + bridgeName);
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed and nulled before super.onDestroy, so a later retry click finds
        // it null and skips loading.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing while a connection exists. Without one it posts to the main thread and ends
     * showing the error layout with the network image, the two network-problem texts and the retry
     * button.
     */
    public void showNetworkError() {
        final boolean connected = NetworkUtils.isConnected(this);
        if (!connected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!connected) {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load));
                    textOne.setText("您的网络好像出现了点问题");
                    textTwo.setText("点击按钮再试一下吧!");
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The back key is always consumed and only logged, so leaving the screen goes through im_back
     * or the page's back bridge call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Log.e("TAG", "onKeyDown: " + bridgeType);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Resets loadSuccess so the next finished page sends parameters again, then loads the
            // stored url and reloads it; the loading image is shown only when an animation is set.
            case R.id.retry:
                if (webView != null) {
                    retrying = true;
                    loadSuccess = true;
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(url);            //这里执行网络请求
                    webView.reload();
                    if (loadingAnimation != null) {
                        loadingAnimation.start();
                        dong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
}
