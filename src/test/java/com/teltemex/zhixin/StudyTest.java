/*
 * End-to-end tests of the Study tab (home tab 2) for a signed-in student: bought courses and the
 * subject filter, a course's lesson catalogue, and the player's notes, speed and favourites. They
 * also cover learning records and statistics, and the local queue of watch-time records. Many
 * checks go past the UI to the backend's stu-center endpoints through api(), with the stored
 * token, so an action is confirmed where it is saved. While offline, watch-time records wait in
 * the CourseRecordDao table. network() switches the shadow ConnectivityManager and calls its
 * callbacks, and the tests then expect UploadErrorRecordsService to empty that queue.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.teltemex.zhixin.activity.change.CourseSubjectAllActivity;
import com.teltemex.zhixin.activity.course.CollectCourseActiity;
import com.teltemex.zhixin.activity.course.CollectCourseListActivity;
import com.teltemex.zhixin.activity.course.CourseListActivity;
import com.teltemex.zhixin.activity.course.CourseRecodeInfoActivity;
import com.teltemex.zhixin.activity.course.CourseRecordActivity;
import com.teltemex.zhixin.activity.course.LiveRecodeListActivity;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseRecord;
import com.teltemex.zhixin.service.UploadErrorRecordsService;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Scanner;

import app.util.PrefsHelper;
import courserecord.CourseRecordDao;

public class StudyTest extends AppTestBase {
    /**
     * Lesson 50103 of course 501: the note, favourite and queue checks match this title in the
     * backend's answers.
     */
    static final String LESSON3 = "第二章 技术方案经济效果评价";

    @Test
    public void studyTabListsBoughtCoursesOfTheChosenSubjectAndContinuesTheLastLesson() throws Exception {
        signIn();
        Activity home = home(2);
        // Expects the bought course of the default subject and its last watched lesson, as the
        // backend's data gives them.
        assertTrue(waitFor(() -> shows("2025建设工程经济·精讲班") && shows("上次学习   第一章 资金时间价值的计算（二）")));
        assertTrue(shows("已看47%") && shows("共3课次"));
        clickId(R.id.tv_course_screen_type);
        waitForActivity(CourseSubjectAllActivity.class);
        click("建设工程项目管理");
        // The subject picker closes after a choice, so this waits until the home activity is on
        // top again.
        backTo(home);
        assertTrue(waitFor(() -> shows("2025建设工程项目管理·精讲班") && !shows("2025建设工程经济·精讲班")));
        click("上次学习   第一章 项目管理的组织");
        NewSpeedPlayActivity player = waitForActivity(NewSpeedPlayActivity.class);
        assertTrue(waitFor(() -> player.prepared));
        assertEquals("第一章 项目管理的组织", player.videoInfoText.getText().toString());
        // The player must resume from the stored position, here at least 600 000 ms (ten minutes)
        // in, not from the start.
        assertTrue(player.player.getCurrentPosition() >= 600_000);
    }

    @Test
    public void catalogueListsTheLessonsOfACourseAndPlaysTheOneTapped() throws Exception {
        NewSpeedPlayActivity player = playLesson3();
        assertEquals(LESSON3, player.videoInfoText.getText().toString());
        // 42:00 is the lesson's full length, the same figure the list shows as 42 minutes.
        assertTrue(player.timeText.getText().toString().endsWith("/42:00"));
        assertEquals(3, player.lessonsView.getCount());
        back();
        waitForActivity(CourseListActivity.class);
        assertTrue(shows("已看100%") && shows("已看47%") && shows("时长：42分"));
    }

    @Test
    public void playerNotesAreAddedEditedAndDeleted() throws Exception {
        NewSpeedPlayActivity player = playLesson3();
        settle(1100);
        click("记笔记");
        noteDialog("静态指标不考虑资金时间价值");
        assertTrue(waitFor(() -> !player.noteDialog.isShowing() && shows("静态指标不考虑资金时间价值")));
        // Confirms that the note was saved on the backend for lesson 50103, not only shown in the
        // player.
        assertTrue(api("note/get?pyaclass_id=50103").contains("静态指标不考虑资金时间价值"));
        settle(1100);
        click("静态指标不考虑资金时间价值");
        assertTrue(shows("更新笔记"));
        noteDialog("动态指标考虑资金时间价值");
        // Updating replaces the note: the new text appears and the old one is gone.
        assertTrue(waitFor(() -> !player.noteDialog.isShowing() && shows("动态指标考虑资金时间价值") && !shows("静态指标")));
        settle(1100);
        longClick("动态指标考虑资金时间价值");
        click("确认");
        assertTrue(waitFor(() -> !shows("动态指标考虑资金时间价值") && shows("暂无笔记")));
        // Both the old and the new note text contain this phrase, so neither may be left on the
        // backend.
        assertFalse(api("note/get?pyaclass_id=50103").contains("资金时间价值"));
    }

    @Test
    public void playerChangesSpeedFavouritesTheLessonAndRecordsTheWatchTime() throws Exception {
        NewSpeedPlayActivity player = playLesson3();
        clickId(R.id.speed_icon);
        View speed = find("1.5x");
        int position = player.speedListView.getPositionForView(speed);
        // The speed list is an AdapterView; clicking the item at the view's own position runs the
        // same listener as a tap.
        player.speedListView.performItemClick(speed, position, position);
        assertEquals("1.5x", player.speedText.getText().toString());
        click("收藏");
        assertTrue(shows("已收藏"));
        // The favourite must reach the backend's favourite list for course 501.
        assertTrue(waitFor(() -> api("collect_course/co_list?course_id=501").contains(LESSON3)));
        settle(1500);
        clickId(R.id.play_icon);
        assertFalse(player.player.isPlaying());
        // Pausing is expected to upload the watch time, after which the lesson appears in the
        // history.
        assertTrue(waitFor(() -> history().contains(LESSON3)));
        // The same session must also appear in the learning route.
        assertTrue(api("lecturen_notes/route_v2?page=1&count=20").contains(LESSON3));
    }

    /** Opens the favourite lessons of the course from the study tab, in edit mode. */
    private void editFavouriteLessons() throws Exception {
        signIn();
        home(2);
        clickId(R.id.ll_course_collect);
        waitForActivity(CollectCourseActiity.class);
        assertTrue(waitFor(() -> shows("一级建造师") && shows("2025建设工程经济·精讲班")));
        click("2025建设工程经济·精讲班");
        waitForActivity(CollectCourseListActivity.class);
        assertTrue(waitFor(() -> shows("第一章 资金时间价值的计算（一）") && shows("第一章 资金时间价值的计算（二）")));
        // In edit mode a tap selects a lesson instead of opening it, and the delete button shows
        // the count.
        click("编辑");
    }

    @Test
    public void favouritesListTheLessonsAndARemovedOneLeavesTheList() throws Exception {
        editFavouriteLessons();
        click("第一章 资金时间价值的计算（一）");
        click("删除(1)");
        assertTrue(waitFor(() -> !shows("第一章 资金时间价值的计算（一）")));
        assertFalse(api("collect_course/co_list?course_id=501").contains("（一）"));
        // Leaving edit mode makes a tap open the player again, which must still show the kept
        // lesson as favourited.
        click("取消");
        click("第一章 资金时间价值的计算（二）");
        NewSpeedPlayActivity player = waitForActivity(NewSpeedPlayActivity.class);
        assertEquals("已收藏", player.collectText.getText().toString());
    }

    @Test
    public void aFavouriteUntickedAfterSelectAllIsKept() throws Exception {
        editFavouriteLessons();
        // The second tap unticks the first; "select all" then ticks both, and the last tap unticks
        // lesson (一), leaving one to delete.
        click("第一章 资金时间价值的计算（一）");
        click("第一章 资金时间价值的计算（一）");
        click("全选");
        click("第一章 资金时间价值的计算（一）");
        click("删除(1)");
        // Only lesson (二) goes, and the backend still lists lesson (一).
        assertTrue(waitFor(() -> !shows("第一章 资金时间价值的计算（二）")));
        assertTrue(api("collect_course/co_list?course_id=501").contains("（一）"));
    }

    @Test
    public void learningRecordsShowTheHistoryAndTheRoute() throws Exception {
        signIn();
        home(2);
        clickId(R.id.ll_course_statistics);
        waitForActivity(CourseRecordActivity.class);
        assertTrue(waitFor(() -> shows("今天") && shows("第一章 项目管理的组织") && shows("已看26%")));
        click("学习路线");
        assertTrue(waitFor(() -> shows("本次学习10分钟")));
    }

    @Test
    public void statisticsShowTheCalendarAndTheClassDataWithItsLessonList() throws Exception {
        signIn();
        home(2);
        clickId(R.id.tv_course_study_info);
        waitForActivity(CourseRecodeInfoActivity.class);
        LocalDate today = LocalDate.now();
        int days = 1, seconds = 600;
        // The data has sessions today (600 s), one day ago (960 s) and three days ago (1860 s); an
        // earlier one only counts if it falls in the current month. When yesterday is in this
        // month but three days ago is not, the result is 2 days and 1560 s, shown as 26 minutes.
        // When both are in this month, it is 3 days and 3420 s, shown as 57 minutes.
        if (today.minusDays(1).getMonth() == today.getMonth()) { days++; seconds += 960; }
        if (today.minusDays(3).getMonth() == today.getMonth()) { days++; seconds += 1860; }
        String summary = "本月学习" + days + "天，共" + seconds / 60 + "分钟";
        assertTrue(waitFor(() -> shows("一建全科精品班") && shows(summary)));
        click("学习数据");
        assertTrue(waitFor(() -> shows("共2节 · 已学57分钟") && shows("共1节 · 已学0分钟")));
        clickId(R.id.tv_recode_info_class);
        click("确定");
        clickId(R.id.rl_recode_record);
        waitForActivity(LiveRecodeListActivity.class);
        assertTrue(shows("建设工程经济·精讲班") && shows("完播率：33%") && shows("建设工程项目管理·精讲班"));
    }

    @Test
    public void watchTimeKeptOfflineReachesTheStandInWhenTheNetworkIsBack() throws Exception {
        NewSpeedPlayActivity player = playLesson3();
        // Goes offline and keeps the earlier NetworkInfo so that the same connection can be
        // restored later.
        NetworkInfo online = network(null);
        settle(1500);
        clickId(R.id.play_icon);
        // With no network, the record is stored locally as one queued row instead of being
        // uploaded.
        assertTrue(waitFor(() -> queued().size() == 1));
        player.finish();
        // Reopening home after closing everything is what brings the upload service back.
        closeActivities();
        home(2);
        UploadErrorRecordsService service = startUploadService();
        // The service starts paused because there is no network, and nothing has reached the
        // history yet.
        assertTrue(service.paused);
        assertFalse(history().contains(LESSON3));
        network(online);
        // Restoring the network sends onAvailable to the callbacks; the queued record must then be
        // uploaded and its row removed.
        assertTrue(waitFor(() -> history().contains(LESSON3) && queued().isEmpty()));
    }

    @Test
    public void lessonListIsRefusedForACourseNotBoughtOrGone() throws Exception {
        signIn();
        // Course 601 is not bought, 999 does not exist, and 502 is bought; each case opens the
        // catalogue directly with its own intent.
        start(CourseListActivity.class, catalogue(601));
        // ShadowToast gives only the latest toast, so each case waits for its own message.
        assertTrue(waitFor(() -> "您还未购买该课程，暂无观看权限".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows("数据加载失败"));
        assertFalse(shows("施工方的项目管理"));
        start(CourseListActivity.class, catalogue(999));
        assertTrue(waitFor(() -> "课程不存在或已下架".equals(ShadowToast.getTextOfLatestToast())));
        start(CourseListActivity.class, catalogue(502));
        assertTrue(waitFor(() -> shows("第二章 施工成本管理")));
    }

    @Test
    public void uploadQueueWaitsForTheNetworkThenDropsStoredAndDuplicateRecordsAndKeepsRefusedOnes() throws Exception {
        signIn();
        // Three rows for course 501: a new record for lesson 50103, a record for lesson 50101 and
        // one with an empty record_id.
        queue("r-new", 50103, 1);
        queue("r-10001-50101", 50101, 1);
        queue("", 50102, 1);
        // Queued while offline, so the service must hold all three rows until the network returns.
        NetworkInfo online = network(null);
        home(2);
        UploadErrorRecordsService service = startUploadService();
        assertTrue(service.paused);
        assertEquals(3, queued().size());
        network(online);
        // Two rows leave the table after reconnecting; only the one with the empty record_id
        // stays.
        assertTrue(waitFor(() -> queued().size() == 1));
        assertEquals("", queued().get(0).record_id);
        // The remaining row's status changes from the queued "online" to "abnormal".
        assertEquals("abnormal", queued().get(0).status);
        assertTrue(history().contains(LESSON3));
    }

    /** From the Study tab: the first course's catalogue, then its third lesson in the player. */
    NewSpeedPlayActivity playLesson3() throws Exception {
        signIn();
        home(2);
        assertTrue(waitFor(() -> shows("建设工程经济·精讲班")));
        click("建设工程经济·精讲班");
        waitForActivity(CourseListActivity.class);
        assertTrue(waitFor(() -> shows(LESSON3)));
        click(LESSON3);
        NewSpeedPlayActivity player = waitForActivity(NewSpeedPlayActivity.class);
        // Waits until the video is prepared and playing, so callers begin with a running lesson.
        assertTrue(waitFor(() -> player.prepared && player.player.isPlaying()));
        return player;
    }

    /**
     * Types the text into the note dialog and submits it; the same dialog is used for adding and
     * for updating a note.
     */
    void noteDialog(String text) {
        type(R.id.note_edit, text);
        clickId(R.id.add_dialog_btn);
    }

    /** Back on an activity that another one covered, once the one above has closed. */
    void backTo(Activity activity) {
        assertTrue(waitFor(() -> current() == activity));
    }

    static Intent catalogue(int courseId) {
        // Extras that CourseListActivity reads (stype, c_id, c_name, years). Building the intent
        // here lets a test open catalogues that the study tab would not list.
        return new Intent(app(), CourseListActivity.class).putExtra("stype", 1).putExtra("c_id", courseId).putExtra("c_name", "课程").putExtra("years", 2025);
    }

    /** Switches the device's network (null = offline) and tells the registered callbacks; returns the one before. */
    static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read before the swap, so the caller can pass this value back to return to the earlier
        // state.
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            // Only callbacks registered at this moment are told; each gets onLost or onAvailable
            // with a new shadow Network.
            if (info == null) cb.onLost(ShadowNetwork.newInstance(1));
            else cb.onAvailable(ShadowNetwork.newInstance(1));
        }
        return before;
    }

    /** The upload service that HomeActivity started. */
    UploadErrorRecordsService startUploadService() {
        UploadErrorRecordsService service = service(UploadErrorRecordsService.class);
        // Fails when no instance of the service is running.
        assertNotNull(service);
        return service;
    }

    static void queue(String recordId, int lessonId, int version) {
        CourseRecord r = new CourseRecord();
        r.record_id = recordId;
        r.cc_id = lessonId;
        r.course_id = 501;
        r.version = version;
        r.rate = 1;
        r.rate_dur = 30;
        r.lecture_at = 30;
        // study_at is in seconds since the epoch; status "online" is the state the upload test
        // later sees replaced.
        r.study_at = System.currentTimeMillis() / 1000;
        r.status = "online";
        // Each helper opens its own DAO and closes it after one operation, so no connection stays
        // open between steps.
        CourseRecordDao dao = new CourseRecordDao(app());
        dao.open();
        dao.insertRecord(r);
        dao.close();
    }

    static List<CourseRecord> queued() {
        CourseRecordDao dao = new CourseRecordDao(app());
        dao.open();
        // All stored records, which the tests treat as the upload queue.
        List<CourseRecord> all = dao.queryAll();
        dao.close();
        return all;
    }

    static String history() {
        return api("lecturen_notes/history_v2?page=1&limit=10&type=0");
    }

    /** A GET to the stand-in with the signed-in student's token. */
    static String api(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stu-center/" + pathAndQuery).openConnection();
            // The Authorization header carries the token saved at sign-in, so answers belong to
            // the same student as the app.
            c.setRequestProperty("Authorization", PrefsHelper.getInstance(app()).getString(Constants.token));
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                // The \A delimiter reads the whole body as one token. An empty body throws here,
                // and an HTTP error status throws at getInputStream.
                return new Scanner(in).useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so a test fails even inside a waitFor lambda,
            // which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }
}
