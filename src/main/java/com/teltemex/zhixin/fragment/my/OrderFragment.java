/*
 * Shows one page of the user's orders for a single order state and lets the user pay for an order
 * or open and download its agreements. Each resume asks an OrderPresenter for the list. Results
 * come back through onDataReceived, or through onLoadFailed on error, and are told apart by bean
 * type. An OrderListBean fills the main list, and a click on an item's look button requests a
 * LookOrderBean for that order, which opens a dialog of agreements. A download click runs
 * requestContract, then a hidden WebView, then downloadFile. The dialogRecycler and downloadUrl
 * fields carry state between these steps.
 */
package com.teltemex.zhixin.fragment.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.activity.course.jiangyi.ShowPdfActivity;
import com.teltemex.zhixin.activity.my.PayActivity;
import com.teltemex.zhixin.adapter.mine.LookOrderListAdapter;
import com.teltemex.zhixin.adapter.mine.OrderListAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.live.LookOrderBean;
import com.teltemex.zhixin.bean.my.OrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import common.app.core.api.FddApi;
import common.app.core.dialog.PermissionDialog;
import common.app.core.presenter.order.OrderPresenter;
import common.app.core.util.DownloadUtil;
import common.app.core.util.HomeKeyWatcher;
import common.app.core.util.NetworkUtil;
import common.app.core.util.PreferenceUtil;
import common.app.core.util.ToastUtil;
import common.http.client.HttpRequest;
import common.net.http.client.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.data_question_bank)
    public RecyclerView dataQuestionBank;
    @BindView(R.id.foot)
    public ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    /**
     * Bundle keys for newInstance; the value under ARG_PARAM1 becomes state in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Order state from the arguments; it is sent as the "state" request parameter and passed to
     * OrderListAdapter, and stays null when no arguments were set.
     */
    public String state;

    /**
     * Reassigned by every showLookDialog call, so these always point at the views of the most
     * recently built dialog.
     */
    public ImageView closeButton;
    public RecyclerView dialogRecycler;

    /**
     * Written by the download-URL response and read straight back to load the hidden WebView.
     */
    public String downloadUrl;

    /**
     * At most one contract WebView is kept; the previous one is destroyed before a new one
     * replaces it, and onDestroy releases the last.
     */
    private WebView contractWebView;

    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_home;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Starts with the error/empty panel hidden; showNetworkError and showEmptyState reveal it.
     */
    @Override
    public void initData() {
        netLin.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Reloads on every resume, including the return from PayActivity, so a paid order moves out of
     * this state's list.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOrders();
    }


    /**
     * The message is ignored; the same error panel is shown for every failure.
     */
    public void onLoadFailed(String message) {
        dismissLoading();
        showNetworkError();
    }

    public void showNetworkError() {
        // Bound views are null after unbind, so a late presenter callback leaves the UI alone.
        if (textOne != null) {
            // Chooses the icon and wording by connectivity: one pair when NetworkUtil reports no
            // connection, another when the network is up but the load failed; retry is shown in
            // both cases.
            if (!NetworkUtil.isConnected(getContext())) {
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_plus_volume));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            dataQuestionBank.setVisibility(View.GONE);
        }

    }

    /**
     * No null checks here; the only caller has already checked dataQuestionBank. The retry button
     * and second line are hidden, so the empty state offers no retry.
     */
    public void showEmptyState() {
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.empty_text_gray));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.ic_course_tab_download);
        retry.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the bean type, because this fragment is the target of both getOrderList and
     * lookOrder. Loading is dismissed before the unbound-view check, so the spinner closes even
     * when the views are gone.
     */
    public void onDataReceived(Object data) {
        dismissLoading();
        if (dataQuestionBank == null) return;
        if (data instanceof OrderListBean) {
            OrderListBean bean = (OrderListBean) data;
            int err = bean.getErr();
            String msg = bean.getMsg();
            // err 0 means success. Any other value shows the server's msg as a toast and leaves
            // the current list as it is.
            if (err == 0) {
                List<OrderListBean.DataBean> list = bean.getData();
                if (list != null && list.size() > 0) {
                    dataQuestionBank.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    // A new adapter and layout manager are set on every load instead of updating
                    // the old adapter.
                    OrderListAdapter listAdapter = new OrderListAdapter(getContext(), list, state);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(getContext()));
                    dataQuestionBank.setAdapter(listAdapter);
                    listAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                        @Override
                        public void onPayClick(View view, int i) {
                            int orderid = list.get(i).getId();
                            String result = list.get(i).getReal_price();
                            int company_id = list.get(i).getCompany_id();
                            Intent intent = new Intent(getContext(), PayActivity.class);

                            intent.putExtra("orderid", orderid + "");
                            intent.putExtra("price", result);
                            intent.putExtra("company_id", company_id);
                            intent.putExtra("bill_no", list.get(i).getBill_no());
                            startActivityForResult(intent, 1002);
                        }

                        @Override
                        public void onLookClick(View view, int i) {
                            int orderid = list.get(i).getId();
                            Map<String, Object> params = new HashMap<>();
                            params.put("order_id", orderid);
                            // A presenter bound to this fragment delivers the agreement list back
                            // into onDataReceived as a LookOrderBean.
                            OrderPresenter request = new OrderPresenter(OrderFragment.this);
                            request.lookOrder(returnToken(), params);
                        }
                    });
                } else {
                    showEmptyState();
                }
            } else {
                ToastUtil.show(getContext(), msg);
            }
        } else if (data instanceof LookOrderBean) {
            LookOrderBean bean = (LookOrderBean) data;
            int err = bean.getErr();
            bean.getMsg();
            // A non-zero err or an empty list ends here silently, with no toast and no dialog.
            if (err == 0) {
                List<LookOrderBean.DataBean> list = bean.getData();
                if (list != null && list.size() > 0) {
                    // Must run before dialogRecycler is used, because showLookDialog is what
                    // assigns it.
                    showLookDialog();
                    LookOrderListAdapter listAdapter = new LookOrderListAdapter(getContext(), list);
                    dialogRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    dialogRecycler.setAdapter(listAdapter);
                    listAdapter.setOnItemClickListener(new LookOrderListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int i) {
                            // Both storage permissions must be granted; otherwise only the
                            // PermissionDialog is shown and nothing opens.
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                // An empty URL or the literal "0" means there is nothing to view.
                                // Otherwise a URL ending in ".pdf" opens ShowPdfActivity and any
                                // other URL opens WebViewActivity. The check is case-sensitive, so
                                // "a.PDF" goes to the web view.
                                if (!TextUtils.isEmpty(list.get(i).getUrl()) && !list.get(i).getUrl().equals("0")) {
                                    String clickLog = "OnItemClick: 0000009999" + list.get(i).getUrl();
                                    Intent intent;
                                    if (list.get(i).getUrl().endsWith(".pdf")) {
                                        intent = new Intent(getContext(), ShowPdfActivity.class);
                                    } else {
                                        intent = new Intent(getContext(), WebViewActivity.class);
                                    }
                                    intent.putExtra("url", list.get(i).getUrl());
                                    intent.putExtra("type", 3);
                                    intent.putExtra("name", "");
                                    startActivity(intent);
                                }
                            } else {
                                PermissionDialog permissionDialog = new PermissionDialog("查看签署协议", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                permissionDialog.show();
                            }
                        }

                        @Override
                        public void onItemDownloadClick(View view, int i) {
                            int currentapiVersion = Build.VERSION.SDK_INT;
                            String clickLog = "OnItemClickDown: " + currentapiVersion;
                            // Runtime permissions exist from API 23, so older devices skip the
                            // permission check and only check the URL.
                            if (currentapiVersion >= 23) {
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED
                                        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    PermissionDialog permissionDialog = new PermissionDialog("查看签署协议", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    permissionDialog.show();
                                    return;
                                } else {
                                    // The URL only decides whether to continue; the download
                                    // itself is fetched by bill number and agreement id through
                                    // requestContract.
                                    if (TextUtils.isEmpty(list.get(i).getUrl())) {
                                        return;
                                    }
                                }
                            } else {
                                if (TextUtils.isEmpty(list.get(i).getUrl())) {
                                    return;
                                }
                            }
                            int agrId = list.get(i).getAgr_id();
                            String billNo = list.get(i).getBill_no();
                            requestContract(billNo, agrId);
                        }
                    });
                }
            }
        }
    }

    /**
     * Static accessors for the fragment's downloadUrl and downloadFile, used from the nested
     * callbacks in requestContract; setDownloadUrl returns the value it stores.
     */
    public static String getDownloadUrl(OrderFragment f) {
        return f.downloadUrl;
    }

    public static String setDownloadUrl(OrderFragment f, String u) {
        f.downloadUrl = u;
        return u;
    }

    public static void startDownload(OrderFragment f, String u, String fn) {
        f.downloadFile(u, fn);
    }

    /**
     * A two-step chain. First a token is fetched and stored in preferences under
     * Constants.fddtoken. Then the download URL for billNo and agrId is requested. Errors at
     * either step show a toast. The outer try/catch covers only the token response, because the
     * inner callback runs later, outside it, so that callback has its own.
     */
    public void requestContract(String billNo, int agrId) {
        FddApi.requestToken(new StringCallback() {
            @Override
            public void onError(HttpRequest call, Exception e) {
                // A failed token request shows nothing to the user, unlike the later steps.
                String errorLog = "onError: " + e.getMessage();
            }

            @Override
            public void onResponse(String json) {
                try {
                    String responseLog = "onResponse: " + json;

                    // Only code 0 continues. Any other code ends the chain without a toast.
                    if (JSON.parseObject(json).getIntValue("code") == 0) {
                        String data = JSON.parseObject(json).getString("data");
                        // The token is read from the nested "data" object under the same key that
                        // is then used in preferences.
                        String accessToken = JSON.parseObject(data).getString(Constants.fddtoken);
                        PreferenceUtil.getInstance(getContext()).putString(Constants.fddtoken, accessToken);
                        FddApi.requestDownloadUrl(new StringCallback() {
                            @Override
                            public void onError(HttpRequest call, Exception e) {
                                if (getContext() != null) ToastUtil.show(getContext(), "下载失败");
                            }

                            @Override
                            public void onResponse(String json) {
                                String contractLog = "onResponse: " + json;
                                try {
                                if (JSON.parseObject(json).getIntValue("code") == 0) {
                                    String contractData = JSON.parseObject(json).getString("data");
                                    // Stores download_url from the response's "data" object; a
                                    // missing field or a non-JSON body throws into the catch below
                                    // and shows a toast.
                                    setDownloadUrl(OrderFragment.this, JSON.parseObject(contractData).getString("download_url"));

                                    if (contractWebView != null) contractWebView.destroy();
                                    // The WebView is never added to a layout. It exists only to
                                    // load the URL so that its DownloadListener receives the file
                                    // response.
                                    WebView webView = new WebView(getActivity());
                                    contractWebView = webView;
                                    // Setting a plain WebViewClient keeps redirects inside this
                                    // WebView instead of handing them to an external browser.
                                    webView.setWebViewClient(new WebViewClient());
                                    webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                                    webView.loadUrl(getDownloadUrl(OrderFragment.this));
                                    webView.setDownloadListener(new DownloadListener() {
                                        @Override
                                        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                                            // Builds the file name from the Content-Disposition
                                            // header, the URL and the MIME type, falling back to
                                            // the URL's last segment.
                                            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                                            String startLog = "onDownloadStart: " + fileName;
                                            startDownload(OrderFragment.this, url, fileName);
                                        }
                                    });
                                }
                                } catch (Exception e) {
                                    if (getContext() != null) ToastUtil.show(getContext(), "下载失败");
                                }
                            }
                        }, billNo, agrId);
                    }

                } catch (Exception e) {
                    if (getContext() != null) ToastUtil.show(getContext(), "下载失败");
                }
            }
        });
    }

    /**
     * Saves to download/app/ under the app's external files directory, for example
     * ".../download/app/contract.pdf" for fileName "contract.pdf"; mkdirs creates any missing
     * parent folders first.
     */
    public final void downloadFile(String url, String fileName) {
        // 创建下载目录
        File directory = new File(getActivity().getExternalFilesDir("").getAbsolutePath() + "/download/app/");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // 使用DownloadUtil进行下载
        DownloadUtil.download(url, getActivity().getExternalFilesDir("").getAbsolutePath() + "/download/app/" + fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                // The activity is captured once: if the fragment has been detached by the time the
                // download finishes, nothing is shown. UI work is posted through runOnUiThread
                // because this callback may not run on the main thread.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File pdfFile = new File(filePath);
                        if (!pdfFile.exists()) {
                            return;
                        }

                        // 获取文件Uri
                        Uri pdfUri = Uri.fromFile(pdfFile);
                        // Asks the media scanner to index the new file so other apps can see it.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pdfUri));

                        DownloadManager downloadManager = (DownloadManager) activity
                                .getSystemService(Context.DOWNLOAD_SERVICE);
                        // Adds the file to the system Downloads list. The arguments are title and
                        // description (both the file name), media-scannable true, MIME type fixed
                        // as PDF whatever the real content is, path, size, and no notification.
                        downloadManager.addCompletedDownload(
                                pdfFile.getName(),
                                pdfFile.getName(),
                                true,
                                "application/pdf",
                                pdfFile.getAbsolutePath(),
                                pdfFile.length(),
                                false
                        );

                        ToastUtil.show(activity, "下载成功");

                    }
                });
                String successLog = "onDownloadSuccess: " + filePath;
            }


            // A failed download shows no toast.
            @Override
            public void onDownloadFailed(String message) {
                String failedLog = "onDownloadFailed: " + message;
            }

            @Override
            public void onDownloading(int progress) {
                String progressLog = "onDownloading: " + progress;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contractWebView != null) {
            contractWebView.destroy();
            contractWebView = null;
        }
    }

    /**
     * Only a PayActivity result (request 1002) with result code 100 acts, switching the shared
     * ORDERPAGER to page 1 when it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (resultCode == 100) {
                if (Constants.ORDERPAGER != null) Constants.ORDERPAGER.setCurrentItem(1);
            }
        }
    }

    /**
     * Uses a fresh presenter per call, so repeated calls, for example from retry and onResume,
     * each send their own request.
     */
    public void loadOrders() {
        OrderPresenter request = new OrderPresenter(this);

        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        String requestLog = "getData: " + params.toString();
        request.getOrderList(returnToken(), params);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1022 is the only case handled; its grant results go to
        // allPermissionsGranted.
        switch (requestCode) {
            case 1022:
                allPermissionsGranted(grantResults);
                break;
        }
    }

    /**
     * An empty array counts as all granted. For {GRANTED, DENIED} the loop returns false at the
     * second entry.
     */
    public final boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new dialog on every call, so each agreement response opens its own dialog. Because
     * it is not cancelable, Back and outside taps do not close it; only the close button, Home, a
     * long Home press or screen-off do.
     */
    public void showLookDialog() {
        View layoutView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_order_list, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(layoutView);
        builder.setCancelable(false);
        final AlertDialog lookDialog = builder.create();
        lookDialog.getWindow().setWindowAnimations(2131820760);

        closeButton = layoutView.findViewById(R.id.close_button);
        dialogRecycler = layoutView.findViewById(R.id.dialog_recycler);
        TextView sure = layoutView.findViewById(R.id.sure);
        // Each dialog gets its own watcher, whose callbacks dismiss that dialog.
        HomeKeyWatcher watcher = new HomeKeyWatcher(getContext());
        watcher.setOnHomeKeyListener(new HomeKeyWatcher.OnHomeKeyListener() {
            @Override
            public void onHomePressed() {
                if (lookDialog != null) lookDialog.dismiss();
            }

            @Override
            public void onHomeLongPressed() {
                if (lookDialog != null) lookDialog.dismiss();
            }

            @Override
            public void onScreenOff() {
                if (lookDialog != null) lookDialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookDialog.dismiss();
            }
        });

        if (!lookDialog.isShowing()) {
            lookDialog.show();
        }
        // The background is cleared after show() so that only the inflated layout's own background
        // is visible.
        Window window = lookDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Both views are bound here, but only retry has a case, so a tap on the panel itself does
     * nothing.
     */
    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                loadOrders();
                break;
        }
    }


}
