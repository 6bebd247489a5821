/*
 * Runs the main screen: a five-page ViewPager2, filled from the fragments map, with custom tab
 * views. initView registers the activity, builds the pages and attaches the tabs. initData then
 * starts the presenters, push handling, the error upload service and the version and settings
 * requests. Every presenter reply comes back through onDataLoaded, which branches on the bean's
 * runtime type. Each onResume queries the contract signing state for the stored phone. If any
 * agreement is still pending, a non-cancelable bottom sign dialog is rebuilt; otherwise the
 * invoice-intent check runs, which may show the invoice popup.
 */
package com.teltemex.zhixin.activity.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import app.util.NetworkUtils;
import app.util.PushHelper;
import app.util.PrefsHelper;
import app.util.ToastUtil;
import app.util.AppUpdater;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.SigningH5Activity;
import com.teltemex.zhixin.activity.my.invoice.PendingInvoiceActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.SettingInfoBean;
import com.teltemex.zhixin.bean.UpdateBean;
import com.teltemex.zhixin.bean.course.ContractSignUrlBean;
import com.teltemex.zhixin.bean.home.HomePopBean;
import com.teltemex.zhixin.bean.my.GetInvoicePopBean;
import com.teltemex.zhixin.bean.topic.ContractBean;
import com.teltemex.zhixin.fragment.course.CourseFragment;
import com.teltemex.zhixin.fragment.home.IndexFragment;
import com.teltemex.zhixin.fragment.live.streaming.LiveHomeFragment;
import com.teltemex.zhixin.fragment.my.MyFragment;
import com.teltemex.zhixin.fragment.subject.SubjectFragment;
import com.teltemex.zhixin.service.UploadErrorRecordsService;
import com.teltemex.zhixin.view.HomeAdPopup;
import com.teltemex.zhixin.view.NotifyReminderDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.presenter2.HomePresenter;

import tabs.TabConfig;

import app.presenter3.SettingsPresenter;
import app.presenter3.ContractPresenter;

public class HomeActivity extends BaseActivity {

    /**
     * Opens the dialer with Constants.PHONE read at click time, so a number updated later by the
     * settings reply is used. ACTION_DIAL only pre-fills the dialer; it places no call.
     */
    public class PhoneClickableSpan  extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:" + Constants.PHONE);
            dialIntent.setData(uri);
            startActivity(dialIntent);
        }

        /**
         * Leaving the paint untouched keeps the span from applying the default link colour and
         * underline; the visible colour comes from the ForegroundColorSpan set in showSignDialog.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 不修改文字样式（不加下划线）
        }
    }
    /**
     * These view fields are reassigned each time showSignDialog inflates a new layout.
     * showRequestError and showSigningProgress act on whichever dialog was built last, so they
     * need showSignDialog to have run first.
     */
    public RelativeLayout resultLayout;
    public RelativeLayout pendingLayout;
    public RelativeLayout signingLayout;
    public RelativeLayout failedLayout;
    public Button primaryButton;
    public Button secondaryButton;
    public TextView messageText;
    public TextView titleText;
    public TextView signMessageText;

    /**
     * Replaced by every showSignDialog call; dismissSignDialog is the null-safe way to close it.
     */
    public AlertDialog signDialog;
    /**
     * Set by readPushType only when the intent's tab extra is 3; clearPushType resets it to an
     * empty string.
     */
    public String pushType;
    /**
     * Keys are page positions 0 to 4. PageAdapter uses the map size as the item count and looks
     * pages up by position, so the keys must run contiguously from 0.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    public PageAdapter pageAdapter;
    /**
     * Static, so it is shared by every instance; it is true between onResume and onPause.
     */
    public static boolean visible;
    public ContractPresenter contractPresenter;
    public List<View> tabViews = new ArrayList<>();
    /**
     * Loaded from preferences in initData; when empty, queryContractByPhone sends nothing.
     */
    public String userPhone;
    /**
     * Filled from TabConfig in initView; its size sets how many tab-view slots setupTabs prepares.
     */
    public List<String> tabTitles;


    /**
     * Status 1 shows a toast, 0 or 2 re-query the contract state, and any other value does
     * nothing. The current dialog is closed in every case; a reply that still has pending
     * agreements builds a fresh one in onDataLoaded.
     */
    private void retrySign(View view) {
        //重试请求
        int networkStatus = NetworkUtils.getNetworkStatus(this);
        if (networkStatus == 1) {
            //网络不可用
            ToastUtil.show(/* context */ this,  "网络不可用，请检查网络");
        } else if (networkStatus == 0 || networkStatus == 2) {
            queryContractByPhone();
        }
        dismissSignDialog();
    }
    /**
     * Positive-button handler of the exit dialog built in onKeyDown.
     */
    private void exitActivity(DialogInterface dialog, int which) {
        finish();
    }
    /**
     * TabLayoutMediator calls this once per page when attached. position indexes both TabConfig
     * icon arrays and tabTitles, so each needs at least as many entries as there are pages.
     * set(position) relies on setupTabs having pre-filled the list with nulls.
     */
    private void createTabView(List tabViews, TabLayout.Tab tab, int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_icon_text_tab, null);
        ImageView imgIcon = tabView.findViewById(R.id.img_icon);
        TextView txtTitle = tabView.findViewById(R.id.txt_title);
        imgIcon.setImageResource(TabConfig.getTabIconIds()[position]);
        txtTitle.setText(tabTitles.get(position));
        txtTitle.setTextColor(Color.GRAY);
        tabView.setTag(position);

        // Position 0 is drawn as selected because the pager starts on item 0 and the selection
        // listener only fires on later changes.
        if(position == 0){
            imgIcon.setImageResource(TabConfig.getTabSelectedIconIds()[position]);
            txtTitle.setTextColor(Color.BLACK);
        }else {
            imgIcon.setImageResource(TabConfig.getTabIconIds()[position]);
            txtTitle.setTextColor(Color.GRAY);
        }

        tabView.setBackgroundColor(getResources().getColor(R.color.white));
        tab.setCustomView(tabView);
        tabViews.set(position, tabView);
    }
    /**
     * Shows the image while showClose is true and removes it from layout (GONE) otherwise.
     */
    public static void setViewVisible(ImageView imageView, View v, boolean showClose) {
        if (showClose) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void onTextReceived(String text) {

    }

    /**
     * Single callback for every presenter request made here; beans of any other type fall through
     * and are ignored.
     */
    public void onDataLoaded(Object data) {
        if (data instanceof UpdateBean) {
            UpdateBean updateBean = (UpdateBean) data;
            UpdateBean.InfoBean dataInfo = updateBean.getData();
            int code = updateBean.getCode();
            // The update check runs only for code 0 with a non-null payload.
            if (code == 0 && dataInfo != null) {
                AppUpdater.getInstance().checkUpdate(this, dataInfo,  true);
            }
        } else if (data instanceof HomePopBean) {
            //首页弹框
            HomePopBean homePopBean = (HomePopBean) data;
            int code = homePopBean.getCode();
            // The ad popup needs code 0, a data object and its show flag; it is centred over the
            // decor view.
            if (code == 0 && homePopBean.getData() != null && homePopBean.getData().show) {
                HomeAdPopup homeAdPopup = new HomeAdPopup(this, homePopBean);
                homeAdPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } else if (data instanceof ContractBean) {
            ContractBean contractBean = (ContractBean) data;
            int code = contractBean.getCode();
            if (code == 0) {
                // State-1 rows count as needing a signature and state-5 rows as signing in
                // progress; other states are skipped. Name and phone are overwritten by each
                // matching row with a non-empty value, so the last such row wins. The sign URL
                // comes only from state-5 rows. For example, [state 1 name A, state 5 name B url
                // U] gives required 1, signing 1, name B and URL U.
                List<ContractBean.DataList> dataList = contractBean.getData().getList();
                if (dataList != null && dataList.size() > 0) {
                    String userName = "";
                    String signUrl = "";
                    // This local shadows the userPhone field, so the phone from the reply goes to
                    // the dialog and the stored field stays unchanged.
                    String userPhone = "";
                    int requiredSignCount = 0;
                    //签署中的数量
                    int signingCount = 0;
                    for (int i = 0; i < dataList.size(); i++) {
                        String signName = dataList.get(i).getUser_name();
                        String phone = dataList.get(i).getUser_phone();
                        String url = dataList.get(i).getSign_url();
                        if (dataList.get(i).getSign_state() == 1) {
                            requiredSignCount = requiredSignCount + 1;
                            if (signName != null && signName.length() > 0) {
                                userName = dataList.get(i).getUser_name();
                            }
                            if (phone != null && phone.length() > 0) {
                                userPhone = dataList.get(i).getUser_phone();
                            }
                        }else if (dataList.get(i).getSign_state() == 5) {
                            //签署中
                            signingCount = signingCount + 1;
                            if (signName != null && signName.length() > 0) {
                                userName = dataList.get(i).getUser_name();
                            }
                            if (phone != null && phone.length() > 0) {
                                userPhone = dataList.get(i).getUser_phone();
                            }
                            if (url != null && url.length() > 0) {
                                signUrl = dataList.get(i).getSign_url();
                            }
                        }
                    }
                    // The invoice-intent check runs only when nothing is left to sign, so the sign
                    // dialog and the invoice popup are never requested from the same reply.
                    if (requiredSignCount > 0 || signingCount > 0) {
                        dismissSignDialog();
                        showSignDialog(requiredSignCount, userName, userPhone, signingCount, signUrl);
                    } else {
                        dismissSignDialog();
                        loadContractList();
                    }
                } else {
                    // An empty list and a non-zero code also move on to the invoice check.
                    loadContractList();
                }
            } else {
                loadContractList();
            }
        } else if (data instanceof ContractSignUrlBean) {
            // Closes the loading indicator shown by the go-sign button. Success opens the H5
            // signing page with the returned URL; failure turns the open sign dialog into its
            // failed state.
            dismissLoading1();
            ContractSignUrlBean requestSignBean = (ContractSignUrlBean) data;
            if (requestSignBean.getCode() == 0) {
                String url = requestSignBean.getData();
                Intent signIntent = new Intent(this, SigningH5Activity.class);
                signIntent.putExtra("url", url);
                startActivity(signIntent);
            } else {
                showRequestError(requestSignBean.getMsg());
            }
        } else if (data instanceof SettingInfoBean) {
            SettingInfoBean settingInfoBean = (SettingInfoBean) data;
            List<SettingInfoBean.Datas> datas = settingInfoBean.getData();

            int code = settingInfoBean.getCode();
            if (code == 0 && datas != null) {
                for (int i = 0; i < settingInfoBean.getData().size(); i++) {
                    SettingInfoBean.Datas setting = settingInfoBean.getData().get(i);
                    // An entry is used only when both the id and the comment text match and its
                    // status is 1. The value is stored in preferences and copied into Constants,
                    // which the dial actions read.
                    if (setting.getId() == 1 && setting.getComment().equals("客服电话")) {
                        if (setting.getStatus() == 1) {
                            PrefsHelper.getInstance(this).putString(Constants.fourphone, setting.getValue());
                            Constants.PHONE = setting.getValue();
                        }
                    }else if (setting.getId() == 2 && setting.getComment().equals("投诉电话")){
                        if (setting.getStatus() == 1) {
                            PrefsHelper.getInstance(this).putString(Constants.tsphone, setting.getValue());
                            Constants.PHONETS = setting.getValue();
                        }
                    }
                }
            }

        } else if (data instanceof GetInvoicePopBean) {
            GetInvoicePopBean getInvoicePopBean = (GetInvoicePopBean) data;
            int code = getInvoicePopBean.getCode();
            // The reply's boolean data decides whether the popup is shown.
            if (code == 0 && getInvoicePopBean.isData()) {
                showInvoicePopup();
            }
        }

    }
    /**
     * The last invoice dialog built; it is kept only so showInvoicePopup can avoid stacking a
     * second one.
     */
    public AlertDialog invoiceDialog;

    /**
     * 上报用户在开票弹窗中的选择
     *
     * @param intentToSign true 上报状态 1，false 上报状态 2
     */
    public void updateSignStatus(boolean intentToSign) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", intentToSign ? 1 : 2);
        contractPresenter.updateInvoiceIntent(this.returnToken(this), map);
    }
    /**
     * 开票弹窗中点击同意时的处理方法
     *
     * @param dialog       弹窗对象，用于关闭
     * @param widget       当前点击的小部件视图
     */
    private void onInvoiceConfirm(AlertDialog dialog, View widget) {
        updateSignStatus(true); // 用户同意，状态为 1
        startActivity(new Intent(this, PendingInvoiceActivity.class));  // 跳转到待开票页面
        dialog.dismiss(); // 关闭弹窗
    }

    /**
     * 开票弹窗中点击拒绝时的处理方法
     *
     * @param dialog       弹窗对象，用于关闭
     * @param widget       当前点击的小部件视图
     */
    private void onInvoiceCancel(AlertDialog dialog, View widget) {
        updateSignStatus(false); // 用户拒绝，状态为 2
        dialog.dismiss(); // 关闭弹窗
    }
    /**
     * Returns early while the previous popup is still showing, so repeated resume cycles do not
     * stack dialogs. Because it is non-cancelable, only the agree or reject buttons close it. The
     * transparent window background is applied after show(), so only the layout's own background
     * is visible.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void showInvoicePopup() {
        if (invoiceDialog != null) {
            if (invoiceDialog.isShowing()) {
                return;
            }
        }
        // 加载对话框布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_invoice_popup, null);

        // 创建自定义对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(contentView);
        builder.setCancelable(false);  // 禁止用户点击对话框外或按返回键取消
        AlertDialog dialog = builder.create();
        this.invoiceDialog = dialog;

        // 获取并设置各个视图的交互逻辑
        TextView agreeButton = contentView.findViewById(R.id.tvAgree);
        TextView rejectButton = contentView.findViewById(R.id.tvCancel);
        TextView contentTextView = contentView.findViewById(R.id.tvContent);

        // 设置 "同意" 点击事件
        agreeButton.setOnClickListener(widget -> onInvoiceConfirm(dialog, widget));
        // 设置 "拒绝" 点击事件
        rejectButton.setOnClickListener(widget -> onInvoiceCancel(dialog, widget));

        // 显示对话框
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Builds a new dialog on every call and rebinds the shared view fields. A signingCount above 0
     * selects progress mode; otherwise pending mode, where the user enters a name and requests a
     * sign URL.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void showSignDialog(int requiredSignCount, String userName, String userPhone, int signingCount, String signUrl) {
        View signView = LayoutInflater.from(this).inflate(R.layout.dialog_sign_contract, null);
        AlertDialog.Builder signBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        signBuilder.setView(signView);
        signBuilder.setCancelable(false);
        signDialog = signBuilder.create();
        primaryButton = signView.findViewById(R.id.tv_main);
        secondaryButton = signView.findViewById(R.id.tvRetry);

        pendingLayout = signView.findViewById(R.id.rl_pending);
        signingLayout = signView.findViewById(R.id.rl_signing);
        resultLayout = signView.findViewById(R.id.rl_result);
        failedLayout = signView.findViewById(R.id.rl_failed);
        titleText = signView.findViewById(R.id.tvTitle);
        ImageView ivSign = signView.findViewById(R.id.ivSign);
        ImageView closeIcon = signView.findViewById(R.id.ivClose);

        ImageView signingResultIcon = signView.findViewById(R.id.iv_signing_result);
        TextView phoneNumber = signView.findViewById(R.id.tv_sign_phone);
        itemTextOne = signView.findViewById(R.id.tv_main_text_one);
        tipText = signView.findViewById(R.id.tv_header);
        itemTextThree = signView.findViewById(R.id.tv_sub_header);

        EditText editText = signView.findViewById(R.id.et_sign_name);
        EditText phoneEditText = signView.findViewById(R.id.et_sign_phone);
        itemTextOne.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        itemTextThree.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.GONE);

        messageText = signView.findViewById(R.id.tv_description);
        signMessageText = signView.findViewById(R.id.tv_signing_message);

        //"签署协议"
        titleText.setText("签署协议");
        editText.setText(userName);
        phoneEditText.setText(userPhone);
        // The prefix before the number is three characters, so spans from index 3 cover just the
        // number. An 11-digit number gives length 14 and spans [3, 14).
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("请拨打" + Constants.PHONE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.home_color));
        stringBuilder.setSpan(foregroundColorSpan, 3, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        phoneNumber.setMovementMethod(LinkMovementMethod.getInstance());
        // 电话号码部分可点击拨号
        stringBuilder.setSpan(new PhoneClickableSpan(), 3, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneNumber.setText(stringBuilder);
        // 防止TextView点击或长按，在默认背景上出现蓝色。
        phoneNumber.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        // The clear icon is shown only while the name field has focus.
        editText.setOnFocusChangeListener((view, focused) -> setViewVisible(closeIcon, view, focused));
        ivSign.setOnClickListener(v -> retrySign(v));

        // Example: required 2 and signing 1 append both counts joined by the conjunction; required
        // 0 and signing 3 append only the in-progress count.
        if (signingCount > 0) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("您还有");
            if (requiredSignCount > 0) {
                spannableString.append(requiredSignCount + "份协议需要签署");
            }
            if (signingCount > 0) {
                if (requiredSignCount > 0) {
                    spannableString.append("和" + signingCount + "份协议正在签署中");
                } else {
                    spannableString.append(signingCount + "份正在签署中");
                }
            }
            showSigningProgress(spannableString.toString(), signUrl);
        } else {
            primaryButton.setText("去签署");
            // Checks the network status first, then requires a name of at least 2 characters. It
            // sends the name and the userPhone parameter from the reply, not the field. Loading is
            // shown over the dialog's decor view, and the reply returns to onDataLoaded as
            // ContractSignUrlBean.
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int networkStatus = NetworkUtils.getNetworkStatus(HomeActivity.this);
                    if (networkStatus == 1) {
                        //网络不可用
                        ToastUtil.show(/* context */ HomeActivity.this,  "网络不可用，请检查网络");
                    } else if (networkStatus == 0 || networkStatus == 2) {
                        if (editText.getText().toString().length() < 2) {
                            Toast.makeText(HomeActivity.this, "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("user_name", editText.getText().toString());
                        params.put("user_phone", userPhone);
                        showLoading1(HomeActivity.getSignDialog(HomeActivity.this).getWindow().getDecorView());
                        contractPresenter.getSignUrl(HomeActivity.this.returnToken(HomeActivity.this), params);
                    }
                }
            });
        }

        if (!signDialog.isShowing()) {
            signDialog.show();
            // Bottom gravity, full-width layout params and zero decor padding make the dialog an
            // edge-to-edge bottom sheet; the attributes are applied after show().
            Window window = signDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            signDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            signDialog.getWindow().setBackgroundDrawable(null);
        }
        Objects.requireNonNull(signDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so nothing is sent without a stored phone. The
     * reply arrives as ContractBean.
     */
    public final void queryContractByPhone() {
        if (!TextUtils.isEmpty(userPhone)) {
            Map<String, Object> params = new HashMap<>();
            params.put("user_phone", userPhone);
            contractPresenter.querySignState(returnToken(this), params);
        }
    }
    public static Map getFragments(HomeActivity homeActivity) {
        return homeActivity.fragments;
    }


    /**
     * Hands the pager the prebuilt instances from the fragments map, and reports the map size as
     * the page count.
     */
    public class PageAdapter extends FragmentStateAdapter {

        public PageAdapter(@NonNull AppCompatActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return (Fragment) getFragments(HomeActivity.this).get(position);
        }

        @Override
        public int getItemCount() {
            return getFragments(HomeActivity.this).size();
        }
    }

    /**
     * The local list shadows the tabViews field and is sized to tabTitles with nulls. In the
     * mediator, autoRefresh and smoothScroll are both false, so tabs are created once and page
     * changes jump without animation.
     */
    public final void setupTabs() {
        List tabViews = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) tabViews.add(null);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, false, false, (tab, position) -> createTabView(tabViews, tab, position));
        mediator.attach();

        // Swaps each tab between its selected and normal icon and colour; reselecting changes
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabIcon(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabIcon(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Tabs without a custom view are skipped; the tab position indexes the TabConfig icon
            // arrays.
            private void updateTabIcon(TabLayout.Tab tab, boolean isSelected) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    AppCompatImageView imgIcon = customView.findViewById(R.id.img_icon);
                    TextView txtTitle = customView.findViewById(R.id.txt_title);
                    int pos = tab.getPosition();
                    if(isSelected){
                        imgIcon.setImageResource(TabConfig.getTabSelectedIconIds()[pos]);
                        txtTitle.setTextColor(Color.BLACK);
                    }else {
                        imgIcon.setImageResource(TabConfig.getTabIconIds()[pos]);
                        txtTitle.setTextColor(Color.GRAY);
                    }
                }
            }
        });
    }

    /**
     * Started on every initData call.
     */
    public void startErrorUploadService(){
        Intent intent = new Intent(this, UploadErrorRecordsService.class);
        startService(intent);
    }

    /**
     * 按传入的页签编号（1~5）切换到对应页面
     */
    public final void selectTab(int tabNumber) {
        if (tabNumber == 1) {
            viewPager.setCurrentItem(0, false);
        } else if (tabNumber == 2) {
            viewPager.setCurrentItem(1, false);
        } else if (tabNumber == 3) {
            viewPager.setCurrentItem(2, false);
        } else if (tabNumber == 4) {
            viewPager.setCurrentItem(3, false);
        } else if (tabNumber == 5) {
            // 进入我的
            viewPager.setCurrentItem(4, false);
        }

    }

    /**
     * 刷新直播页面
     */
    public void refreshLiveHome() {
        int index = viewPager.getCurrentItem();
        if (index == 3) {
            Fragment fragment = this.fragments.get(3);
            if (fragment instanceof LiveHomeFragment) {
                    ((LiveHomeFragment) fragment).refreshLiveFragment();
            }
        }
    }

    /**
     * Switches the open sign dialog to its failed layout and replaces the primary button's action
     * with dialing Constants.PHONE.
     */
    public void showRequestError(String errorMessage) {
        resultLayout.setVisibility(View.GONE);
        pendingLayout.setVisibility(View.GONE);
        signingLayout.setVisibility(View.GONE);
        itemTextOne.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        itemTextThree.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
        titleText.setText("请求失败");
        primaryButton.setText("拨打电话联系客服");
        messageText.setText(errorMessage);
        primaryButton.setOnClickListener(v -> {
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:" + Constants.PHONE);
            dialIntent.setData(uri);
            startActivity(dialIntent);
        });
    }

    public TextView tipText;

    /**
     * Shows the result layout and the retry button. The primary button opens the H5 page with the
     * given URL. Retry re-queries the state; if agreements are still pending, onDataLoaded
     * dismisses this dialog and builds a new one.
     */
    public void showSigningProgress(String messageContent, String url) {
        pendingLayout.setVisibility(View.GONE);
        signingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
        itemTextOne.setVisibility(View.GONE);
        itemTextThree.setVisibility(View.GONE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText("提示错误或长时间签署不成功请联系学管师");
        signMessageText.setText(messageContent);
        secondaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText("查看合同进度");
        primaryButton.setOnClickListener(v -> {
            int networkStatus = NetworkUtils.getNetworkStatus(HomeActivity.this);
            if (networkStatus == 1) {
                //网络不可用
                ToastUtil.show(/* context */ HomeActivity.this,  "网络不可用，请检查网络");
            } else if (networkStatus == 0 || networkStatus == 2) {
                Intent signIntent = new Intent(HomeActivity.this, SigningH5Activity.class);
                signIntent.putExtra("url", url);
                startActivity(signIntent);
            }
        });
        secondaryButton.setOnClickListener(v -> {
            int networkStatus = NetworkUtils.getNetworkStatus(HomeActivity.this);
            if (networkStatus == 1) {
                //网络不可用
                ToastUtil.show(/* context */ HomeActivity.this,  "网络不可用，请检查网络");
            } else if (networkStatus == 0 || networkStatus == 2) {
                HomeActivity.queryContractStatus(HomeActivity.this);
            }
        });
    }

    /**
     * Static entry used from the retry button's lambda.
     */
    public static void queryContractStatus(HomeActivity homeActivity) {
        homeActivity.queryContractByPhone();
    }

    public TextView itemTextOne;

    public TextView itemTextThree;


    public void dismissSignDialog() {
        if (signDialog != null) {
            signDialog.dismiss();
        }
    }

    /**
     * Despite the name, this asks contractPresenter for the invoice intent; the reply arrives as
     * GetInvoicePopBean.
     */
    public void loadContractList() {
        contractPresenter.checkInvoiceIntent(this.returnToken(this));
    }

    @Override
    public int getActivityLayoutId() {
        // Marks the activity as single-screen before returning the layout id.
        setSingleScreen(true);
        return R.layout.activity_home;
    }

    @Override
    public void initData() {

        // userPhone is read before anything that queries contracts. selectTab uses viewPager, so
        // the pager must already be bound and set up. The settings reply later refreshes the dial
        // numbers in Constants.
        userPhone = PrefsHelper.getInstance(this).getString(Constants.userphone);

        contractPresenter = new ContractPresenter(this);
        handlePushIntent();

        int tabNumber = getIntent().getIntExtra("tab", 0);
        selectTab(tabNumber);
        HomePresenter homePresenter = new HomePresenter(this);
        homePresenter.loadPopInfo(returnToken(this));

        readPushType(getIntent());

        startErrorUploadService();

        SettingsPresenter settingsPresenter = new SettingsPresenter(this);
        settingsPresenter.checkAppVersion();
        settingsPresenter.loadSettingInfo(returnToken(this));

    }

    @Override
    public void initView() {
        // Publishes this instance in two static fields; onDestroy clears them only if they still
        // point here.
        Constants.Activity = this;
        ConfigUtil.activity = this;
        tabTitles = new ArrayList<>();
        for (int i = 0; i < TabConfig.getTabTitles().length; i++) {
            tabTitles.add(TabConfig.getTabTitles()[i]);
        }
        fragments.put(0, new IndexFragment());
        fragments.put(1, new CourseFragment());
        fragments.put(2, new SubjectFragment());
        fragments.put(3, new LiveHomeFragment());
        fragments.put(4, new MyFragment());

        pageAdapter = new PageAdapter(this);

        // An offscreen limit of size minus 1, here 4, keeps every page alive. Swiping is disabled,
        // so pages change only through tabs and selectTab. setupTabs runs last because
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet.
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setUserInputEnabled(false);
        setupTabs();
    }
    public static AlertDialog getSignDialog(HomeActivity homeActivity) {
        return homeActivity.signDialog;
    }
    public static ContractPresenter getContractPresenter(HomeActivity homeActivity) {
        return homeActivity.contractPresenter;
    }

    public void clearPushType() {
        pushType = "";
    }

    @Override
    public void onDestroy() {
        // The identity check stops a newer instance's registration from being wiped by an older
        // one's destroy.
        if (Constants.Activity == this) {
            Constants.Activity = null;
        }
        if (ConfigUtil.activity == this) {
            ConfigUtil.activity = null;
        }
        super.onDestroy();
        dismissLoading1();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows a confirmation instead; only the positive button finishes the
        // activity. A null negative listener simply closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出确认框
            AlertDialog exitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title)
                    .setMessage(R.string.hint_exit)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> HomeActivity.this.exitActivity(dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .create();

            // Button colours are set in OnShowListener because an AlertDialog's buttons do not
            // exist until the dialog is shown.
            exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));
                    exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));
                }
            });
            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the tab and push type from the delivered intent; the notification and push-payload
        // handling in handlePushIntent does not run again here.
        int tabNumber = intent.getIntExtra("tab", 0);
        selectTab(tabNumber);
        readPushType(intent);
    }

    @Override
    public void onPause() {
        visible = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-querying on every resume lets the sign dialog reflect signing finished in the H5
        // page. The push-token sync is posted to the main looper 1 second later.
        visible = true;
        super.onResume();
        queryContractByPhone();

        new Handler(getMainLooper()).postDelayed(new Runnable(){
            @Override
            public void run() {
                PushHelper.syncPushTokenIfReady();
            }
        }, 1000);
    }

    /**
     * Only tab 3 carries a push type. Any exception from reading the extras is printed, and
     * pushType keeps its previous value.
     */
    public final void readPushType(Intent intent) {
        int tabNumber = intent.getIntExtra("tab", 0);
        if (tabNumber == 3) {
            try {
                pushType = intent.getExtras().getString("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The check runs 3 seconds later on a Handler bound to the calling thread; the reminder dialog
     * appears only when the push SDK reports notifications disabled.
     */
    public final void showNotificationReminder() {
        // 延迟3秒检查通知权限，未开启时弹出提醒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PushAgent mPushAgent = PushAgent.getInstance(getApplication());
                if (!mPushAgent.isNotificationEnabled()){
                    NotifyReminderDialog dialog = new NotifyReminderDialog("通知提醒如考试通知、开课通知、学习提醒等", HomeActivity.this,"tongzhi");
                    dialog.show();
                }
            }
        }, 3000);
    }
    /**
     * A stored 0 counts as never reminded. Otherwise the reminder repeats when more than 15 whole
     * days have passed, and the timestamp is reset each time it is shown.
     */
    public final void handlePushIntent() {
        // 首次进入或距上次提醒超过15天时提示开启通知
        long tongzhiDay = PrefsHelper.getInstance(HomeActivity.this).getLong(Constants.tongzhiDay);


        // Integer division floors to whole days: 15 days 23 hours gives 15 (no reminder), while 16
        // days gives 16 (reminder).
        long dateTimeDiff = (System.currentTimeMillis() - tongzhiDay)/1000/60/60/24;
        if (tongzhiDay == 0){
            PrefsHelper.getInstance(HomeActivity.this).putLong(Constants.tongzhiDay,System.currentTimeMillis());
            showNotificationReminder();
        }else {
            if (dateTimeDiff > 15){
                PrefsHelper.getInstance(HomeActivity.this).putLong(Constants.tongzhiDay,System.currentTimeMillis());
                showNotificationReminder();
            }
        }
        // The payload is a JSON push message. Its after_open value picks the matching
        // click-handler action, and any other value launches the app. Parse and handling errors
        // are printed and skipped.
        String pushMsg = getIntent().getStringExtra("pushdata");
        if (!TextUtils.isEmpty(pushMsg)) {
            try {

                JSONObject jsonObject = new JSONObject(pushMsg);
                UMessage msg = new UMessage(jsonObject);
                if (msg.after_open.equals("go_url")){
                    PushHelper.clickHandler.openUrl(getBaseContext(),msg);
                } else if (msg.after_open.equals("go_activity")) {
                    PushHelper.clickHandler.openActivity(getBaseContext(),msg);
                }else if (msg.after_open.equals("go_custom")) {
                    PushHelper.clickHandler.dealWithCustomAction(getBaseContext(),msg);
                }else{
                    PushHelper.clickHandler.launchApp(getBaseContext(),msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
