package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.activity.my.TopicRecodeActivity;
import com.teltemex.zhixin.activity.subject.DoExActivity;
import com.teltemex.zhixin.activity.subject.DoSimulatedExamActivity;
import com.teltemex.zhixin.activity.subject.PaperIntroduceActivity;
import com.teltemex.zhixin.activity.subject.PreviousPastActivity;
import com.teltemex.zhixin.activity.subject.SimulatedExamActivity;
import com.teltemex.zhixin.activity.subject.WrongActicity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.fragment.subject.SubjectFragment;

import org.junit.Test;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.util.ClickGuard;
import app.util.PrefsHelper;

/** The question service's page that the question-bank screens load, and its routes on the backend stand-in. */
public class QuestionPageTest extends AppTestBase {
    /**
     * The bank fragment's root view, set by openBank.
     */
    View bank;

    @Test
    public void paperStartsOnTheStandInsQuestionPage() throws Exception {
        openBank();
        tap(bank.findViewById(R.id.fl_subject_collection));
        tap(waitForText(PreviousPastActivity.class, "2024年一建《经济》真题"));
        tap(waitForActivity(PaperIntroduceActivity.class).findViewById(R.id.data_text_paper_btn));
        WebView web = waitForActivity(DoExActivity.class).findViewById(R.id.Web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + port + "/?handSetInfo=0&t_dotype=1&is_do=0&type_id=1&tq_id=7001&"));
        // The delimiter \A matches only at input start, so next() returns the whole page, which
        // must define getDataByAndroid for the app to call.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("function getDataByAndroid("));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // After the page finishes, the app calls getDataByAndroid with a query ending in project,
        // subject and the token.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().endsWith("&pid=1&sid=11&token=" + token() + "\")"));
    }

    @Test
    public void answersPostedByThePageShowOnTheBankScreens() throws Exception {
        openBank();
        tap(bank.findViewById(R.id.ll_subject_continue));
        DoExActivity ex = waitForActivity(DoExActivity.class);
        // Everything after "?" in the loaded URL is reused as the question request, so the test
        // fetches the same set the page would.
        String query = shadowOf((WebView) ex.findViewById(R.id.Web)).getLastLoadedUrl().split("\\?")[1];
        JsonObject set = call("h5/questions?" + query).getAsJsonObject("data");
        JsonArray qs = set.getAsJsonArray("questions");
        // The continued paper holds three questions, and the first already carries the earlier
        // choice A.
        assertEquals(3, qs.size());
        assertEquals("A", qs.get(0).getAsJsonObject().get("choice").getAsString());
        // Answers are tied to the set's log_id and the practice type, as the page sends them.
        String log = "&t_dotype=1&log_id=" + set.get("log_id").getAsInt();
        assertTrue(call("h5/answer?qid=14&choice=A" + log).getAsJsonObject("data").get("analysis").getAsString().contains("10.38%"));
        assertTrue(call("h5/answer?qid=15&choice=C" + log).getAsJsonObject("data").get("right").getAsBoolean());
        // Waits more than a second before the bridge's "back", then returns to the bank.
        settle(1100);
        page(shadowOf((WebView) ex.findViewById(R.id.Web)).getJavascriptInterface("jsInterface"), "back");
        backToBank();
        // Two answers lift today's count from 12 to 14 and the paper's progress from 43% to 46%.
        assertTrue(waitFor(() -> "14".equals(text(bank, R.id.tv_subject_today_num)) && "已做46%".equals(text(bank, R.id.tv_ic_subject_collection_num))));
        tap(bank.findViewById(R.id.ll_subject_wrong));
        WrongActicity wrong = waitForActivity(WrongActicity.class);
        // Of the two answers, one counts as wrong: the wrong book goes from 30 to 31 in total and
        // from 3 to 4 today.
        assertTrue(waitFor(() -> "31".equals(text(wrong.getWindow().getDecorView(), R.id.tv_wrong_all))));
        assertEquals("4", text(wrong.getWindow().getDecorView(), R.id.tv_wrong_today));
        wrong.finish();
        backToBank();
        tap(bank.findViewById(R.id.ll_subject_record));
        TopicRecodeActivity rec = waitForActivity(TopicRecodeActivity.class);
        // The record shows 105 + 2 = 107 done and 27 + 1 = 28 wrong.
        assertTrue(waitFor(() -> "107".equals(text(rec.getWindow().getDecorView(), R.id.text_do))));
        assertEquals("28", text(rec.getWindow().getDecorView(), R.id.text_err));
    }

    @Test
    public void mockExamHandedInGetsItsCertificateAndTheBridgeAsksTheTeacher() throws Exception {
        openBank();
        tap(bank.findViewById(R.id.ll_subject_simulated));
        tap(waitForText(SimulatedExamActivity.class, "一建《经济》全真模考（第二期）"));
        DoSimulatedExamActivity exam = waitForActivity(DoSimulatedExamActivity.class);
        WebView web = exam.findViewById(R.id.web_simulated_exam);
        String query = shadowOf(web).getLastLoadedUrl().split("\\?")[1];
        assertEquals(2, call("h5/questions?" + query).getAsJsonObject("data").getAsJsonArray("questions").size());
        // The exam answers are posted as JSON to h5/exam_submit; code 0 is the success answer
        // checked here.
        assertEquals(0, call("h5/exam_submit", "{\"n_id\":302,\"answers\":{\"28\":\"B\",\"29\":\"C\"}}").get("code").getAsInt());
        Object bridge = shadowOf(web).getJavascriptInterface("jsInterface");
        page(bridge, "submit");
        assertTrue(waitFor(() -> exam.saveBean != null));
        // saveBean is filled only after the page's "submit" call, and its content carries the
        // score from the submitted answers.
        assertEquals("张三同学在本次模考中取得100分，成绩合格，特发此证。", exam.saveBean.getData().getContent());
        page(bridge, "askTeacher");
        waitForActivity(MyTeacherActivity.class).finish();
        page(bridge, "back");
        assertTrue(exam.isFinishing());
    }

    @Test
    public void afterAnOfflineLoadErrorRetryHandsThePageItsData() throws Exception {
        signIn();
        DoExActivity ex = start(DoExActivity.class, new Intent(app(), DoExActivity.class).putExtra("n_id", 7001).putExtra("type", 1).putExtra("s_type", "[-1]").putExtra("tag", 2));
        WebView web = ex.findViewById(R.id.Web);
        String url = shadowOf(web).getLastLoadedUrl();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Takes the network away so that the error is handled as an offline one.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", url);
        // Progress 100 finishes the failed load, and idle runs what the activity posted in
        // response.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        idle();
        // The network comes back before retry, so the retry reloads and the following
        // onPageFinished hands the page its data.
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(ex.findViewById(R.id.retry));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The evaluated script must carry the paper's id and s_type and end with the token, the
        // same data as a load that did not fail.
        assertTrue(js, js != null && js.contains("&n_id=7001&s_type=[-1]&") && js.endsWith("&token=" + token() + "\")"));
    }

    // ---- helpers ----

    void openBank() throws Exception {
        signIn();
        for (Fragment f : home(3).getSupportFragmentManager().getFragments()) if (f instanceof SubjectFragment) bank = f.getView();
        // Waits for today's count of 12 and a non-empty continue title before any test taps.
        assertTrue(waitFor(() -> "12".equals(text(bank, R.id.tv_subject_today_num)) && text(bank, R.id.tv_subject_continue).length() > 0));
    }

    /** The bank's screen comes back on top once the screen above it has closed. */
    void backToBank() {
        // Compares against the first entry of the base's stack, which the test treats as the
        // bank's host screen.
        assertTrue(waitFor(() -> current() == stack.get(0).get()));
    }

    /** Taps a view as a user would after a pause (the app's click guard lets it through). */
    void tap(View v) throws Exception {
        Field f = ClickGuard.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last click far in the past while keeping a subtraction
        // from the current time within long range.
        f.setLong(null, Long.MIN_VALUE / 2);
        click(v);
    }

    <T extends Activity> View waitForText(Class<T> cls, String text) {
        T a = waitForActivity(cls);
        assertTrue(text, waitFor(() -> find(a.getWindow().getDecorView(), text) != null));
        // The view is looked up again after the wait, because the lambda cannot hand back what it
        // found.
        return find(a.getWindow().getDecorView(), text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String token() {
        return PrefsHelper.getInstance(app()).getString(Constants.token);
    }

    /** A request of the page to the stand-in, with the student's token as the page sends it. */
    static JsonObject call(String pathAndQuery) throws Exception {
        return call(pathAndQuery, null);
    }

    static JsonObject call(String pathAndQuery, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + pathAndQuery).openConnection();
        // Sends the stored token in the Authorization header.
        c.setRequestProperty("Authorization", token());
        if (json != null) {
            // setDoOutput turns the request into a POST; without a body the call is a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any error status makes getInputStream throw, so a failed route fails the test.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The page's call into the app's jsInterface bridge. */
    static void page(Object bridge, String name) throws Exception {
        // Sends type 0, then idles so work the bridge posted to the main thread runs before the
        // test checks.
        bridge.getClass().getMethod("nativeShare", String.class).invoke(bridge, "{\"name\":\"" + name + "\",\"type\":0}");
        idle();
    }
}
