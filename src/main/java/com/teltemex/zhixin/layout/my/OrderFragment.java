/*
 * Shows one page of orders fetched with the stored login token, filtered by the state string given
 * to newInstance, and lets the user pay for an order or view and download its agreement documents.
 * Each onResume asks the presenter for the order list. The reply comes back through onScuess as
 * either a CmOrderListBean, which fills the main list, or a LookOrderBean, which opens a dialog
 * listing documents. Downloading a document chains two FaddApi calls (an access token, then a
 * download address), loads that address in an off-screen WebView and passes the URL its download
 * listener reports to DownloadUtil, which saves the file under the external download/app folder. A
 * presenter failure shows an error panel with a retry button.
 */
package com.teltemex.zhixin.layout.my;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.frame.permission.OnPermissionCallback;
import com.arialyy.frame.permission.PermissionManager;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.mine.CmLookOrderListAdapter;
import com.teltemex.zhixin.adapter.mine.CmOrderListAdapter;
import com.teltemex.zhixin.adapter.mine.CmPayActivity;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.live.LookOrderBean;
import com.teltemex.zhixin.bean.cmmy.CmOrderListBean;
import com.teltemex.zhixin.layout.WebViewActivity;
import com.teltemex.zhixin.layout.jiangyi.ShowPdfActivity;
import com.teltemex.zhixin.presenter.my.OrderDetailPresenter;
import com.teltemex.zhixin.util.DownloadUtil;
import com.teltemex.zhixin.util.NetUtil;
import com.teltemex.zhixin.util.ScreenListenerUtils;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.teltemex.zhixin.util.ToastUtil;
import com.teltemex.zhixin.util.fadada.FaddApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderFragment extends BaseFragment<OrderDetailPresenter> implements IView {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the value under ARG_PARAM1
     * becomes the "state" filter of every order request and is also handed to the list adapter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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

    /**
     * Order state sent as the "state" request parameter; it stays null when the fragment was
     * created without arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * These three are assigned each time getPopAgreement inflates the document dialog, so recycler
     * only points at a live list after that call.
     */
    private ImageView imgBtn;
    private RecyclerView recycler;
    private TextView content_text;
    private String mime;
    private ArrayList<LookOrderBean> lookOrderBeans;
    /**
     * Address returned by the second FaddApi call; each download overwrites it.
     */
    private String download_url;

    /**
     * Stores both strings in the arguments Bundle so they survive re-creation of the fragment;
     * onCreate reads its parameters only from there, so creating the fragment any other way leaves
     * them null.
     */
    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both parameters stay null, and getData then sends a null "state"
        // value.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_order;
    }

    @Override
    protected void initData() {
        // getData and the item click handlers call basePresenter, so it has to be set before
        // onResume first runs. The status panel stays hidden until a reply decides between the
        // list, the empty view and the error view.
        basePresenter = new OrderDetailPresenter(this);
        netLin.setVisibility(View.GONE);

    }

    /**
     * Reads the token stored under "token" and sends it unchanged as the Authorization header,
     * with mParam1 as the state. The reply arrives later in onScuess or onFaile, not as a return
     * value.
     */
    public void getData() {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, String> hader = new HashMap<>();
        hader.put("Authorization", token);
        Map<String, String> params = new HashMap<>();
        params.put("state", mParam1);

        Log.e("tag", "getData: " + params.toString());
        basePresenter.getOrder(hader, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the payment screen or
        // from any document viewer.
        getData();

    }

    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // showLoading is paired with the dismissLoading calls at the start of onScuess and
                // onFaile.
                showLoading();
                getData();
                break;
            case R.id.net_lin:
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // The binding's unbind sets this field to null, so a reply that arrives after the view is
        // gone is dropped here instead of touching released views.
        if (dataQuestionBank == null) {
            return;
        }


        if (o instanceof CmOrderListBean) {
            CmOrderListBean user = (CmOrderListBean) o;
            int err = user.getErr();
            String msg = user.getMsg();
            // Only err 0 counts as success; any other value shows the server message and leaves
            // the current list on screen.
            if (err == 0) {
                List<CmOrderListBean.DataBean> data = user.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        dataQuestionBank.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // A new adapter and layout manager are attached on every load, and the
                        // adapter receives the same state string that was sent with the request.
                        CmOrderListAdapter cmOrderListAdapter = new CmOrderListAdapter(getContext(), data, mParam1);
                        dataQuestionBank.setLayoutManager(new LinearLayoutManager(getContext()));
                        dataQuestionBank.setAdapter(cmOrderListAdapter);
                        // OnItemClick starts payment for the tapped order; OnItemClicks asks the
                        // presenter for that order's documents.
                        cmOrderListAdapter.setOnItemClickListener(new CmOrderListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                int order_id = data.get(position).getId();
                                String real_price = data.get(position).getReal_price();
                                int company_id = data.get(position).getCompany_id();
                                Intent intent = new Intent(getContext(), CmPayActivity.class);
                                // The order id is sent as a String extra and company_id as an int
                                // extra, so the receiving activity must read them with the
                                // matching getters.
                                intent.putExtra("orderid", "" + order_id);
                                intent.putExtra("price", real_price);
                                intent.putExtra("company_id", company_id);
                                // Request code 1002 is matched in onActivityResult to react to a
                                // finished payment.
                                startActivityForResult(intent, 1002);
                            }

                            @Override
                            public void OnItemClicks(View view, int position) {
                                int order_Id = data.get(position).getId();
                                Map<String, Object> hader = new HashMap<>();
                                String token1 = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
                                hader.put("Authorization", token1);
                                Map<String, Object> params = new HashMap<>();
                                params.put("order_id", order_Id);
                                // The reply comes back through onScuess as a LookOrderBean and
                                // opens the document dialog.
                                basePresenter.getLookOrder(hader, params);

                            }
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }
        } else if (o instanceof LookOrderBean) {
            LookOrderBean lookOrderBean = (LookOrderBean) o;
            int err = lookOrderBean.getErr();
            String msg = lookOrderBean.getMsg();
            if (err == 0) {
                List<LookOrderBean.DataBean> data = lookOrderBean.getData();
                if (data != null && data.size() > 0) {
                    // Must run before the next lines: it inflates the dialog and assigns recycler,
                    // which would otherwise still be null on the first document request.
                    getPopAgreement();
                    CmLookOrderListAdapter cmLookOrderListAdapter = new CmLookOrderListAdapter(getContext(), data);
                    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    recycler.setAdapter(cmLookOrderListAdapter);
                    cmLookOrderListAdapter.setOnItemClickListener(new CmLookOrderListAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int position) {
                            // An empty URL or the value "0" means there is nothing to open. The
                            // viewer is chosen by suffix only: ".../a.pdf" opens ShowPdfActivity,
                            // while ".../get?f=a.pdf&x=1" opens WebViewActivity.
                            if(!TextUtils.isEmpty(data.get(position).getUrl()) && !data.get(position).getUrl().equals("0")){
                                Log.e("TAG", "OnItemClick: 0000009999"+data.get(position).getUrl() );
                                Intent intent;
                                if(data.get(position).getUrl().endsWith(".pdf")){
                                    intent = new Intent(getContext(), ShowPdfActivity.class);
                                }else {
                                    intent = new Intent(getContext(), WebViewActivity.class);
                                }
                                intent.putExtra("url", "" + data.get(position).getUrl());
                                intent.putExtra("type", 3);
                                intent.putExtra("name", "");
                                startActivity(intent);
                            }
                        }
                        @Override
                        public void OnItemClickDown(View view, int position) {
                            Log.e("tag", "OnItemClickDown: " + Build.VERSION.SDK_INT);
                            // Below API 23 storage permissions are granted at install time, so
                            // that branch goes straight to InspectContract.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Log.e("tag", "OnItemClickDown: ");
                                boolean requestPermission = PermissionManager.getInstance().checkPermission(OrderFragment.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                boolean requestPermission1 = PermissionManager.getInstance().checkPermission(OrderFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                Log.e("tag", "OnItemClickDown: "+requestPermission1 + requestPermission);
                                // Both read and write permission must already be held. Otherwise
                                // both are requested, and the download continues only in
                                // onSuccess; a refusal just logs.
                                if (requestPermission && requestPermission1) {
                                    // A non-empty URL is required before downloading, although
                                    // InspectContract itself is driven by bill_no and agr_id
                                    // rather than by the URL.
                                    if (!TextUtils.isEmpty(data.get(position).getUrl())) {
                                        int agr_id = data.get(position).getAgr_id();
                                        String bill_no = data.get(position).getBill_no();
                                        InspectContract(bill_no, agr_id);
                                    }
                                } else {
                                    PermissionManager.getInstance().requestPermission(OrderFragment.this, new OnPermissionCallback() {
                                        @Override
                                        public void onSuccess(String... permission) {
                                            if (!TextUtils.isEmpty(data.get(position).getUrl())) {
                                                int agr_id = data.get(position).getAgr_id();
                                                String bill_no = data.get(position).getBill_no();
                                                InspectContract(bill_no, agr_id);
                                            }
                                        }

                                        @Override
                                        public void onFail(String... permission) {
                                            Log.e("tag", "onFail: " + "没有文件读写权限");
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            } else {
                                if (!TextUtils.isEmpty(data.get(position).getUrl())) {
                                    int agr_id = data.get(position).getAgr_id();
                                    String bill_no = data.get(position).getBill_no();
                                    InspectContract(bill_no, agr_id);
                                }
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Runs three asynchronous steps in order: get an access token, ask for the contract's download
     * address with billno and argid, then load that address so the WebView reports the actual file
     * URL. A failure at any step only logs and ends the chain.
     */
    public void InspectContract(String billno,int argid){
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: "+e.getMessage() );
            }

            @Override
            public void onResponse(String response) {
                // The try covers parsing of the token reply. A missing "data" field or malformed
                // JSON there ends the chain with only a log entry.
                try {
                    Log.e("tag", "onResponse");
                    int code = JSONObject.parseObject(response).getIntValue("code");
                    // A code other than 0 ends the chain without any message to the user.
                    if(code ==0){
                        String data = JSONObject.parseObject(response).getString("data");
                        String access_token = JSONObject.parseObject(data).getString("access_token");
                        // The token is stored under "access_token" before the contract request is
                        // sent.
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token",access_token);
                        FaddApi.regContract(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: "+e.getMessage() );
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse: "+response );
                                // This reply is parsed later, in its own callback, so the
                                // enclosing try does not cover it; malformed JSON throws from this
                                // callback.
                                int code = JSONObject.parseObject(response).getIntValue("code");
                                if(code ==0){
                                    String data = JSONObject.parseObject(response).getString("data");
                                    download_url = JSONObject.parseObject(data).getString("download_url");

                                    // The contract is fetched through a hidden WebView so the download listener receives the file
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    WebView webView = new WebView(getActivity());
                                    webView.setWebViewClient(new WebViewClient());
                                    webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                                    // loadUrl returns before loading starts, so the listener
                                    // registered next is in place when the server answers with a
                                    // file.
                                    webView.loadUrl(download_url);

                                    webView.setDownloadListener(new DownloadListener() {
                                        @Override
                                        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                                            // The name comes from the URL, Content-Disposition and
                                            // MIME type; for example, a header of attachment;
                                            // filename="c.pdf" gives "c.pdf".
                                            String fileName = URLUtil.guessFileName(url,contentDisposition,mimetype);
                                            Log.e("tag", "onDownloadStart: "+fileName );
                                            // Only the reported URL is used. DownloadUtil fetches
                                            // it again itself, and the WebView's own download is
                                            // not kept.
                                            download(url,fileName);
                                            // Destruction is posted to the main looper instead of
                                            // being done inline, so the WebView is not torn down
                                            // while it is still dispatching this callback.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    webView.destroy();
                                                }
                                            });
                                        }
                                    });

                                }

                            }
                        },billno,argid);

                    }
                }catch (Exception e){
                    Log.e("tag", "onResponse: "+e.getMessage() );
                }
            }
        });
    }


    /**
     * Returns quietly unless both the file and the folder exist. Otherwise it asks the media
     * scanner to index the folder, records it with DownloadManager and opens a GET_CONTENT chooser
     * on the file. The FileProvider authority is the package name plus ".fileProvider", which must
     * match the provider declared for the app.
     */
    private void openAssignFolder(String file_path,String folder_path) {
        File file = new File(file_path);
        if (file == null || !file.exists()) {
            return;
        }
        //下载目录
        File folderFile = new File(folder_path);
        if (folderFile == null || !folderFile.exists()) {
            return;
        }

        Log.e("tag", "openAssignFolder: "+file.getAbsolutePath());
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces the flags added above, so on this branch only the temporary read
            // grant remains on the intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file), "file/*");
            Uri uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", folderFile);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "file/*");
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(folderFile)));
        }

        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.addCompletedDownload(folderFile.getName(), folderFile.getName(), true, "application/pdf", folderFile.getAbsolutePath(), folderFile.length(),false);
        try {
            // When no activity can handle the chooser intent, the exception is caught and logged,
            // so the method returns without feedback.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tag", "openAssignFolder: "+e.getMessage() );
        }
    }


    private void download(String Url, String name) {
        // Files go under the external storage root in download/app/, and the folder is created
        // first when it is missing.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/app/");
        if (!file.exists()) {
            file.mkdirs();
        }
        DownloadUtil.download(
                Url,
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/app/" + name,
                new DownloadUtil.OnDownloadListener() {

                    @Override
                    public void onDownloadSuccess(String path) {
                        // The callback can arrive after the fragment has been detached, so the
                        // activity is checked here and again inside the Runnable, because
                        // detaching can happen between posting and running.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                File file = new File(path);
                                if (file == null || !file.exists()) {
                                    return;
                                }
                                // Builds a content URI through the same ".fileProvider" authority,
                                // asks the media scanner to index it, then lists the file in the
                                // system Downloads as a scannable "application/pdf" entry with no
                                // notification, whatever the file really is.
                                Uri uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file);
                                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "application/pdf", file.getAbsolutePath(), file.length(),false);


                                ToastUtil.showText(getActivity(), "下载成功");
                            }
                        });
                        Log.e("tag", "onDownloadSuccess: " + path);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        Log.e("tag", "onDownloading: " + progress);
                    }

                    @Override
                    public void onDownloadFailed(String msg) {
                        Log.e("tag", "onDownloadFailed: " + msg);
                    }
                }
        );
    }

    /**
     * Collects whichever storage permissions are missing and returns that list. If any is missing,
     * both are requested again under request code 1022, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private List<String> checkAndRequestPermission() {
        List<String> deniedPermissions = new ArrayList<>();
        if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Log.e("tag", "checkAndRequestPermission: " + deniedPermissions.size());
        if (deniedPermissions.size() != 0) {
            String[] permissions = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1022);
        }

        return deniedPermissions;
    }

    /**
     * Returns false as soon as one entry is denied; an empty array, as when the request was
     * cancelled, returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1022 is the request code used by checkAndRequestPermission.
        if (requestCode == 1022) {
            hasAllPermissionsGranted(grantResults);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the payment screen switches the shared order pager to page index 1.
        // The null check covers the case where that static pager has not been set.
        if (requestCode == 1002 && resultCode== 100) {
            if (Constants.ORDERPAGER!= null) {
                Constants.ORDERPAGER.setCurrentItem(1);
            }
        }
    }

    /**
     * The null check stops a failure reported after the views were unbound. The text and icon
     * depend on whether NetUtil sees a network: no network suggests a retry, otherwise a load
     * failure is shown.
     */
    public void errorData() {
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        dataQuestionBank.setVisibility(View.GONE);
    }

    /**
     * Shows the "no orders" panel: it hides the list, the second line and the retry button, and
     * switches to the hint colour and an empty-state image.
     */
    public void noData() {
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.elc_tea);
        retry.setVisibility(View.GONE);

    }


    @Override
    public void onFaile(String msg) {
        dismissLoading();
        errorData();

    }


    /**
     * Builds a non-cancelable dialog that only the close button dismisses, and assigns imgBtn,
     * recycler and content_text from its layout for onScuess to fill.
     */
    public void getPopAgreement() {


        View view = LayoutInflater.from(getContext()).inflate(R.layout.look_order_content, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        imgBtn = view.findViewById(R.id.look_order_content_dialog_imgBtn);
        recycler = view.findViewById(R.id.look_order_content_Recycler);
        content_text = view.findViewById(R.id.look_order_content_text);

        // A new screen-state listener starts with each dialog, and any screen on, off or unlock
        // event dismisses the dialog.
        ScreenListenerUtils screenListenerUtils = new ScreenListenerUtils(getContext());
        screenListenerUtils.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: " + "屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: " + "屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: " + "解锁了");
            }
        });

        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();


            }
        });

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // The transparent background is applied to the window after show.
        Window viewWindow = alertDialog.getWindow();
        Objects.requireNonNull(viewWindow).setBackgroundDrawableResource(android.R.color.transparent);
    }
}
