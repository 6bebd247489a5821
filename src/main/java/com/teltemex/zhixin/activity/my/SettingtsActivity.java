/*
 * Settings screen that shows the app version and cache size, with rows that open other screens or
 * ask for confirmation first. Clearing the cache and logging out both go through
 * showConfirmDialog, which passes an action code to onConfirmClicked. Code 1 clears the cache, and
 * any other code logs out. Logout resets the device token, a cache folder and the shared
 * preferences, then restarts at LoginActivity.
 */
package com.teltemex.zhixin.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUpdater;
import app.util.CacheUtil;
import app.util.FileUtil;
import app.util.PrefsHelper;
import app.util.PushHelper;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;

import java.io.File;
import java.util.HashMap;

import app.student.DeviceTokenWriter;

public class SettingtsActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.update_pws)
    TextView updatePws;
    @BindView(R.id.update_pws_re)//修改密码
    RelativeLayout updatePwsRe;
    @BindView(R.id.cache_test)
    TextView cacheTest;
    @BindView(R.id.clear_cache_re)//清除缓存
    RelativeLayout clearCacheRe;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.about_re)//关于我们
    RelativeLayout aboutRe;
    @BindView(R.id.exit_login)//退出登录
    TextView exitLogin;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initData() {
        String currentVersion = AppUpdater.getInstance().getVersionName(this);
        version.setText("v" + currentVersion);
        // The size is read once when the screen loads; after that the label changes only when the
        // cache is cleared.
        cacheTest.setText(CacheUtil.getCacheSize(this));
    }

    @Override
    public void initView() {
        toolbarTitle.setText("设置");
    }

    @OnClick({R.id.im_back, R.id.exit_login, R.id.about_re, R.id.clear_cache_re, R.id.update_pws_re, R.id.account_cancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back: // imBack
                finish();
                break;
            case R.id.exit_login: // exitLogin
                // Action 2 reaches the logout branch of onConfirmClicked, as would any value other
                // than 1.
                this.showConfirmDialog("确定要退出吗?", "取消", "退出", 2, "退出登录");
                break;
            case R.id.about_re: // aboutRe
                goTo(AboutActivity.class);
                break;
            case R.id.clear_cache_re: // clearCacheRe
                this.showConfirmDialog("确定要清除缓存吗?", "取消", "清除", 1, "清除缓存");
                break;
            case R.id.update_pws_re: // updatePwsRe
                goTo(UpdatePwsActivity.class);
                break;
            case R.id.account_cancellation: // account cancellation
                goTo(AccountCancellationActivity.class);
                break;
        }
    }

    /**
     * Cancel path: closes the dialog and does nothing else.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the work, so it is gone before the logout path finishes the
     * activity.
     */
    private void onConfirmClicked(AlertDialog dialog, int action, View view) {
        dialog.dismiss();
        if (action == 1) {
            CacheUtil.clearAllCache(this);
            ToastUtil.showCenter(this, "清除成功!");
            // The label is set directly rather than recomputed from CacheUtil.
            cacheTest.setText("0k");
        } else {
            DeviceTokenWriter writer = new DeviceTokenWriter();
            HashMap<String, Object> body = new HashMap<>();
            // An empty device token, with os_type 0 and the current PushHelper.msgVersion, is
            // written under the current login token.
            body.put("device_token", "");
            body.put("os_type", 0);
            body.put("msg_version", PushHelper.msgVersion);
            writer.writeDeviceToken(this.returnToken(this), body);
            try {
                // If deleting the cache2 folder under the external files dir fails, the error is
                // printed and ignored, so logout always continues.
                FileUtil.deleteFile(new File(getExternalFilesDir(""), "cache2"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            PrefsHelper.getInstance(this).clear();
            // This runs after clear(), so yinsi is the only preference this code leaves set after
            // logout; swapping the two calls would wipe it.
            PrefsHelper.getInstance(this).putInt(Constants.yinsi, 1);
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TOP opens the login screen and removes activities above an
            // existing LoginActivity in its task; the activity held in Constants.Activity, if any,
            // is finished before this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Activity activity = Constants.Activity;
            if (activity != null) {
                activity.finish();
            }
            finish();
        }
    }

    public void showConfirmDialog(final String title, String cancelText, String confirmText, int action, String content) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_cache, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons do.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        TextView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        TextView confirmBtn = dialogView.findViewById(R.id.confirm_btn);
        TextView titleView = dialogView.findViewById(R.id.title_view_2);
        TextView contentView = dialogView.findViewById(R.id.content_view);
        titleView.setText(title);
        cancelBtn.setText(cancelText);
        confirmBtn.setText(confirmText);
        contentView.setText(content);
        cancelBtn.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        confirmBtn.setOnClickListener(v -> {
            onConfirmClicked(dialog, action, v);
        });
        dialog.show();
        // Applied after show(); the transparent window background lets the inflated layout's own
        // shape show instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

}
