/*
 * Shows the courses saved under one collection id in a pull-to-refresh list, lets the user enter
 * an edit mode to select and delete entries, and opens the player for a tapped entry. The list is
 * fetched through CollectCoursePresenter on every onResume, on pull-to-refresh and on retry.
 * onDataLoaded handles two response types: a CollListBean rebuilds the list, and a CourseTabBean
 * (requested through ForbiddenPresenter after a tap) becomes videoList. startPlayActivity then
 * reads both selectedItem and videoList to fill the player intent. The toolbar button's text, "编辑"
 * or "取消", is the only record of whether edit mode is on.
 */
package com.teltemex.zhixin.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.adapter.course.course.CollectCourseListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.teltemex.zhixin.bean.my.CollListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.course.ForbiddenPresenter;

import app.presenter3.CollectCoursePresenter;

/**
 * 收藏的列表页面
 */
public class CollectCourseListActivity extends BaseActivity {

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
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;

    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;

    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * Set from the launching intent in initData; title and years are joined to form the player's
     * heading.
     */
    public String title;
    public int years;
    public String collId;
    public CollectCourseListAdapter adapter;
    /**
     * Rebuilt from scratch on each CourseTabBean response and handed to the player as a parcelable
     * list.
     */
    public ArrayList<HuodeVideoInfo> videoList;
    /**
     * Set by requestVideoInfo before the video request goes out. It must be non-null whenever a
     * CourseTabBean is handled, because onDataLoaded and startPlayActivity read it without a
     * check.
     */
    public CollListBean.DataBean selectedItem;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_collect_course_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        collId = intent.getStringExtra("coll_id");
        title = intent.getStringExtra("name");
        // Defaults to 0 when the extra is missing; startPlayActivity treats 0 as "no year prefix".
        years = getIntent().getIntExtra("years", 0);
        toolbarTitle.setText(title);
        //下拉刷新
        collectCourseListRefreshLayout.setEnableLoadMore(true);
        // Marks the footer as having no more data right away, so pulling up never loads another
        // page; the whole list comes from one request.
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
        // REFRESH_FOOTER_NOTHING is a static field, so blanking it changes the text of every
        // ClassicsFooter in the process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        collectCourseListRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isFinishing()) {
                return;
            }
            requestCollList();
            // The spinner closes after a fixed 2000 ms whether or not the response has arrived;
            // finishRefresh guards against the view having been unbound in the meantime.
            collectCourseListRecyclerView.postDelayed(() -> finishRefresh(), 2000);
        });
    }

    private void finishRefresh() {
        //刷新完成后在主线程改变
        if (collectCourseListRefreshLayout == null) {
            return;
        }
        collectCourseListRefreshLayout.finishRefresh();
    }

    @Override
    public void initView() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }

    public void requestCollList() {
        // A new presenter is built for each request, and the activity is passed in as its owner.
        CollectCoursePresenter collectCoursePresenter = new CollectCoursePresenter(this);
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", collId);
        collectCoursePresenter.loadCollectListData(returnToken(this), param);
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.collect_course_list_rl, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // Compares the displayed label with the literal, so the label strings here and in
                // initView must stay identical.
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setEditMode(true);
                    }
                } else {
                    toolbarRightTest.setText("编辑");
                    collectCourseListRl.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setEditMode(false);
                        // Leaving edit mode resets the delete label and clears every selection, so
                        // entering edit mode again starts with nothing selected.
                        collectCourseListRlAlltext.setText("删除");
                        adapter.deselectAll();
                    }
                }
                break;
            case R.id.collect_course_list_rl_text:
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (adapter != null) {
                        adapter.selectAll();
                        // After selectAll the count equals the number of entries; with 3 entries,
                        // for example, the button reads "删除(3)".
                        int count = adapter.refreshSelectedCount();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除(" + count + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else { // 取消全选
                    collectCourseListRlText.setText("全选");
                    if (adapter != null) {
                        adapter.deselectAll();
                        // The deselect branch dims and disables the delete button, which keeps it
                        // from receiving clicks while nothing is selected.
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (adapter != null) {
                    adapter.deleteSelected(); // 执行删除操作
                }
                break;
            case R.id.retry:
                // The loading indicator shown here is dismissed by onDataLoaded or
                // onRequestFailed.
                showLoading();
                requestCollList();
                break;
        }
    }


    public void showNetError() {
        // Returns without doing anything when the views are already unbound.
        if (textOne == null) {
            return;
        }
        // Connectivity is checked when the failure is shown, so the same failure shows the offline
        // text or the generic load-error text depending on the network at that moment.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.default_load_error));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        if (netLin == null) {
            return;
        }
        // Reuses the error panel for the empty state but hides textTwo and does not show retry.
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackgroundResource(R.mipmap.default_collection_empty);
        textOne.setText("还没有收藏课程哦～");
        textTwo.setVisibility(View.GONE);
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }


    public void onRequestFailed(String error) {
        dismissLoading();
        showNetError();
    }

    /**
     * Both list and video responses arrive here and are told apart by type. A non-zero code only
     * toasts msg and leaves the current screen unchanged.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        if (data instanceof CollListBean) {
            CollListBean collListBean = (CollListBean) data;
            int code = collListBean.getCode();
            String msg = collListBean.getMsg();
            if (code == 0) {
                List<CollListBean.DataBean> collList = collListBean.getData();
                if (null != collList) {
                    if (collList.size() > 0) {
                        // Guards against a response that arrives after the views have been
                        // unbound.
                        if (netLin == null) {
                            return;
                        }
                        netLin.setVisibility(View.GONE);
                        // The whole list arrives in one response, so the footer is kept in its
                        // no-more-data state.
                        collectCourseListRefreshLayout.setNoMoreData(true);
                        collectCourseListRecyclerView.setVisibility(View.VISIBLE);
                        // A fresh adapter replaces the old one on every load, so any selection
                        // made in edit mode is lost on refresh. The adapter also receives the
                        // toolbar button and the bottom-bar views.
                        adapter = new CollectCourseListAdapter(CollectCourseListActivity.this, collList, CollectCourseListActivity.this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
                        collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseListRecyclerView.setAdapter(adapter);
                        // The listener captures this load's collList, so positions index into the
                        // same list the adapter shows.
                        adapter.setOnItemClickListener((view, position) -> requestVideoInfo(collList, view, position));
                    } else {
                        showEmpty();
                    }
                } else {
                    showEmpty();
                }
            } else {
                ToastUtil.show(this, msg);
            }
        }
        if (data instanceof CourseTabBean) {
            CourseTabBean courseTabBean = (CourseTabBean) data;
            int code = courseTabBean.getCode();
            String msg = courseTabBean.getMsg();
            if (code == 0) {
                CourseTabBean.DataBean dataBean = courseTabBean.getData();
                // getData is dereferenced without a null check, so a code-0 response must carry a
                // data object.
                List<CourseTabBean.DataBean.ListBean> list = dataBean.getList();
                if (null != list && list.size() > 0) {
                    videoList = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        CourseTabBean.DataBean.ListBean item = list.get(i);
                        int duration = item.getDuration();
                        String title = item.getTitle();
                        String teacher = item.getTeacher();
                        String video_id = item.getVideo_id();
                        boolean is_coll = item.getIs_coll();
                        int id = item.getId();
                        int subject_id = item.getSubject_id();
                        HuodeVideoInfo video = new HuodeVideoInfo(title, video_id, duration + "", "", teacher);
                        video.setStrTime(item.getWatching_at());
                        // Watched percentage. For example, 30 of 600 gives 5.0 and strTimes "5",
                        // while 3 of 600 gives 0.5 and is raised to "1" so a small amount of
                        // progress still shows. A duration of 0 makes the double division yield
                        // Infinity or NaN, which intValue turns into Integer.MAX_VALUE or 0.
                        Double percent = Double.valueOf(item.getWatching_at()) / Double.valueOf(item.getDuration()) * 100;
                        if (percent > 0 && percent < 1) {
                            video.setStrTimes("1");
                        } else {
                            video.setStrTimes(percent.intValue() + "");
                        }
                        video.setYear(item.getYears() + "");
                        // The type comes from the tapped collection entry, not from the video
                        // item.
                        video.setType(selectedItem.getType());
                        video.setIs_coll(is_coll);
                        // colId and cid are both filled from the same item id.
                        video.setColId(id + "");
                        video.setWatched_percent(item.getWatched_percent());
                        video.setSid(subject_id + "");
                        video.setCid(id + "");
                        video.setVideoTime(item.getDuration() + "");
                        videoList.add(video);
                    }
                    // Runs only when at least one video came back; an empty list launches nothing
                    // and shows no message.
                    startPlayActivity();
                }
            } else {
                ToastUtil.show(this, msg);
            }
        }
    }

    /**
     * Records the tapped entry, then asks for page 1 of that entry's videos (kc_id sent as
     * course_id) with a limit of 100. The view argument is not used.
     */
    private void requestVideoInfo(List<CollListBean.DataBean> collList, View view, int position) {
        selectedItem = collList.get(position);
        int type = collList.get(position).getType();
        int subjectId = collList.get(position).getKc_id();
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", subjectId);
        param.put("type", type);
        param.put("rule", "1");
        param.put("limit", 100);
        param.put("page", 1);
        if (NetworkUtils.isNetworkAvailable(CollectCourseListActivity.this)) {
            ForbiddenPresenter forbiddenPresenter = new ForbiddenPresenter(CollectCourseListActivity.this);
            forbiddenPresenter.loadCourseVideos(returnToken(CollectCourseListActivity.this), param);
        } else {
            ToastUtil.show(CollectCourseListActivity.this, "网络不可用，请检查网络");
        }
    }

    /**
     * Builds the player intent from the tapped collection entry plus videoList. The title becomes
     * years concatenated in front of title with no separator, unless years is 0.
     */
    public void startPlayActivity() {
        String videoId = selectedItem.getColl_url();
        int sid = selectedItem.getKc_id();
        String description = selectedItem.getColl_name();
        String date = selectedItem.getColl_lecture_at();
        int cid = selectedItem.getColl_sid();
        int type = selectedItem.getType();

        Intent intent = new Intent(CollectCourseListActivity.this, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", description); // 视频标题
        intent.putExtra("tag", "1");
        intent.putExtra("years", years); // 年份
        if (years == 0) {
            intent.putExtra("title", title); // 课程大标题
        } else {
            intent.putExtra("title", years + title); // 课程大标题
        }
        intent.putExtra("cid", cid + "");
        intent.putExtra("sid", sid + ""); // 课程ID
        intent.putParcelableArrayListExtra("videoDatas", videoList);
        intent.putExtra("type", type);
        // The intent is always built, but the player starts only when videoList is non-null and
        // non-empty.
        if (null != videoList && videoList.size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onResume() {
        // Fetches the list on first display and again each time the activity comes back to the
        // foreground.
        super.onResume();
        requestCollList();
    }
}
