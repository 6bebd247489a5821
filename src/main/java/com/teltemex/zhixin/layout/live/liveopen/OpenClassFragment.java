/*
 * Shows a paged list of open classes grouped by year, with pull-to-refresh, load-more, an empty
 * panel and an error panel. getData builds the auth header and paging parameters and picks project
 * ids from stored preferences. It then asks the presenter either for classes directly or first for
 * the project list. onScuess receives both kinds of reply and turns a project reply into a class
 * request. Class pages pile up in endlist, which is regrouped into one bean per year and handed to
 * CmLiveOpenAdapter each time; the page counter and headmap are shared between getData and
 * onScuess.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.live.CmLiveOpenAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.cmbean.CmLoginBean;
import com.teltemex.zhixin.bean.cmcourse.CmCourseProlistBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamListBean;
import com.teltemex.zhixin.presenter.live.OpenClassPresenter;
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

public class OpenClassFragment extends BaseFragment<OpenClassPresenter> implements IView {

    /**
     * These view fields are filled by OpenClassFragment_ViewBinding and set back to null by its
     * unbind, which is why the reply callbacks check netLin or textOne before touching any view.
     */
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

    /**
     * Created on the first non-empty class reply and reused through setData after that.
     */
    private CmLiveOpenAdapter newLiveAdapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Page number sent to the server, starting at 1; refresh and becoming visible again reset it
     * to 1, and load more raises it by one.
     */
    private int page = 1;
    /**
     * Rebuilt by every getData call and read again by onScuess when it turns a project reply into
     * a class request, so that request carries the same Authorization header.
     */
    private Map<String, Object> headmap;
    /**
     * Holds every class item received since the last page-1 reply; each non-empty reply regroups
     * all of it, not just the new page.
     */
    private List<CmLiveStreamBean.DataBean.ListBean> endlist;

    /**
     * Puts both strings in the arguments bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static OpenClassFragment newInstance(String param1, String param2) {
        OpenClassFragment fragment = new OpenClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * When the fragment is shown again it reloads page 1, and re-enabling load more undoes an
     * earlier finishLoadMoreWithNoMoreData; endlist is not cleared here, because the page-1 reply
     * clears it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }

        }
    }

    @Override
    protected void initView(View view) {
        // The error panel stays hidden until onFaile or loadFail shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The presenter and endlist must exist before getData runs, since getData calls
        // basePresenter and replies append to endlist.
        basePresenter = new OpenClassPresenter(this);
        endlist = new ArrayList<>();
        getData();

        //没有更多数据显示的文字
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load more waits two seconds, advances page and requests it. finishLoadMore runs as soon
        // as the request is sent, not when the reply comes, and the reply's length decides whether
        // loading stops for good.
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1 with an empty endlist so the reply is not appended to the old
                // items.
                page = 1;
                if (endlist != null) {
                    endlist.clear();
                    if (newLiveAdapter != null) {
                        newLiveAdapter.notifyDataSetChanged();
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
            public void onClick(View v) {
                // Retry requests the current page again; the error panel is hidden by onScuess
                // once items arrive.
                showLoading();
                getData();
            }
        });
    }

    /**
     * Builds the header and paging map for the current page and sends one of two requests,
     * depending on the stored user role and project list.
     */
    public void getData() {
        headmap = new HashMap<>();
        String sp1 = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", sp1);

        Map<String, Object> pmap = new HashMap<>();
        pmap.put("page", page);
        // A reply with fewer than these 10 items is treated as the last page in onScuess.
        pmap.put("count", 10);
        pmap.put("rule", 1);

        // Only the value "2" takes the like_list path; every other value uses the stored project
        // list.
        final boolean isStu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("2");
        if (isStu) {
            String sp = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
            // With an empty like_list no request is sent at all.
            if (!TextUtils.isEmpty(sp)) {
                List<Integer> listid = new ArrayList<>();
                GsonUtil gsonUtil = new GsonUtil();
                List<CmLoginBean.DataBean.PListBean> list = gsonUtil.toList(sp, CmLoginBean.DataBean.PListBean.class);
                for (int i = 0; i < list.size(); i++) {
                    listid.add(list.get(i).getId());
                }
                // Ids are joined with commas; ids 3 and 7 give "3,7".
                String pid = StringUtils.join(listid, ",");
                pmap.put("pid", pid);
                basePresenter.openclass(headmap, pmap);
            }
        } else {
            String list = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.PROJECTLIST);
            if (!TextUtils.isEmpty(list)) {
                List<CmCourseProlistBean.DataBean> listxie = GsonUtil.toList(list, CmCourseProlistBean.DataBean.class);
                List<Integer> listid = new ArrayList<>();
                for (int i = 0; i < listxie.size(); i++) {
                    listid.add(listxie.get(i).getId());
                }
                String pid = StringUtils.join(listid, ",");
                pmap.put("pid", pid);
                basePresenter.openclass(headmap, pmap);
            } else {
                // With no stored project list, the projects are fetched first, and onScuess turns
                // that reply into the class request.
                basePresenter.openproject(headmap);
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_newlive;
    }

    /**
     * Handles both the class list reply and the project list reply; any other type of data is
     * ignored.
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Once unbind has cleared the views, a reply that arrives late is dropped here.
        if (netLin == null) {
            return;
        }
        if (data instanceof CmLiveStreamBean) {
            CmLiveStreamBean cmLiveStreamBean = (CmLiveStreamBean) data;
            if (cmLiveStreamBean.getErr() == 0) {
                List<CmLiveStreamListBean> listbean = new ArrayList<>();
                CmLiveStreamBean.DataBean dataBean = cmLiveStreamBean.getData();
                if (dataBean != null) {
                    List<CmLiveStreamBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null) {
                        // A page shorter than count means there are no more pages. On page 1
                        // endlist is cleared here too, so an empty first page leaves it empty for
                        // the check further down.
                        if (list.size() < 10) {
                            if (page == 1) {
                                if (endlist != null) {
                                    endlist.clear();
                                }
                            }
                            if (courseRecordRefreshLayout != null) {
                                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // The page-1 clear is repeated for full pages, so that refresh or showing
                        // the fragment again replaces the items instead of appending to them.
                        if (list.size() > 0) {
                            if (page == 1) {
                                if (endlist != null) {
                                    endlist.clear();
                                }
                            }
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endlist.addAll(list);
                            // Makes one bean per item, holding the year taken from its live_lat.
                            for (int i = 0; i < endlist.size(); i++) {
                                CmLiveStreamListBean cmLiveStreamListBean = new CmLiveStreamListBean();
                                String year = DateUtil.getYear(endlist.get(i).getLive_lat());
                                cmLiveStreamListBean.setTime(year);
                                listbean.add(cmLiveStreamListBean);
                            }
                            // Set.add returns false for a year already seen, so only the first
                            // bean for each year is kept, in order of first appearance; items with
                            // years Y1, Y1, Y2 give two beans.
                            Set<String> set = new HashSet<>();
                            List<CmLiveStreamListBean> cmLiveStreamListBeanList = new ArrayList<>();
                            for (CmLiveStreamListBean cmLiveStreamListBean : listbean) {
                                if (set.add(cmLiveStreamListBean.getTime())) {
                                    cmLiveStreamListBeanList.add(cmLiveStreamListBean);
                                }
                            }
                            for (int i = 0; i < cmLiveStreamListBeanList.size(); i++) {
                                String time = cmLiveStreamListBeanList.get(i).getTime();

                                CmLiveStreamListBean cmLiveStreamListBean2 = cmLiveStreamListBeanList.get(i);
                                List<CmLiveStreamBean.DataBean.ListBean> list1 = new ArrayList<>();
                                // Collects every item whose year matches. Each year came from
                                // endlist, so each group gets at least one item and setList is
                                // always called; in the example Y1 gets two items and Y2 gets one.
                                for (int j = 0; j < endlist.size(); j++) {
                                    String year2 = DateUtil.getYear(endlist.get(j).getLive_lat());
                                    CmLiveStreamBean.DataBean.ListBean listBean = endlist.get(j);
                                    if (time.equals(year2)) {
                                        list1.add(listBean);
                                        cmLiveStreamListBean2.setList(list1);
                                    }
                                }
                            }
                            // The groups are ordered by their time field through SortListUtil
                            // before display.
                            List<CmLiveStreamListBean> list2 = SortListUtil.sort(cmLiveStreamListBeanList, "time");
                            // The layout manager and adapter are set only once; later replies just
                            // swap the data.
                            if (newLiveAdapter == null) {
                                newLiveAdapter = new CmLiveOpenAdapter(list2, getContext(), getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newLiveAdapter);
                            } else {
                                newLiveAdapter.setData(list2);
                            }
                        } else {
                            // An empty later page leaves the list already shown; the empty panel
                            // appears only when nothing has been gathered.
                            if (endlist.size() == 0) {
                                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                                courseRecordRecyclerView.setVisibility(View.GONE);
                                courseRecordEmptyText.setText("暂无公开课哦～");
                            }
                        }

                    } else {
                        // A null list or null data also shows the empty panel.
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        courseRecordRecyclerView.setVisibility(View.GONE);
                        courseRecordEmptyText.setText("暂无公开课哦～");
                    }
                } else {
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);
                    courseRecordEmptyText.setText("暂无公开课哦～");
                }
            } else {
                // A non-zero err shows the load-failure panel.
                loadFail();
            }

        } else if (data instanceof CmCourseProlistBean) {
            CmCourseProlistBean projectBean = (CmCourseProlistBean) data;
            if (projectBean.getErr() == 0) {
                List<CmCourseProlistBean.DataBean> list = projectBean.getData();
                // The class request is sent with the current page and the headmap from the last
                // getData; a null project list sends nothing.
                if (list != null) {
                    List<Integer> listid = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        listid.add(list.get(i).getId());
                    }
                    String pid = StringUtils.join(listid, ",");
                    Map<String, Object> pmap = new HashMap<>();
                    pmap.put("pid", pid);
                    pmap.put("page", page);
                    pmap.put("count", 10);
                    pmap.put("rule", 1);
                    Log.e("tag", "onScuess: " + pmap.toString());
                    basePresenter.openclass(headmap, pmap);
                }
            }
        }
    }

    /**
     * Shows the error panel with a message matched to the cause; a failure after unbind is
     * ignored.
     */
    @Override
    public void onFaile(String err) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // Without a network the network message and image are shown; otherwise the load-failure
        // ones.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The error panel with retry replaces the list, the empty panel and the container.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Has no null check of its own and relies on onScuess having checked netLin first; it shows
     * the same panel as the network-available branch of onFaile.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }
}
