/*
 * Lists trial courses for a parent id and a subject id, loaded through AuditionDataLoader, with
 * pull-to-refresh, load-more, an empty view and an error panel with retry. setParams must supply
 * the ids before initData creates the loader and sends the first request. handleAuditionList,
 * showNetworkError and showLoadError are the public handlers that turn a result into the list, the
 * empty view or the error panel. Tapping a row starts the player with the whole list as its
 * playlist.
 */
package com.teltemex.zhixin.fragment.course.audition;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.adapter.course.course.CourseIndexAuditionAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.IndexAuditionListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.course.AuditionDataLoader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AuditionIndexCourseFragment extends BaseFragment {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_refresh_layout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.content_rl)
    RelativeLayout rl;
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

    public int pageNo = 1;

    /**
     * Both stay 0 until setParams runs, and whatever value they hold is sent as pid and sid on
     * every request.
     */
    public int parentId;
    public int subjectId;

    /**
     * Created in initData; calling loadAuditionList before that point dereferences null.
     */
    public AuditionDataLoader auditionRequest;
    public CourseIndexAuditionAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_audition_index_course;
    }

    @Override
    public void initView(View view) {
        netLin.setVisibility(View.GONE);
        // Both gestures reload the same full list; they differ only in the pageNo reset done on
        // refresh.
        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * The catalogue button opens the home screen with extra tab=2. The binding class connects it
     * through a debouncing listener.
     */
    @OnClick({R.id.tv_catalogue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_catalogue:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns this, so the call can be chained where the fragment is created.
     */
    public Fragment setParams(int pid, int sid) {
        parentId = pid;
        subjectId = sid;
        return this;
    }

    @Override
    public void initData() {
        // The loader has to exist before the first loadAuditionList call on the next line.
        auditionRequest = new AuditionDataLoader(this);
        loadAuditionList();
        retry.setOnClickListener(view -> onRetryClick(view));
    }

    /**
     * Unlike the live fragment, retry leaves the error panel visible; it is hidden only by a
     * non-empty successful result in handleAuditionList.
     */
    private void onRetryClick(View view) {
        showLoading();
        loadAuditionList();
    }

    public void loadAuditionList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", parentId);
        map.put("sid", subjectId);
        auditionRequest.loadAuditionList(returnToken(), map);
    }

    /**
     * The spinner is stopped after a fixed 2 seconds whether or not the response has arrived.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadAuditionList();
        courseRecordRecyclerView.postDelayed(() -> finishAfterLoadMore(), 2000);
    }

    private void finishAfterLoadMore() {
        // The view may be unbound within those 2 seconds, which leaves this field null.
        if (courseRecordRefreshLayout == null) {
            return;
        }
        courseRecordRefreshLayout.finishRefresh();
        courseRecordRefreshLayout.finishLoadMore();
    }

    /**
     * Refresh requests the same full list as load-more; pid and sid are the only parameters sent.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadAuditionList();
        courseRecordRecyclerView.postDelayed(() -> finishAfterRefresh(), 2000);
    }

    private void finishAfterRefresh() {
        if (courseRecordRefreshLayout == null) {
            return;
        }
        courseRecordRefreshLayout.finishRefresh();
        courseRecordRefreshLayout.finishLoadMore();
    }

    /**
     * If connected, shows the load-failure text; if offline, shows the network text. Either way
     * the content and empty views are hidden. It returns early when the views are already unbound.
     */
    public void showNetworkError(String error) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        if (NetworkUtils.isNetworkConnected(getContext())) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_error));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * No null check; it is reached only from handleAuditionList, after a response that was not
     * code 0.
     */
    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_error));//设置加载错误图片
        textOne.setText("数据加载失败");//设置加载错误文字
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    /**
     * Code 0 with a null or empty list shows the empty view. Code 0 with items swaps the error
     * panel for the list. Any other code shows the error panel.
     */
    public void handleAuditionList(Object object) {
        dismissLoading();
        if (object instanceof IndexAuditionListBean) {
            IndexAuditionListBean bean = (IndexAuditionListBean) object;
            if (bean.getCode() == 0) {
                List<IndexAuditionListBean.DataBean> data = bean.getData();
                if (data == null || data.size() <= 0) {
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);
                    return;
                }

                netLin.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                courseRecordRecyclerView.setVisibility(View.VISIBLE);
                courseRecordEmptyRl.setVisibility(View.GONE);
                // The whole list arrives in one response, so load-more is marked exhausted after
                // the first non-empty result.
                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();

                adapter = new CourseIndexAuditionAdapter(data, getContext());
                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                courseRecordRecyclerView.setAdapter(adapter);
                // The listener captures this response's list, so the playlist always matches the
                // rows currently shown.
                adapter.setListener((bean1, position) -> playAudition(data, bean1, position));
            } else {
                showLoadError();
            }
        }
    }

    /**
     * Builds one video entry per row, in list order, and passes the tapped row separately. For
     * example, with 3 rows and a tap on the second row, videoDatas holds 3 entries, while videoId
     * and cid come from the second row, with cid sent as a string such as "12".
     */
    private void playAudition(List<IndexAuditionListBean.DataBean> data, IndexAuditionListBean.DataBean bean, int position) {
        ArrayList<HuodeVideoInfo> videoInfoList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            IndexAuditionListBean.DataBean dataBean = data.get(i);
            String name = dataBean.getName();
            String teacher = dataBean.getTeacher();
            String video_id = dataBean.getVideo_id();
            HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(name, video_id, 0 + "", "", teacher);
            videoInfoList.add(huodeVideoInfo);
        }
        int id = bean.getId();
        String video_id = bean.getVideo_id();
        int subjectId = this.subjectId;
        String name = bean.getName();
        Intent intent = new Intent(getActivity(), NewSpeedPlayActivity.class);
        intent.putExtra("videoId", video_id);
        intent.putExtra("videoTitle", name);
        intent.putExtra("tag", "1");
        intent.putExtra("title", "试听课");
        intent.putExtra("cid", "" + id);
        intent.putExtra("sid", "" + subjectId);
        intent.putExtra("type", 0);
        intent.putExtra("playback", 2);
        intent.putParcelableArrayListExtra("videoDatas", videoInfoList);
        startActivity(intent);
    }

}
