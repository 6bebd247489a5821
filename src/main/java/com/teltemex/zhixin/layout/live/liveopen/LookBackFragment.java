/*
 * Shows a paged list of past live-stream replays grouped by a date string, with pull-to-refresh,
 * load-more, an empty state and a retry panel. getData builds the Authorization header and the
 * query (page, count, rule and a comma-joined pid list from stored project JSON) and asks
 * LookBackPresenter for replays. If no project list is stored, it requests projects first, and
 * onScuess sends the replay request when they arrive. onScuess adds each page to endList, regroups
 * the whole list by date, sorts the groups and passes them to CmOpenBackAdapter. The page field is
 * shared: refresh and reshowing reset it to 1, and load-more increments it.
 */
package com.teltemex.zhixin.layout.live.liveopen;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.live.CmLiveAdapter;
import com.teltemex.zhixin.adapter.live.CmOpenBackAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.cmbean.CmLoginBean;
import com.teltemex.zhixin.bean.cmcourse.CmCourseProlistBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamListBean;
import com.teltemex.zhixin.presenter.live.LookBackPresenter;
import com.teltemex.zhixin.util.DateUtil;
import com.teltemex.zhixin.util.GsonUtil;
import com.teltemex.zhixin.util.NetUtil;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.teltemex.zhixin.util.SortListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.essentials.StringUtils;

public class LookBackFragment extends BaseFragment<LookBackPresenter> implements IView {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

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
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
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
    private CmLiveAdapter ZXLiveAdapter;
    private String mParam1;
    private String mParam2;
    /**
     * 1-based page sent to the server; onScuess treats page 1 as a fresh list and any higher page
     * as an append.
     */
    private int page = 1;
    /**
     * Rebuilt by each getData call and reused by the project-list branch of onScuess, so that
     * branch depends on a prior getData.
     */
    private Map<String, Object> headmap;

    /**
     * Every replay item received since the last page-1 load; the date groups shown are always
     * rebuilt from this whole list, not from the latest page alone.
     */
    private List<CmLiveStreamBean.DataBean.ListBean> endList;

    /**
     * Created on the first non-empty response and reused afterwards through setData.
     */
    private CmOpenBackAdapter newPlaybackTimeAdapter;

    public static LookBackFragment newInstance(String param1, String param2) {
        LookBackFragment fragment = new LookBackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    //fragment对用户隐藏和显示时调用。hidden为true表示fragment对用户隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the fragment becomes visible again, and re-enables
        // load-more in case a short page earlier set the no-more-data state.
        if (!hidden) {
            page = 1;
            getData();
            // The view field is null after unbinding, so a hide or show event then must not touch
            // the layout.
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    protected void initView(View v) {
        // The error panel starts hidden and appears only from onFaile or loadFail.
        netLin.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // The presenter must exist before getData, which calls it, and endList must exist before
        // any response reaches onScuess.
        basePresenter = new LookBackPresenter(this);
        endList = new ArrayList<>();
        //直播回看数据
        getData();
        // This is a static field, so the new text applies to every ClassicsFooter in the process,
        // not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a 2000 ms delay the next page is requested; finishLoadMore runs as soon as
                // the request is issued, not when its response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Emptying the list and notifying the adapter removes the old rows before the
                // page-1 reload.
                if (endList != null) {
                    endList.clear();
                    if (newPlaybackTimeAdapter != null) {
                        newPlaybackTimeAdapter.notifyDataSetChanged();
                    }
                }
                getData();
                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current page value, so a failed load-more retries that same
                // page.
                showLoading();
                getData();
            }
        });

    }

    /**
     * Builds the request from SharedPreferences and sends it, or falls back to a project request.
     * When is_stu is "2" and like_list is empty, nothing is sent.
     */
    public void getData() {
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        map.put("rule", 2);
        String trialPid = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.trialPid);
        String isType = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (isType.equals("2")) {
            String listproString = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(listproString)) {
                List<Integer> list = new ArrayList<>();
                //项目列表
                GsonUtil gsonUtil = new GsonUtil();
                // Example: stored entries with ids 3 and 7 give the pid string "3,7".
                List<CmLoginBean.DataBean.PListBean> listpro = gsonUtil.toList(listproString, CmLoginBean.DataBean.PListBean.class);
                for (int j = 0; j < listpro.size(); j++) {
                    list.add(listpro.get(j).getId());
                }
                map.put("pid", StringUtils.join(list, ","));
                basePresenter.LiveLookBack(headmap, map);
            }

        } else {
            // Any other is_stu value uses the stored project list instead of the liked list.
            String projectString = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.PROJECTLIST);
            if (!TextUtils.isEmpty(projectString)) {
                List<CmCourseProlistBean.DataBean> projectsBeanList = GsonUtil.toList(projectString, CmCourseProlistBean.DataBean.class);
                List<Integer> idlist = new ArrayList<>();
                for (int i = 0; i < projectsBeanList.size(); i++) {
                    idlist.add(projectsBeanList.get(i).getId());
                }
                String projectid = StringUtils.join(idlist, ",");
                map.put("pid", projectid);
                basePresenter.LiveLookBack(headmap, map);
            } else {
                // No stored projects: request them first, and the CmCourseProlistBean branch of
                // onScuess then makes the replay request.
                basePresenter.openproject(headmap);
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof CmLiveStreamBean) {
            CmLiveStreamBean cmLiveStreamBean = (CmLiveStreamBean) o;
            if (cmLiveStreamBean.getErr() == 0) {
                List<CmLiveStreamListBean> list = new ArrayList<>();
                CmLiveStreamBean.DataBean data = cmLiveStreamBean.getData();
                if (data != null) {
                    List<CmLiveStreamBean.DataBean.ListBean> live_data = data.getList();
                    if (live_data != null) {
                        // The bound views are null after unbinding, so a late response stops here.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        // Fewer than 10 items means this is the last page. An empty page 1 also
                        // clears old data so that noData can show the empty state.
                        if (live_data.size() < 10) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (live_data.size() > 0) {
                            if (page == 1) {
                                endList.clear();
                            }
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(live_data);

                            //时间
                            for (int i = 0; i < endList.size(); i++) {
                                CmLiveStreamListBean cmLiveStreamListBean = new CmLiveStreamListBean();
                                String week = DateUtil.getYear(endList.get(i).getLive_lat());
                                cmLiveStreamListBean.setTime(week);
                                list.add(cmLiveStreamListBean);
                            }

                            // 将list中元素去重
                            Set set = new HashSet();
                            // This local list of unique date entries hides the field of the same
                            // name; this.endList below still means the accumulated items.
                            List<CmLiveStreamListBean> endList = new ArrayList<>();
                            for (CmLiveStreamListBean ele : list) {
                                // HashSet.add returns false for a date already seen, so the first
                                // entry for each date is kept in arrival order. Example: dates A,
                                // B, A give entries A and B.
                                if (set.add(ele.getTime())) {
                                    endList.add(ele);
                                }
                            }
                            // Attaches to each date entry all accumulated items with the same date
                            // string. Continuing the example: A gets items 0 and 2, B gets item 1.
                            // The inner loop recomputes each item's date string.
                            for (int i = 0; i < endList.size(); i++) {
                                String par = endList.get(i).getTime();
                                CmLiveStreamListBean cm = endList.get(i);
                                List<CmLiveStreamBean.DataBean.ListBean> cmCourseListbeans = new ArrayList<>();
                                for (int j = 0; j < (this.endList).size(); j++) {
                                    String pa = DateUtil.getYear((this.endList).get(j).getLive_lat());
                                    CmLiveStreamBean.DataBean.ListBean listBean = (this.endList).get(j);
                                    if (par.equals(pa)) {
                                        cmCourseListbeans.add(listBean);
                                        cm.setList((cmCourseListbeans));
                                    }
                                }
                            }

                            // 按 time 字段降序排序
                            List<CmLiveStreamListBean> sortlist = SortListUtil.sort(endList, "time", "desc");
                            if (newPlaybackTimeAdapter == null) {
                                newPlaybackTimeAdapter = new CmOpenBackAdapter(sortlist, getActivity());
                                // The layout manager is set only when the adapter is first
                                // created; later pages only replace the adapter data.
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newPlaybackTimeAdapter);
                            } else {
                                newPlaybackTimeAdapter.setData(sortlist);
                            }

                        } else {
                            // An empty page after page 1 leaves endList non-empty, so noData then
                            // keeps the list that is already shown.
                            noData();
                        }
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                loadFail();

            }
        } else {
            // The project list arrives only when getData had no stored projects; it is turned into
            // the same pid string and replay query.
            if (o instanceof CmCourseProlistBean) {
                CmCourseProlistBean cmCourseProlistBean = (CmCourseProlistBean) o;
                if (cmCourseProlistBean.getErr() == 0) {
                    List<CmCourseProlistBean.DataBean> data = cmCourseProlistBean.getData();
                    if (data != null) {
                        List<Integer> idlist = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            idlist.add(data.get(i).getId());
                        }
                        String projectid = StringUtils.join(idlist, ",");
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("pid", projectid);
                        map.put("page", page);
                        map.put("count", 10);
                        map.put("rule", 2);
                        basePresenter.LiveLookBack(headmap, map);
                    }
                }
            }
        }
    }

    /**
     * Shows the empty message only when no replays are held at all; an empty later page keeps the
     * current rows.
     */
    public void noData() {
        if (endList != null) {
            if (endList.size() == 0) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
            }
        } else {
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
        }

    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        // textOne is null once the views are unbound, and this check guards every view change
        // below.
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Hides the list, the empty state and rl so that only the error panel is visible.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Called from onScuess when the response reports an error, possibly after the views were unbound.
     */
    public void loadFail() {
        // Shows the same panel as onFaile's load-failure case, without checking the network.
        dismissLoading();
        if (textOne == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_newlive;
    }


}
