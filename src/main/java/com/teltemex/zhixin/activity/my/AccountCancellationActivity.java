/*
 * Lets the user delete their account after a confirmation step. Tapping account_cancel shows a
 * custom dialog that cannot be dismissed by tapping outside it or pressing back; confirming closes
 * the dialog and asks an AccountPresenter to cancel the account using the current token.
 * handleCancelResult handles the reply. A GlobalBean with code 0 deletes the "cache2" folder,
 * wipes preferences except for one restored flag, redirects to login and finishes the activity
 * held in Constants.Activity as well as this one. Any other code only shows a failure toast.
 */
package com.teltemex.zhixin.activity.my;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.PrefsHelper;
import app.util.FileUtil;
import app.util.SessionUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import app.presenter3.AccountPresenter;

public class AccountCancellationActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.account_cancel)
    TextView account_cancel;

    /**
     * Builds the dialog from dialog_common and fills its title, content and two button labels from
     * the arguments.
     */
    public void showConfirmDialog(String title, String leftBtnText, String rightBtnText,
                                  int presLevel, String text) {


        // Inflated with a null parent, so any layout_ attributes on the root of dialog_common are
        // not applied; the dialog window sizes the view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        builder.setCancelable(false);//设置弹出框失去焦点是否隐藏,即点击屏幕或物理返回键,dialog是否消失
        // The dialog instance is created here so the button lambdas below can capture it and close
        // it.
        AlertDialog dialog = builder.create();
        //构建实体
        TextView btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        TextView btn_confirm = dialogView.findViewById(R.id.btn_confirm);
        TextView tv_title = dialogView.findViewById(R.id.tv_dialog_title);
        TextView tv_content = dialogView.findViewById(R.id.tv_dialog_content);

        //赋值
        tv_title.setText(title);
        btn_cancel.setText(leftBtnText);
        btn_confirm.setText(rightBtnText);
        tv_content.setText(text);

        //点击事件
        btn_cancel.setOnClickListener(v -> dismissDialog(dialog, v));
        // Only the confirm button starts the cancellation; the cancel button just dismisses the
        // dialog.
        btn_confirm.setOnClickListener(v -> confirmCancellation(dialog, v));

        dialog.show();//显示在窗口上
        // The window background is made transparent after show(), so only the inflated layout's
        // own background is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//最外层的窗口背景是透明的
    }

    /**
     * Static and independent of the activity; the view argument is not read.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the request is made, so it does not stay open while the
     * presenter works.
     */
    private void confirmCancellation(AlertDialog dialog, View v) {
        dialog.dismiss();
        // 点击确定时，调用账号注销接口
        AccountPresenter presenter = new AccountPresenter(this);
        presenter.cancelAccount(returnToken(this));
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_account_cancellation;
    }
    public void handleCancelResult(Object object)
    {
        if (object instanceof GlobalBean){
            GlobalBean bean  = (GlobalBean) object;
            // Only code 0 counts as success; a non-GlobalBean object is ignored entirely, with no
            // toast.
            if (bean.getCode() == 0){
                Toast.makeText(this,"账号注销成功",Toast.LENGTH_SHORT).show();
                // Removes the "cache2" directory under the app's external files directory.
                FileUtil.deleteFile(new File(getExternalFilesDir("").getAbsolutePath(), "cache2"));
                // The order matters: clear() wipes every preference, so the yinsi flag has to be
                // written after it or it would be lost as well.
                PrefsHelper.getInstance(this).clear();// 清空数据
                PrefsHelper.getInstance(this).putInt(Constants.yinsi,1);
                SessionUtil.redirectToLogin(this);
                // Constants.Activity is a shared static reference to another activity; it is
                // finished only if it has been set.
                if (Constants.Activity != null){
                    Constants.Activity.finish();
                }
                // This screen is finished last, after the redirect to login has been started.
                finish();// 关闭当前activity
            }else {
                // 账号注销失败
                Toast.makeText(this,"账号注销失败",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void initData() {
        toolbarTitle.setText("账号注销");
    }

    @Override
    public void initView() {
        // Makes the status and navigation bars transparent with dark status-bar icons on a white
        // status-bar color, while keeping content inside the system window insets.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white_color)
                .fullScreen(false)
                .init();

    }

    @OnClick({R.id.im_back, R.id.account_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.account_cancel:
                // Opens the confirmation dialog with fixed texts; the presLevel argument 1 is
                // passed through.
                showConfirmDialog("确定要注销账号吗?", "取消", "确定", 1, "注销账号");
                break;
        }
    }
}
