/*
 * Drives the Classroom tab end to end under Robolectric. Each test signs in, opens the home screen
 * on its first tab, switches to the Classroom tab and clicks through schedule rows, replay lists,
 * the public-class screen or the tab's host activity. It then checks labels, toasts and the extras
 * of started activities, and sometimes reads the server's recorded state over HTTP. The classroom
 * and openClasses helpers set the order in which screens are reached. near finds a control in the
 * same list row as a visible text, and api reads server JSON with the token saved at sign-in.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltemex.zhixin.activity.GlobalActivity;
import com.teltemex.zhixin.activity.course.CourseListActivity;
import com.teltemex.zhixin.activity.course.livestreaming.OpenLiveClassActivity;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.fragment.live.open.OpenClassFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.util.PrefsHelper;
import stubs.backend.BackendServer;

/** The Classroom tab: live schedule and booking, replays by time and by subject, public classes, the tab's host screen. */
@Config(qualifiers = "w360dp-h1600dp")
public class ClassroomTest extends AppTestBase {
    /**
     * Three lesson names from the schedule: BOOKABLE offers booking, LATER shows "敬请期待", and
     * REPLAY has ended and appears under replays. classroom() also waits for LATER as its sign
     * that the schedule has loaded.
     */
    static final String BOOKABLE = "法规第三讲：建设工程发承包法律制度", LATER = "法规第四讲：建设工程合同法律制度", REPLAY = "法规第一讲：建设工程基本法律知识";

    @Test
    public void liveScheduleBooksALessonAndEntersTheRoomOnAir() throws Exception {
        classroom();
        // Each row's action label depends on the lesson's state: bookable, not yet open, or on air
        // now.
        assertEquals("预约", near(BOOKABLE, R.id.action_text).getText().toString());
        assertEquals("敬请期待", near(LATER, R.id.action_text).getText().toString());
        assertEquals("正在直播", near("法规直播自习室（全天开放）", R.id.action_text).getText().toString());
        assertTrue(shows("建设工程法规及相关知识 | 2025建设工程法规·直播班"));

        // Booking changes the same row's label in place, so near is called again afterwards
        // instead of reusing the earlier view.
        click(near(BOOKABLE, R.id.action_text));
        assertTrue(waitFor(() -> "预约成功,请注意开播提醒".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已预约", near(BOOKABLE, R.id.action_text).getText().toString());
        JsonObject booked = null;
        // Asks the server for up to 100 lessons so the booked one is found on a single page; if
        // several rows match, the last one wins.
        for (JsonElement e : api("live_stream/list?project_id=1&page=1&limit=100").getAsJsonObject("data").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("live_name").getAsString().equals(BOOKABLE)) booked = e.getAsJsonObject();
        }
        // is_mark of 1 shows that the booking reached the server, not just the on-screen label.
        assertEquals(1, booked.get("is_mark").getAsInt());

        // Clicking the on-air row opens the live player activity, whose room label id comes from
        // that library's R class, not the app's.
        click(near("法规直播自习室（全天开放）", R.id.action_text));
        LivePlayActivity room = waitForActivity(LivePlayActivity.class);
        assertEquals("ROOM503", ((TextView) room.findViewById(com.bokecc.dwlivedemo.R.id.live_play_room)).getText().toString());
        // The lesson name travels to the player in the class_type extra.
        assertEquals("法规直播自习室（全天开放）", room.getIntent().getStringExtra("class_type"));
    }

    @Test
    public void replaysByTimeListEndedLessonsAndPlayOne() throws Exception {
        classroom();
        // The replay sub-tab opens on the by-time list first; the by-subject list needs a second
        // click.
        click("回放");
        assertTrue(waitFor(() -> shows(REPLAY)));
        assertEquals("点击观看", near(REPLAY, R.id.look).getText().toString());
        assertTrue(shows("时长1小时30分"));

        click(near(REPLAY, R.id.look));
        NewSpeedPlayActivity player = waitForActivity(NewSpeedPlayActivity.class);
        // The player receives the replay's video id and title as intent extras.
        assertEquals("0A1B2C3D4E5F60718293A4B5C6D75031", player.getIntent().getStringExtra("videoId"));
        assertEquals("第一讲 建设工程基本法律知识（回放）", player.getIntent().getStringExtra("videoTitle"));
    }

    @Test
    public void replaysBySubjectOpenTheCourseLessons() throws Exception {
        classroom();
        click("回放");
        click("按科目");
        // The subject header joins the lesson count and course type with four spaces, and the
        // match must be exact.
        assertTrue(waitFor(() -> shows("共1课次    客观课")));
        assertTrue(shows("建设工程法规及相关知识"));
        assertTrue(shows("2025建设工程法规·直播班"));

        click("立即观看");
        CourseListActivity lessons = waitForActivity(CourseListActivity.class);
        // The lesson list is opened for course 503 with stype 2.
        assertEquals(503, lessons.getIntent().getIntExtra("c_id", 0));
        assertEquals(2, lessons.getIntent().getIntExtra("stype", 0));
        assertTrue(waitFor(() -> shows("第一讲 建设工程基本法律知识（回放）")));
    }

    @Test
    public void publicClassesEnterTheRoomAndLookBackPlaysAReplay() throws Exception {
        openClasses();
        assertTrue(shows("建造师备考规划公开课"));
        assertTrue(shows("敬请期待"));
        // A class that appears only among look-back replays must not appear in the upcoming list.
        assertFalse(shows("一建新教材变化解读"));

        click("公开自习室·全天陪你备考");
        LivePlayActivity room = waitForActivity(LivePlayActivity.class);
        assertEquals("ROOM914", ((TextView) room.findViewById(com.bokecc.dwlivedemo.R.id.live_play_room)).getText().toString());
        // Finishing the room returns to the public-class screen, and waitForActivity waits until
        // it is on top again.
        room.finish();
        waitForActivity(OpenLiveClassActivity.class);

        // "回看" switches the list to past classes, so the upcoming class disappears and the replays
        // appear.
        click("回看");
        assertTrue(waitFor(() -> shows("一建新教材变化解读") && shows("初级会计零基础入门")));
        assertFalse(shows("建造师备考规划公开课"));
        click("一建新教材变化解读");
        NewSpeedPlayActivity player = waitForActivity(NewSpeedPlayActivity.class);
        assertEquals("0A1B2C3D4E5F60718293A4B5C6D79021", player.getIntent().getStringExtra("videoId"));
        // The playback extra set to 1 marks a replay, not a live room.
        assertEquals(1, player.getIntent().getIntExtra("playback", 0));
    }

    @Test
    public void publicClassesShowALaterClassInBlue() throws Exception {
        openClasses();
        assertEquals(app().getColor(R.color.lan), near("建造师备考规划公开课", R.id.status).getCurrentTextColor());
    }

    @Test
    public void publicClassesLoadMoreAppendsTheNextPageAndRefreshReloadsThePageOne() throws Exception {
        // Each page holds 10 classes; loading more appends 2, for 12 in all, with the new last
        // item at index 11.
        OpenClassFragment list = openClasses().openClassFragment;
        SmartRefreshLayout layout = list.getView().findViewById(R.id.course_record_refreshLayout);
        assertEquals(10, list.liveList.size());
        assertFalse(shows("一建考前三十天冲刺规划"));

        layout.autoLoadMore();
        assertTrue(waitFor(() -> list.liveList.size() == 12));
        assertEquals("一建考前三十天冲刺规划", list.liveList.get(11).getVideo_name());
        RecyclerView groups = list.getView().findViewById(R.id.course_record_recycler_view);
        // The appended row is only laid out, and so findable by text, after the list scrolls to
        // its last position.
        groups.scrollToPosition(groups.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> shows("一建考前三十天冲刺规划")));

        // Advances the main looper two seconds so the finished load-more can settle before refresh
        // is asked for. The assertion below needs autoRefresh to report that it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(layout.autoRefresh());
        assertTrue(waitFor(() -> list.liveList.size() == 10));
        // Refresh resets the page counter to 1 and replaces the list with the first page only.
        assertEquals(1, list.page);
        assertEquals("公开自习室·全天陪你备考", list.liveList.get(0).getVideo_name());
    }

    @Test
    public void globalScreenHostsTheClassroomForTypeOneKeepsItsBarForTypeTwoAndClosesOtherwise() throws Exception {
        signIn();
        home(1);
        // Waits until the home screen has stored project id "1" before starting the host screen
        // directly.
        assertTrue(waitFor(() -> "1".equals(PrefsHelper.getInstance(app()).getString(Constants.indexHomePid))));

        // type 1 makes the host screen embed the classroom, and mParam1 becomes its toolbar title.
        GlobalActivity live = start(GlobalActivity.class, new Intent(app(), GlobalActivity.class).putExtra("type", 1).putExtra("mParam1", "直播课堂"));
        assertEquals("直播课堂", ((TextView) live.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(waitFor(() -> find(live.getWindow().getDecorView(), BOOKABLE) != null));

        // type 2 keeps the screen open but leaves the detail container empty.
        GlobalActivity bar = start(GlobalActivity.class, new Intent(app(), GlobalActivity.class).putExtra("type", 2));
        assertFalse(bar.isFinishing());
        assertEquals(0, ((ViewGroup) bar.findViewById(R.id.fl_online_detail)).getChildCount());

        // An intent with no type finishes the screen as soon as it starts.
        assertTrue(start(GlobalActivity.class, new Intent(app(), GlobalActivity.class)).isFinishing());
    }

    @Test
    public void aUserWithoutCoursesGetsTheBuyHintAndNoLastingSpinner() throws Exception {
        // The random suffix falls in 4000 to 8999, giving a fresh account number from 13900134000
        // to 13900138999.
        String phone = "1390013" + (4000 + (int) (Math.random() * 5000));
        api("account/sign_send_code?case=1&phone=" + phone);
        // The registration code is read from the test server for this phone, and pid=1 sets the
        // liked project.
        api("account/register_v2?pass=abc12345&pass1=abc12345&phone=" + phone + "&code=" + BackendServer.smsCode(phone) + "&pid=1");
        signIn(phone, PASSWORD);
        home(1);
        assertTrue(waitFor(() -> "1".equals(PrefsHelper.getInstance(app()).getString(Constants.indexHomePid))));
        click("学习");
        assertTrue(waitFor(() -> shows("若需购买，请联系")));
        click("课堂");
        assertTrue(waitFor(() -> shows("您还未购买课程，先看看公开课吧！")));
        // The empty-state message alone is not enough: no loading indicator may remain visible
        // once it shows.
        assertFalse("a loading spinner stays up", spinning());
    }

    /** Signs in, opens the home screen and goes to the Classroom tab, where the live schedule loads. */
    void classroom() throws Exception {
        signIn();
        home(1);
        click("课堂");
        // On timeout, the failure message lists every visible text to show which screen was
        // reached.
        assertTrue(texts().toString(), waitFor(() -> shows(LATER)));
    }

    OpenLiveClassActivity openClasses() throws Exception {
        classroom();
        // The public-class entry row on the Classroom tab opens OpenLiveClassActivity.
        clickId(R.id.liveOpenClass_rl);
        OpenLiveClassActivity open = waitForActivity(OpenLiveClassActivity.class);
        // The screen's list starts null, so this waits until its fragment has loaded at least one
        // class.
        assertTrue(waitFor(() -> open.openClassFragment.liveList != null && open.openClassFragment.liveList.size() > 0));
        return open;
    }

    /** The view with this id in the list row that shows the text. */
    static TextView near(String text, int id) {
        // Climbs from the view showing the text through its parents until one contains the id,
        // which is the list row holding both. For example, BOOKABLE's title climbs to its row,
        // whose action_text is returned.
        View v = find(text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static JsonObject api(String path) throws Exception {
        // Builds a URL on localhost under /stu-center/ at the port the test base provides.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stu-center/" + path).openConnection();
        // Sends the token saved at sign-in, so the server answers for the signed-in user.
        c.setRequestProperty("Authorization", PrefsHelper.getInstance(app()).getString(Constants.token));
        // Parses the UTF-8 body; a reply that is not a JSON object fails the test.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
