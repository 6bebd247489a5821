/*
 * Exercises the home screen shell and its index page under Robolectric. Each test signs in, starts
 * HomeActivity with a tab extra and optionally a push payload, then taps tabs, tiles, banners and
 * lists. It checks what opens, the extras it carries, what the index shows and what the server
 * recorded. The helpers read views from the index fragment, find the ad pop-up among window roots,
 * space out taps, re-run an activity's resume, and make authenticated HTTP calls. Some tests
 * change static Constants or preferences, and later steps in the same test rely on those changes.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.activity.change.HomeProjectHaveBuyActivity;
import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.activity.course.audition.AuditionCourseActivity;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.activity.home.HotListActivity;
import com.teltemex.zhixin.activity.home.TeacherListActivity;
import com.teltemex.zhixin.activity.home.classs.ClassInfoActivity;
import com.teltemex.zhixin.activity.home.classs.ClassListActivity;
import com.teltemex.zhixin.activity.my.InformationActivity;
import com.teltemex.zhixin.activity.my.InformationListActivity;
import com.teltemex.zhixin.activity.push.MfrMessageActivity;
import com.teltemex.zhixin.base.Constants;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.PrefsHelper;
import stubs.backend.BackendServer;

public class HomeTest extends AppTestBase {

    @Test
    public void shellOpensWithFiveTabsTheAdAndTheSupportPhones() throws Exception {
        // Sets a known phone first, so the wait below shows the app replaced it with the server's
        // value.
        Constants.PHONE = "400-000-0000";
        signIn();
        HomeActivity h = home(1);
        assertTrue(waitFor(() -> ad() != null));
        // Walks from the ad's image view up through every ancestor; each must have no background
        // or a translucent one, so the page stays visible underneath.
        for (View v = ad().findViewById(R.id.iv_close_img); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertTrue("the ad must leave the page visible", v.getBackground() == null || v.getBackground().getAlpha() < 255);
        }
        assertEquals(5, h.tabLayout.getTabCount());
        for (String t : new String[]{"首页", "学习", "题库", "课堂", "我的"}) assertNotNull(find(t));
        click("题库");
        // Tabs map to pager pages in order, so "题库", the third tab, is page 2.
        assertEquals(2, h.viewPager.getCurrentItem());
        click("首页");
        assertEquals(0, h.viewPager.getCurrentItem());
        // Tapping the ad's image view opens a photo viewer whose list extra holds the ad image
        // URL.
        click(ad().findViewById(R.id.iv_close_img));
        Activity viewer = current();
        assertEquals("PhotoViewActivity", describe(viewer));
        assertTrue(viewer.getIntent().getStringArrayListExtra("list").get(0).endsWith("/files/img/popup-spring.png"));
        closeTop();
        // The pop-up's second control dismisses it, after which ad() finds nothing.
        clickId(R.id.iv_close_img2);
        assertNull(ad());
        // The server supplies two support numbers: one goes into Constants.PHONE and the other
        // into preferences under tsphone.
        assertTrue(waitFor(() -> "400-800-1234".equals(Constants.PHONE)));
        assertEquals("400-800-5678", PrefsHelper.getInstance(app()).getString(Constants.tsphone));
        // With the default server data, no update prompt appears.
        assertFalse(shows("立即更新"));
    }

    @Test
    public void versionCheckAtStartOffersANewerVersion() throws Exception {
        // The two strings differ only in need_update, 0 versus 1, which turns on the version offer
        // at start.
        backendWith("\"app_version\": {\"version\": 0, \"max_version\": 2, \"max_version_name\": \"2.1.0\", \"need_update\": 0",
                "\"app_version\": {\"version\": 0, \"max_version\": 2, \"max_version_name\": \"2.1.0\", \"need_update\": 1");
        signIn();
        home(1);
        // The update dialog shows the server's version name with a "V" prefix, plus its change
        // notes.
        assertTrue(waitFor(() -> shows("V2.1.0")));
        assertTrue(shows("新增学习打卡"));
        click("以后再说");
        assertFalse(shows("V2.1.0"));
    }

    @Test
    public void notificationReminderAsksOnceInFifteenDays() throws Exception {
        // Notifications are turned off through the shadow NotificationManager so the app's
        // reminder is triggered.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        signIn();
        home(1);
        assertTrue(waitFor(() -> shows("开启通知")));
        // Showing the reminder stores a day stamp under tongzhiDay.
        assertTrue(PrefsHelper.getInstance(app()).getLong(Constants.tongzhiDay) > 0);
        click("去开启");
        // "去开启" sends the user to the system notification settings for the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
        closeActivities();
        home(1);
        // After a restart and 3.5 seconds of settling, the saved stamp keeps the reminder from
        // showing again.
        settle(3500);
        assertFalse(shows("开启通知"));
    }

    @Test
    public void indexShowsTheProjectsBannersTilesNoticesCountdownNewsAndUnreadDot() throws Exception {
        signIn();
        HomeActivity h = home(1);
        assertTrue(waitFor(() -> shows("一建《经济》高频考点梳理")));
        // The project tab shows the current home project's name.
        assertEquals("一级建造师", text(h, R.id.data_tab_text));
        for (String t : new String[]{"班型", "试听", "名师", "法律法规", "考前一百天复习计划"}) assertTrue(t, shows(t));
        // The countdown wording depends on the exam dates, so either form passes.
        assertTrue(waitFor(() -> shows("距离报名截止还有") || shows("距离一建考试还有")));
        assertFalse(shows("新版教材变动汇总"));
        // The unread dot is checked through the resource id its drawable was created from.
        assertEquals(R.mipmap.ic_msg_dot, shadowOf(((ImageView) index(h).findViewById(R.id.information)).getDrawable()).getCreatedFromResId());

        // The banner container's first child is the pager; it holds two slides.
        ViewPager banner = (ViewPager) ((ViewGroup) index(h).findViewById(R.id.banner_top)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        // The regular expression accepts either banner page, since which slide child 0 shows can
        // vary.
        assertTrue(waitForActivity(WebViewActivity.class).getIntent().getStringExtra("url").matches(".*/files/page/(open-day|yijian-guide)\\.html"));
        closeTop();
        assertTrue(waitFor(() -> shows("平台春季开学季课程上新")));
        click("平台春季开学季课程上新");
        assertTrue(waitForActivity(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/files/page/notice-spring.html"));
        closeTop();
        click("一建各科目合格标准解读");
        assertTrue(waitForActivity(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/files/page/news-yijian-2.html"));
    }

    @Test
    public void switchingTheHomeProjectReloadsTheIndex() throws Exception {
        signIn();
        HomeActivity h = home(1);
        assertTrue(waitFor(() -> shows("一建《经济》高频考点梳理")));
        // tap is used because this control ignores taps made less than a second apart.
        tap(R.id.data_tab_text);
        HomeProjectHaveBuyActivity pick = waitForActivity(HomeProjectHaveBuyActivity.class);
        assertTrue(shows("已购课程项目"));
        click("初级会计");
        // The picker returns its result to the home screen, which then reloads the index for the
        // new project.
        returnResult(h, pick);
        assertTrue(waitFor(() -> shows("初级会计无纸化考试操作指南")));
        assertEquals("初级会计", text(h, R.id.data_tab_text));
        assertFalse(shows("一建《经济》高频考点梳理"));
        // Switching stores both ids: the CRM project 301 as an int and the home project "3" as a
        // string.
        assertEquals(301, PrefsHelper.getInstance(app()).getInt(Constants.indexHomeCrmPid));
        assertEquals("3", PrefsHelper.getInstance(app()).getString(Constants.indexHomePid));
    }

    @Test
    public void aUserWithoutInterestsChoosesOneFromTheIndex() throws Exception {
        // An empty query registers a student with no liked project, so the index opens the tag
        // picker with type 3 by itself.
        signIn(prospect(""), "abc12345");
        HomeActivity h = home(1);
        SelectTagActivity tags = waitForActivity(SelectTagActivity.class);
        assertEquals(3, tags.getIntent().getIntExtra("type", 0));
        assertTrue(waitFor(() -> find("二级建造师") != null));
        click("二级建造师");
        click("提交");
        returnResult(h, tags);
        assertTrue(waitFor(() -> shows("二建报考条件一览")));
        assertEquals("二级建造师", text(h, R.id.data_tab_text));
        // The chosen tag is written back to the server as like_pid 2.
        assertEquals(2, call("index/stu_info").getAsJsonObject("data").get("like_pid").getAsInt());
    }

    @Test
    public void studyPlanIsSetThenTheDayIsClockedIn() throws Exception {
        signIn();
        HomeActivity h = home(1);
        // The number before the slash is what was done and the number after it is the plan, here
        // 12 questions done against a plan of 10.
        assertTrue(waitFor(() -> "12/10道".equals(text(h, R.id.tv_index_clock_one_num))));
        // The clock-in count starts at 2 and becomes 3 after a successful clock-in.
        assertEquals("2", text(h, R.id.tv_index_clock_num));
        tap(R.id.tv_index_one_text);
        clickId(R.id.count_text);
        assertTrue(waitFor(() -> find("每日 10 道题") != null));
        click("每日 10 道题");
        clickId(R.id.duration_text);
        assertTrue(waitFor(() -> find("每日听课5分钟") != null));
        click("每日听课5分钟");
        click("确定");
        // The plan is now 5 minutes of video, with 10 minutes already watched, and the server
        // stores plan_video 5.
        assertTrue(waitFor(() -> "10/5分钟".equals(text(h, R.id.tv_index_clock_two_num))));
        assertEquals(5, call("index/check_plan?pid=101").getAsJsonObject("data").get("plan_video").getAsInt());
        tap(R.id.ll_index_clock_in);
        // A successful clock-in hides the clock-in row.
        assertTrue(waitFor(() -> index(h).findViewById(R.id.ll_index_clock_in).getVisibility() == View.GONE));
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(h, R.id.tv_index_clock_num));
    }

    @Test
    public void classTypesOpenTheirDetailAndTakeAnEnrolment() throws Exception {
        // "&pid=1" registers the student with project 1 as the liked one, so the index shows that
        // project's class types.
        String phone = prospect("&pid=1");
        signIn(phone, "abc12345");
        HomeActivity h = home(1);
        assertTrue(waitFor(() -> shows("一建经济单科班")));
        click("班型");
        waitForActivity(ClassListActivity.class);
        assertTrue(shows("精选课程") && shows("一建全科精品班"));
        click("一建全科精品班");
        waitForActivity(ClassInfoActivity.class);
        assertTrue(waitFor(() -> shows("全程班主任督学") && shows("不过免费重学")));
        assertTrue(shows("￥3980"));
        // Enrolment opens a form; the name and phone entered are sent when enroll_btn is pressed.
        clickId(R.id.tv_class_info_enroll);
        type(R.id.edit_name, "李四");
        type(R.id.edit_tel, "13912345678");
        clickId(R.id.enroll_btn);
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void trialCoursesListBySubjectAndPlay() throws Exception {
        signIn();
        home(1);
        assertTrue(waitFor(() -> shows("试听")));
        click("试听");
        waitForActivity(AuditionCourseActivity.class);
        assertTrue(waitFor(() -> shows("资金时间价值·试听")));
        assertTrue(shows("建设工程经济") && shows("建筑工程管理与实务"));
        // Clicks the first trial row's action, which starts the player with that lesson's video
        // id.
        clickId(R.id.course_audition_item_audition_action);
        NewSpeedPlayActivity player = waitForActivity(NewSpeedPlayActivity.class);
        assertEquals("0A1B2C3D4E5F60718293A4B5C6D78011", player.getIntent().getStringExtra("videoId"));
        // Waits until the player activity has prepared its media and started playing.
        assertTrue(waitFor(() -> player.prepared && player.player.isPlaying()));
    }

    @Test
    public void teachersHotNewsLawsAndTheAiTutorOpenFromTheIndex() throws Exception {
        signIn();
        HomeActivity h = home(1);
        assertTrue(waitFor(() -> shows("名师") && shows("考前一百天复习计划")));
        click("名师");
        waitForActivity(TeacherListActivity.class);
        assertTrue(waitFor(() -> shows("王建国") && shows("刘敏")));
        // Only some teachers are listed; "赵强" must be absent.
        assertFalse(shows("赵强"));
        closeTop();
        tap(R.id.tv_index_two_text);
        waitForActivity(HotListActivity.class);
        assertTrue(shows("新版教材变动汇总"));
        click("新版教材变动汇总");
        assertTrue(waitForActivity(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/files/page/news-yijian-4.html"));
        closeTop();
        // Two closes pop the news page and then the hot list, back to the home screen.
        closeTop();
        click("法律法规");
        WebViewActivity laws = waitForActivity(WebViewActivity.class);
        // The laws page is a web page with a timestamp query appended.
        assertTrue(laws.getIntent().getStringExtra("url").startsWith("https://student.example/iframePage/treeH5/index.html?timestamp="));
        closeTop();
        // For project 1 the AI tutor button stays hidden.
        assertEquals(View.GONE, index(h).findViewById(R.id.ivAiServer).getVisibility());

        // Switching the stored CRM project to 301 and restarting the home screen makes the AI
        // tutor button usable.
        PrefsHelper.getInstance(app()).putInt(Constants.indexHomeCrmPid, 301);
        closeActivities();
        HomeActivity h2 = home(1);
        assertTrue(waitFor(() -> "初级会计".equals(text(h2, R.id.data_tab_text))));
        tap(R.id.ivAiServer);
        String token = PrefsHelper.getInstance(app()).getString(Constants.token);
        // The tutor URL carries the sign-in token and device=android.
        assertEquals("https://tutor.example/?token=" + token + "&device=android", waitForActivity(WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void messagesOpenByTypeAndReadingOneIsWrittenBack() throws Exception {
        signIn();
        HomeActivity h = home(1);
        assertTrue(waitFor(() -> shows("考前一百天复习计划")));
        tap(R.id.information);
        waitForActivity(InformationActivity.class);
        assertTrue(waitFor(() -> shows("系统通知") && shows("课程提醒")));
        click("系统通知");
        waitForActivity(InformationListActivity.class);
        assertTrue(waitFor(() -> shows("系统维护通知") && shows("欢迎使用学习平台")));
        click("欢迎使用学习平台");
        WebViewActivity page = waitForActivity(WebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/files/page/msg-welcome.html"));
        // Opening message 1 marks it read on the server, while message 3 stays unread.
        assertTrue(waitFor(() -> readState(1) == 1));
        assertEquals(0, readState(3));
    }

    @Test
    public void unreadDotFollowsTheServersUnreadState() throws Exception {
        signIn();
        HomeActivity h = home(1);
        ImageView dot = index(h).findViewById(R.id.information);
        assertTrue(waitFor(() -> shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.ic_msg_dot));
        // Marks messages 1 to 3 read directly on the server, outside the app.
        for (int id = 1; id <= 3; id++) call("msg_push/write_read?msg_id=" + id);
        settle(1100);
        // Pausing and resuming the home screen makes it reload, after which the dot switches to
        // the no-dot drawable.
        resume(h);
        assertTrue(waitFor(() -> shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.ic_msg_nodot));
    }

    @Test
    public void tabExtraPicksThePageOnStartAndOnNewIntent() throws Exception {
        signIn();
        HomeActivity h = home(5);
        assertEquals(4, h.viewPager.getCurrentItem());
        // Each pair is {tab extra, expected page}, applied in order. Tab n selects page n-1, and 0
        // or 6 leave the page where the previous case put it. For example, {3,2} moves to page 2,
        // then {0,2} and {6,2} keep it there.
        int[][] cases = {{1, 0}, {3, 2}, {0, 2}, {6, 2}, {4, 3}, {2, 1}};
        for (int[] c : cases) {
            h.onNewIntent(new Intent(app(), HomeActivity.class).putExtra("tab", c[0]));
            assertEquals("tab " + c[0], c[1], h.viewPager.getCurrentItem());
        }
        // The tab strip follows the pager: the last case, tab 2, selects tab position 1.
        assertEquals(1, h.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void clockInRowFollowsThePlanState() throws Exception {
        signIn();
        HomeActivity h = home(1);
        assertTrue(waitFor(() -> "12/10道".equals(text(h, R.id.tv_index_clock_one_num))));
        // The "y" sign icon shows while the plan is met, here 12 questions done against 10
        // planned.
        assertEquals(R.mipmap.ic_index_sign_y, signIcon(h));
        // Raising the plan to 20 questions makes 12 done fall short, so the icon turns to "n" and
        // clocking in is refused.
        assertEquals(0, call("index/add_plan?pid=101&quest_count=20&video_duration=10").get("code").getAsInt());
        settle(1100);
        resume(h);
        assertTrue(waitFor(() -> "12/20道".equals(text(h, R.id.tv_index_clock_one_num))));
        assertEquals(R.mipmap.ic_index_sign_n, signIcon(h));
        tap(R.id.ll_index_clock_in);
        assertEquals("还不满足学习条件加油学习吧", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves is_sign false on the server.
        assertFalse(call("index/check_plan?pid=101").getAsJsonObject("data").get("is_sign").getAsBoolean());

        PrefsHelper.getInstance(app()).putInt(Constants.indexHomeCrmPid, 301);
        closeActivities();
        HomeActivity h2 = home(1);
        // With project 301 the index shows the no-plan row and hides the main clock-in block.
        assertTrue(waitFor(() -> index(h2).findViewById(R.id.ll_index_clock_no).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, index(h2).findViewById(R.id.ll_index_clock_main).getVisibility());
    }

    @Test
    public void aPlanInMinutesIsNotMetByAsManySecondsWatched() throws Exception {
        signIn();
        HomeActivity h = home(1);
        assertTrue(waitFor(() -> "12/10道".equals(text(h, R.id.tv_index_clock_one_num))));
        // Reads the watched video time in seconds and then sets a plan with the same number in
        // minutes. For example, 600 seconds watched against a plan of 600 minutes falls short.
        long seconds = call("index/check_plan?pid=101").getAsJsonObject("data").get("complete_video").getAsLong();
        assertEquals(0, call("index/add_plan?pid=101&quest_count=10&video_duration=" + seconds).get("code").getAsInt());
        settle(1100);
        resume(h);
        // The row shows the plan value in minutes after the slash.
        assertTrue(waitFor(() -> text(h, R.id.tv_index_clock_two_num).endsWith("/" + seconds + "分钟")));
        assertEquals(R.mipmap.ic_index_sign_n, signIcon(h));
        tap(R.id.ll_index_clock_in);
        assertEquals("还不满足学习条件加油学习吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushPayloadsOpenWhatTheyName() throws Exception {
        signIn();
        // A go_activity payload names an activity class, and the push activity opens that class.
        start(MfrMessageActivity.class, new Intent(app(), MfrMessageActivity.class)
                .putExtra("body", "{\"after_open\":\"go_activity\",\"body\":{\"activity\":\"com.teltemex.zhixin.activity.my.InformationActivity\"}}"));
        waitForActivity(InformationActivity.class);
        closeActivities();

        // A go_custom payload of type 2 opens the web page with the payload's URL and title.
        home(1, "{\"after_open\":\"go_custom\",\"body\":{\"title\":\"开课提醒\",\"custom\":{\"type\":2,\"url\":\"http://example.org/live.html\"}}}");
        WebViewActivity page = waitForActivity(WebViewActivity.class);
        assertEquals("http://example.org/live.html", page.getIntent().getStringExtra("url"));
        assertEquals("开课提醒", page.getIntent().getStringExtra("title"));
        closeActivities();

        // A go_url payload sends an ACTION_VIEW intent for the URL, to be handled outside the app.
        home(1, "{\"after_open\":\"go_url\",\"body\":{\"url\":\"http://example.org/news.html\"}}");
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/news.html", view.getDataString());
    }

    // ---- helpers ----

    HomeActivity home(int tab, String pushData) {
        // The tab and pushdata extras are read by HomeActivity when it starts.
        return start(HomeActivity.class, new Intent(app(), HomeActivity.class).putExtra("tab", tab).putExtra("pushdata", pushData));
    }

    static int signIcon(HomeActivity h) {
        // Reports which drawable resource the sign-in icon on the index page was created from.
        return shadowOf(((ImageView) index(h).findViewById(R.id.iv_index_sign_in)).getDrawable()).getCreatedFromResId();
    }

    static View index(HomeActivity h) {
        // Fragment 0 is the index page, and its root view is searched for the index controls.
        return h.fragments.get(0).getView();
    }

    static String text(HomeActivity h, int id) {
        return ((TextView) index(h).findViewById(id)).getText().toString();
    }

    /** The ad pop-up over the current screen, while it shows. */
    View ad() {
        for (View root : roots()) {
            // Only a root that has the pop-up's close control and belongs to the current activity
            // counts, so pop-ups of other activities are ignored.
            if (root.findViewById(R.id.iv_close_img2) != null && root.getContext() == current()) return root;
        }
        return null;
    }

    /** Taps a view whose handler drops taps less than a second apart, as a user's taps are. */
    void tap(int id) throws InterruptedException {
        // This is real wall-clock time, so each tap adds a second to the test.
        Thread.sleep(1000);
        clickId(id);
    }

    void closeTop() {
        current().finish();
        // follow is called after finish so that later calls to current() see the activity
        // underneath.
        follow();
    }

    @SuppressWarnings("unchecked")
    void resume(Activity a) {
        // Finds the controller of this activity in the shared stack and runs it through pause and
        // resume, so its onResume work runs again.
        for (ActivityController<? extends Activity> c : stack) if (c.get() == a) c.pause().resume();
        // Runs the work posted by the resume before returning.
        idle();
    }

    /** Waits until a child has finished and the home screen that started it for a result is back. */
    void returnResult(HomeActivity h, Activity child) {
        // Both conditions are needed: the child must be destroyed, and the home screen must be
        // back on top to have received the result.
        assertTrue(waitFor(() -> child.isDestroyed() && current() == h));
    }

    int readState(int msgId) {
        // Only the first page of up to 10 type-1 messages is searched; -1 means the id was not on
        // that page.
        JsonObject list = call("msg_push/list?type_id=1&page=1&limit=10").getAsJsonObject("data");
        for (com.google.gson.JsonElement e : list.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("msg_id").getAsInt() == msgId) return e.getAsJsonObject().get("is_read").getAsInt();
        }
        return -1;
    }

    /** Registers a new student who has bought nothing (query adds e.g. "&pid=1" for a liked project); returns the phone. */
    String prospect(String query) {
        // The random suffix falls in 4000 to 8999, giving numbers from 13900134000 to 13900138999.
        String phone = "1390013" + (4000 + (int) (Math.random() * 5000));
        call("account/sign_send_code?case=1&phone=" + phone);
        // The registration code is fetched from the test server for this phone; the query can
        // append more parameters, such as pid.
        call("account/register_v2?pass=abc12345&pass1=abc12345&phone=" + phone + "&code=" + BackendServer.smsCode(phone) + query);
        return phone;
    }

    /** Calls the backend stand-in as the signed-in user. */
    JsonObject call(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stu-center/" + pathAndQuery).openConnection();
            c.setRequestProperty("Authorization", PrefsHelper.getInstance(app()).getString(Constants.token));
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            // Checked failures become AssertionError, so call can be used inside waitFor lambdas,
            // which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }
}
