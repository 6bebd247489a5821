/*
 * Lets a student pick videos from a list passed in through the launching Intent, choose a download
 * quality in a bottom popup, and queue the chosen videos with DownloadController. onCreate reads
 * the Intent extras and totals the bytes already downloaded for the stored student id. It then
 * builds the adapter over videoList and wires the click handlers. Selection lives in each
 * HuodeVideoInfo's selected-download flag: row clicks and the select-all control toggle it, and
 * downloadSelected reads it. The quality field is shared between the popup, which sets and
 * highlights it, and downloadSelected, which stores it with every new record.
 */
package com.teltemex.zhixin.activity.course.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.SpHelper;
import app.util.FileUtil;

import com.bokecc.vod.R;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.utils.MultiUtils;
import com.teltemex.zhixin.activity.course.DownloadCourseActivity;
import com.teltemex.zhixin.base.Constants;
import com.gyf.immersionbar.ImmersionBar;

import adapter.VideoDownloadAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the "videoDatas" extra. The adapter, row clicks, select-all and
     * downloadSelected all index this same list, so list positions map directly onto it.
     */
    public ArrayList<HuodeVideoInfo> videoList = new ArrayList<>();
    public VideoDownloadAdapter adapter;
    //视频画质
    public int quality = 10;
    /**
     * The four popup option views stay null until showDefinitionPopup first runs. They are
     * reassigned to the new popup's views each time it opens, and the quality handlers recolor
     * them through these fields.
     */
    public TextView finishText, distinctText, highDistinctText, superDistinctText, definitionText, downloadedSizeText;
    public TextView selectAllText,downloadingButton;
    public TextView downloadCountText;
    public LinearLayout selectAllLayout;
    public ImageView selectAllIcon;
    public RelativeLayout backLayout;

    public ListView listView;
    public RelativeLayout definitionLayout;
    public TextView downloadButton;


    /**
     * Course context copied from the Intent extras in onCreate and passed unchanged into every
     * download record that downloadSelected creates.
     */
    public String proTitle;
    public String stuId;
    public String proId;
    public String subject;
    public String subjectId;
    public String course;
    public String courseId;
    public String verificationCode;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ImmersionBar.with(DownloadActivity.this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white_color).fullScreen(false).init();
        videoList = getIntent().getParcelableArrayListExtra("videoDatas");

        proTitle = getIntent().getStringExtra("proTitle");
        // New records are tagged with this stuId from the Intent, while the size total below
        // filters by the student id stored in SpHelper, so the two come from different sources.
        stuId = getIntent().getStringExtra("stu_id");
        proId = getIntent().getStringExtra("proId");

        subject = getIntent().getStringExtra("subject");
        subjectId = getIntent().getStringExtra("subjectId");
        course = getIntent().getStringExtra("course");
        courseId = getIntent().getStringExtra("courseId");

        verificationCode = MultiUtils.getVerificationCode();
        listView = findViewById(R.id.listView);
        definitionLayout = findViewById(R.id.definition_layout);
        downloadButton = findViewById(R.id.download_button);
        definitionText =findViewById(R.id.definition_text);
        downloadedSizeText=findViewById(R.id.downloaded_size);
        String stu_id = SpHelper.getInstance(DownloadActivity.this).getString(Constants.stu_id);
        List<DownloadInfo> downloadInfos = DataSet.getDownloadInfos();
        long downloadSize = 0;
        // Adds getEnd() for every download record whose student id equals the stored one; records
        // with an empty student id are skipped. For example, two matching records ending at
        // 1048576 and 2097152 give 3145728 bytes, which Formatter turns into a readable size for
        // the header.
        for (int i = 0; i < downloadInfos.size();i++){
            DownloadInfo downloadInfo = downloadInfos.get(i);
            if (!TextUtils.isEmpty(downloadInfo.getStuId())){
                if (stu_id.equals(downloadInfo.getStuId())) {
                    downloadSize +=  Long.valueOf(downloadInfo.getEnd());
                }
            }
        }

        String availSize= FileUtil.getAvailableSize(DownloadActivity.this);
        String downloadSizeStr = Formatter.formatFileSize(DownloadActivity.this,downloadSize);
        downloadedSizeText.setText("已下载"+downloadSizeStr+",剩余"+availSize+"可用");
        backLayout = findViewById(R.id.back_layout);
        selectAllLayout=findViewById(R.id.selectall_layout);
        selectAllIcon=findViewById(R.id.selectall_icon);
        selectAllText=findViewById(R.id.selectall_text);
        downloadingButton = findViewById(R.id.downloading_button);
        downloadCountText = findViewById(R.id.download_count);
        // initAdapter needs listView and the select-all views, and bindClickListeners needs every
        // clickable view field, so both run only after all lookups above.
        initAdapter();
        bindClickListeners();

    }

    public void bindClickListeners(){
        downloadingButton.setOnClickListener(view -> openDownloadCourse(view));
        definitionLayout.setOnClickListener(view -> onDefinitionClick(view));
        backLayout.setOnClickListener(view -> onBackClick(view));
        downloadButton.setOnClickListener(view -> onDownloadClick(view));
        selectAllLayout.setOnClickListener(view -> onSelectAllClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDefinitionClick(View view) {
        showDefinitionPopup();
    }

    private void openDownloadCourse(View view) {
        Intent intent = new Intent(DownloadActivity.this, DownloadCourseActivity.class);
        intent.putExtra("downing", 1);
        startActivity(intent);
    }

    /**
     * Each quality handler stores its code (10 for 清晰, 20 for 高清, 30 for 超清) and updates the label
     * on the main screen. It recolors the options so the chosen one is blue, then closes the
     * popup, whose dismiss listener restores the window alpha.
     */
    private void onSuperDistinctClick(PopupWindow window, View view) {
        quality = 30;
        definitionText.setText("超清");
        distinctText.setTextColor(getResources().getColor((R.color.textgray)));
        superDistinctText.setTextColor(getResources().getColor((R.color.bules)));
        highDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
        finishText.setTextColor(getResources().getColor(R.color.textgray));
        window.dismiss();
    }

    private void onHighDistinctClick(PopupWindow window, View view) {
        quality = 20;
        definitionText.setText("高清");
        distinctText.setTextColor(getResources().getColor((R.color.textgray)));
        highDistinctText.setTextColor(getResources().getColor((R.color.bules)));
        superDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
        finishText.setTextColor(getResources().getColor(R.color.textgray));
        window.dismiss();
    }

    private void onDistinctClick(PopupWindow window, View view) {
        quality = 10;
        definitionText.setText("清晰");
        distinctText.setTextColor(getResources().getColor((R.color.bules)));
        highDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
        superDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
        finishText.setTextColor(getResources().getColor(R.color.textgray));
        window.dismiss();
    }

    /**
     * Registered as the popup's dismiss listener, so full opacity returns however the popup
     * closes, including a tap outside it.
     */
    private void onDefinitionDismiss() {
        setWindowAlpha(1);
    }

    /**
     * Closes the popup without touching quality, so the previous choice stays in effect for
     * downloads.
     */
    private void onFinishClick(PopupWindow window, View view) {
        distinctText.setTextColor(getResources().getColor((R.color.textgray)));
        highDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
        finishText.setTextColor(getResources().getColor(R.color.bules));
        window.dismiss();
    }

    /**
     * Flips the tapped video's flag. position indexes videoList directly because the adapter was
     * built over that same list, and the refresh redraws the rows with the new state.
     */
    private void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
        HuodeVideoInfo videoInfo = videoList.get(position);
        if (videoInfo.isSelectedDownload()) {
            videoInfo.setSelectedDownload(false);
        } else {
            videoInfo.setSelectedDownload(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The label text doubles as the toggle state. While it reads 全选, every video is marked and the
     * label becomes 取消全选; otherwise every video is unmarked and the label switches back. Nothing
     * changes while adapter is still null.
     */
    private void onSelectAllClick(View view) {
        if (selectAllText.getText().toString().equals("全选")) {
            if (adapter != null) {
                for (int i = 0; i < videoList.size(); i++) {
                    videoList.get(i).setSelectedDownload(true);
                    adapter.notifyDataSetChanged();
                }

                selectAllIcon.setBackgroundResource(R.drawable.download_selected);
                selectAllText.setText("取消全选");
            }
        } else {
            if (adapter != null) {
                for (int i = 0; i < videoList.size(); i++) {
                    videoList.get(i).setSelectedDownload(false);
                    adapter.notifyDataSetChanged();
                }
                selectAllIcon.setBackgroundResource(R.drawable.download_unselected);
                selectAllText.setText("全选");
            }
        }
    }

    private void onDownloadClick(View view) {
        // 下载按钮点击
        downloadSelected(quality);
    }

    /**
     * Sets the alpha of the whole activity window: 0.8 dims it while the quality popup is up, and
     * 1 restores it on dismiss.
     */
    public void setWindowAlpha(float bg) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bg;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @SuppressLint("SetTextI18n")
    public void downloadSelected(int quality) {
        // Counts only the records newly created by this call.
        int count = 0;
        for (int i = 0; i < videoList.size(); i++) {
            HuodeVideoInfo videoInfo = videoList.get(i);
            if (videoInfo.isSelectedDownload()) {
                String videoTitle = videoInfo.getVideoTitle();
                String videoCover = videoInfo.getVideoCover();
                String cId = videoInfo.getCid();

                String videoTime = videoInfo.getVideoTime();
                // Videos for which getIsExist reports true are skipped and not counted, so
                // pressing download again with the same selection gives a count of zero.
                if (!DownloadController.getIsExist(getBaseContext(), videoInfo.getVideoId())) {
                    // The year string goes through Integer.parseInt, so a non-numeric year throws
                    // NumberFormatException and ends the loop. Records already inserted earlier in
                    // this call stay in place.
                    DownloadController.newinsertDownloadInfos(videoInfo.getVideoId(), videoTitle, 0, videoCover, quality, proTitle, stuId, proId, subject, subjectId, course, courseId, videoTime, videoInfo.getType(), Integer.parseInt(videoInfo.getYear()), cId);
                    count++;
                }
            }
        }
        // For example, three selected videos of which one already exists give count 2, so the
        // badge shows "2 " and the toast appears; with no new records the badge is hidden.
        if (count > 0) {
            downloadCountText.setVisibility(View.VISIBLE);
            downloadCountText.setText(count + " ");
            MultiUtils.showToast(DownloadActivity.this, "文件已加入下载队列");
        }else {
            downloadCountText.setVisibility(View.GONE);
        }
    }

    public void initAdapter() {

        // The adapter also receives the select-all text, icon and download button, so it can act
        // on those views itself.
        adapter = new VideoDownloadAdapter(this, videoList, selectAllText, selectAllIcon, downloadButton);
        listView.setAdapter(adapter);
        //listview条目点击监听
        listView.setOnItemClickListener((adapterView, view, i, l) -> onItemClick(adapterView, view, i, l));
    }

    /**
     * 展示video的清晰度--PopWindow
     */
    public final void showDefinitionPopup() {
        // The popup is created at full size and then set to its content height before being shown
        // at the bottom center of the decor view.
        final View contentView = View.inflate(DownloadActivity.this, R.layout.activity_definition, null);
        final PopupWindow window = new PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // 设置背景
        window.setBackgroundDrawable(new BitmapDrawable());

        // 设置好参数之后再show
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        // The option views are looked up in this popup's own content and stored in fields,
        // replacing those from any earlier popup.
        distinctText = contentView.findViewById(R.id.distinct);
        highDistinctText = contentView
                .findViewById(R.id.high_distinct);
        superDistinctText = contentView
                .findViewById(R.id.super_distinct);
        finishText = contentView.findViewById(R.id.finish);

        window.setOnDismissListener(() -> onDefinitionDismiss());
        // Highlights the option matching the current quality. Any value other than 20 or 30,
        // including the default 10, highlights 清晰.
        if (quality==30) {
            distinctText.setTextColor(getResources().getColor((R.color.textgray)));
            highDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
            superDistinctText.setTextColor(getResources().getColor((R.color.bules)));
        } else if (quality==20){
            distinctText.setTextColor(getResources().getColor((R.color.textgray)));
            superDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
            highDistinctText.setTextColor(getResources().getColor((R.color.bules)));
        } else {
            distinctText.setTextColor(getResources().getColor((R.color.bules)));
            highDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
            superDistinctText.setTextColor(getResources().getColor((R.color.textgray)));
        }
        // Each listener captures this window so its handler can dismiss it.
        distinctText.setOnClickListener(view -> onDistinctClick(window, view));
        highDistinctText.setOnClickListener(view -> onHighDistinctClick(window, view));
        superDistinctText.setOnClickListener(view -> onSuperDistinctClick(window, view));
        finishText.setOnClickListener(view -> onFinishClick(window, view));
        // showAtLocation has already run, so the popup normally reports showing here and the
        // activity is dimmed behind it.
        if(window.isShowing()){

            setWindowAlpha(0.8f);
        }

    }




}
