/*
 * Runs the app's main screen: a bottom tab bar of fragments, a start-up check for an app update,
 * and a rating dialog for the student's study manager. On start it builds the tabs, can switch to
 * a tab named by the launch intent, asks the presenter for a phone number, and either shows a
 * cached update prompt or asks the presenter for update data. Presenter results arrive in onScuess
 * and are handled by their runtime type. A teacher result stores the first teacher and asks for a
 * pop-up check, and a FrameBean result with data true opens the rating dialog, whose buttons fill
 * the rating fields and post them through getComment. Accepting the update downloads the APK with
 * OkHttp on a background thread and hands it to the system installer on the UI thread.
 */
package com.teltemex.zhixin.layout.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.ConfigUtil;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.topic.EvaluateTypeAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.TabDb;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.FrameBean;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.UpdateBean;
import com.teltemex.zhixin.bean.cmcourse.CmTeacherBean;
import com.teltemex.zhixin.bean.cmtopic.CmProjectBean;
import com.teltemex.zhixin.presenter.main.HomePresenter;
import com.teltemex.zhixin.util.GsonUtil;
import com.teltemex.zhixin.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Gets its presenter in initData and receives that presenter's results through the IView callbacks
 * onScuess and onFaile.
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements IView {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.message)
    FrameLayout message;
    @BindView(R.id.tabhost)
    FragmentTabHost mTabhost;
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Stays null until setSubJect is called, so getSubjectList can return null.
     */
    List<CmProjectBean.DataBean.TprojListBean> subjectList;
    /**
     * Holds the label of the last satisfaction option tapped, and is only written in this class.
     */
    private String evaluateType;
    /**
     * 0 means no option has been picked yet, and the submit button refuses to post while it is 0.
     * A pick sets 5 down to 1, and the "later" button forces 3.
     */
    private int score_type = 0;
    private String comment = "";
    private String teac_name;
    /**
     * 0 at start, 1 after the "later" button, 2 after a real submit. onScuess reads it to decide
     * whether to show the toast for the comment result.
     */
    private int isLater = 0;
    /**
     * teac_id, teac_name and teac_u_name are copied from the first entry of a CmTeacherBean list
     * before the rating dialog can appear.
     */
    private int teac_id;
    /**
     * Never changed here, so every posted comment carries comm_type 1.
     */
    private int comm_type = 1;
    private String teac_u_name;


    /**
     * Static, so it is shared by all instances: true between onResume and onPause, false
     * otherwise.
     */
    public static boolean isForeground = false;
    private EvaluateTypeAdapter evaluateTypeAdapter;


    @Override
    protected void initView() {
        // Uses ll_container as the fragment container. setup has to run before addTab, which
        // initTab calls.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.ll_container);
        mTabhost.getTabWidget().setDividerDrawable(null);
        // On every tab switch, updateTabs recolors all indicators.
        mTabhost.setOnTabChangedListener(listener);
        // Stored statically so other code can switch tabs, and initData does the same through
        // Constants.TAB_HOST.
        Constants.TAB_HOST = mTabhost;

        // Both static references point at this instance until onDestroy clears them.
        Constants.Activity = this;
        ConfigUtil.activity = this;


    }

    @Override
    protected void initData() {
        // Every later basePresenter call in this class depends on the presenter created here.
        basePresenter = new HomePresenter(this);
        String token = SharedPreferencesUtil.getInstance(HomeActivity.this).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);

        // Tabs must exist before the setCurrentTab calls below.
        initTab();

        Intent intent = getIntent();
        // The "tab" extra maps 1 to index 0, 2 to index 1 and 3 to index 3. A missing extra (0) or
        // any other value leaves the first tab selected, and index 2 is never chosen this way.
        int tab = intent.getIntExtra("tab", 0);
        if (tab == 1) {
            Constants.TAB_HOST.setCurrentTab(0);
        } else if (tab == 2) {
            Constants.TAB_HOST.setCurrentTab(1);
        } else if (tab == 3) {
            Constants.TAB_HOST.setCurrentTab(3);
        }

        //马上获取一次座机电话

        basePresenter.getPhone();

        // "update" must hold an integer string when it is not empty, because it is parsed with
        // Integer.valueOf below.
        String update = SharedPreferencesUtil.getInstance(this).getSP("update");
        String url = SharedPreferencesUtil.getInstance(this).getSP("highVersionsUrl");
        String updateInfo = SharedPreferencesUtil.getInstance(this).getSP(Constants.UPDATEANDROID);
        // A stored value leads to a local check, while an empty or missing value sends a request
        // to the presenter instead.
        if (!TextUtils.isEmpty(update)) {
            if (!TextUtils.isEmpty(updateInfo)) {
                UpdateBean.InfoBean info = GsonUtil.toObj(updateInfo, UpdateBean.InfoBean.class);
                if (info != null) {
                    int needUpdate = info.getNeedUpdate();
                    int mustUpdate = info.getMustUpdate();
                    String updateContent = info.getUpdateContent();
                    String highVer = info.getHighVer();
                    // The prompt opens only for a negative value with needUpdate 1. For example,
                    // "-1" with needUpdate 1 shows the dialog, while "0" or needUpdate 0 shows
                    // nothing.
                    if (Integer.valueOf(update) < 0 && needUpdate == 1) {
                        getUpdateApp(url, updateContent, mustUpdate, highVer);
                    }
                }
            }
        } else {
            basePresenter.update();
        }


    }




    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points here, so destroying an older instance
        // does not wipe a newer HomeActivity that has registered itself.
        if (Constants.Activity == this) {
            Constants.Activity = null;
        }
        if (ConfigUtil.activity == this) {
            ConfigUtil.activity = null;
        }
        super.onDestroy();
    }


    /**
     * Restyles the tab bar after each change so that only the current tab is highlighted.
     */
    private FragmentTabHost.OnTabChangeListener listener = new FragmentTabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String id) {
            updateTabs();
        }

    };

    /**
     * 按返回键弹出退出确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed (returns true) and only asks for confirmation, and the activity
        // finishes only on the positive button. Every other key falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.wenxintishi)
                    .setMessage(R.string.sftcyy_)
                    .setPositiveButton(R.string.sure, (dialog1, which) -> finish()).setNegativeButton(R.string.quxiao, null).create();
            // Dialog buttons can only be fetched once the dialog is showing, so their colors are
            // set in the show listener and not before show().
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(getResources().getColor(R.color.lan));
                    Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(getResources().getColor(R.color.textgray));
                }

            });
            dialog.show();
            return true;
        }
        Log.e("tag", "onKeyDown: ");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * For each label from TabDb, adds a tab whose id is that label and whose content is the
     * fragment at the same index. TabDb's fragment and image arrays must be at least as long as
     * the label array.
     */
    private void initTab() {
        String[] tabsTxt = TabDb.getTabsTxt();
        for (int i = 0; i < tabsTxt.length; i++) {
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(tabsTxt[i])
                    .setIndicator(getTabView(i));//给每个tab按钮设置图标、文字和内容
            //将tab添加到tabhsot中
            mTabhost.addTab(tabSpec, TabDb.getFragments()[i], null);
            // Overwritten on each pass, so after the loop the tag holds the last index.
            mTabhost.setTag(i);
        }
    }

    /**
     * Inflates one footer_tabs indicator with label and icon. Only index 0 starts highlighted
     * because the first tab is current before any change, and updateTabs takes over coloring after
     * that.
     */
    private View getTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);
        ((TextView) view.findViewById(R.id.footer_tv)).setText(TabDb.getTabsTxt()[i]);
        /*第一个默认高亮*/
        if (i == 0) {
            ((TextView) view.findViewById(R.id.footer_tv)).setTextColor(Color.parseColor("#c50505"));
            ((ImageView) view.findViewById(R.id.footer_iv)).setImageResource(TabDb.getTabsImgLight()[i]);

        } else {
            ((ImageView) view.findViewById(R.id.footer_iv)).setImageResource(TabDb.getTabsImg()[i]);

        }


        return view;
    }




    public void setSubJect(List<CmProjectBean.DataBean.TprojListBean> list) {
        subjectList = list;
    }

    public List<CmProjectBean.DataBean.TprojListBean> getSubjectList() {
        return subjectList;
    }

    /**
     * 判断页面切换，更改图标
     */
    private void updateTabs() {

        // Works only if each tab indicator is a footer_tabs view from getTabView, since it looks
        // up footer_iv and footer_tv in every one.
        if (mTabhost != null) {
            final TabWidget tabWidget = mTabhost.getTabWidget();
            final int tabCount = tabWidget.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                View vIndicator1 = tabWidget.getChildAt(i);
                ImageView iv = vIndicator1.findViewById(R.id.footer_iv);

                // The current tab gets the red text and the highlighted icon, and all others get
                // grey text and the plain icon.
                if (i == mTabhost.getCurrentTab()) {
                    ((TextView) vIndicator1.findViewById(R.id.footer_tv)).setTextColor(Color.parseColor("#c50505"));
                    iv.setImageResource(TabDb.getTabsImgLight()[i]);
                } else {

                    ((TextView) vIndicator1.findViewById(R.id.footer_tv)).setTextColor(Color.parseColor("#9E9FA9"));
                    iv.setImageResource(TabDb.getTabsImg()[i]);
                }
            }
        }
    }

    @Override
    public void onScuess(Object bean) {
        // Loading is dismissed for every result type before dispatching.
        dismissLoading();
        if (bean instanceof FrameBean) {
            FrameBean frameBean = (FrameBean) bean;
            int err = frameBean.getErr();
            Log.e("tag", "onScuess: " + err);
            //获取评分的生死
            if (err == 0 && frameBean.isData()) {
                getEvaLuate();
            }

        } else if (bean instanceof CmTeacherBean) {
            CmTeacherBean cmTeacherBean = (CmTeacherBean) bean;
            //对学管师评价
            if (cmTeacherBean.getErr() == 0) {
                List<CmTeacherBean.ListBean> list = cmTeacherBean.getList();
                // Only the first teacher is used, and a null or empty list does nothing further.
                if (null != list && list.size() > 0) {
                    teac_id = list.get(0).getTeac_uid();
                    teac_u_name = list.get(0).getTeacher_name();
                    teac_name = list.get(0).getTeac_u_name();
                    String token = SharedPreferencesUtil.getInstance(HomeActivity.this).getSP("token");
                    HashMap<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", token);
                    //获取弹框生死
                    basePresenter.getCheckPop(headers);

                }

            }
        } else if (bean instanceof RegistBean) {
            String msg = ((RegistBean) bean).getMsg();
            // Skips the toast when the user chose "later", so a deferred rating posts silently but
            // a submitted one shows the server message.
            if (isLater != 1) {
                Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        } else if (bean instanceof String) {
            String uCode = (String) bean;
            // Expects JSON whose "msg" field is itself a JSON string holding "Phone", for example
            // {"msg":"{\"Phone\":\"123\"}"}. Both checks are plain substring tests made before
            // parsing.
            if (uCode.contains("msg")) {
                JSONObject jsonObject = JSON.parseObject(uCode);
                String phone = jsonObject.getString("msg");
                if (phone.contains("Phone")) {
                    JSONObject jsonObject1 = JSON.parseObject(phone);
                    String number = jsonObject1.getString("Phone");
                    // A fresh non-empty number is cached under "fourphone". An empty one falls
                    // back to the cached value, which may itself be empty.
                    if (!TextUtils.isEmpty(number)) {
                        SharedPreferencesUtil.getInstance(HomeActivity.this).putSP("fourphone", number);
                        Constants.PHONE = number;

                    } else {

                        Constants.PHONE = SharedPreferencesUtil.getInstance(HomeActivity.this).getSP("fourphone");

                    }


                }


            }


        }

    }

    @Override
    public void onFaile(String error) {
        // A failure only removes the loading indicator and shows nothing to the user.
        dismissLoading();
    }

    boolean isloading = true;

    /**
     * Builds and shows a non-cancelable rating dialog. Any exception while building or showing it
     * is caught, and then no dialog appears.
     */
    public void getEvaLuate() {

        try {
            View viewAlert = LayoutInflater.from(this).inflate(R.layout.login_new_dialog_evaluate, null);
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            alertDialog.setView(viewAlert);
            alertDialog.setCancelable(false);
            androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
            TextView later_mo = viewAlert.findViewById(R.id.later_mo);
            TextView go_evalute = viewAlert.findViewById(R.id.go_evalute);
            TextView text_num = viewAlert.findViewById(R.id.text_num);
            TextView text_uname = viewAlert.findViewById(R.id.text_uname);
            RecyclerView type_re = viewAlert.findViewById(R.id.type_re);
            final EditText ed_evaluate = viewAlert.findViewById(R.id.ed_evaluate);
            text_uname.setText("学员您好,请对您的学管师" + teac_name + "进行评价:");
            List<String> typeStr = new ArrayList<>();
            typeStr.add("非常满意");
            typeStr.add("满意");
            typeStr.add("一般");
            typeStr.add("不满意");
            typeStr.add("非常不满意");
            evaluateTypeAdapter = new EvaluateTypeAdapter(this, typeStr);
            // Three columns put the five options into two rows: three on the first and two on the
            // second.
            type_re.setLayoutManager(new GridLayoutManager(this, 3));
            type_re.setAdapter(evaluateTypeAdapter);
            ed_evaluate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String title = ed_evaluate.getText().toString();

                    // Shows the typed length against 200, for example 12 characters gives
                    // "12/200". The field does not enforce the limit here.
                    text_num.setText(title.length() + "/200");

                }
            });
            evaluateTypeAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemListener() {
                @Override
                public void onClick(View view, int position, String text) {
                    evaluateTypeAdapter.setDefSelect(position);
                    evaluateType = typeStr.get(position);
                    // Position 0 ("very satisfied") gives 5 and position 4 ("very dissatisfied")
                    // gives 1.
                    score_type = 5 - position;
                }
            });
            go_evalute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (score_type == 0) {
                        Toast.makeText(HomeActivity.this, "请选择满意度", Toast.LENGTH_SHORT).show();
                    } else {
                        // Marks a real submit so the server's reply toast is shown in onScuess.
                        isLater = 2;
                        comment = ed_evaluate.getText().toString();
                        getComment();
                        dialog.dismiss();
                    }


                }
            });
            later_mo.setOnClickListener(v -> {
                // "Later" posts a fixed middle score of 3 along with any typed text, whatever
                // option was selected, and sets isLater to 1 so the reply toast is suppressed.
                score_type = 3;
                isLater = 1;
                comment = ed_evaluate.getText().toString();
                getComment();
                dialog.dismiss();
            });
            dialog.show();
            Window window = dialog.getWindow();
            // A transparent window background lets the inflated layout's own shape show.
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
        }


    }

    /**
     * Posts the rating built from fields filled by onScuess and the dialog, with the token as
     * Authorization header. teach_name takes teac_u_name.
     */
    public void getComment() {
        String token = SharedPreferencesUtil.getInstance(HomeActivity.this).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("teach_id", teac_id);
        stringMap.put("teach_name", teac_u_name);
        stringMap.put("comm_type", comm_type);
        stringMap.put("score_type", score_type);
        stringMap.put("comment", comment);
        basePresenter.postComment(headers, stringMap);


    }


    /**
     * Shows the update prompt. With mustUpdate 1 only the centered button remains, and since the
     * dialog cannot be cancelled the user cannot leave without updating. Otherwise the update and
     * cancel buttons are shown.
     */
    private void getUpdateApp(String url, String updateContent, int mustUpdate, String highVer) {
        View viewAlert = LayoutInflater.from(this).inflate(R.layout.update_app, null);
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        alertDialog.setView(viewAlert);
        alertDialog.setCancelable(false);
        androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
        TextView cancel_update = viewAlert.findViewById(R.id.cancel_update);
        TextView update_center = viewAlert.findViewById(R.id.update_center);
        TextView update = viewAlert.findViewById(R.id.update);
        TextView version_number = viewAlert.findViewById(R.id.version_number);
        TextView login_txt = viewAlert.findViewById(R.id.login_txt);
        ProgressBar progress = viewAlert.findViewById(R.id.progress);
        if (mustUpdate == 1) {
            update_center.setVisibility(View.VISIBLE);
            update.setVisibility(View.GONE);
            cancel_update.setVisibility(View.GONE);

        } else {
            update_center.setVisibility(View.GONE);
            update.setVisibility(View.VISIBLE);
            cancel_update.setVisibility(View.VISIBLE);
        }
        login_txt.setText(updateContent);
        version_number.setText("V" + highVer);
        update_center.setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);

            // Both buttons reveal the progress bar and start the same download, and the dialog
            // stays open until it finishes.
            downLoad(url, progress, dialog);

        });
        update.setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            downLoad(url, progress, dialog);


        });
        cancel_update.setOnClickListener(v -> {
            // Clearing "update" makes the next initData take the other branch and ask the
            // presenter for update data again.
            SharedPreferencesUtil.getInstance(HomeActivity.this).putSP("update", "");
            dialog.dismiss();

        });
        dialog.show();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Downloads url asynchronously. OkHttp runs the callbacks on a background thread, so UI
     * changes go through runOnUiThread.
     */
    private void downLoad(String url, ProgressBar bar, androidx.appcompat.app.AlertDialog dialog) {
        //创建okHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        //创建一个Request
        final Request request = new Request.Builder().url(url).get().build();
        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {

            private long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("tag", "onFailure: " + e.getMessage());
                downloadFailed(bar);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //下载方法
                //获取body对象
                ResponseBody body = response.body();
                // A non-2xx response closes the response and reports failure without touching
                // storage.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadFailed(bar);
                    return;
                }
                //获取流
                InputStream inputStream = body.byteStream();
                //每次读取的数据长度
                byte[] dataBuff = new byte[1024];

                // The file name is the last path segment, for example "x/y/app.apk" gives
                // "app.apk".
                String[] split = url.split("/");

                if (split != null) {
                    String apk = split[split.length - 1];
                    // sdcard存在--说明有sd卡
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // The APK is written to the root of external storage under that name,
                        // replacing any existing file.
                        File file = Environment.getExternalStorageDirectory();
                        File f = new File(file, apk);
                        // The length reported by the response is the denominator for the progress
                        // percentage.
                        contentLength = body.contentLength();
                        int len;
                        //已经读取的长度
                        long readLen = 0;
                        try (FileOutputStream fileOutputStream = new FileOutputStream(f)) {
                            while ((len = inputStream.read(dataBuff)) != -1) {

                                fileOutputStream.write(dataBuff, 0, len);
                                readLen += len;
                                // For example, 512000 bytes read of 1024000 gives (0.5 * 100) =
                                // 50.
                                int cuuProgress = (int) ((readLen * 1.0f / contentLength) * 100);
                                if (null != bar) {
                                    bar.setProgress(cuuProgress);
                                }

                                Log.e("tag", "onResponse: " + cuuProgress);
                            }
                        } catch (IOException e) {
                            Log.e("tag", "onResponse: " + e.getMessage());
                            downloadFailed(bar);
                            return;
                        } finally {
                            // Runs on both success and error, so the response stream is always
                            // closed after the copy.
                            inputStream.close();
                        }
                        // Hides the bar, closes the dialog and launches the installer on the main
                        // thread.
                        HomeActivity.this.runOnUiThread(
                                () -> {
                                    if (null != bar) {
                                        bar.setVisibility(View.GONE);
                                        dialog.dismiss();
                                    }
                                    String absolutePath = f.getAbsolutePath();
                                    // Returns null if the file no longer exists.
                                    Intent intent1 = IntentUtil.getInstallAppIntent(HomeActivity.this, absolutePath);
                                    startActivity(intent1);


                                }
                        );

                    } else {
                        // Without mounted external storage nothing is written, and the body is
                        // closed before reporting failure.
                        body.close();
                        downloadFailed(bar);
                    }


                }


            }
        });


    }


    /**
     * Called from OkHttp's thread, so the bar and toast updates are posted to the UI thread.
     */
    private void downloadFailed(ProgressBar bar) {
        HomeActivity.this.runOnUiThread(() -> {
            if (null != bar) {
                bar.setVisibility(View.GONE);
            }
            Toast.makeText(HomeActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Builds an intent that opens a downloaded APK in the system package installer.
     */
    public static class IntentUtil {
        /**
         * 调用系统的安装方法
         */

        public static Intent getInstallAppIntent(Context context, String filePath) {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            // 通过 FileProvider 创建一个 content 类型的 Uri
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets the intent be started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return intent;
        }
    }

    /**
     * Opens str in a browser through a chooser. If nothing can handle the Uri, it shows a toast
     * asking the user to install a browser.
     */
    public static void openBrowser(Activity mActivity, String str) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.EMPTY;
        content_url = Uri.parse(str);
        intent.setData(content_url);
        // A non-null result means at least one app can view the Uri, so startActivity will not
        // fail for lack of a handler.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            intent.resolveActivity(mActivity.getPackageManager());
            mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(mActivity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getActivityLayoutId() {
        // The base class uses this layout, which must contain the four views bound by
        // HomeActivity_ViewBinding.
        return R.layout.activity_home;
    }




}
