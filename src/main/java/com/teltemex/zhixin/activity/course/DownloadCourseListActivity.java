/*
 * Lists the finished downloads of one course and lets the user select and delete them. initData
 * copies the global download list from DataSet into a static field, initView reads the course id
 * and title from the intent, and every onResume filters that list into the adapter. onViewClicked
 * drives edit mode, select-all and delete by reading the current labels of the toolbar and
 * bottom-bar buttons. An empty panel appears when a delete leaves nothing, and its button leads to
 * HomeActivity.
 */
package com.teltemex.zhixin.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.adapter.course.course.download.DownloadCourseListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class DownloadCourseListActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refresh_layout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    public DownloadCourseListAdapter adapter;

    public Intent intent;
    public String courseId;
    public String courseTitle;
    /**
     * Static, so it is shared by every instance of this activity and keeps its value after one is
     * destroyed; initData reassigns it each time.
     */
    public static List<DownloadInfo> downloadInfos;
    /**
     * Keeps, in list order, only entries whose course id equals courseId and whose status is 400.
     * For example, (A, 400), (A, 200) and (B, 400) with courseId "A" give a one-item list. This
     * needs downloadInfos loaded by initData and courseId set by initView first, since a null in
     * either throws.
     */
    public void refreshCourseList(){
        List<DownloadInfo> courseDownloads = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            DownloadInfo info =downloadInfos.get(i);
            String subject= info.getSubject();
            String  infoCourseId= info.getCourseId();
             if(courseId.equals(infoCourseId)){
                 if(info.getStatus()==400){
                     courseDownloads.add(info);
                 }

             }
        }
        // The first call builds the adapter, handing it the toolbar button, both bottom-bar labels
        // and their container; later calls from onResume only pass the new list to setItems.
        if(adapter==null){
            adapter= new DownloadCourseListAdapter(courseDownloads, this,toolbarRightTest,collectCourseListRlText,collectCourseListRlAlltext,collectCourseListRl);
            collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            collectCourseListRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(courseDownloads);
        }

    }
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_download_course_list;
    }

    @Override
    public void initData() {
        downloadInfos = DataSet.getDownloadInfos();
        // Load-more is switched off and the footer put in its no-more-data state, since the whole
        // list is built locally in one pass.
        collectCourseListRefreshLayout.setEnableLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void initView() {
        intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        courseTitle = intent.getStringExtra("courseTitle");
        toolbarTitles.setText(courseTitle);
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCourseList();
    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.already_download_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Toggles edit mode by the button's current label. "编辑" shows the bottom bar and turns
            // selection on; "取消" hides it, clears every selection, then turns selection off. Any
            // other label does nothing.
            case R.id.toolbar_right_test:
                //编辑
                String toText = toolbarRightTest.getText().toString();
                if (toText.equals("编辑")) {
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");
                    if (adapter != null) {
                        adapter.setSelectMode(true);
                    }
                } else if (toText.equals("取消")) {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    if (adapter != null) {
                        adapter.deselectAll();
                        adapter.setSelectMode(false);
                    }
                }
                break;
            // From "全选", every item is selected and the delete label shows the count from
            // updateSelectionState, e.g. "删除(3)" for three items, and is enabled. Otherwise all
            // items are deselected and the label returns to a plain, disabled "删除". The toggle
            // label flips even without an adapter.
            case R.id.collect_course_list_rl_text:
                CharSequence text = collectCourseListRlText.getText();
                if (text.equals("全选")) {
                    if (adapter != null) {
                        adapter.selectAll();
                        int size = adapter.updateSelectionState();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除(" + size + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");


                } else {
                    collectCourseListRlText.setText("全选");
                    if (adapter != null) {
                        adapter.deselectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }

                break;
            case R.id.collect_course_list_rl_alltext:
                if (adapter != null) {
                    // When the adapter reports 0 after deleting, the empty panel becomes visible;
                    // any other value leaves it unchanged.
                    int size = adapter.deleteSelectedAndRefresh();
                    if (size == 0) {
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.already_download_empty_btn:
                // Opens HomeActivity with extra "tab" = 2 and finishes this screen, so back does
                // not return to the emptied list.
                Intent intent = new Intent(DownloadCourseListActivity.this, HomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                finish();
                break;
        }
    }
}
