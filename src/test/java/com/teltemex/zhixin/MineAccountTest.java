/*
 * Robolectric UI tests for the account pages reached from the mine tab, each checked on screen and
 * against what the local test backend stores. A flow is driven through the activities, and its
 * effects are confirmed by calling the backend directly. call posts a form to /stu-center/<path>
 * on the shared port, api adds the token kept in prefs, login posts a phone and password, and user
 * reads the student object from a fresh login. The tests cover profile and avatar edits, phone and
 * password changes, password rules, cache clearing and logout, update prompts, account
 * cancellation, the advisor page and notes.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltemex.zhixin.activity.course.CourseRecordActivity;
import com.teltemex.zhixin.activity.course.DownloadCourseActivity;
import com.teltemex.zhixin.activity.course.jiangyi.JiangYiDetailActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.activity.my.AboutActivity;
import com.teltemex.zhixin.activity.my.AccountCancellationActivity;
import com.teltemex.zhixin.activity.my.ChangePhoneActivity;
import com.teltemex.zhixin.activity.my.ContractActivity;
import com.teltemex.zhixin.activity.my.CustomerServiceActivity;
import com.teltemex.zhixin.activity.my.FeedActivity;
import com.teltemex.zhixin.activity.my.KuaiDiListActivity;
import com.teltemex.zhixin.activity.my.MyAddressActivity;
import com.teltemex.zhixin.activity.my.MyNoteListActivity;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.activity.my.OnlineAnswerActivity;
import com.teltemex.zhixin.activity.my.OrderActivity;
import com.teltemex.zhixin.activity.my.SettingtsActivity;
import com.teltemex.zhixin.activity.my.UpdateInfoActivity;
import com.teltemex.zhixin.activity.my.UpdateNickActivity;
import com.teltemex.zhixin.activity.my.UpdatePwsActivity;
import com.teltemex.zhixin.activity.zxing.activity.CaptureActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.UpdateBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import app.util.AppUpdater;
import app.util.PasswordValidator;
import app.util.PrefsHelper;
import stubs.backend.BackendServer;

public class MineAccountTest extends AppTestBase {
    @Test
    public void mineTabShowsTodayAndUserAndOpensEveryPage() throws Exception {
        signIn();
        home(5);
        // "12道" and "0.2小时" are today's figures as served by the backend for the signed-in
        // student.
        assertTrue(waitFor(() -> shows("12道")));
        assertTrue(shows("0.2小时") && shows("张三"));
        // Each row pairs an entry view id with the activity its tap must start; the class names
        // are compared.
        Object[][] entries = {{R.id.tv_my_update_info, UpdateInfoActivity.class}, {R.id.tv_my_download_course, DownloadCourseActivity.class},
                {R.id.tv_my_contract, ContractActivity.class}, {R.id.tv_my_express, KuaiDiListActivity.class}, {R.id.tv_my_note_list, MyNoteListActivity.class},
                {R.id.tv_my_course_record, CourseRecordActivity.class}, {R.id.tv_my_examination_questions, JiangYiDetailActivity.class},
                {R.id.tv_my_teacher, MyTeacherActivity.class}, {R.id.ll_order, OrderActivity.class}, {R.id.ll_new, FeedActivity.class},
                {R.id.ll_address, MyAddressActivity.class}, {R.id.ll_setting, SettingtsActivity.class}, {R.id.iv_my_message, CustomerServiceActivity.class},
                {R.id.online_answer_layout, OnlineAnswerActivity.class}, {R.id.tv_my_scan, CaptureActivity.class}};
        // Camera permission is granted up front, because the last row opens the scanner,
        // CaptureActivity.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        for (Object[] e : entries) {
            clickId((Integer) e[0]);
            // getNextStartedActivity takes the intent off the queue, so each round sees only the
            // intent started by its own tap.
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        // The complaint entry dials the service line, so only the intent's data URI is checked.
        clickId(R.id.tv_my_tousu);
        assertEquals("tel:400-800-5678", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void editedNicknameEmailAndAvatarShowOnTheTabAndReachTheBackend() throws Exception {
        signIn();
        HomeActivity home = home(5);
        clickId(R.id.tv_my_update_info);
        UpdateInfoActivity info = waitForActivity(UpdateInfoActivity.class);
        edit(info, R.id.re_nick, "李同学");
        edit(info, R.id.re_email, "li@example.com");
        assertTrue(shows("李同学") && shows("li@example.com"));

        clickId(R.id.img_head);
        follow();
        // Tapping the avatar raises a chooser, and follow leaves the intent it asked for in asked.
        assertEquals(Intent.ACTION_CHOOSER, asked.getAction());
        File png = new File(app().getCacheDir(), "me.png");
        // An 8×8 RGB PNG in the cache directory stands for the picked photo.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        pick(png);
        // The upload must reach both the local prefs and the backend's stu_file under the same
        // /files/up path.
        assertTrue(waitFor(() -> prefs(Constants.stu_file).endsWith("/files/up/1-me.png")));
        assertTrue(waitFor(() -> user().get("stu_file").getAsString().endsWith("/files/up/1-me.png")));

        clickId(R.id.im_back);
        waitForActivity(HomeActivity.class);
        // After going back, the mine tab must show the new nickname without a new login.
        assertEquals("李同学", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertEquals("李同学", user().get("stu_name").getAsString());
        assertEquals("li@example.com", user().get("stu_email").getAsString());
    }

    @Test
    public void aUserWithoutEmailCanChangeTheAvatar() throws Exception {
        signIn();
        // Clearing the email on the backend and signing in again gives a profile with an empty
        // email before the avatar is changed.
        api("student_info/set_base_info", "email=");
        signIn();
        home(5);
        clickId(R.id.tv_my_update_info);
        waitForActivity(UpdateInfoActivity.class);
        clickId(R.id.img_head);
        follow();
        File png = new File(app().getCacheDir(), "me.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        pick(png);
        assertTrue(waitFor(() -> user().get("stu_file").getAsString().endsWith("/files/up/1-me.png")));
        // Only the avatar changes; the stored name stays as it was.
        assertEquals("张三", user().get("stu_name").getAsString());
    }

    @Test
    public void changedPhoneEndsTheSessionAndOnlyTheNewPhoneLogsIn() throws Exception {
        signIn();
        home(5);
        clickId(R.id.tv_my_update_info);
        waitForActivity(UpdateInfoActivity.class);
        clickId(R.id.rl_ui_phone);
        waitForActivity(ChangePhoneActivity.class);
        // The current phone is shown masked, with only its first three and last four digits.
        assertTrue(shows("138****8000"));
        clickId(R.id.tv_rp_old_code);
        // BackendServer.smsCode returns the code sent to a number, and the test polls until one
        // exists.
        assertTrue(waitFor(() -> BackendServer.smsCode(PHONE) != null));
        type(R.id.et_rp_old_code, BackendServer.smsCode(PHONE));
        clickId(R.id.bt_submit);
        // Verifying the old phone reveals the new-phone section (ll_cp_new_phone).
        assertTrue(waitFor(() -> current().findViewById(R.id.ll_cp_new_phone).getVisibility() == View.VISIBLE));
        String phone = "13900139000";
        type(R.id.et_new_account, phone);
        clickId(R.id.tv_rp_new_code);
        assertTrue(waitFor(() -> BackendServer.smsCode(phone) != null));
        type(R.id.et_rp_new_code, BackendServer.smsCode(phone));
        clickId(R.id.bt_submit);
        waitForActivity(LoginActivity.class);
        // The phone change ends the session: the token is cleared, the old phone is refused (code
        // 999) and the new one signs in.
        assertEquals("", prefs(Constants.token));
        assertEquals(999, login(PHONE, PASSWORD).get("code").getAsInt());
        passwordLogin(phone, PASSWORD);
        waitForActivity(HomeActivity.class);
        assertEquals(phone, prefs(Constants.userphone));
    }

    @Test
    public void passwordChangedBySmsRefusesTheOldOneAndAcceptsTheNew() throws Exception {
        signIn();
        home(5);
        clickId(R.id.ll_setting);
        waitForActivity(SettingtsActivity.class);
        clickId(R.id.update_pws_re);
        waitForActivity(UpdatePwsActivity.class);
        assertTrue(shows("当前手机号:" + PHONE));
        clickId(R.id.get_verf);
        assertTrue(waitFor(() -> BackendServer.smsCode(PHONE) != null));
        type(R.id.ed_verf, BackendServer.smsCode(PHONE));
        type(R.id.new_pws, "xyz98765");
        type(R.id.sure_new_pws, "xyz98765");
        clickId(R.id.submit);
        // Success shows a dialog with "取消"; dismissing it returns to settings.
        assertTrue(waitFor(() -> find("取消") != null));
        click("取消");
        waitForActivity(SettingtsActivity.class);
        clickId(R.id.exit_login);
        click("退出");
        waitForActivity(LoginActivity.class);
        passwordLogin(PHONE, PASSWORD);
        // After logout, the old password gives the "账号或密码错误" toast, and only the new one reaches
        // HomeActivity.
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        passwordLogin(PHONE, "xyz98765");
        waitForActivity(HomeActivity.class);
    }

    @Test
    public void passwordRulesStopWeakMismatchedAndMalformedPasswords() throws Exception {
        // The shown cases fix the format: 6 to 16 characters mixing letters and digits. Digits
        // only, letters only, 4 or 17 characters, a space or an underscore are all refused.
        assertTrue(PasswordValidator.isValidFormat("abc123") && PasswordValidator.isValidFormat("A1f7C8v4E5h8X5n1"));
        assertFalse(PasswordValidator.isValidFormat("123456") || PasswordValidator.isValidFormat("abcdef") || PasswordValidator.isValidFormat("ab12")
                || PasswordValidator.isValidFormat("A1h9L7t3R9p5K3q5l") || PasswordValidator.isValidFormat("abc 123") || PasswordValidator.isValidFormat("abc_123"));
        assertTrue(PasswordValidator.isWeak("ABC123") && PasswordValidator.isDefaultPassword("123456"));
        signIn();
        start(UpdatePwsActivity.class, new Intent(app(), UpdatePwsActivity.class));
        // Each row is {new password, confirmation, code, expected toast}: a weak password, letters
        // only, and a mismatch.
        String[][] cases = {{"Abc123", "Abc123", "1234", "密码不安全请修改密码"},
                {"xyzabcde", "xyzabcde", "1234", "请输入6-16位数字+字母组合密码"}, {"xyz98765", "xyz98766", "1234", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(R.id.new_pws, c[0]);
            type(R.id.sure_new_pws, c[1]);
            type(R.id.ed_verf, c[2]);
            clickId(R.id.submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // With the code emptied, submit is disabled rather than showing a toast.
        type(R.id.ed_verf, "");
        assertFalse("submit can't be tapped without a code", view(R.id.submit).isEnabled());
        settle(300);
        // Login with the original password still succeeds (code 0), so none of the refused
        // attempts changed it.
        assertEquals(0, login(PHONE, PASSWORD).get("code").getAsInt());
    }

    @Test
    public void settingsClearTheCacheAndLogOutClearingTheDeviceToken() throws Exception {
        signIn();
        // The device token is written first, so logout can be shown to clear it on the backend.
        api("account/write_device_token", "device_token=dev-123");
        File cached = new File(app().getCacheDir(), "img.cache");
        // 4096 bytes in the cache directory make settings report "4.00K"; after clearing it shows
        // "0k" and the file is gone.
        Files.write(cached.toPath(), new byte[4096]);
        home(5);
        clickId(R.id.ll_setting);
        waitForActivity(SettingtsActivity.class);
        assertTrue(shows("4.00K"));
        clickId(R.id.clear_cache_re);
        click("清除");
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(shows("0k") && !cached.exists());
        clickId(R.id.exit_login);
        click("退出");
        waitForActivity(LoginActivity.class);
        assertEquals("", prefs(Constants.token));
        // The yinsi value stays 1 through logout, while the token is emptied.
        assertEquals(1, PrefsHelper.getInstance(app()).getInt(Constants.yinsi));
        assertTrue(waitFor(() -> user().get("device_token").getAsString().isEmpty()));
    }

    @Test
    public void aboutOffersTheNewVersionAndDownloadsItsApk() throws Exception {
        signIn();
        home(5);
        clickId(R.id.ll_setting);
        waitForActivity(SettingtsActivity.class);
        clickId(R.id.about_re);
        waitForActivity(AboutActivity.class);
        clickId(R.id.re);
        // The offer shows V2.1.0, and "以后再说" marks it as optional.
        assertTrue(waitFor(() -> shows("V2.1.0")));
        assertNotNull(find("以后再说"));
        clickId(R.id.yes_must);
        Intent install = null;
        // The install intent is polled for up to 300 rounds of idle plus a 20 ms sleep while the
        // APK downloads.
        for (int i = 0; i < 300 && install == null; i++) {
            idle();
            install = shadowOf(app()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's FileProvider authority, as an Android package
        // archive type.
        assertEquals("com.teltemex.zhixin.fileProvider", install.getData().getAuthority());
        assertTrue(new File(current().getExternalFilesDir(""), "zhixin-2.1.0.apk").length() > 0);
    }

    @Test
    public void aMissingApkIsNotInstalledAndTheRequiredUpdateCanBeRetried() throws Exception {
        AboutActivity about = start(AboutActivity.class, new Intent(app(), AboutActivity.class));
        // version is set one above the installed code so an update is offered, and download_url
        // names a host the test backend does not serve.
        UpdateBean.InfoBean info = new Gson().fromJson("{\"version\":" + (AppUpdater.getInstance().getVersionCode(about) + 1)
                + ",\"max_version_name\":\"9.9\",\"download_url\":\"https://stuapi.example/app/zhixin-9.9.apk\"}", UpdateBean.InfoBean.class);
        AppUpdater.getInstance().checkUpdate(about, info, false);
        idle();
        clickId(R.id.yes);
        assertTrue(waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(outside.isEmpty());
        // After "下载失败", nothing is recorded in outside and the dialog still offers V9.9 with
        // "立即更新", so it can be retried.
        assertTrue(shows("V9.9") && shows("立即更新"));
    }

    @Test
    public void updateIsRequiredOrOptionalByVersionAndFlags() throws Exception {
        AboutActivity about = start(AboutActivity.class, new Intent(app(), AboutActivity.class));
        int current = AppUpdater.getInstance().getVersionCode(about);
        // {version, max_version, must_update, need_update, asked at start (home)?, expected}
        Object[][] cases = {{current + 1, current + 1, 0, 0, true, "required"}, {0, current + 1, 1, 0, false, "required"},
                {0, current + 1, 0, 0, false, "optional"}, {0, current + 1, 0, 0, true, "none"}, {0, current + 1, 0, 1, true, "optional"},
                {0, current, 1, 1, false, "latest"}, {0, current, 1, 1, true, "none"}};
        for (Object[] c : cases) {
            // Toasts are reset so that an earlier case's "latest" toast can't be read again.
            ShadowToast.reset();
            UpdateBean.InfoBean info = new Gson().fromJson("{\"version\":" + c[0] + ",\"max_version\":" + c[1] + ",\"must_update\":" + c[2]
                    + ",\"need_update\":" + c[3] + ",\"max_version_name\":\"9.9\"}", UpdateBean.InfoBean.class);
            AppUpdater.getInstance().checkUpdate(about, info, (Boolean) c[4]);
            idle();
            // A dialog showing V9.9 is "required" when it lacks "以后再说", otherwise "optional"; with
            // no dialog, the toast decides between "latest" and "none".
            String got = find("V9.9") != null ? (find("以后再说") == null ? "required" : "optional")
                    : "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()) ? "latest" : "none";
            assertEquals(c[5], got);
            // The dialog is dismissed so the next case's find doesn't see it.
            if (find("V9.9") != null) ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        signIn();
        home(5);
        clickId(R.id.ll_setting);
        waitForActivity(SettingtsActivity.class);
        clickId(R.id.account_cancellation);
        waitForActivity(AccountCancellationActivity.class);
        clickId(R.id.account_cancel);
        click("确定");
        waitForActivity(LoginActivity.class);
        assertEquals("", prefs(Constants.token));
        // After cancellation the token is cleared, and the backend refuses the account's password
        // (code 999).
        assertEquals(999, login(PHONE, PASSWORD).get("code").getAsInt());
    }

    @Test
    public void myTeacherShowsTheAdvisorOrOffersTheServiceLineBeforeEnrolment() throws Exception {
        signIn();
        home(5);
        clickId(R.id.tv_my_teacher);
        waitForActivity(MyTeacherActivity.class);
        assertTrue(waitFor(() -> shows("李老师")));
        assertTrue(shows("手机号: 13900001111") && shows("QQ: 800100"));
        click("复制电话");
        // "复制电话" puts the advisor's number on the clipboard as the first item of the primary clip.
        assertEquals("13900001111", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // Another account on this device: the app's HTTP cache is keyed by URL only and would answer with the first one's advisor.
        for (File f : new File(app().getExternalFilesDir(""), "cache2").listFiles()) f.delete();
        startBackend();
        // A new phone is registered through the backend: a code is sent, then register_v2 is
        // called with that code. The new student has no advisor.
        call("account/sign_send_code", null, "phone=13700137000&case=1");
        call("account/register_v2", null, "phone=13700137000&pass=new12345&pass1=new12345&code=" + BackendServer.smsCode("13700137000"));
        signIn("13700137000", "new12345");
        start(MyTeacherActivity.class, new Intent(app(), MyTeacherActivity.class));
        assertTrue(waitFor(() -> shows("报名后就会有专属的学管师为您服务了哦")));
        // The service number itself is tappable and dials Constants.PHONE.
        click(Constants.PHONE);
        assertEquals("tel:" + Constants.PHONE, shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void noteIsEditedThenDeleted() throws Exception {
        signIn();
        home(5);
        clickId(R.id.tv_my_note_list);
        waitForActivity(MyNoteListActivity.class);
        String first = "复利终值公式 F=P(1+i)^n，注意计息周期与利率周期一致。";
        assertTrue(waitFor(() -> shows(first)));
        settle(1000);
        click(first);
        ((TextView) find(first)).setText("复利终值：F=P(1+i)^n");
        click("保存");
        settle(1100);
        assertTrue(waitFor(() -> shows("复利终值：F=P(1+i)^n")));
        // The backend must hold the edited text, not just the list on screen.
        assertTrue(api("note/get?pyaclass_id=", null).toString().contains("复利终值：F=P(1+i)^n"));
        longClick("复利终值：F=P(1+i)^n");
        // A long click opens the delete confirmation, not the editor, so "保存" is absent.
        assertFalse(shows("保存"));
        click("确认");
        settle(1100);
        assertTrue(waitFor(() -> !shows("复利终值") && shows("等额支付系列")));
        JsonObject notes = api("note/get?pyaclass_id=", null);
        // One note remains, in the first group's list, after the edited one is deleted.
        assertEquals(1, notes.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("list").size());
    }

    /** Edits one profile field on UpdateNickActivity and hands its result back to the profile screen, as the system would. */
    void edit(UpdateInfoActivity info, int row, String value) {
        clickId(row);
        UpdateNickActivity nick = waitForActivity(UpdateNickActivity.class);
        type(R.id.name, value);
        // toolbar_right_test saves the field, and the wait ends when the profile screen is in
        // front again.
        clickId(R.id.toolbar_right_test);
        assertTrue(waitFor(() -> current() == info));
    }

    /** Signs in on the login screen with a password (it opens in SMS mode and ignores taps within a second of the last). */
    void passwordLogin(String phone, String password) {
        settle(1100);
        // "验证码登录" only shows in password mode, so verf_login is tapped when it's missing to switch
        // modes.
        if (find("验证码登录") == null) clickId(R.id.verf_login);
        type(R.id.login_ed, phone);
        type(R.id.login_code_demo_ed, password);
        // The agreement box is clicked only when it is unticked, since a click on a ticked box
        // would untick it.
        if (!((CheckBox) current().findViewById(R.id.cb_login)).isChecked()) clickId(R.id.cb_login);
        settle(1100);
        clickId(R.id.login_btn);
    }

    /**
     * Missing keys are compared with "" in the tests, as for a cleared token.
     */
    static String prefs(String key) {
        return PrefsHelper.getInstance(app()).getString(key);
    }

    /** The student as the backend holds it now. */
    static JsonObject user() {
        // Checked exceptions are rethrown as AssertionError, so callers such as the waitFor
        // lambdas need not handle them.
        try {
            return login(PHONE, PASSWORD).getAsJsonObject("data").getAsJsonObject("user");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The backend answers code 0 for a login it accepts and 999 for one it refuses; phone and
     * password go into the form as given.
     */
    static JsonObject login(String phone, String password) throws Exception {
        return call("account/acc_login_v2", null, "phone=" + phone + "&password=" + password);
    }

    /** Calls the backend with the stored token, as the app would. */
    static JsonObject api(String path, String form) throws Exception {
        return call(path, prefs(Constants.token), form);
    }

    static JsonObject call(String path, String token, String form) throws Exception {
        // A token, when given, is sent raw as the Authorization header.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stu-center/" + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", token);
        if (form != null) {
            // Writing a form body turns the request into a POST; with a null form, a plain GET is
            // sent.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The response body is parsed as one JSON object; getInputStream throws if the server
        // answers with an error status.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
