/*
 * Runs the launch screen. On the first run it shows a guide pager whose start button records that
 * the guide was seen and then calls init; later runs go straight to init. init shows the welcome
 * layout with a contact number, then shows the privacy consent dialog or starts a two-second
 * countdown. When the countdown finishes, checkLogin either opens the login screen or sends a
 * student-info request. onUserInfoResult handles a UserInfoBean reply, and routeByUserType picks
 * the next screen from stored session values. Consent and first-run flags persist in preferences
 * across launches.
 */
package com.teltemex.zhixin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.util.DeviceInfo;
import app.util.PadUtils;
import app.util.SystemPrefs;
import app.util.PrefsHelper;
import app.util.ToastUtil;
import app.util.JsonUtils;
import app.util.SessionUtil;
import app.util.UserInfoSaver;

import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.activity.my.UserAgreementActivity;
import com.teltemex.zhixin.adapter.home.LaunchSimpleAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.login.UserDataBean;
import com.teltemex.zhixin.bean.login.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import app.student.StudentApiClient;

public class MainActivity
extends BaseActivity {
    /**
     * Shows the contact number that init sets.
     */
    @BindView(R.id.phone)
    TextView phone;
    /**
     * rlWelcome and vpMain are toggled so that only one of them is visible at a time: the pager
     * during the guide, the welcome layout afterwards.
     */
    @BindView(R.id.rl_welcome)
    RelativeLayout rlWelcome;
    @BindView(R.id.vp_main)
    ViewPager vpMain;

    /**
     * Lets the guide's start listener enter the welcome state; it only delegates to init.
     */
    public static void startWelcome(final MainActivity mainActivity) {
        mainActivity.init();
    }

    /**
     * Stores 1 under the consent key, so later calls to init skip the dialog and go straight to
     * the countdown. It then starts the splash, which also runs the app-level initAbs, and only
     * then dismisses the dialog.
     */
    private void onAgreeClick(final AlertDialog alertDialog, final View view) {
        PrefsHelper.getInstance(this).putInt(Constants.yinsi, 1);
        this.startSplash();
        alertDialog.dismiss();
    }

    /**
     * Builds the request body: term_type is 3 on a tablet and 4 otherwise, and the token value is
     * copied from the Authorization entry of the headers returned by returnToken. Both maps go to
     * loadStudentInfo.
     */
    public void submitAgreement() {
        final Map<String, Object> headers = this.returnToken(this);
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (PadUtils.isPad(this)) {
            hashMap.put("term_type", 3);
        } else {
            hashMap.put("term_type", 4);
        }
        hashMap.put("is_agree_sign", 1);
        hashMap.put("token", headers.get("Authorization"));
        new StudentApiClient(this).loadStudentInfo(headers, hashMap);
    }

    @SuppressLint(value={"NewApi"})
    public void showPrivacyDialog() {
        try {
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, com.bokecc.vod.R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(dialogView);
            // Not cancelable, so back presses and outside taps can't close it; only the agree and
            // refuse controls can.
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            final Button button = dialogView.findViewById(com.bokecc.vod.R.id.btn_select_agree);
            final TextView refuseView = dialogView.findViewById(com.bokecc.vod.R.id.tv_select_refuse);
            refuseView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            refuseView.getPaint().setAntiAlias(true);
            final TextView messageView = dialogView.findViewById(com.bokecc.vod.R.id.tv_topselect_);
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The span ranges below are character offsets into this exact literal (33 to 39 and 40
            // to 46), so any edit to the text must move them too.
            spannableStringBuilder.append("\u4eb2\u7231\u7684\u7528\u6237\uff0c\u611f\u8c22\u60a8\u4fe1\u4efb\u5e76\u4f7f\u7528\u84dd\u5e06\u4e66\u9662App,\u6211\u4eec\u4f9d\u636e\u76f8\u5173\u6cd5\u5f8b\u5236\u5b9a\u4e86\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\uff0c\u8bf7\u60a8\u5728\u70b9\u51fb\u540c\u610f\u4e4b\u524d\u4ed4\u7ec6\u9605\u8bfb\u5e76\u5145\u5206\u7406\u89e3\u76f8\u5173\u6761\u6b3e\u3002");
            // First bracketed title in the text opens the user agreement
            spannableStringBuilder.setSpan(new ClickableSpan() {
                public void onClick(final View view) {
                    ((TextView)view).getText().toString();
                    final Intent intent = new Intent(MainActivity.this, UserAgreementActivity.class);
                    MainActivity.this.startActivity(intent);
                }

                public void updateDrawState(final TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    // Overrides the default link look with the app colour plus an underline, to
                    // match the refuse text.
                    textPaint.setColor(MainActivity.this.getResources().getColor(com.bokecc.vod.R.color.dataApp));
                    textPaint.setUnderlineText(true);
                }
            }, 33, 39, 0);
            // Second bracketed title opens the privacy policy page
            spannableStringBuilder.setSpan(new ClickableSpan() {
                public void onClick(final View view) {
                    ((TextView)view).getText().toString();
                    final Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    MainActivity.this.startActivity(intent);
                }

                public void updateDrawState(final TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(MainActivity.this.getResources().getColor(com.bokecc.vod.R.color.dataApp));
                    textPaint.setUnderlineText(true);
                }
            }, 40, 46, 0);
            // Without LinkMovementMethod, the ClickableSpans would draw but never receive taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            // Refusing closes the dialog and finishes the activity without storing consent, so the
            // next launch shows the dialog again.
            refuseView.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    dialog.dismiss();
                    MainActivity.this.finish();
                }
            });
            button.setOnClickListener(view -> this.onAgreeClick(dialog, view));
            dialog.show();
            // Clears the default window background so that only the dialog layout's own background
            // is drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns false at the first denied entry. An empty array runs no iterations and returns true.
     */
    public final boolean allGranted(final int[] grantResults) {
        for (int length = grantResults.length, i = 0; i < length; ++i) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Also switches the activity to full screen, as a side effect of being asked for the layout.
     */
    @Override
    public int getActivityLayoutId() {
        this.setFullScreen(true);
        return R.layout.activity_main;
    }

    /**
     * A missing or empty token means no session, so the login screen opens and this activity
     * finishes. Otherwise the activity stays open while submitAgreement sends its request.
     */
    public void checkLogin() {
        if (TextUtils.isEmpty(PrefsHelper.getInstance(this).getString(Constants.token))) {
            this.startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        } else {
            this.submitAgreement();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        // A stored 0 means the guide pager has not been completed on this install.
        final int isFirst = SystemPrefs.getInstance(this).getInt(Constants.isFirst);
        new StringBuilder().append("isFirst1:").append(isFirst);
        if (isFirst == 0) {
            this.rlWelcome.setVisibility(View.GONE);
            this.vpMain.setVisibility(View.VISIBLE);
            final LaunchSimpleAdapter.OnStartClickListener onStartClickListener = new LaunchSimpleAdapter.OnStartClickListener() {
                @Override
                public void onStartClick() {
                    // The flag is written before switching to the welcome state, so a relaunch
                    // skips the guide even if this session is interrupted.
                    SystemPrefs.getInstance(MainActivity.this).putInt(Constants.isFirst, 1);
                    new StringBuilder().append("isFirst2:").append(PrefsHelper.getSystemInstance(MainActivity.this).getInt(Constants.isFirst));
                    MainActivity.startWelcome(MainActivity.this);
                }
            };
            final LaunchSimpleAdapter launchSimpleAdapter = new LaunchSimpleAdapter(this);
            launchSimpleAdapter.setOnStartClickListener(onStartClickListener);
            this.vpMain.setAdapter(launchSimpleAdapter);
            // Keeps up to three pages on each side of the current one alive while swiping.
            this.vpMain.setOffscreenPageLimit(3);
            this.vpMain.setCurrentItem(0);
        }
        else {
            this.init();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call startSplash, so the launch continues whether or not the permissions
        // for request code 1024 were granted.
        if (requestCode == 1024 && this.allGranted(grantResults)) {
            this.startSplash();
        }
        else {
            this.startSplash();
        }
    }

    /**
     * With no token, the user is sent back to login. An is_stu value of "1" opens home. An is_stu
     * value of "2" parses the stored user info: is_select 1 opens tag selection with type 1, and
     * is_select 2 opens home. Any other is_stu or is_select value, or a null parse, leaves this
     * activity on screen. Empty user info also sends the user to login.
     */
    public void routeByUserType(final String s) {
        if (!TextUtils.isEmpty(PrefsHelper.getInstance(this).getString(Constants.token))) {
            final String isStu = PrefsHelper.getInstance(this).getString(Constants.is_stu);
            new StringBuilder().append("onFaile: ").append(isStu);
            if (isStu.equals("1")) {
                this.startActivity(new Intent(this, HomeActivity.class));
                this.finish();
            }
            else if (isStu.equals("2")) {
                final String userInfo = PrefsHelper.getInstance(this).getString(Constants.user_info);
                if (!TextUtils.isEmpty(userInfo)) {
                    new JsonUtils();
                    final UserDataBean userDataBean = JsonUtils.parseObject(userInfo, UserDataBean.class);
                    if (userDataBean != null) {
                        final int is_select = userDataBean.getIs_select();
                        if (is_select == 1) {
                            final Intent intent = new Intent(this, SelectTagActivity.class);
                            intent.putExtra("type", 1);
                            this.startActivity(intent);
                            this.finish();
                        }
                        else if (is_select == 2) {
                            this.startActivity(new Intent(this, HomeActivity.class));
                            this.finish();
                        }
                    }
                }
                else {
                    SessionUtil.kickOutToLogin(this);
                }
            }
        }
        else {
            SessionUtil.kickOutToLogin(this);
        }
    }

    /**
     * Reports only when no version is stored or the stored one differs. For example, stored "1.0"
     * with installed "1.1" sends a report, while "1.1" with "1.1" sends nothing. An empty stored
     * version is still sent as old_app_version.
     */
    public final void reportAppVersion() {
        final String oldVersion = PrefsHelper.getInstance(this).getString(Constants.logAppVersion);
        final String versionName = DeviceInfo.getPackageInfo(this).versionName;
        new StringBuilder().append("oldversion:").append(oldVersion);
        new StringBuilder().append("versionName:").append(versionName);
        if (TextUtils.isEmpty(oldVersion) || !oldVersion.equals(versionName)) {
            final Map<String, Object> headers = this.returnToken(this);
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("device_id", DeviceInfo.getDeviceId(this));
            hashMap.put("device_type", DeviceInfo.getDeviceType());
            // device_model carries the screen density as text, for example "480".
            hashMap.put("device_model", String.valueOf(DeviceInfo.getDisplayMetrics(this).densityDpi));
            hashMap.put("os_version", DeviceInfo.getOsVersion());
            hashMap.put("old_app_version", oldVersion);
            hashMap.put("new_app_version", versionName);
            hashMap.put("os_type", 0);
            new StudentApiClient(this).updateRecord(headers, hashMap);
        }
    }

    /**
     * Ignores results that are not a UserInfoBean. Code 0 reports the version first and then saves
     * the returned data; any other code only shows the server message.
     */
    public void onUserInfoResult(final Object o) {
        if (o instanceof UserInfoBean) {
            final UserInfoBean userInfoBean = (UserInfoBean)o;
            final int code = userInfoBean.getCode();
            final String msg = userInfoBean.getMsg();
            if (code == 0) {
                this.reportAppVersion();
                UserInfoSaver.save(this, userInfoBean.getData());
            }
            else {
                ToastUtil.show(this, msg);
            }
        }
    }

    /**
     * Runs for 2000 ms with empty 1000 ms ticks, so only onFinish matters. runInitAbs is true only
     * on the startSplash path, which runs after consent is given or a permission result arrives.
     */
    public final void startCountdown(final boolean runInitAbs) {
        if (runInitAbs) {
            BaseApp.initAbs();
        }
        new CountDownTimer(2000L, 1000L) {
            public void onFinish() {
                // Skips routing if the activity is already finishing, for example after the user
                // refused consent, so no screen is started from a closing activity.
                if (MainActivity.this.isFinishing()) {
                    return;
                }
                MainActivity.this.checkLogin();
            }

            public void onTick(final long millisUntilFinished) {
            }
        }.start();
    }

    public final void startSplash() {
        this.startCountdown(true);
    }

    /**
     * Falls back to Constants.PHONE when no number is stored under fourphone. With consent already
     * stored, the countdown starts without initAbs.
     */
    public final void init() {
        this.rlWelcome.setVisibility(View.VISIBLE);
        this.vpMain.setVisibility(View.GONE);
        final String storedPhone = PrefsHelper.getInstance(this).getString(Constants.fourphone);
        if (!TextUtils.isEmpty(storedPhone)) {
            this.phone.setText("\u8054\u7cfb\u7535\u8bdd:" + storedPhone);
        }
        else {
            this.phone.setText("\u8054\u7cfb\u7535\u8bdd:" + Constants.PHONE);
        }
        if (PrefsHelper.getInstance(this).getInt(Constants.yinsi) == 0) {
            this.showPrivacyDialog();
        }
        else {
            this.startCountdown(false);
        }
    }
}
