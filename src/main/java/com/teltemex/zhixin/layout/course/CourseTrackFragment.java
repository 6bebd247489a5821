/*
 * Shows a course track list that is loaded page by page through CourseTrackPresenter, sending the
 * saved token plus a page number and a count of 10. Every response is added to listBeanList, and
 * the whole accumulated list is then grouped by the year of each record's cord_at into CmTackBean
 * entries for the adapter. Visibility, onResume, pull-to-refresh and load-more all restart or
 * advance the shared page counter before fetching. On a failure or a non-zero err, the list area
 * gives way to a panel with a retry button, and when there is no data the empty view is shown.
 */
package com.teltemex.zhixin.layout.course;

import android.content.Intent;
import android.util.Log;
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

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.course.CmCourseTrackAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.cmcourse.CmCourseTrackBean;
import com.teltemex.zhixin.bean.cmtopic.CmTackBean;
import com.teltemex.zhixin.layout.home.HomeActivity;
import com.teltemex.zhixin.presenter.course.CourseTrackPresenter;
import com.teltemex.zhixin.util.DateUtil;
import com.teltemex.zhixin.util.NetUtil;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//课程追踪的Fragment


public class CourseTrackFragment extends BaseFragment<CourseTrackPresenter> implements IView {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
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
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * One-based page index sent with each request; set back to 1 on visibility, resume and
     * refresh, and raised by load-more.
     */
    private int page = 1;
    /**
     * All records received so far across pages; created in initData and cleared whenever page 1
     * comes back.
     */
    private List<CmCourseTrackBean.DataBean.ListBean> listBeanList;
    /**
     * Rebuilt on each response with one entry per accumulated record, each carrying only that
     * record's year.
     */
    private List<CmTackBean> ZXTackBeans;
    /**
     * Created on the first non-empty response; later responses hand it new data through setData.
     */
    private CmCourseTrackAdapter ZXCourseTrackAdapter;

    @Override
    protected void initView(View view) {
        // The failure panel stays hidden until onFaile or loadFail shows it.
        netLin.setVisibility(View.GONE);

    }

    /**
     * This can run before initData, so the presenter is created here if missing. Every switch to
     * visible triggers a fetch that starts again from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("tag", "isVisibleToUser: ");
        if (isVisibleToUser) {
            if (basePresenter == null) {
                basePresenter = new CourseTrackPresenter(this);
            }
            page = 1;
            getData();
        }
    }

    @Override
    protected void initData() {
        // Same lazy creation as in setUserVisibleHint, so whichever of the two runs first creates
        // the presenter.
        if (basePresenter == null) {
            basePresenter = new CourseTrackPresenter(this);
        }
        page = 1;
        listBeanList = new ArrayList<>();
        //上拉
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The work runs 2000 ms later on the recycler view's handler. finishLoadMore is
                // called right after the request is sent, not when the response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // For example, after page 1 this requests page 2; since page is no longer
                        // 1, onScuess appends the result instead of replacing.
                        page++;
                        getData();
                        // The view may be unbound during the delay, so the field is checked before
                        // use.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        //下拉
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                courseRecordRecyclerView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Resets paging and drops the accumulated records before asking for page 1
                        // again.
                        page = 1;
                        if (listBeanList != null) {
                            listBeanList.clear();
                            if (ZXCourseTrackAdapter != null) {
                                ZXCourseTrackAdapter.notifyDataSetChanged();
                            }

                        }
                        getData();
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Retry fetches the current page as it stands, without resetting page to 1.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with setUserVisibleHint, this means page 1 can be requested more than once
        // while the fragment is being shown.
        page = 1;
        getData();
    }

    public void getData() {

        // The token is read from shared preferences under "token" and goes in the first map under
        // "Authorization"; the paging values go in the second map.
        String token = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        Map<String, Object> mapStri = new HashMap<>();
        mapStri.put("page", page);
        // The 10 here matches the check in onScuess: a page with fewer than 10 items means there
        // is no more data.
        mapStri.put("count", 10);
        basePresenter.track(map, mapStri);
    }

    @Override
    public void onScuess(Object object) {
        // The loading indicator is dismissed first, whatever arrives; any object that is not a
        // CmCourseTrackBean is then ignored.
        dismissLoading();
        if(object instanceof CmCourseTrackBean){
            CmCourseTrackBean cmCourseTrackBean = (CmCourseTrackBean) object;
            if (cmCourseTrackBean.getErr() == 0) {
                CmCourseTrackBean.DataBean data = cmCourseTrackBean.getData();

                if (null != data) {
                    // Null views mean the fragment's bindings were cleared, so the response is
                    // dropped.
                    if (netLin == null) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    // total is used only when the list comes back empty.
                    int total = data.getTotal();
                    //赋值
                    ZXTackBeans = new ArrayList<>();

                    List<CmCourseTrackBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // For example, if page 3 returns 4 items, the footer switches to its
                        // no-more-data state.
                        if (list.size() < 10){
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the accumulated items instead of adding to them.
                        if (page == 1) {
                            listBeanList.clear();
                        }
                        listBeanList.addAll(list);
                        // This runs over every accumulated record, not just the new page. With 15
                        // records it makes 15 entries, so the grouping covers all pages loaded so
                        // far.
                        for (int i = 0; i < listBeanList.size(); i++) {
                            CmTackBean cmTackBean = new CmTackBean();
                            cmTackBean.setTime(DateUtil.getYear(listBeanList.get(i).getCord_at()));
                            ZXTackBeans.add(cmTackBean);
                        }
                        // 按年份去重，每个年份只保留第一项
                        Set set = new HashSet();
                        List newList = new ArrayList();
                        for (Iterator iter = ZXTackBeans.iterator(); iter.hasNext(); ) {
                            Object element = iter.next();
                            if (set.add(((CmTackBean) element).getTime()))
                                newList.add(element);
                        }
                        // For each year, this collects every accumulated record of that year into
                        // a new list and attaches it to that year's entry. Every year came from
                        // some record, so each entry gets at least one.
                        for (int i = 0; i < newList.size(); i++) {
                            String time = ((CmTackBean) newList.get(i)).getTime();
                            CmTackBean cmTackBean = ((CmTackBean) newList.get(i));
                            List<CmCourseTrackBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            for (int j = 0; j < listBeanList.size(); j++) {
                                int cord_at = listBeanList.get(j).getCord_at();
                                CmCourseTrackBean.DataBean.ListBean listBean = listBeanList.get(j);
                                if (time.equals(DateUtil.getYear(cord_at))) {
                                    listBeans.add(listBean);
                                    cmTackBean.setListBeans(listBeans);
                                }
                            }
                        }
                        // The first response sets the layout manager and adapter; later responses
                        // only replace the adapter's data.
                        if (ZXCourseTrackAdapter == null && courseRecordRecyclerView != null) {
                            ZXCourseTrackAdapter = new CmCourseTrackAdapter(newList, getContext());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(ZXCourseTrackAdapter);
                        } else {
                            ZXCourseTrackAdapter.setData(newList);
                        }

                    }else {
                        // An empty page with total 0 shows the empty view; an empty page with a
                        // non-zero total leaves the screen as it is.
                        if (total == 0 ){
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // A null data block also counts as empty.
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero err goes to loadFail and not to onFaile.
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String object) {
        dismissLoading();
        // Null views mean bindings were cleared, so there is nothing to update.
        if (textOne == null) {
            return;
        }
        // The message is chosen by checking network availability at the moment the failure is
        // reported.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The failure panel replaces both the list area and the empty view, and it offers the
        // retry button.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Used when the server answers with a non-zero err. Unlike onFaile, it leaves the empty view
     * as it is.
     */
    public void loadFail() {
        dismissLoading();
        if (imgNet == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    @OnClick({R.id.course_record_empty_text, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        // Only the empty-view button has a case here; a click on the empty-view text reaches this
        // method but changes nothing. The button opens HomeActivity with the extra "tab" set to 2.
        switch (view.getId()) {
            case R.id.course_record_empty_btn:
                Intent intent=new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab",2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_course_track;
    }
}
