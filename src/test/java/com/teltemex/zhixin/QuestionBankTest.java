package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.teltemex.zhixin.activity.change.QuestionSubjectActivity;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.activity.my.TopicRecodeActivity;
import com.teltemex.zhixin.activity.subject.ChapterPracticeActivity;
import com.teltemex.zhixin.activity.subject.DoCollActivity;
import com.teltemex.zhixin.activity.subject.DoExActivity;
import com.teltemex.zhixin.activity.subject.DoSimulatedExamActivity;
import com.teltemex.zhixin.activity.subject.DoWrongExActivity;
import com.teltemex.zhixin.activity.subject.PaperIntroduceActivity;
import com.teltemex.zhixin.activity.subject.PreviousPastActivity;
import com.teltemex.zhixin.activity.subject.SimulatedExamActivity;
import com.teltemex.zhixin.activity.subject.WrongActicity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.fragment.subject.SubjectFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.ClickGuard;
import app.util.PrefsHelper;

/**
 * Tests are grouped into user jobs, rules that pick URLs or keep state, and helpers.
 */
public class QuestionBankTest extends AppTestBase {
    /**
     * Set by openBank; tap and the bank-home checks read its view, so it is null until openBank
     * runs.
     */
    SubjectFragment bank;

    // ---- jobs ----

    @Test
    public void bankHomeShowsTodayProgressAndContinuesThePaper() throws Exception {
        openBank();
        // The bank home's figures come from the server's data for the signed-in student and the
        // default subject.
        assertEquals("75.00%", text(bank.getView(), R.id.tv_subject_today_accuracy));
        assertEquals("已做53%", text(bank.getView(), R.id.tv_ic_subject_chapter_num));
        assertEquals("已做43%", text(bank.getView(), R.id.tv_ic_subject_collection_num));
        assertEquals("2024年一建《经济》真题", text(bank.getView(), R.id.tv_subject_continue));
        click(find(bank.getView(), "建设工程项目管理"));
        assertTrue(waitFor(() -> text(bank.getView(), R.id.tv_subject_continue).equals("第一章 建设工程项目的组织与管理")));
        assertTrue(waitFor(() -> text(bank.getView(), R.id.tv_ic_subject_chapter_num).equals("已做40%")));
        // Picking a subject stores its id under tiSelectSid, so later screens and requests use
        // subject 12.
        assertEquals("12", PrefsHelper.getInstance(app()).getString(Constants.tiSelectSid));
        click(find(bank.getView(), "建设工程经济"));
        assertTrue(waitFor(() -> text(bank.getView(), R.id.tv_subject_continue).equals("2024年一建《经济》真题")));
        tap(R.id.ll_subject_continue);
        String url = pageUrl(waitForActivity(DoExActivity.class), R.id.Web);
        // Continuing a paper loads the server's page with handSetInfo first, then the paper's
        // type, id, s_type, time limit, project, subject and the stored token.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + port + "/?handSetInfo=0&t_dotype=1&"));
        assertTrue(url, url.contains("&type_id=1&tq_id=7001&s_type=[1]&do_at=0&pid=1&sid=11&token=" + token()));
    }

    @Test
    public void pastPaperIntroductionStartsTheExam() throws Exception {
        openBank();
        tap(R.id.fl_subject_collection);
        PreviousPastActivity list = waitForActivity(PreviousPastActivity.class);
        assertTrue(seen(list, "2024年一建《管理》真题"));
        clickIn(list, "2024年一建《经济》真题");
        PaperIntroduceActivity intro = waitForActivity(PaperIntroduceActivity.class);
        assertTrue(seen(intro, "考试时长120分钟"));
        assertTrue(seen(intro, "一级建造师-建设工程经济-历年真题-2024年一建《经济》真题"));
        assertTrue(seen(intro, "共80题") && seen(intro, "单选题") && seen(intro, "共60题") && seen(intro, "共20题"));
        free();
        click(intro.findViewById(R.id.data_text_paper_btn));
        DoExActivity ex = waitForActivity(DoExActivity.class);
        assertTrue(intro.isFinishing() || intro.isDestroyed());
        String url = pageUrl(ex, R.id.Web);
        // Started from the introduction, the paper gets do_at=7200, which is the 120-minute
        // duration in seconds (120 × 60), rather than the 0 seen when continuing.
        assertTrue(url, url.contains("&type_id=1&tq_id=7001&s_type=[-1]&do_at=7200&pid=1&sid=11&"));
        // The page data reaches the WebView only once the page has loaded, so loaded fires the
        // client callbacks before the evaluated JavaScript is read.
        String js = shadowOf(loaded(ex.findViewById(R.id.Web))).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:getDataByAndroid(\"&t_dotype=1&is_do=0&type=1&n_id=7001&s_type=[-1]&do_at=7200&style=1&pid=1&sid=11"));
    }

    @Test
    public void aPaperListThatFailsToLoadSaysSoAndStopsTheSpinner() throws Exception {
        openBank();
        // The network helper is called with null before the list opens, so the list request is
        // expected to fail and show a toast.
        StudyTest.network(null);
        tap(R.id.fl_subject_collection);
        waitForActivity(PreviousPastActivity.class);
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        settle(600);
        // Even after a failed load, the spinner must be gone once things settle.
        assertFalse(spinning());
    }

    @Test
    public void chapterPracticeSendsTheChosenPoints() throws Exception {
        openBank();
        tap(R.id.fl_ic_subject_chapter);
        PreviousPastActivity list = waitForActivity(PreviousPastActivity.class);
        assertTrue(seen(list, "第二章 技术方案经济效果评价"));
        clickIn(list, "第一章 资金时间价值的计算及应用");
        ChapterPracticeActivity chapter = waitForActivity(ChapterPracticeActivity.class);
        assertTrue(seen(chapter, "资金等值计算"));
        assertEquals("第一章 资金时间价值的计算及应用", text(chapter.getWindow().getDecorView(), R.id.toolbar_title));
        clickIn(chapter, "利息的计算");
        clickIn(chapter, "名义利率与有效利率");
        free();
        click(chapter.findViewById(R.id.submit));
        String url = pageUrl(waitForActivity(DoExActivity.class), R.id.Web);
        // The two tapped points arrive together as ids in s_type, in the order shown in the list.
        assertTrue(url, url.contains("&type_id=2&tq_id=0&s_type=[110101,110103]&"));
    }

    @Test
    public void answeringPageBridgeGoesBackShowsRetryAndAsksTheTeacher() throws Exception {
        openBank();
        tap(R.id.ll_subject_continue);
        DoExActivity ex = waitForActivity(DoExActivity.class);
        WebView web = ex.findViewById(R.id.Web);
        Object bridge = shadowOf(web).getJavascriptInterface("jsInterface");
        // An "error" call from the page shows the error layout, and retry hides it again.
        page(bridge, "error");
        idle();
        assertEquals(View.VISIBLE, ex.findViewById(R.id.error_layout).getVisibility());
        assertEquals("数据加载失败", text(ex.getWindow().getDecorView(), R.id.text1));
        click(ex.findViewById(R.id.retry));
        assertEquals(View.GONE, ex.findViewById(R.id.error_layout).getVisibility());
        page(bridge, "askTeacher");
        // "askTeacher" opens the teacher screen, which is closed at once so that "back" then acts
        // on the exam screen.
        waitForActivity(MyTeacherActivity.class).finish();
        page(bridge, "back");
        assertTrue(ex.isFinishing());
    }

    @Test
    public void mockExamStartsAndShowsTheCertificate() throws Exception {
        openBank();
        tap(R.id.ll_subject_simulated);
        SimulatedExamActivity list = waitForActivity(SimulatedExamActivity.class);
        assertTrue(seen(list, "一建《经济》全真模考（第二期）"));
        assertTrue(seen(list, "考试结束") && seen(list, "开始考试") && seen(list, "单选题60道,每道题1分"));
        clickIn(list, "一建《经济》全真模考（第二期）");
        String url = pageUrl(waitForActivity(DoSimulatedExamActivity.class), R.id.web_simulated_exam);
        assertTrue(url, url.startsWith("http://127.0.0.1:" + port + "/?handSetInfo=0&do_at=7200&pid=1&n_id=302&stu_id="));
        assertTrue(url, url.endsWith("&style=99&token=" + token()));
        current().finish();
        waitForActivity(SimulatedExamActivity.class);
        click(list.findViewById(R.id.item_exam_detail_button));
        DoSimulatedExamActivity exam = waitForActivity(DoSimulatedExamActivity.class);
        assertTrue(waitFor(() -> exam.saveBean != null));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickIn(exam, "保存证书");
        List<String> popup = new ArrayList<>();
        // The last root is the topmost window, here the certificate popup opened by the save
        // button.
        collect(roots().get(roots().size() - 1), popup);
        // The popup shows the first-period exam's certificate, score and number, not the second
        // period just started.
        assertTrue(popup.toString(), popup.contains("一建《经济》全真模考（第一期）") && popup.contains("张三同学在本次模考中取得82分，成绩合格，特发此证。"));
        assertTrue(popup.toString().contains("ZX-MK-301-10001"));
    }

    @Test
    public void certificateTextsLieInsideTheViewItSaves() throws Exception {
        signIn();
        DoSimulatedExamActivity exam = start(DoSimulatedExamActivity.class, new Intent(app(), DoSimulatedExamActivity.class).putExtra("n_id", 301).putExtra("style", 98));
        assertTrue(waitFor(() -> exam.saveBean != null));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickIn(exam, "保存证书");
        // The texts are looked up under clRootView, the view that is saved, so the test fails if
        // they sit in the popup but outside that view.
        View saved = roots().get(roots().size() - 1).findViewById(R.id.clRootView);
        List<String> texts = new ArrayList<>();
        collect(saved, texts);
        assertTrue(texts.toString(), texts.contains("一建《经济》全真模考（第一期）") && texts.toString().contains("证书编号：ZX-MK-301-10001"));
    }

    @Test
    public void wrongBookListsChapterWrongsAndOpensPractice() throws Exception {
        openBank();
        tap(R.id.ll_subject_wrong);
        WrongActicity wrong = waitForActivity(WrongActicity.class);
        // Counts load asynchronously; the total is waited for and then today's count read once.
        assertTrue(waitFor(() -> "30".equals(text(wrong.getWindow().getDecorView(), R.id.tv_wrong_all))));
        assertEquals("3", text(wrong.getWindow().getDecorView(), R.id.tv_wrong_today));
        assertTrue(seen(wrong, "建设工程项目管理"));
        clickIn(wrong, "建设工程经济");
        // Expanding a subject lists its chapters with a count of wrong questions for each.
        assertTrue(seen(wrong, "第一章 资金时间价值的计算及应用") && seen(wrong, "6道题"));
        clickIn(wrong, "练习");
        DoWrongExActivity ex = waitForActivity(DoWrongExActivity.class);
        String url = pageUrl(ex, R.id.webview);
        // The wrong-book page URL carries is_today=false, t_dotype=3 and errType=1, followed by
        // project, subject and name.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + port + "/?handSetInfo=0&is_today=false&t_dotype=3&errType=1&is_see=0&do_at=0&pid=1&subject_id=11&name="));
        page(shadowOf(loaded(ex.findViewById(R.id.webview))).getJavascriptInterface("jsInterface"), "back");
        assertTrue(ex.isFinishing());
    }

    @Test
    public void collectedQuestionsOpenBySection() throws Exception {
        openBank();
        tap(R.id.ll_subject_coll);
        DoCollActivity coll = waitForActivity(DoCollActivity.class);
        assertTrue(seen(coll, "第一章 资金时间价值的计算及应用") && seen(coll, "2道"));
        ExpandableListView list = coll.findViewById(R.id.expand);
        View row = find(list, "第一章 资金时间价值的计算及应用");
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(seen(coll, "利息的计算"));
        clickIn(coll, "名义利率与有效利率");
        String url = pageUrl(waitForActivity(DoExActivity.class), R.id.Web);
        // A section opened from collections uses t_dotype=2 and passes the section id as tq_id.
        assertTrue(url, url.contains("&t_dotype=2&is_do=0&type_id=2&tq_id=110103&s_type=[-1]&"));
    }

    @Test
    public void practiceRecordsReopenAndSwitchSubject() throws Exception {
        openBank();
        tap(R.id.ll_subject_record);
        TopicRecodeActivity rec = waitForActivity(TopicRecodeActivity.class);
        assertTrue(seen(rec, "2024年一建《经济》真题"));
        assertEquals("建设工程经济", text(rec.getWindow().getDecorView(), R.id.tv_do_recode));
        assertTrue(waitFor(() -> "355".equals(text(rec.getWindow().getDecorView(), R.id.text_all))));
        assertEquals("105", text(rec.getWindow().getDecorView(), R.id.text_do));
        assertEquals("27", text(rec.getWindow().getDecorView(), R.id.text_err));
        clickIn(rec, "2024年一建《经济》真题");
        String url = pageUrl(waitForActivity(DoExActivity.class), R.id.Web);
        // Reopening a record sends t_dotype=4 with exam_id in place of tq_id.
        assertTrue(url, url.contains("&t_dotype=4&type_id=1&exam_id=4002&s_type=[-1]&show_err=0&pid=1&sid=11&"));
        current().finish();
        waitForActivity(TopicRecodeActivity.class);
        click(rec.findViewById(R.id.tv_do_recode));
        QuestionSubjectActivity pick = waitForActivity(QuestionSubjectActivity.class);
        clickIn(pick, "建设工程项目管理");
        ShadowActivity shadowPick = shadowOf(pick);
        // The subject picker finishes with result code 200, which the record screen acts on to
        // reload for the picked subject.
        assertEquals(200, shadowPick.getResultCode());
        assertTrue(seen(rec, "第一章 建设工程项目的组织与管理"));
        assertEquals("建设工程项目管理", text(rec.getWindow().getDecorView(), R.id.tv_do_recode));
        assertEquals("12", PrefsHelper.getInstance(app()).getString(Constants.tiSelectSid));
    }

    // ---- rules ----

    @Test
    public void paperTypeChoosesEndpointTitleAndExamType() throws Exception {
        openBank();
        // The four arrays run in parallel: card i opens a list holding papers[i], whose
        // introduction shows titles[i] and whose exam URL carries examTypes[i].
        int[] cards = {R.id.fl_subject_recode, R.id.fl_subject_yue, R.id.fl_subject_higt_wrong, R.id.fl_subject_high_exam};
        String[] papers = {"一建《经济》模拟卷（一）", "一建《经济》3月月考", "一建《经济》高频错题精选", "一建《经济》高频考点卷"};
        String[] titles = {"模拟试卷", "月考", "高频错题", "高频考点"};
        String[] examTypes = {"1", "6", "7", "8"};
        for (int i = 0; i < cards.length; i++) {
            tap(cards[i]);
            PreviousPastActivity list = waitForActivity(PreviousPastActivity.class);
            assertTrue(papers[i], seen(list, papers[i]));
            // Only the high-frequency wrong-question card (index 2) shows these counters: 18
            // cleared plus 12 remaining make the 30 in total.
            if (i == 2) assertTrue(seen(list, "累计消灭：18") && seen(list, "剩余错题：12") && seen(list, "共30道    剩余错题12道"));
            clickIn(list, papers[i]);
            PaperIntroduceActivity intro = waitForActivity(PaperIntroduceActivity.class);
            assertTrue(seen(intro, "一级建造师-建设工程经济-" + titles[i] + "-" + papers[i]));
            free();
            click(intro.findViewById(R.id.data_text_paper_btn));
            String url = pageUrl(waitForActivity(DoExActivity.class), R.id.Web);
            assertTrue(url, url.contains("&type_id=" + examTypes[i] + "&"));
            current().finish();
            list.finish();
            // Both screens are closed so that the next card starts from the bank home again.
            follow();
        }
        tap(R.id.fl_subject_collection);
        PreviousPastActivity past = waitForActivity(PreviousPastActivity.class);
        assertTrue(seen(past, "2024年一建《管理》真题"));
        // A paper from another exam must not be listed for the selected subject.
        assertFalse(has(past, "2024年初级会计实务真题"));
    }

    @Test
    public void wrongBookModeSwitchIsKeptAndOnlyUserTapsSendIt() throws Exception {
        openBank();
        tap(R.id.ll_subject_wrong);
        WrongActicity wrong = waitForActivity(WrongActicity.class);
        CheckBox box = wrong.findViewById(R.id.cb_wrong_top);
        assertTrue(waitFor(() -> "30".equals(text(wrong.getWindow().getDecorView(), R.id.tv_wrong_all))));
        // Setting the box from code must not reach the server, so the mode is still 0 afterwards.
        box.setChecked(true);
        box.setChecked(false);
        settle(300);
        assertEquals(0, mode());
        // Only a real touch sends the change; the server's mode then becomes 1.
        touch(box);
        assertTrue(waitFor(() -> mode() == 1));
        wrong.finish();
        // Waits more than a second after closing before reopening the wrong book.
        settle(1100);
        tap(R.id.ll_subject_wrong);
        WrongActicity again = waitForActivity(WrongActicity.class);
        CheckBox box2 = again.findViewById(R.id.cb_wrong_top);
        // On reopening, the box is checked from the server's saved mode, not left unchecked by
        // default.
        assertTrue(waitFor(box2::isChecked));
        touch(box2);
        assertTrue(waitFor(() -> mode() == 0));
        assertFalse(box2.isChecked());
    }

    @Test
    public void handsetFlagFollowsTheMajorAndroidVersion() throws Exception {
        signIn();
        // Each pair is a release string and its expected handSetInfo: "5.1.1" has major version 5
        // and gives 1, while "6.0" and "10" give 0. As text, "10" sorts before "5", so that case
        // catches a string comparison.
        String[][] cases = {{"5.1.1", "1"}, {"10", "0"}, {"6.0", "0"}};
        for (String[] c : cases) {
            ShadowBuild.setVersionRelease(c[0]);
            Intent ex = new Intent(app(), DoExActivity.class).putExtra("n_id", 7001).putExtra("type", 1).putExtra("s_type", "[-1]");
            assertTrue(c[0], pageUrl(start(DoExActivity.class, ex), R.id.Web).startsWith("http://127.0.0.1:" + port + "/?handSetInfo=" + c[1] + "&"));
            Intent wrong = new Intent(app(), DoWrongExActivity.class).putExtra("content", "&pid=1");
            // The wrong-book page gets the flag followed directly by its content extra, so the
            // whole URL can be compared exactly.
            assertEquals("http://127.0.0.1:" + port + "/?handSetInfo=" + c[1] + "&pid=1", pageUrl(start(DoWrongExActivity.class, wrong), R.id.webview));
            Intent mock = new Intent(app(), DoSimulatedExamActivity.class).putExtra("n_id", 302).putExtra("style", 99);
            assertTrue(pageUrl(start(DoSimulatedExamActivity.class, mock), R.id.web_simulated_exam).startsWith("http://127.0.0.1:" + port + "/?handSetInfo=" + c[1] + "&"));
        }
    }

    // ---- helpers ----

    void openBank() throws Exception {
        signIn();
        FragmentActivity home = home(3);
        // The bank is found among the home activity's fragments by type; assertNotNull fails the
        // test if no SubjectFragment is present.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof SubjectFragment) bank = (SubjectFragment) f;
        assertNotNull(bank);
        // Waits until the continue title is filled and today's count reads 12, so tests start with
        // the bank's data loaded.
        assertTrue(waitFor(() -> text(bank.getView(), R.id.tv_subject_continue).length() > 0 && text(bank.getView(), R.id.tv_subject_today_num).equals("12")));
    }

    void tap(int id) {
        // The guard is released first, since rapid test clicks would otherwise be dropped.
        free();
        click(bank.getView().findViewById(id));
    }

    /** Waits until the activity's window shows a text containing this one. */
    boolean seen(Activity a, String text) {
        return waitFor(() -> has(a, text));
    }

    static boolean has(Activity a, String text) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        // Matches on contains, so a longer text that includes the wanted one also counts.
        for (String t : out) if (t.contains(text)) return true;
        return false;
    }

    void clickIn(Activity a, String text) {
        // Waits for the text before freeing the guard, so the release happens right before the
        // click rather than before a long wait.
        assertTrue(text, waitFor(() -> find(a.getWindow().getDecorView(), text) != null));
        free();
        click(find(a.getWindow().getDecorView(), text));
    }

    /** A real tap: the view is pressed while its click runs. */
    void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // A down event at time t and an up event 50 ms later at point (1, 1) make the view pressed
        // while its click runs, which setChecked alone does not do.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Lets the next guarded click through, as a user's pause between taps would. */
    static void free() {
        try {
            Field f = ClickGuard.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // Half of Long.MIN_VALUE keeps the time lapse read from this field far beyond any
            // guard window while a subtraction from the current time stays within long range;
            // Long.MIN_VALUE itself would overflow.
            f.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test outright rather than letting clicks be
            // silently dropped.
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String pageUrl(Activity a, int webId) {
        return shadowOf((WebView) a.findViewById(webId)).getLastLoadedUrl();
    }

    /** The host's callbacks for a page that loaded. */
    static WebView loaded(WebView web) {
        // Uses the last loaded URL for both callbacks, started and then finished, as a real load
        // would, and returns the same WebView so calls can be chained.
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return web;
    }

    /** The page's call into the app's jsInterface bridge. */
    static void page(Object bridge, String name) throws Exception {
        // Sends the JSON {"name": name, "type": 1}, looking up nativeShare by reflection since the
        // bridge object's class is not referenced here.
        bridge.getClass().getMethod("nativeShare", String.class).invoke(bridge, "{\"name\":\"" + name + "\",\"type\":1}");
    }

    static String token() {
        return PrefsHelper.getInstance(app()).getString(Constants.token);
    }

    /** The wrong-book mode the stand-in holds for the signed-in student. */
    static int mode() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stu-center/topic_err/get_mode").openConnection();
            c.setRequestProperty("Authorization", token());
            // The server answers with JSON whose data field holds the mode as an integer; any
            // failure becomes an AssertionError.
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
