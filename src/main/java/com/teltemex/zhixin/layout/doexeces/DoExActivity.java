/*
 * Shows an exercise page in a WebView and passes it the student's data. initView reads intent
 * extras and stored preferences into fields. It builds a query string and a JSON payload from them
 * and loads the page with that query. When the page finishes, the payload is pushed into the
 * page's getDataByAndroid function. The page calls back through JsInterface.nativeShare to close
 * the screen, show the error panel or open MyTeacherActivity. The setJson methods all write the
 * shared h5Json and queryString fields, so whichever ran last decides what the page receives;
 * isSuccess and isRetry steer what the load callbacks show.
 */
package com.teltemex.zhixin.layout.doexeces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.Bridge;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import app.util.NetworkUtils;
import app.util.PrefsHelper;
import com.teltemex.zhixin.view.LollipopFixedWebView;
import com.google.gson.Gson;

public class DoExActivity extends BaseActivity {

    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.dong)
    ImageView dong;
    private AnimationDrawable anim;
    private String token;

    private String new_sid;//学生身份id
    private String new_pid;//家长id
    /**
     * is_do, type, tq_id and t_dotype start as intent extras defaulting to 0. initView replaces
     * them from the content JSON when countinue is 1.
     */
    private int is_do;
    private int type;
    private int tq_id;
    private String url;
    private String endurl;
    private String queryString;
    /**
     * Last payload built by setJson, setJson2, setJson3 or setJson4. onPageFinished serializes it
     * into the getDataByAndroid call.
     */
    private JSONObject h5Json;
    private static final int COMPLETED = 0;
    /**
     * s_type is the string extra. s_types holds whatever the content JSON has under s_type, of any
     * JSON type, and replaces it in payloads when countinue is 1.
     */
    private String s_type;
    private Object s_types;
    private int do_at;
    private int tag;
    private int n_id;
    private int t_dotype;
    private int countinue;
    private int style;
    /**
     * Starts true and is cleared by the int-code onReceivedError overload. The retry click sets it
     * back. onPageFinished reads it to decide between pushing data and just hiding the loading
     * image.
     */
    private boolean isSuccess = true;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    private String name;
    private int bridgeType;
    /**
     * Set once retry is tapped. From then on, progress below 100 no longer makes the loading image
     * visible.
     */
    private boolean isRetry = false;
    private WebView mweb;
    /**
     * Sent to the page as handSetInfo: 0 for OS major version 6 and up, 1 below, and 0 when the
     * release string is empty.
     */
    private int version = 0;


    @Override
    protected void initView() {
        Intent intent = getIntent();
        is_do = intent.getIntExtra("is_do", 0);
        type = intent.getIntExtra("type", 0);
        n_id = intent.getIntExtra("n_id", 0);
        t_dotype = intent.getIntExtra("t_dotype", 0);
        tq_id = intent.getIntExtra("tq_id", 0);
        tag = intent.getIntExtra("tag", 0);
        s_type = intent.getStringExtra("s_type");
        do_at = intent.getIntExtra("do_at", 0);
        style = intent.getIntExtra("style", 0);
        intent.getIntExtra("h_type", 0);
        countinue = intent.getIntExtra("countinue", 0);
        String content = intent.getStringExtra("content");
        // Token and both ids come from PrefsHelper and go unchanged into every payload and query
        // string.
        token = PrefsHelper.getInstance(this).getString("token");
        new_sid = PrefsHelper.getInstance(this).getString(Constants.STUSELECT);
        new_pid = PrefsHelper.getInstance(this).getString("new_pid");

        // When countinue is 1, the content extra is parsed and overrides five values. The int
        // casts need those keys present with integer values; a missing key or another number type
        // makes the cast fail and initView throws.
        if (countinue == 1) {
            JSONObject json = JSONObject.parseObject(content);
            tq_id = (int) json.get("tq_id");
            is_do = (int) json.get("is_do");
            // Kept as a raw Object so the JSON value passes through to the payload and query
            // string in whatever type it was parsed as.
            s_types = json.get("s_type");
            t_dotype = (int) json.get("t_dotype");
            type = (int) json.get("type");
        }
        //将系统版本获取并传递给h5
        String release = Build.VERSION.RELEASE;
        // Example: release "5.1.1" splits into ["5","1","1"]. Each loop pass reads element 0, so
        // version becomes 5 and then maps to 1. Release "10" gives 10, which maps to 0. A
        // non-numeric first part makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(release)) {
            String[] versionParts = release.split("\\.");
            if (versionParts.length != 0) {
                for (int i = 0; i < versionParts.length; i++) {
                    version = Integer.valueOf(versionParts[0]);
                }
            } else {
                version = Integer.valueOf(release);
            }
            if (version >= 6) {
                version = 0;
            } else {
                version = 1;
            }
        }

        // setJson fills h5Json and returns a query string starting with &. It therefore appends
        // after handSetInfo, for example handSetInfo=0&token=...&t_dotype=...
        endurl = setJson();
        url = "https://topic.example/?handSetInfo=" + version + endurl;
        Log.e("tag", "initView: handSetInfo=" + version);
        webView.loadUrl(url);
        // The page gets DOM storage, an app cache in the app's cache directory capped at 20 MB
        // (1024 * 1024 * 20 bytes), database storage and JavaScript.
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);//设置这个属性为true
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        String appCacheDir = this.getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page script reaches native code by calling jsInterface.nativeShare with a JSON string.
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        settings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient() {
            // Holds the payload text built in onPageFinished. It stays null when tag is outside 1
            // to 4, and the page then receives getDataByAndroid(null).
            private String json;

            /**
             * 过滤请求和资源
             * @param view
             * @param url
             * @return
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("tag","shouldInterceptRequest");
                // A request whose URL contains both substrings gets an empty response, with null
                // MIME type, encoding and stream, instead of being fetched.
                if (url.contains("meituan") && url.contains("ele")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same WebView. Returning true tells
                // WebView the app has handled it.
                view.loadUrl(url);
                Log.e("tag","shouldOverrideUrlLoading: ");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mweb = view;
                // isSuccess false means the int-code error callback fired. In that case only the
                // loading animation is stopped and the image hidden, and no data is pushed.
                if (isSuccess) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // tag picks the field set. 1 sends everything, including tq_id, n_id and
                    // s_type. 2 sends n_id and s_type but not tq_id. 3 sends tq_id but not n_id or
                    // s_type. 4 sends neither and omits style.
                    if (tag == 1) {
                        setJson();
                        json = h5Json.toString();//将数据传给h5

                    } else if (tag == 2) {
                        setJson2();
                        json = h5Json.toString();//将数据传给h5
                    } else if (tag == 3) {
                        setJson3();
                        json = h5Json.toString();//将数据传给h5
                    } else if (tag == 4) {
                        setJson4();
                        json = h5Json.toString();//将数据传给h5
                    }
                    // The url parameter shadows the field, hence DoExActivity.this.url. Data is
                    // pushed only when the finished page's host equals the host loaded in
                    // initView, so pages on other hosts get nothing.
                    if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(DoExActivity.this.url).getHost())) {
                        return;
                    }
                    // evaluateJavascript exists from API 19. Older versions run the script by
                    // loading a javascript: URL. The JSON text is pasted in as a literal object
                    // argument.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:getDataByAndroid(" + json + ")", null);
                    } else {
                        webView.loadUrl("javascript:" + "getDataByAndroid(" + json + ")");
                    }
                } else {
                    if (anim != null) {
                        anim.stop();
                    }
                    dong.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag","onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag","onReceivedError: "+error);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Clearing isSuccess makes the next onPageFinished skip the data push. It stays
                // false until the retry click resets it.
                isSuccess = false;

            }});
        webView.setWebChromeClient(new WebChromeClient() {
            //获取title
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                Log.e("tag","onReceivedTitle: "+title);
            }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    Log.e("tag","onReceiveValuessss: "+message.toString());
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    Log.e("tag","onReceiveValuessssnnnnnnn: "+message.toString());
                    result.cancel();
                    return true;
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    Log.e("tag","onReceiveValuessssnnnnnnndddd: "+message.toString());
                    result.cancel();

                    return true;
                }
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    if (progress == 100) {
                        if (anim != null) {
                            anim.stop();
                        }
                        dong.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        NoNet();
                    } else {
                        if (!isRetry) {
                            dong.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
    }

    /**
     * 传递数据给h5
     */
    public String setJson() {
        // Builds the full payload and its matching query string. h5Json is assigned before s_type
        // is put, but it is the same object, so the page still sees s_type. Values are
        // concatenated as they are, so a null field appears as the text null. Example: token t,
        // t_dotype 1, the other ints 0 gives &token=t&t_dotype=1&is_do=0&type=0&tq_id=0...
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("tq_id", tq_id);
            jsonObject.put("do_at", do_at);
            jsonObject.put("style", style);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            jsonObject.put("n_id", n_id);
            h5Json = jsonObject;
            if (countinue == 1) {
                jsonObject.put("s_type", s_types);
                queryString = "&token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&s_type=" + s_types + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid + "&n_id=" + n_id;
            } else {
                jsonObject.put("s_type", s_type);
                queryString = "&token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&s_type=" + s_type + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid + "&n_id=" + n_id;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryString;
    }

    /**
     * 传递数据给h5
     */
    public String setJson2() {
        // Same fields as setJson minus tq_id, and its query string has no leading &.
        // onPageFinished ignores the returned string and uses only h5Json.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("n_id", n_id);

            if (countinue == 1) {
                jsonObject.put("s_type", s_types);
            } else {
                jsonObject.put("s_type", s_type);
            }
            jsonObject.put("do_at", do_at);
            jsonObject.put("style", style);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            queryString = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&n_id=" + n_id + "&s_type=" + (countinue == 1 ? s_types : s_type) + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid;
            h5Json = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return queryString;
    }

    /**
     * 传递数据给h5
     */
    public String setJson3() {
        // Same fields as setJson without n_id and s_type. Like the others, it overwrites h5Json
        // and queryString.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("tq_id", tq_id);
            jsonObject.put("do_at", do_at);
            jsonObject.put("style", style);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            queryString = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid;
            h5Json = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryString;
    }

    /**
     * 传递数据给h5
     */
    public String setJson4() {
        // Smallest set: identity, token, t_dotype, is_do, type and do_at, with no style, tq_id,
        // n_id or s_type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("do_at", do_at);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            queryString = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&do_at=" + do_at + "&pid=" + new_pid + "&sid=" + new_sid;
            h5Json = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryString;
    }

    /**
     * Same fields as setJson4, but returns a fresh object and leaves h5Json and queryString
     * untouched.
     */
    public JSONObject setJson5() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("do_at", do_at);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_do_ex;
    }

    @Override
    protected void initData() {
    }

    public void getUrl() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        if (anim != null) {
            anim.stop();
        }

        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class JsInterface {
        @JavascriptInterface
        public void nativeShare(String data) {
            // data must be JSON matching Bridge. If name is missing, name.equals throws.
            Bridge bridge = new Gson().fromJson(data, Bridge.class);
            name = bridge.getName();
            bridgeType = bridge.getType();
            if (name.equals("back")) {//判断与h5交互返回的数据
                finish();
            } else if (name.equals("error")) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            } else if (name.equals("askTeacher")) {
                Intent intent = new Intent(DoExActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            }else if (name.equals("onKeyDown")){
                Log.e("tag","nativeShare: "+name);
            }
        }
    }

    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                if (webView != null) {
                    isRetry = true;
                    isSuccess = true;
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(url);
                    webView.reload();
                    if (anim != null) {
                        anim.start();
                        dong.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Handler() binds to the thread that constructs the activity, the main thread, so posted
     * runnables touch views there.
     */
    final Handler myHandler = new Handler();

    /**
     * Acts only when NetworkUtils reports no network. It then posts a switch to the error panel,
     * showing the network image, the network-problem text and the retry button.
     */
    public void NoNet() {
        final boolean isNetworkAvail = NetworkUtils.isNetworkAvailable(DoExActivity.this);//判断网络是否可用
        if (!isNetworkAvail) {
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!isNetworkAvail) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                    textOne.setText("您的网络好像出现了点问题");
                    textTwo.setText("点击按钮再试一下吧!");
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
                    retry.setVisibility(View.VISIBLE);
                }
            });


        }
    }

}
