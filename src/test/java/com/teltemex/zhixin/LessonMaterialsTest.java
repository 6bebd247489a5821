/*
 * Robolectric UI tests that drive the course-materials screens against the local test backend and
 * check the results on screen, in the PDF directory and in started intents. openCourse walks the
 * study tab to a course, and openHandouts and openDownloadPicker build on it. served reads the
 * bytes the backend serves at a path, so each test can compare them byte for byte with the file
 * the app kept. Every test signs in, directly or through openDownloadPicker. Files written into
 * FileUtil.getPdfDir() before navigation stand for what an earlier session left on the device.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.teltemex.zhixin.activity.course.CourseListActivity;
import com.teltemex.zhixin.activity.course.DownloadCourseActivity;
import com.teltemex.zhixin.activity.course.DownloadCourseListActivity;
import com.teltemex.zhixin.activity.course.jiangyi.JiangYiActivity;
import com.teltemex.zhixin.activity.course.jiangyi.JiangYiDetailActivity;
import com.teltemex.zhixin.activity.course.jiangyi.ShowPdfActivity;
import com.teltemex.zhixin.activity.course.livestreaming.LiveLessonActivity;
import com.teltemex.zhixin.activity.course.video.DownloadActivity;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.util.FileUtil;

public class LessonMaterialsTest extends AppTestBase {
    /**
     * The handout's name as the list shows it, and the backend path its bytes come from; a kept
     * copy is expected under that name in the PDF directory.
     */
    static final String HANDOUT = "第一章 资金时间价值讲义.pdf", HANDOUT_URL = "/files/pdf/handout-501-1.pdf";

    /** Opens the study tab, switches to the subject if needed and taps one of its courses. */
    void openCourse(String subject, String course) {
        // Tab 2 is the study tab, as the wait for "我的学习" confirms.
        home(2);
        waitFor(() -> shows("我的学习"));
        // Only the selected subject's courses are listed, so the subject picker is opened only
        // when the subject label isn't on screen; otherwise the current subject is kept.
        if (find(subject) == null) {
            clickId(R.id.tv_course_screen_type);
            waitFor(() -> find(subject) != null);
            click(subject);
        }
        assertTrue(waitFor(() -> find(course) != null));
        click(course);
    }

    /**
     * Reads the whole body served at path on the shared port; read returns -1 at end of stream,
     * which ends the loop.
     */
    static byte[] served(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + port + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    void openHandouts() {
        openCourse("建设工程经济", "建设工程经济·精讲班");
        waitForActivity(CourseListActivity.class);
        click("查看讲义");
        waitForActivity(JiangYiActivity.class);
        // The test waits for the second handout so the list is loaded before a test taps the
        // first.
        assertTrue(waitFor(() -> shows("第二章 经济效果评价讲义.pdf")));
    }

    @Test
    public void handoutIsFetchedKeptShownAndShared() throws Exception {
        signIn();
        openHandouts();
        click(HANDOUT);
        ShowPdfActivity pdf = waitForActivity(ShowPdfActivity.class);
        File kept = new File(FileUtil.getPdfDir(), HANDOUT);
        // pdfFile is set once the download is stored, so the wait ends when the viewer holds the
        // file under its listed name.
        assertTrue(waitFor(() -> kept.equals(pdf.pdfFile)));
        assertArrayEquals(served(HANDOUT_URL), Files.readAllBytes(kept.toPath()));
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pdf.findViewById(R.id.progressbar).getVisibility());
        assertEquals(HANDOUT, ((TextView) pdf.findViewById(R.id.toolbar)).getText().toString());

        // Sharing starts a chooser whose EXTRA_INTENT carries the real ACTION_SEND, so the inner
        // intent is unwrapped before checking it.
        click("分享");
        Intent send = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The stream URI ends with the percent-encoded name, because the Chinese characters and
        // spaces are encoded in a URI.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(Uri.encode(HANDOUT)));
    }

    @Test
    public void aRefreshedHandoutListScrolledToItsEndShowsEachHandoutOnce() throws Exception {
        // Twelve entries, "第1讲讲义.pdf" to "第12讲讲义.pdf", all pointing at the same file, so only
        // their names tell them apart.
        StringBuilder twelve = new StringBuilder();
        for (int i = 1; i <= 12; i++) twelve.append(i > 1 ? ", " : "").append("{\"name\": \"第" + i + "讲讲义.pdf\", \"url\": \"/files/pdf/handout-501-1.pdf\"}");
        backendWith("{\"name\": \"第一章 资金时间价值讲义.pdf\", \"url\": \"/files/pdf/handout-501-1.pdf\"}, {\"name\": \"第二章 经济效果评价讲义.pdf\", \"url\": \"/files/pdf/handout-501-2.pdf\"}", twelve.toString());
        signIn();
        openCourse("建设工程经济", "建设工程经济·精讲班");
        waitForActivity(CourseListActivity.class);
        click("查看讲义");
        JiangYiActivity handouts = waitForActivity(JiangYiActivity.class);
        assertTrue(waitFor(() -> shows("第1讲讲义.pdf")));
        RecyclerView list = handouts.findViewById(R.id.xrecy);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag: DOWN at y=100, MOVEs from 150 to 500 in steps of 50, UP at 500, a 400
        // px pull from the top. Event times t+y keep the times rising.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 500; y += 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        settle(2500);
        // Position 13 lies past the last of the twelve items, so the list is scrolled to its very
        // end.
        list.smoothScrollToPosition(13);
        settle(2500);
        // After both the pull and the scroll to the end, the adapter must still hold exactly
        // twelve items, with none added twice.
        assertEquals(12, handouts.adapter.getItemCount());
    }

    @Test
    public void keptHandoutIsReusedAndAnUnreadableOneIsDroppedThenFetchedAgain() throws Exception {
        signIn();
        File kept = new File(FileUtil.getPdfDir(), HANDOUT);
        // Bytes that are not a PDF, stored under the handout's name, stand for an unreadable kept
        // copy.
        Files.write(kept.toPath(), "not a pdf".getBytes());
        openHandouts();
        click(HANDOUT);
        current();
        // The newest activity on the stack is a finishing ShowPdfActivity: the viewer closed
        // itself instead of showing the bad file, and the file has been removed.
        assertTrue(stack.get(stack.size() - 1).get() instanceof ShowPdfActivity && stack.get(stack.size() - 1).get().isFinishing());
        assertFalse(kept.exists());

        // With the bad copy gone, a second tap downloads the handout again.
        click(HANDOUT);
        ShowPdfActivity pdf = waitForActivity(ShowPdfActivity.class);
        assertTrue(waitFor(() -> kept.equals(pdf.pdfFile)));
        assertArrayEquals(served(HANDOUT_URL), Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void keptHandoutOpensOffline() throws Exception {
        signIn();
        File kept = new File(FileUtil.getPdfDir(), HANDOUT);
        Files.write(kept.toPath(), served(HANDOUT_URL));
        openHandouts();
        // The network is set to null before the tap, so the viewer can only show the kept copy:
        // pdfview visible and the net_lin panel hidden.
        StudyTest.network(null);
        click(HANDOUT);
        ShowPdfActivity pdf = waitForActivity(ShowPdfActivity.class);
        assertEquals(kept, pdf.pdfFile);
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfview).getVisibility());
        assertEquals(View.GONE, pdf.findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void localMaterialsListTheKeptFilesAndOpenThem() throws Exception {
        signIn();
        File kept = new File(FileUtil.getPdfDir(), "法规直播讲义.pdf");
        Files.write(kept.toPath(), served("/files/pdf/handout-503-1.pdf"));
        home(2);
        // "资料管理" lists the files in the PDF directory, so a file written there shows up without
        // any download.
        click("资料管理");
        waitForActivity(JiangYiDetailActivity.class);
        click("法规直播讲义.pdf");
        ShowPdfActivity pdf = waitForActivity(ShowPdfActivity.class);
        assertEquals(kept, pdf.pdfFile);
        assertEquals(View.GONE, pdf.findViewById(R.id.progressbar).getVisibility());
        assertTrue(shows("法规直播讲义.pdf"));
    }

    @Test
    public void selectingAllMaterialsAndDeletingRemovesTheFiles() throws Exception {
        signIn();
        File a = new File(FileUtil.getPdfDir(), "a.pdf"), b = new File(FileUtil.getPdfDir(), "b.pdf");
        Files.write(a.toPath(), served(HANDOUT_URL));
        Files.write(b.toPath(), served(HANDOUT_URL));
        home(5);
        click("我的资料");
        waitForActivity(JiangYiDetailActivity.class);
        click("管理");
        click("全选");
        // "共2个" confirms that select-all picked both files before they are deleted.
        assertTrue(shows("共2个"));
        click("删除");
        assertFalse(a.exists() || b.exists());
        assertFalse(shows("a.pdf"));
        // Once the list is empty, the screen is back in its normal mode and shows "管理" again.
        assertTrue(shows("管理"));
    }

    @Test
    public void liveRoomLoginReachesTheLiveScreenWithTheRoom() throws Exception {
        signIn();
        openCourse("建设工程法规及相关知识", "建设工程法规·直播班");
        waitForActivity(LiveLessonActivity.class);
        assertTrue(waitFor(() -> shows("法规直播自习室（全天开放）")));
        click("直播中");
        waitForActivity(LivePlayActivity.class);
        assertTrue(shows("ROOM503"));
        assertTrue(shows("陈立"));
    }

    @Test
    public void bookingAnUpcomingLiveIsKeptByTheBackend() throws Exception {
        signIn();
        openCourse("建设工程法规及相关知识", "建设工程法规·直播班");
        LiveLessonActivity lesson = waitForActivity(LiveLessonActivity.class);
        String title = "法规第三讲：建设工程发承包法律制度";
        assertTrue(waitFor(() -> find(title) != null));
        // The booking button sits in the same row as the lesson title, so it is looked up through
        // the title's parent view.
        TextView action = ((View) find(title).getParent()).findViewById(R.id.tv_liveorbook);
        assertEquals("预约", action.getText().toString());
        click(action);
        assertTrue(waitFor(() -> "预约成功,请注意开播提醒".equals(ShadowToast.getTextOfLatestToast())));

        // The lesson screen is finished and reopened from the course list, so "已预约" can only come
        // from what the backend stored.
        lesson.finish();
        settle(1000);
        click("建设工程法规·直播班");
        waitForActivity(LiveLessonActivity.class);
        assertTrue(waitFor(() -> find(title) != null));
        assertEquals("已预约", ((TextView) ((View) find(title).getParent()).findViewById(R.id.tv_liveorbook)).getText().toString());
    }

    /** Signs in and opens the download picker from the first episode of the 经济 course. */
    private DownloadActivity openDownloadPicker() throws Exception {
        signIn();
        openCourse("建设工程经济", "建设工程经济·精讲班");
        waitForActivity(CourseListActivity.class);
        assertTrue(waitFor(() -> find("第一章 资金时间价值的计算（一）") != null));
        click("第一章 资金时间价值的计算（一）");
        waitForActivity(NewSpeedPlayActivity.class);
        click("下载");
        return waitForActivity(DownloadActivity.class);
    }

    @Test
    public void downloadedEpisodeIsListedAndPlaysFromTheLocalFile() throws Exception {
        // In the picker, tapping an episode selects it and "下载" queues the selection.
        DownloadActivity pick = openDownloadPicker();
        click("第一章 资金时间价值的计算（二）");
        click("下载");
        assertEquals("文件已加入下载队列", ShadowToast.getTextOfLatestToast());
        // Tapping "下载" again for the same episode only shows a toast that starts with its title.
        click("下载");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("第一章 资金时间价值的计算（二），该视频"));
        assertEquals(View.GONE, pick.downloadCountText.getVisibility());

        click("下载列表");
        waitForActivity(DownloadCourseActivity.class);
        click("已下载");
        assertTrue(waitFor(() -> shows("1个视频")));
        click("建设工程经济");
        waitForActivity(DownloadCourseListActivity.class);
        click("第一章 资金时间价值的计算（二）");
        NewSpeedPlayActivity player = waitForActivity(NewSpeedPlayActivity.class);
        assertTrue(player.isLocalPlay);
        assertTrue(waitFor(() -> player.player.isPlaying()));
        // For local play, getVideoId returns the path of the kept file, and its bytes must match
        // the served mp4.
        assertArrayEquals(served("/files/video/0A1B2C3D4E5F60718293A4B5C6D75012.mp4"), Files.readAllBytes(new File(player.player.getVideoId()).toPath()));
    }

    @Test
    public void aDownloadUntickedAfterSelectAllIsKept() throws Exception {
        // Episode (一) and the chapter-two episode are selected, so the download list shows "2个视频".
        openDownloadPicker();
        click("第一章 资金时间价值的计算（一）");
        click("第二章 技术方案经济效果评价");
        click("下载");
        click("下载列表");
        waitForActivity(DownloadCourseActivity.class);
        click("已下载");
        assertTrue(waitFor(() -> shows("2个视频")));
        click("建设工程经济");
        waitForActivity(DownloadCourseListActivity.class);
        click("编辑");
        click("全选");
        // After select-all, tapping (一) unticks it, and the button shows "删除(1)" for the single
        // chapter-two item.
        click("第一章 资金时间价值的计算（一）");
        click("删除(1)");
        assertTrue(shows("第一章 资金时间价值的计算（一）"));
        assertFalse(shows("第二章 技术方案经济效果评价"));
        // The remaining episode is deleted too, so that no download is left behind.
        click("全选");
        click("删除(1)");
    }
}
