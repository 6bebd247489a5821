/*
 * Exercises sign-up, login and session handling end to end. Each test drives the real screens
 * through AppTestBase, tapping and typing as a user would. It checks the outcome in three places:
 * the toasts and top activity, the values PrefsHelper stored, and the backend's own view fetched
 * directly with call. SMS codes are read back from BackendServer. The helpers at the end handle
 * consent, the login screen's mode switch and its tap guard.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.activity.login.PwsForgetActivity;
import com.teltemex.zhixin.activity.login.RegisterActivity;
import com.teltemex.zhixin.activity.my.UserAgreementActivity;
import com.teltemex.zhixin.base.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.PrefsHelper;
import app.util.PushHelper;
import app.util.SystemPrefs;
import stubs.backend.BackendServer;

public class AccountTest extends AppTestBase {

    @Test
    public void passwordLoginLandsOnHomeWithTokenAndDeviceTokenStored() {
        // deviceToken is static, so the finally block resets it to keep it from leaking into later
        // tests.
        PushHelper.deviceToken = "push-token-1";
        try {
            toLogin();
            passwordLogin(PHONE, PASSWORD);
            waitForActivity(HomeActivity.class);
            String token = prefs().getString(Constants.token);
            assertFalse(token.isEmpty());
            assertEquals("1", prefs().getString(Constants.is_stu));
            // The check polls, because the stored device token may reach the server after the home
            // screen appears.
            assertTrue(waitFor(() -> "push-token-1".equals(call("index/stu_info", token).getAsJsonObject("data").getAsJsonObject("user").get("device_token").getAsString())));
        } finally {
            PushHelper.deviceToken = "";
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        toLogin();
        passwordLogin(PHONE, "abc99999");
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(current() instanceof LoginActivity);
        assertTrue(prefs().getString(Constants.token).isEmpty());
    }

    @Test
    public void smsLoginWithTheCodeTheBackendSent() {
        toLogin();
        type(R.id.login_ed, PHONE);
        tap(R.id.get_verf);
        // Waits both for the backend to hold a code and for the countdown label the screen shows
        // after a send.
        assertTrue(waitFor(() -> BackendServer.smsCode(PHONE) != null && shows("s后重新获取")));
        type(R.id.login_code_demo_ed, BackendServer.smsCode(PHONE));
        clickId(R.id.cb_login);
        tap(R.id.login_btn);
        waitForActivity(HomeActivity.class);
        assertFalse(prefs().getString(Constants.token).isEmpty());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        toLogin();
        tap(R.id.login_register);
        waitForActivity(SelectTagActivity.class);
        assertTrue(waitFor(() -> find("二级建造师") != null));
        click("二级建造师");
        click("提交");
        waitForActivity(RegisterActivity.class);
        type(R.id.et_account, "13900139000");
        clickId(R.id.tv_checkCode);
        assertTrue(waitFor(() -> BackendServer.smsCode("13900139000") != null));
        type(R.id.et_checkCode, BackendServer.smsCode("13900139000"));
        type(R.id.et_new_password, "xyz98765");
        type(R.id.et_sure_new_password, "xyz98765");
        clickId(R.id.cb_login);
        clickId(R.id.bt_submit);
        waitForActivity(HomeActivity.class);
        // A freshly registered account is expected to be stored with is_stu "2", where the shipped
        // account's password login stored "1".
        assertEquals("2", prefs().getString(Constants.is_stu));

        // Logging out here closes every activity and clears all prefs, so the next login starts
        // from no stored token.
        logOut();
        toLogin();
        passwordLogin("13900139000", "xyz98765");
        waitForActivity(HomeActivity.class);
        JsonObject user = call("index/stu_info", prefs().getString(Constants.token)).getAsJsonObject("data");
        assertEquals("13900139000", user.getAsJsonObject("user").get("stu_phone").getAsString());
        assertEquals("二级建造师", user.getAsJsonArray("p_list").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        toLogin();
        tap(R.id.verf_login);
        tap(R.id.login_forget_password);
        waitForActivity(PwsForgetActivity.class);
        type(R.id.et_account, PHONE);
        clickId(R.id.tv_check_code);
        assertTrue(waitFor(() -> BackendServer.smsCode(PHONE) != null));
        type(R.id.et_check_code, BackendServer.smsCode(PHONE));
        type(R.id.new_pws, "new12345");
        type(R.id.sure_new_pws, "new12345");
        clickId(R.id.bt_submit);
        waitForActivity(HomeActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        logOut();
        toLogin();
        passwordLogin(PHONE, PASSWORD);
        // The old password must now fail with the server's message before the new one is tried.
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        passwordLogin(PHONE, "new12345");
        waitForActivity(HomeActivity.class);
    }

    @Test
    public void storedButUnknownTokenGoesBackToLogin() {
        consent();
        // The backend never issued this token, so the launch must end on the login screen with the
        // toast shown and the token cleared.
        prefs().putString(Constants.token, "no-such-token");
        launch();
        waitForActivity(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getString(Constants.token).isEmpty());
    }

    @Test
    public void weChatLoginOfAnUnboundUserBindsAPhone() {
        toLogin();
        clickId(R.id.cb_login);
        tap(R.id.iv_wechat);
        // An unbound code leads to the phone-binding form, recognised by its submit button.
        wechat("wx-code-newuser");
        assertTrue(waitFor(() -> find("提交") != null));
        type(R.id.et_sms_login_account, PHONE);
        clickId(R.id.tv_send_code);
        assertTrue(waitFor(() -> BackendServer.smsCode(PHONE) != null));
        type(R.id.code_edittext, BackendServer.smsCode(PHONE));
        clickId(R.id.btn_submit);
        waitForActivity(HomeActivity.class);
        JsonObject user = call("index/stu_info", prefs().getString(Constants.token)).getAsJsonObject("data");
        assertEquals(PHONE, user.getAsJsonObject("user").get("stu_phone").getAsString());
    }

    @Test
    public void weChatLoginOfABoundUserGoesHome() {
        toLogin();
        clickId(R.id.cb_login);
        tap(R.id.iv_wechat);
        wechat("wx-code-zhangsan");
        waitForActivity(HomeActivity.class);
        // After a bound WeChat login the openid must be stored, and a code of "0" from stu_info
        // shows the stored token is accepted.
        assertEquals("oWx_zhangsan_0001", prefs().getString(Constants.wxopenid));
        assertEquals("0", call("index/stu_info", prefs().getString(Constants.token)).get("code").getAsString());
    }

    @Test
    public void chosenProjectIsStoredOnTheServerAndShownAgain() throws Exception {
        String phone = "13700137000";
        // Registers the account straight through the backend with no token, reading the sent code
        // back from BackendServer, so no UI is involved before signIn.
        call("account/sign_send_code?case=1&phone=" + phone, "");
        call("account/register_v2?pass=abc12345&pass1=abc12345&phone=" + phone + "&code=" + BackendServer.smsCode(phone), "");
        signIn(phone, "abc12345");
        launch();
        // A new account has no project yet, so launch must lead to the tag picker rather than
        // home.
        waitForActivity(SelectTagActivity.class);
        assertTrue(waitFor(() -> find("二级建造师") != null));
        click("二级建造师");
        click("提交");
        waitForActivity(HomeActivity.class);
        assertTrue(waitFor(() -> "二级建造师".equals(projectShown())));
        JsonObject data = call("index/stu_info", prefs().getString(Constants.token)).getAsJsonObject("data");
        assertEquals("二级建造师", data.getAsJsonArray("p_list").get(0).getAsJsonObject().get("name").getAsString());

        closeActivities();
        // Because the locally stored like_list is emptied, the project shown after relaunch can
        // only have come from the server.
        prefs().putString(Constants.like_list, "");
        launch();
        waitForActivity(HomeActivity.class);
        assertTrue(waitFor(() -> "二级建造师".equals(projectShown())));
    }

    @Test
    public void storedTokenRoutesByTheServersUserInfoAndReportsTheVersion() throws Exception {
        signIn();
        launch();
        waitForActivity(HomeActivity.class);
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        // String.valueOf turns a null versionName into "null", so the comparison still runs.
        assertTrue(waitFor(() -> String.valueOf(version).equals(prefs().getString(Constants.logAppVersion))));
    }

    @Test
    public void agreementAndPrivacyPagesOpenFromLogin() {
        toLogin();
        tap(R.id.login_protocol);
        UserAgreementActivity agreement = waitForActivity(UserAgreementActivity.class);
        assertTrue(shows("用户协议"));
        assertNotNull(shadowOf((WebView) agreement.findViewById(R.id.web)).getLastLoadedUrl());
        clickId(R.id.im_back);
        waitForActivity(LoginActivity.class);
        tap(R.id.login_policy);
        WebViewActivity privacy = waitForActivity(WebViewActivity.class);
        assertTrue(shows("隐私协议"));
        // The privacy page is expected to load from the local backend on this run's port.
        assertEquals("http://127.0.0.1:" + port + "/privacy/userprivacy.html", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void codeRequestsAndCodesFollowTheAccountState() {
        toLogin();
        type(R.id.login_ed, "13600136000");
        tap(R.id.get_verf);
        assertTrue(waitFor(() -> "该账号未注册，请先注册".equals(ShadowToast.getTextOfLatestToast())));
        // An unregistered number must get no code at all, not only the toast.
        assertEquals(null, BackendServer.smsCode("13600136000"));
        type(R.id.login_ed, PHONE);
        tap(R.id.get_verf);
        assertTrue(waitFor(() -> BackendServer.smsCode(PHONE) != null));
        // Picks a code sure to differ from the real one: if the sent code is 000000 the test types
        // 111111, otherwise it types 000000.
        type(R.id.login_code_demo_ed, "000000".equals(BackendServer.smsCode(PHONE)) ? "111111" : "000000");
        clickId(R.id.cb_login);
        tap(R.id.login_btn);
        assertTrue(waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(current() instanceof LoginActivity);

        tap(R.id.login_register);
        waitForActivity(SelectTagActivity.class);
        // Submits the tag picker with no tag chosen, which the test expects to still open
        // registration.
        click("提交");
        waitForActivity(RegisterActivity.class);
        type(R.id.et_account, PHONE);
        clickId(R.id.tv_checkCode);
        // Asking for a code for the already registered PHONE must be refused with a toast.
        assertTrue(waitFor(() -> "该账号已注册，可直接登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---- helpers ----

    void consent() {
        // Sets the same first-run and privacy flags that signIn sets, so launch proceeds as after
        // consent.
        SystemPrefs.getInstance(app()).putInt(Constants.isFirst, 1);
        prefs().putInt(Constants.yinsi, 1);
    }

    void toLogin() {
        consent();
        launch();
        waitForActivity(LoginActivity.class);
    }

    void logOut() {
        closeActivities();
        // Clearing every pref removes the token too, so the next launch sees a signed-out user.
        prefs().clear();
    }

    /** Switches the login screen to password mode (it opens in SMS mode) and signs in. */
    void passwordLogin(String phone, String password) {
        // When the label 验证码登录 is absent the screen is in SMS mode, so one tap of the mode switch
        // turns it to password mode.
        if (find("验证码登录") == null) tap(R.id.verf_login);
        type(R.id.login_ed, phone);
        // In password mode, the field that takes the SMS code takes the password.
        type(R.id.login_code_demo_ed, password);
        // Clicking toggles the check box, so it is clicked only when unchecked.
        if (!((CheckBox) current().findViewById(R.id.cb_login)).isChecked()) clickId(R.id.cb_login);
        tap(R.id.login_btn);
    }

    /** A tap on the login screen, after the app's one-second guard against repeated taps. */
    void tap(int id) {
        // 1100 ms clears the one-second guard with a 100 ms margin.
        settle(1100);
        clickId(id);
    }

    String projectShown() {
        return ((TextView) current().findViewById(R.id.data_tab_text)).getText().toString();
    }

    static PrefsHelper prefs() {
        return PrefsHelper.getInstance(app());
    }

    static JsonObject call(String path, String token) {
        try {
            // Goes to the backend directly under /stu-center/, bypassing the app, with the raw
            // token as the Authorization header.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stu-center/" + path).openConnection();
            c.setRequestProperty("Authorization", token);
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            // Any I/O or parse failure becomes an AssertionError, so the test fails at the call
            // site.
            throw new AssertionError(e);
        }
    }
}
