/*
 * Shows a paged list of live-stream replays grouped by year, along with empty and error states.
 * Each load goes through getData, which builds an Authorization header and a page request for the
 * presenter. The presenter answers through onScuess or onFaile. onScuess appends each page to
 * endList, regroups the whole accumulated list by year, and then either builds a new adapter on
 * page 1 or hands the regrouped list to the existing one. The page field is shared by the refresh,
 * load-more, resume, unhide and retry paths; all but load-more and retry reset it to 1, load-more
 * increments it, and retry keeps it.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.live.CmPlaybackTimeAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamListBean;
import com.teltemex.zhixin.presenter.live.PlaybackTimePresenter;
import com.teltemex.zhixin.util.DateUtil;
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

/**
 * Implements IView so that the presenter can deliver results through onScuess and onFaile.
 */
public class PlaybackTimeFragment extends BaseFragment<PlaybackTimePresenter> implements IView {

    private String mParam1;
    private String mParam2;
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
    /**
     * Created on the first page-1 response and recreated on every later page-1 response; only
     * later pages reuse it through setData.
     */
    private CmPlaybackTimeAdapter ZXPlaybackTimeAdapter;
    /**
     * Rebuilt on each getData call and holds only the Authorization header.
     */
    private Map<String, Object> headmap;
    /**
     * One-based page number sent with each request; onScuess reads it when the response arrives to
     * decide whether to clear endList and rebuild the adapter.
     */
    private int page = 1;

    /**
     * Holds every item loaded so far across pages, flat and in arrival order; the year groups on
     * screen are rebuilt from it after each page.
     */
    private List<CmLiveStreamBean.DataBean.ListBean> endList;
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
     * Puts the two strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2, which
     * onCreate reads back; fragment arguments are kept when the system recreates the fragment.
     */
    public static PlaybackTimeFragment newInstance(String param1, String param2) {
        final PlaybackTimeFragment fragment = new PlaybackTimeFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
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

    @Override
    protected void initView(View view) {
        // The error panel starts hidden; onFaile and loadFail make it visible.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The presenter and endList must exist before getData runs and before any response reaches
        // onScuess, which calls addAll on endList.
        basePresenter = new PlaybackTimePresenter(this);
        endList = new ArrayList<>();
        showLoading();
        getData();
        // This is a static field, so the footer text applies to every ClassicsFooter, not only to
        // this fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a 2000 ms delay the page is advanced and requested; finishLoadMore runs
                // right after the request is sent, not when the response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);

            }
        });

        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset at once, but endList is cleared only after the 2000 ms delay, just
                // before page 1 is requested.
                page = 1;
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (ZXPlaybackTimeAdapter != null) {
                                ZXPlaybackTimeAdapter.notifyDataSetChanged();
                            }
                        }

                        getData();
                        courseRecordRefreshLayout.finishRefresh();// 刷新完成
                    }
                }, 2000);
            }
        });
        // Retry requests the current page value again, so after a failed load-more it asks for
        // that same page.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the page counter and reloads page 1 so the list matches it, and re-enables
        // load-more, which a short page may have switched off.
        page = 1;
        getData();
        courseRecordRefreshLayout.setNoMoreData(false);
        Log.e("tag", "onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page 1 is reloaded only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            page = 1;
            getData();//改变刷新时执行的函数
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_playback_time;
    }

    /**
     * Builds the header and query maps for the current page and passes them to the presenter; the
     * result comes back later through onScuess or onFaile. The token is read from
     * SharedPreferences on every call, and count is fixed at 10, which matches the page-size check
     * in onScuess.
     */
    public void getData() {
        headmap = new HashMap<>();
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", token);
        final Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        basePresenter.LivePlayBackTime(headmap, map);
    }

    @Override
    public void onScuess(Object bean) {
        dismissLoading();
        // Only a CmLiveStreamBean is handled; any other result just dismisses the loading
        // indicator.
        if (bean instanceof CmLiveStreamBean) {
            final CmLiveStreamBean streamBean = (CmLiveStreamBean) bean;
            // A non-zero err is treated as a load failure and shown through loadFail.
            if (streamBean.getErr() == 0) {
                final List<CmLiveStreamListBean> strings = new ArrayList<>();
                final CmLiveStreamBean.DataBean data = streamBean.getData();
                if (data != null) {
                    final List<CmLiveStreamBean.DataBean.ListBean> pageList = data.getList();
                    if (pageList != null) {
                        // Fewer than 10 items means this was the last page, so load-more is
                        // switched off; for example, a page of 7 items shows the no-more footer.
                        if (pageList.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // An empty page after page 1 changes nothing on screen; only an empty page
                        // 1 shows the empty state.
                        if (pageList.size() > 0) {
                            // On page 1 the items from earlier loads are dropped, so the new first
                            // page replaces them instead of being appended.
                            if (endList != null && page == 1) {
                                endList.clear();
                            }

                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(pageList);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            // Makes one entry per loaded item, holding only that item's year as
                            // DateUtil.getYear computes it from getLive_lat.
                            for (int i = 0; i < endList.size(); i++) {//遍历数据，取出的’年‘字符串给集合
                                final CmLiveStreamListBean cmLiveStreamListBean = new CmLiveStreamListBean();
                                final String year = DateUtil.getYear(endList.get(i).getLive_lat());
                                cmLiveStreamListBean.setTime(year);
                                strings.add(cmLiveStreamListBean);
                            }

                            //去重
                            final Set<String> set = new HashSet<>();
                            final List<CmLiveStreamListBean> mRelationValuelist = new ArrayList<>();
                            //遍历集合，给set集合，去重复数据
                            for (final CmLiveStreamListBean cmLiveStreamListBean : strings) {
                                // HashSet.add returns false for a year already seen, so each year
                                // keeps only its first entry and the years stay in first-seen
                                // order; items with years X, X, Y give two entries, X then Y.
                                if (set.add(cmLiveStreamListBean.getTime())) {
                                    mRelationValuelist.add(cmLiveStreamListBean);
                                }
                            }

                            //添加数据
                            for (int i = 0; i < mRelationValuelist.size(); i++) {
                                final String s = mRelationValuelist.get(i).getTime();
                                final CmLiveStreamListBean beans = mRelationValuelist.get(i);
                                final List<CmLiveStreamBean.DataBean.ListBean> listBeans = new ArrayList<>();
                                // Each year entry gets every item of endList whose year matches,
                                // plus its index in the deduplicated list. With X, X, Y the X
                                // entry gets position 0 and two items, and the Y entry gets
                                // position 1 and one item. Groups are rebuilt from all of endList,
                                // so later pages also extend the groups of earlier years.
                                for (int j = 0; j < endList.size(); j++) {//判断相同年份，计入数组
                                    final String year = DateUtil.getYear(endList.get(j).getLive_lat());
                                    final CmLiveStreamBean.DataBean.ListBean listBean = endList.get(j);
                                    if (s.equals(year)) {
                                        listBeans.add(listBean);
                                        beans.setPosition(i);
                                        beans.setList(listBeans);
                                    }

                                }
                            }

                            // The grouped list is passed to SortListUtil.sort with time and desc,
                            // and the returned list is what the adapter receives.
                            final List<CmLiveStreamListBean> dataBeans = SortListUtil.sort(mRelationValuelist, "time", "desc");

                            //判断刷新、加载更多
                            if (ZXPlaybackTimeAdapter == null || page == 1) {
                                ZXPlaybackTimeAdapter = new CmPlaybackTimeAdapter(dataBeans, getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(ZXPlaybackTimeAdapter);
                            } else {
                                if (ZXPlaybackTimeAdapter != null) {
                                    ZXPlaybackTimeAdapter.setData(dataBeans);
                                }
                            }
                        } else if (page == 1) {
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
        }
    }

    /**
     * Picks the empty-state message from two stored flags. When is_stu is 1, the SHOWdirect flag
     * chooses between two plain messages; otherwise settextSpnn shows a message with a tappable
     * phone number.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        String showdirect = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        String isStu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (isStu.equals("1")) {
            if (showdirect.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播回放哦～");
            }
        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // unbind nulls the bound views, so a response that arrives after the view is gone returns
        // here without touching them.
        if (textOne == null) {
            return;
        }
        // The message and image depend on whether NetUtil reports a connection: a network-problem
        // message when there is none, and a load-failure message otherwise.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Used when the server answers with a non-zero err; unlike onFaile it does not check for a
     * connection and does not hide the empty layout.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    public void settextSpnn() {
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        String text = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        final SpannableStringBuilder textspann = new SpannableStringBuilder(text);
        // Index 24 is the length of the fixed text before Constants.PHONE, so the colour span and
        // the click span cover only the appended number.
        textspann.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the TextView to pass taps on to the ClickableSpan.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        textspann.setSpan(new TextClick(), 24, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(textspann);
        // White is the highlight colour drawn behind the link while it is pressed.
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

    }

    /**
     * Click span over the phone number; updateDrawState is left empty so the default ClickableSpan
     * link colour and underline are not applied, and the colour comes from the ForegroundColorSpan
     * instead.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent dialogIntent = new Intent();
            dialogIntent.setAction(Intent.ACTION_DIAL);
            dialogIntent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(dialogIntent);
        }
    }
}
