/*
 * Lists the courses of one subject, whose id arrives as the param1 argument and is sent as s_id.
 * Data is requested through CourseTabPresenter.getListClass when the fragment becomes visible,
 * when it is created already visible, on pull-to-refresh, on retry and through refreshData. A
 * successful answer builds a new adapter. That adapter's item clicks store the chosen course in
 * SharedPreferences and open a live or catalogue screen by course type. A scroll listener shows or
 * hides the back-to-top button. A non-zero err shows the retry panel, while onFaile swaps in an
 * adapter built in network-error mode.
 */
package com.teltemex.zhixin.layout.course;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.course.CmCourseCollQuesAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.cmcourse.CmClassBean;
import com.teltemex.zhixin.presenter.course.CourseTabPresenter;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseTabFragment extends BaseFragment<CourseTabPresenter> implements IView {


    /**
     * Argument keys written by newInstance and read back in onCreate and setUserVisibleHint.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private boolean isFirstLoad;

    @BindView(R.id.recycler_view) RecyclerView  mRecyclerView;
    @BindView(R.id.img_net) ImageView           imgNet;
    @BindView(R.id.text_one) TextView           textOne;
    @BindView(R.id.text_two) TextView           textTwo;
    @BindView(R.id.retry) TextView              retry;
    @BindView(R.id.net_lin) LinearLayout        netLin;
    @BindView(R.id.btn) ImageView               imgbtn;
    @BindView(R.id.ll) LinearLayout             ll;
    @BindView(R.id.course_text) TextView        courseText;
    @BindView(R.id.course_img) ImageView        courseImg;
    @BindView(R.id.fl) RelativeLayout           fl;

    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;//刷新
    @BindView(R.id.foot) ClassicsFooter              foot;//底部文字

    private CmCourseCollQuesAdapter newcourseCollQuesAdapter;//课程适配器
    private ArrayList<String>       list;
    /**
     * Kept so that each successful load can remove the previous listener before adding its own;
     * otherwise listeners would pile up, one per load.
     */
    private RecyclerView.OnScrollListener scrollListener;


    public CourseTabFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CourseTabFragment.
     */
    public CourseTabFragment newInstance(String param1, String param2) {
        // Builds a separate fragment instead of configuring this one; the arguments Bundle is what
        // the framework restores when it recreates the fragment.
        CourseTabFragment fragment = new CourseTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only for fragments made through newInstance; without them mParam1 stays
        // null, and getData then sends s_id as null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isFirstLoad=true;
            // Loads here only when the fragment is already visible at creation; otherwise the load
            // waits for setUserVisibleHint.
            if (getUserVisibleHint()) {
                getData();
                Log.e("tag", "getData: " + mParam1);
                isFirstLoad = false;
            }
        }
    }

    /**
     * Sends the token in one map under "Authorization" and the subject id in a second map under
     * "s_id"; the answer is handled in onScuess and onFaile.
     */
    public void getData() {
        String sp = SharedPreferencesUtil.getInstance(getActivity()).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", sp);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("s_id", mParam1);
        Log.e("TAG", "getData: ++++mParam1++++" + mParam1);
        basePresenter.getListClass(map, map1);
    }

    /**
     * Every time the fragment becomes visible it re-reads its arguments and requests the list
     * again, so each switch to this tab costs one request.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            }
            // This can run before initData, so the presenter is created here when missing;
            // initData has the same check, and whichever runs second reuses the instance.
            if (basePresenter == null) {
                basePresenter = new CourseTabPresenter(this);
            }
            getData();
            Log.e("tag", "getData:sss " + mParam1);
            isFirstLoad = false;
        }
    }

    @Override protected void initData() {
        if (basePresenter == null) {
            basePresenter = new CourseTabPresenter(this);
        }
        foot.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // With load-more turned off and marked as having no more data, pull-down refresh is the
        // only gesture that reloads.
        refreshLayout.setEnableLoadMore(false);//关闭上拉加载
        refreshLayout.finishLoadMoreWithNoMoreData();//设置为没有更多数据了
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // The view field is null once the fragment's views are unbound, and posting on it
                // would fail.
                if (mRecyclerView == null) {
                    return;
                }
                //延时两秒后重新加载并结束刷新
                mRecyclerView.postDelayed(new Runnable() {
                    @Override public void run() {
                        getData();
                        // Here refreshLayout is onRefresh's parameter, which shadows the field of
                        // the same name.
                        RefreshLayout r = refreshLayout;
                        if (r == null) {
                            return;
                        }
                        r.finishRefresh();
                    }
                }, 2000);
            }
        });

        //网络加载失败，点击重试
        retry.setOnClickListener(view -> {
            // The failure panel is hidden and fl shown before the answer arrives; onScuess or
            // loadFail decide what remains visible afterwards.
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Public reload entry that does the same as retry, but checks netLin for null because it can
     * be called while the views are unbound.
     */
    public void refreshData() {
        showLoading();
        getData();
        if (netLin != null) {
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        }
    }

    @Override public int getFragmentLayoutId() {
        return R.layout.fragment_tab_course_new;
    }


    @Override protected void initView(View view) {
        // The failure panel starts hidden and appears only through loadFail.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Null ll means the views are unbound. With err 0 and a null data object, only the loading
     * indicator changes. A null or empty list goes to noData, and a list of 3 entries hides ll and
     * netLin and fills the recycler.
     */
    @Override public void onScuess(Object data) {
        dismissLoading();
        if (ll == null) {
            return;
        }
        if (data instanceof CmClassBean) {
            CmClassBean cmClassListBean = (CmClassBean) data;
            int code = cmClassListBean.getErr();
            if (code == 0) {
                CmClassBean.DataBean data1 = cmClassListBean.getData();
                final List<CmClassBean.Data1Bean> data12 = cmClassListBean.getData1();
                if (data1 != null) {
                    final List<CmClassBean.DataBean.ListBean> list = data1.getList();
                    if (mRecyclerView == null) {
                        noData();
                        return;
                    }
                    if (list == null) {
                        Log.e("tag", "onScuess: ddsssss");
                        noData();
                        return;
                    }
                    if (list.size() > 0) {
                        ll.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                        //全部课程
                        newcourseCollQuesAdapter = new CmCourseCollQuesAdapter(list,
                                                                               getActivity(),
                                                                               data12);

                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRecyclerView.setAdapter(newcourseCollQuesAdapter);
                        // onFaile sets this flag to true on its adapter, and it is set back to
                        // false here.
                        newcourseCollQuesAdapter.setNeterror(false);
                        newcourseCollQuesAdapter.setOnItemClickListener(
                                new CmCourseCollQuesAdapter.OnItemClickListener() {
                                    @Override public void OnItemClick(View view, int position) {
                                        //科目类型与年份
                                        int s_typ = list.get(position).getS_typ();
                                        int id = list.get(position).getS_id();
                                        String name = list.get(position).getS_name();
                                        int year = list.get(position).getS_year();
                                        if (year != 0) {
                                            name = year + name;
                                        }
                                        // courseId, DOWNYEAR and class_url are stored for every
                                        // course type before branching; SUBJECT is stored only for
                                        // type 1.
                                        SharedPreferencesUtil.getInstance(getContext())
                                                             .putSP("courseId",
                                                                    id + "");//直播用的，其他地方的是SUBJECT
                                        String class_url = list.get(position).getS_class_url();
                                        SharedPreferencesUtil.getInstance(getContext())
                                                             .putSP(Constants.DOWNYEAR,
                                                                    year + "");
                                        SharedPreferencesUtil.getInstance(getContext())
                                                             .putSP("class_url", class_url);
                                        Intent intent;
                                        // Type 2 opens LiveLessonActivity, and type 1 opens
                                        // CopySowCatalogueActivity with stype 1 and the year; for
                                        // any other type the preferences are written but no screen
                                        // opens.
                                        if (s_typ == 2) {
                                            intent =
                                                    new Intent(getContext(), LiveLessonActivity.class);
                                            intent.putExtra("s_id", id + "");
                                            intent.putExtra("s_name", name);
                                            startActivity(intent);
                                        } else if (s_typ == 1) {
                                            SharedPreferencesUtil.getInstance(getContext())
                                                                 .putSP(Constants.SUBJECT,
                                                                        id + "");
                                            intent = new Intent(getContext(),
                                                                CopySowCatalogueActivity.class);
                                            intent.putExtra("stype", 1);
                                            intent.putExtra("s_id", id + "");
                                            intent.putExtra("s_name", name);
                                            intent.putExtra("years", year);
                                            startActivity(intent);
                                        }
                                    }

                                });
                        if (scrollListener != null) {
                            mRecyclerView.removeOnScrollListener(scrollListener);
                        }
                        scrollListener = new RecyclerView.OnScrollListener() {
                            @Override public void onScrollStateChanged(RecyclerView
                                                                               recyclerView, int
                                                                                       newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // The cast relies on the LinearLayoutManager set on the recycler
                                // just above.
                                LinearLayoutManager layoutManager =
                                        (LinearLayoutManager) recyclerView.getLayoutManager();
                                int position = layoutManager.findFirstVisibleItemPosition();
                                // When scrolling stops, the button is hidden if item 0 is the
                                // first visible item and shown otherwise; dragging hides it, and
                                // settling leaves it as it is.
                                switch (newState) {
                                    case RecyclerView.SCROLL_STATE_IDLE://可见时
                                        //第一个可见的position是0，说明在最顶部
                                        if (position == 0) {
                                            //hide
                                            imgbtn.setVisibility(View.GONE);
                                        } else {
                                            //show
                                            imgbtn.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case RecyclerView.SCROLL_STATE_DRAGGING://手指滑动的时候
                                        //hide
                                        imgbtn.setVisibility(View.GONE);
                                        break;
                                }

                            }
                        };
                        mRecyclerView.addOnScrollListener(scrollListener);
                    } else {
                        noData();
                    }

                }
            } else {
                Log.e("tag", "onScuess: ddd");
                loadFail();//加载失败
            }
        }
    }

    /**
     * Used for a missing or empty list: hides the failure panel and shows ll together with the
     * recycler.
     */
    public void noData() {
        Log.e("tag", "noData: ");
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * A null textOne means the views are unbound. Otherwise the list is replaced with an adapter
     * built in network-error mode and given this fragment, ll is hidden, and netLin is left as it
     * is.
     */
    @Override public void onFaile(String error) {
        Log.e("tag", "onFaile: dddd" + error);
        dismissLoading();
        if (textOne == null) {
            return;
        }
        newcourseCollQuesAdapter = new CmCourseCollQuesAdapter(true, getContext(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(newcourseCollQuesAdapter);
        newcourseCollQuesAdapter.setNeterror(true);
        ll.setVisibility(View.GONE);
    }

    //加载失败
    public void loadFail() {
        dismissLoading();
        Log.e("Tag", "loadFail: ");
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    /**
     * course_text is bound here but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.btn, R.id.course_text}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Once the smooth scroll stops at item 0, the scroll listener hides the button.
                mRecyclerView.smoothScrollToPosition(0);//点击置顶
                break;
        }
    }
}
