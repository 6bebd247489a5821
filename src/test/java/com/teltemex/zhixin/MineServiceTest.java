/*
 * Robolectric UI tests for the student's personal-centre screens: addresses, feedback with
 * pictures, the customer-service chat, online questions, and QR login scanning. Each test calls
 * signIn() first, then drives activities by clicking and typing. It checks both what the screen
 * shows and what the backend now holds, read back over HTTP through api() with the stored token.
 * Pictures are generated on the fly: plain PNGs from png(), and ZXing QR codes from qr() or the
 * QrCamera shadow. They reach the screens through pick(), which plays the role of the system image
 * picker.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltemex.zhixin.activity.my.CustomerServiceActivity;
import com.teltemex.zhixin.activity.my.EditAddressActivity;
import com.teltemex.zhixin.activity.my.FeedActivity;
import com.teltemex.zhixin.activity.my.FeedListActivity;
import com.teltemex.zhixin.activity.my.MyAddressActivity;
import com.teltemex.zhixin.activity.my.OnlineAnswerActivity;
import com.teltemex.zhixin.activity.my.PhotoViewActivity;
import com.teltemex.zhixin.activity.zxing.activity.CaptureActivity;
import com.teltemex.zhixin.activity.zxing.activity.ScannerSureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teltemex.zhixin.base.Constants;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.util.PrefsHelper;
import camera.CameraManager;

/**
 * Native graphics makes bitmaps carry real pixels, which the picture-based QR decoding and the
 * photo viewer's drawable check rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineServiceTest extends AppTestBase {
    @Test
    public void addressAddedFromPastedTextThenEditedAndDeleted() throws Exception {
        signIn();
        home(5);
        clickId(R.id.ll_address);
        waitForActivity(MyAddressActivity.class);
        // The account already has one address, so the one added below is the second row and the
        // second backend entry.
        assertTrue(waitFor(() -> shows("北京市北京市海淀区中关村大街1号")));
        clickId(R.id.toolbar_right_test);
        waitForActivity(EditAddressActivity.class);
        type(R.id.et_recognize, "收货人：李四 13912345678 上海市浦东新区世纪大道100号");
        click("智能识别");
        assertTrue(waitFor(() -> text(R.id.et_detail).equals("世纪大道100号")));
        // The pasted text is split into name, phone, province, city and district, with 上海市 filling
        // both province and city; the street part goes to the detail field checked above.
        assertEquals("李四|13912345678|上海市|上海市|浦东新区", text(R.id.et_name) + "|" + text(R.id.et_phone) + "|" + text(R.id.et_province) + "|" + text(R.id.et_city) + "|" + text(R.id.et_area));
        settle(1000);
        click("保存");
        waitForActivity(MyAddressActivity.class);
        assertTrue(waitFor(() -> shows("上海市上海市浦东新区世纪大道100号") && shows("139****5678")));
        RecyclerView list = current().findViewById(R.id.recy_address);
        // Child 0 is the existing address, so child 1 is the one just added.
        click(list.getChildAt(1).findViewById(R.id.address_edit));
        waitForActivity(EditAddressActivity.class);
        assertEquals("世纪大道100号", text(R.id.et_detail));
        type(R.id.et_detail, "世纪大道200号");
        settle(1000);
        click("保存");
        waitForActivity(MyAddressActivity.class);
        assertTrue(waitFor(() -> shows("上海市上海市浦东新区世纪大道200号")));
        JsonObject added = api("student_info/list_addr").getAsJsonArray("data").get(1).getAsJsonObject();
        // An is_default of 0 shows that the new address did not replace the existing default.
        assertEquals("李四 13912345678 世纪大道200号 0", added.get("name").getAsString() + " " + added.get("phone").getAsString() + " " + added.get("detail").getAsString() + " " + added.get("is_default").getAsInt());
        click(list.getChildAt(1).findViewById(R.id.address_edit));
        waitForActivity(EditAddressActivity.class);
        settle(1000);
        click("删除");
        waitForActivity(MyAddressActivity.class);
        assertTrue(waitFor(() -> !shows("世纪大道200号")));
        // After deletion only the existing address is left.
        assertEquals(1, api("student_info/list_addr").getAsJsonArray("data").size());
    }

    @Test
    public void feedbackWithAPictureIsListedAndItsPictureOpens() throws Exception {
        signIn();
        home(5);
        clickId(R.id.ll_new);
        FeedActivity feed = waitForActivity(FeedActivity.class);
        click("学习建议");
        type(R.id.desc, "希望讲义能提供打印版");
        pick(feed, R.id.iv_grid_image, png("shot.png"));
        // Exactly one path is held after one pick, so the empty add slot is not counted.
        assertEquals(1, feed.imagePaths.size());
        click("提交");
        // The list starts with one entry, so a size of 2 means the new feedback was stored; the
        // newest entry comes first, at index 0.
        assertTrue(waitFor(() -> api("feed_back/list").getAsJsonArray("data").size() == 2));
        JsonObject sent = api("feed_back/list").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("学习建议 希望讲义能提供打印版", sent.get("type").getAsString() + " " + sent.get("content").getAsString());
        String url = sent.getAsJsonArray("urls").get(0).getAsString();
        assertTrue(url, url.endsWith("/files/up/1-shot.png"));
        clickId(R.id.toolbar_right_test);
        waitForActivity(FeedListActivity.class);
        // The second text is the entry that already existed, so both old and new feedback are
        // listed.
        assertTrue(waitFor(() -> shows("希望讲义能提供打印版") && shows("希望增加更多案例题讲解。")));
        RecyclerView list = current().findViewById(R.id.recy_feed_back);
        click(list.getChildAt(0).findViewById(2131296968));
        PhotoViewActivity viewer = waitForActivity(PhotoViewActivity.class);
        // The page indicator reads 1/1 because the feedback carries a single picture.
        assertTrue(shows("1/1"));
        assertEquals(Collections.singletonList(url), viewer.imageList);
        assertTrue(waitFor(() -> ((ImageView) viewer.viewPager.getChildAt(0)).getDrawable() != null));
        // Tapping the picture closes the viewer.
        click(viewer.viewPager.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aRefusedPictureEndsTheLoadingAndTheRetrySendsOnlyItsOwnPictures() throws Exception {
        signIn();
        FeedActivity feed = start(FeedActivity.class, new Intent(app(), FeedActivity.class));
        click("学习建议");
        type(R.id.desc, "截图没有保存成功");
        File empty = new File(app().getCacheDir(), "empty.png");
        assertTrue(empty.createNewFile());
        pick(feed, R.id.iv_grid_image, png("shot.png"));
        RecyclerView grid = feed.findViewById(R.id.photo_recy);
        // Child 1 of the grid is the add slot after the first picture; here it receives a
        // zero-byte file.
        pick(grid.getChildAt(1).findViewById(R.id.iv_grid_image), empty);
        click("提交");
        // The empty file is refused with a toast, and the loading indicator must stop, not keep
        // spinning.
        assertTrue(waitFor(() -> "请选择要上传的文件".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(spinning());
        settle(500);
        // Nothing was stored by the refused attempt, so only the pre-existing entry remains.
        assertEquals(1, api("feed_back/list").getAsJsonArray("data").size());
        // The refused picture's slot is given a valid image before retrying.
        pick(grid.getChildAt(1).findViewById(R.id.iv_grid_image), png("retake.png"));
        click("提交");
        assertTrue(waitFor(() -> api("feed_back/list").getAsJsonArray("data").size() == 2));
        String urls = api("feed_back/list").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("urls").toString();
        // The retry's URLs include the retaken picture but not the /1-shot.png name from an
        // earlier upload.
        assertTrue(urls, urls.contains("-retake.png") && !urls.contains("/1-shot.png"));
    }

    @Test
    public void customerServiceAnswersATypedQuestionFromTheChosenCategory() throws Exception {
        signIn();
        home(5);
        clickId(R.id.iv_my_message);
        waitForActivity(CustomerServiceActivity.class);
        // The chat opens with a numbered category menu; free text before a number is chosen is not
        // understood.
        assertTrue(waitFor(() -> shows("1.报名考试\n2.课程学习\n3.账户订单")));
        send("播放卡顿");
        assertTrue(waitFor(() -> shows("暂时无法解析您的问题，请输入您要选择的分类数字")));
        send("2");
        assertTrue(waitFor(() -> shows("你好请输入您的问题，我将根据您的描述解答")));
        send("视频播放很卡顿");
        assertTrue(waitFor(() -> shows("请检查网络后重新进入课程")));
        // The answer bubble is found by its full text, which begins with the answer and ends with
        // the related recommendations.
        TextView answer = find(texts().stream().filter(t -> t.startsWith("请检查网络后")).findFirst().get());
        assertTrue(answer.getText().toString().endsWith("相关推荐：\n1.讲义在哪里下载？"));
        // The first clickable span is the recommended question; clicking it shows that question's
        // answer.
        ClickableSpan[] links = ((Spanned) answer.getText()).getSpans(0, answer.length(), ClickableSpan.class);
        links[0].onClick(answer);
        assertTrue(waitFor(() -> shows("进入课程列表，点击【讲义】即可查看和下载PDF讲义。")));
    }

    /**
     * Types a message into the chat input and taps send.
     */
    void send(String message) {
        type(R.id.et_customer_service, message);
        clickId(R.id.tv_customer_service);
    }

    /** On the ask-question screen: picks the first project and question type, then types title and description. */
    private void fillQuestion(String title, String description) throws Exception {
        clickId(R.id.project_type);
        click("确定");
        clickId(R.id.lin_ques_type);
        click("确定");
        type(R.id.ed_title, title);
        type(R.id.ed_desc, description);
    }

    @Test
    public void questionAskedWithAPictureIsListedWithTheTeachersReply() throws Exception {
        signIn();
        home(5);
        clickId(R.id.online_answer_layout);
        OnlineAnswerActivity qa = waitForActivity(OnlineAnswerActivity.class);
        fillQuestion("双代号网络图怎么找关键线路", "总时差为零的工作一定在关键线路上吗？");
        pick(qa, R.id.iv_grid_image, png("net.png"));
        click("提交");
        // Total goes from 1 to 2 once the new question is stored.
        assertTrue(waitFor(() -> api("quest_answer_stu/qa_self_list?page=1&limit=20").getAsJsonObject("data").get("total").getAsInt() == 2));
        clickId(R.id.tv_downloaded);
        assertTrue(waitFor(() -> shows("双代号网络图怎么找关键线路") && shows("同学你好，关于“双代号网络图怎么找关键线路”，请先回看建设工程经济对应章节")));
        click("追问");
        // The follow-up input is looked up in the most recently added window root, the dialog
        // opened by 追问.
        EditText followUp = (EditText) findId(roots().get(roots().size() - 1), R.id.content);
        followUp.setText("那非关键线路上的工作呢？");
        settle(1000);
        click("提交");
        assertTrue(waitFor(() -> shows("那非关键线路上的工作呢？")));
        JsonObject asked = api("quest_answer_stu/qa_self_list?page=1&limit=20").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The second qa_list entry is the follow-up, recorded with qa_type 2.
        assertEquals(2, asked.getAsJsonArray("qa_list").get(1).getAsJsonObject().get("qa_type").getAsInt());
        // The first project and question type chosen by fillQuestion are 一级建造师 and 课程问题.
        assertEquals("一级建造师 课程问题", asked.get("project_name").getAsString() + " " + asked.get("type_name").getAsString());
        clickId(R.id.iv_first);
        PhotoViewActivity viewer = waitForActivity(PhotoViewActivity.class);
        assertEquals(asked.getAsJsonArray("image_urls").get(0).getAsString(), viewer.imageList.get(0));
        // The first upload of the session is stored with a 1- prefix before the file name.
        assertTrue(viewer.imageList.get(0).endsWith("/files/up/1-net.png"));
    }

    @Test
    public void aQuestionWithABlankTitleIsRefusedAndSubmitStaysUsable() throws Exception {
        signIn();
        start(OnlineAnswerActivity.class, new Intent(app(), OnlineAnswerActivity.class));
        // A title of only spaces counts as blank.
        fillQuestion("   ", "总时差为零的工作一定在关键线路上吗？");
        click("提交");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // After the refusal, submit is still enabled, so the student can correct the title and try
        // again.
        assertTrue(current().findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void formsSendOnlyWhenCompleteAndKeepOnlyAllowedCharacters() throws Exception {
        signIn();
        start(EditAddressActivity.class, new Intent(app(), EditAddressActivity.class));
        click("智能识别");
        // Recognising with an empty text box asks for the address text.
        assertEquals("请粘贴或输入整段地址", ShadowToast.getTextOfLatestToast());
        type(R.id.et_name, "李四");
        type(R.id.et_phone, "13912345678");
        click("保存");
        // Name and phone alone are not enough to save.
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        start(FeedActivity.class, new Intent(app(), FeedActivity.class));
        View submit = current().findViewById(R.id.submit);
        type(R.id.desc, "题库解析太简略");
        // Submit is disabled until at least one feedback type is chosen; tapping 投诉 twice selects
        // and then deselects it.
        assertFalse(submit.isEnabled());
        click("投诉");
        assertTrue(submit.isEnabled());
        click("投诉");
        assertFalse(submit.isEnabled());
        click("产品建议");
        click("其他");
        click(submit);
        assertTrue(waitFor(() -> api("feed_back/list").getAsJsonArray("data").size() == 2));
        JsonObject sent = api("feed_back/list").getAsJsonArray("data").get(0).getAsJsonObject();
        // Several chosen types are sent joined by a comma in tap order, and no picture gives an
        // empty urls array.
        assertEquals("产品建议,其他 题库解析太简略 0", sent.get("type").getAsString() + " " + sent.get("content").getAsString() + " " + sent.getAsJsonArray("urls").size());
        start(OnlineAnswerActivity.class, new Intent(app(), OnlineAnswerActivity.class));
        type(R.id.ed_title, "关键线路😀怎么找#");
        // The surrogate pair is the same emoji as in the title; both emojis and the # are dropped
        // from the typed text.
        type(R.id.ed_desc, "总时差\uD83D\uDE00为零");
        assertEquals("关键线路怎么找 总时差为零", text(R.id.ed_title) + " " + text(R.id.ed_desc));
        submit = current().findViewById(R.id.submit);
        // Submit needs title, description, project and question type, and becomes enabled only
        // after the last of them is chosen.
        assertFalse(submit.isEnabled());
        clickId(R.id.project_type);
        click("确定");
        assertFalse(submit.isEnabled());
        clickId(R.id.lin_ques_type);
        click("确定");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void loginQrCodeReadFromAPictureIsConfirmedOnTheBackend() throws Exception {
        signIn();
        home(5);
        // The camera permission is granted before the capture screen opens.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        clickId(R.id.tv_my_scan);
        CaptureActivity capture = waitForActivity(CaptureActivity.class);
        // nanoTime makes the login code different on each run; its backend state starts at
        // waiting.
        String uuid = "YXL2" + System.nanoTime();
        assertEquals("waiting", qrState(uuid));
        pick(capture, R.id.album_text, qr(uuid));
        ScannerSureActivity sure = waitForActivity(ScannerSureActivity.class);
        // Reading the code moves it to scanned; confirming moves it to confirmed.
        assertEquals("scanned", qrState(uuid));
        click("允许登录");
        assertTrue(waitFor(sure::isFinishing));
        assertEquals("confirmed", qrState(uuid));
        assertEquals("扫码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesWithoutALoginCodeAreNotSent() throws Exception {
        signIn();
        CaptureActivity capture = start(CaptureActivity.class, new Intent(app(), CaptureActivity.class));
        // A QR code holding a web address is recognised but refused as not a login code.
        pick(capture, R.id.album_text, qr("https://www.example.com/YXL2"));
        assertTrue(shows("该二维码不是本平台的登录二维码"));
        click("确定");
        // An all-black picture with no code fails to decode and leaves the capture screen open.
        pick(capture, R.id.album_text, png("blank.png"));
        assertEquals("抱歉，解析失败,换个图片试试.", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertEquals(capture, current());
    }

    /** A camera whose first preview frame is blank and whose next ones show the login code {@link #code}. */
    @Implements(CameraManager.class)
    public static class QrCamera {
        /**
         * Static, so the test can set the code before the camera asks for frames.
         */
        static String code;
        /**
         * Counts frames handed out; the test reads it afterwards to see how many were needed.
         */
        static int frames;

        @Implementation
        protected void requestPreviewFrame(Handler handler, int message) throws Exception {
            // A 300×300 preview frame is built; its buffer size of 300×450 is the Y plane
            // (300×300) plus half as much for the 4:2:0 colour plane, which stays zero.
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
            byte[] yuv = new byte[300 * 450];
            // Pixel i of the Y plane is module (i % 300, i / 300); for example, i = 301 is module
            // (1, 1). A set module becomes 0 (dark) and any other becomes 255. The first frame,
            // with frames at 0, is all 255 and so blank.
            for (int i = 0; i < 300 * 300; i++) yuv[i] = (byte) (frames > 0 && m.get(i % 300, i / 300) ? 0 : 255);
            frames++;
            // Width and height travel as arg1 and arg2, with the buffer as the message object.
            handler.obtainMessage(message, 300, 300, yuv).sendToTarget();
        }
    }

    @Test
    @Config(shadows = QrCamera.class)
    public void aLoginCodeInThePreviewIsDecodedAndConfirmedOnTheBackend() throws Exception {
        signIn();
        QrCamera.code = "YXL2" + System.nanoTime();
        CaptureActivity capture = start(CaptureActivity.class, new Intent(app(), CaptureActivity.class));
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // Each surfaceCreated callback registered on the fake holder is invoked by hand to start
        // the preview.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        assertEquals(QrCamera.code, waitForActivity(ScannerSureActivity.class).getIntent().getStringExtra("uuid"));
        assertEquals("scanned", qrState(QrCamera.code));
        // Two frames means the blank one failed and the second, which showed the code, was
        // decoded, after which no more were requested.
        assertEquals(2, QrCamera.frames);
    }

    @Test
    public void cancellingAScannedLoginClosesTheConfirmScreen() throws Exception {
        signIn();
        String uuid = "YXL2" + System.nanoTime();
        pick(start(CaptureActivity.class, new Intent(app(), CaptureActivity.class)), R.id.album_text, qr(uuid));
        ScannerSureActivity sure = waitForActivity(ScannerSureActivity.class);
        click("取消登录");
        assertTrue(waitFor(sure::isFinishing));
        // Cancelling leaves the code scanned, never confirmed.
        assertEquals("scanned", qrState(uuid));
    }

    /** Taps the button that opens the system's image picker and hands back the picked image as the picker would. */
    void pick(Activity a, int button, File image) {
        pick(a.findViewById(button), image);
    }

    void pick(View button, File image) {
        click(button);
        follow();
        // The button must have started a chooser intent before the image is handed back.
        assertEquals(Intent.ACTION_CHOOSER, asked.getAction());
        pick(image);
    }

    static File qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Set modules become black (0) and others white (0xffffff) on a 300×300 RGB image.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        // Every call writes the same qr.png in the cache, replacing the previous code.
        File f = new File(app().getCacheDir(), "qr.png");
        ImageIO.write(image, "png", f);
        return f;
    }

    static String qrState(String uuid) {
        return api("account/qr_code_state?uuid=" + uuid).getAsJsonObject("data").get("state").getAsString();
    }

    static File png(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        // A new TYPE_INT_RGB image is all zeros, so this writes an 8×8 black PNG with no code in
        // it.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    String text(int id) {
        // Reads from whichever activity is current; the view must be a TextView.
        return ((TextView) current().findViewById(id)).getText().toString();
    }

    /** What the backend answers the signed-in student's GET. */
    static JsonObject api(String path) {
        try {
            // Paths are relative to /stu-center/ on the local backend at the shared port, and may
            // include a query string.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stu-center/" + path).openConnection();
            // Sends the token stored by the app, so calls only work after signIn().
            c.setRequestProperty("Authorization", PrefsHelper.getInstance(app()).getString(Constants.token));
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError, failing the calling test.
            throw new AssertionError(e);
        }
    }
}
