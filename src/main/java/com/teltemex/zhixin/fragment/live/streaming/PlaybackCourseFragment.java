/*
 * Shows the list of live-replay projects. initData, re-showing the fragment, pull-to-refresh and
 * the retry button all call requestCourseList, which sends the stored project id with the login
 * token; the results are handled by onDataLoaded and showLoadError. onDataLoaded keeps the full
 * response in dataList, picks the projects that have at least one course with a non-zero course
 * count, and gives only those to a new PlaybackCourseAdapter; a tap on a course opens
 * CourseListActivity. The bound views become null when PlaybackCourseFragment_ViewBinding.unbind
 * runs, so most UI paths check netLin or the recycler view for null first.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.CourseNameUtil;
import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.CourseListActivity;
import com.teltemex.zhixin.adapter.live.PlaybackCourseAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.live.PlaybackCourseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import live.callback.LiveDataRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 直播回放课程列表页
 */

public class PlaybackCourseFragment extends BaseFragment {
    /**
     * These view fields are filled in by PlaybackCourseFragment_ViewBinding and set back to null
     * by its unbind, which is why the methods below test them for null before touching the screen.
     */
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refresh_layout_1)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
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
    // 全部数据
    public List<PlaybackCourseBean.DataBean> dataList;
    /**
     * Replaced on every successful load and built over uniqueProjects, not over dataList.
     */
    public PlaybackCourseAdapter adapter;
    /**
     * Read from the "param1" and "param2" arguments in onCreate; both stay null when no arguments
     * were set.
     */
    public String firstParam;
    public String secondParam;
    // 记录有课程的List
    public List<PlaybackCourseBean.DataBean> dataBeans;

    public PlaybackCourseFragment() {
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback_course;
    }

    /**
     * Index 24 is the length of the fixed Chinese prefix before Constants.PHONE, so both spans
     * cover exactly the phone number: it is drawn blue, and a tap on it opens the dialer through
     * CallPhoneSpan.
     */
    @SuppressLint("ResourceAsColor")
    public void showPurchaseHint() {
        String text = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")),
                24, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the
        // number would not react to taps.
        collectCourseNullText.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new CallPhoneSpan(),
                24,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        collectCourseNullText.setText(style);
        //设置高亮背景
        collectCourseNullText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible after being hidden; the first load comes
        // from initData instead.
        if (!hidden) {
            requestCourseList();
        }
    }

    @Override
    public void initView(View view) {
        // Refresh does not page. After a one-second delay it empties dataList and fetches the
        // whole list again.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The view may already be unbound when refresh fires, and then nothing is
                // scheduled.
                if (collectCourseRecyclerView != null) {
                    collectCourseRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dataList != null) {
                                dataList.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            requestCourseList();
                            // finishRefresh runs right after the request is sent, so the refresh
                            // header closes before the response arrives.
                            if (collectCourseRefreshLayout != null) {
                                collectCourseRefreshLayout.finishRefresh();
                            }
                        }
                    }, 1000);
                }
            }
        });

    }
    /**
     * position is an index into availableCourses, which is the uniqueProjects list the adapter was
     * given, so adapter positions must line up with it. The project's download info is saved under
     * product_id, its project id and its looked-up name before CourseListActivity opens with stype
     * 2 and the chosen course's id, name and year.
     */
    private void openCourseList(List availableCourses,PlaybackCourseBean.DataBean.CitemsBean citemsBean,int product_id,int position,int visiable,String product_name){
        PlaybackCourseBean.DataBean dataBean = (PlaybackCourseBean.DataBean) availableCourses.get(position);
        CourseNameUtil.saveDownloadInfo(getContext(), product_id, "", dataBean.getProject_id(),
                CourseNameUtil.getProductName(getContext(),dataBean.getProject_id()), product_name);
        int course_id = citemsBean.getCourse_id();
        int year = citemsBean.getYear();
        String course_name = citemsBean.getCourse_name();
        Intent intent = new Intent(getContext(), CourseListActivity.class);
        intent.putExtra("stype", 2);
        intent.putExtra("c_id", course_id);
        intent.putExtra("c_name", course_name);
        intent.putExtra("years", year);
        startActivity(intent);
    }
    @Override
    public void initData() {
        // The loading indicator shown here is dismissed by onDataLoaded or showLoadError.
        showLoading();
        requestCourseList();
    }


    /**
     * 请求课程列表
     */
    public void requestCourseList() {
        // The project id is read from preferences as a string and must hold a decimal integer.
        // Integer.valueOf throws NumberFormatException for anything else, null included.
        String projectId = PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePid);
        HashMap<String, Object> params = new HashMap<>();
        params.put("project_id", Integer.valueOf(projectId));
        LiveDataRequest liveDataRequest = new LiveDataRequest(this);
        liveDataRequest.getLiveGroupList(returnToken(), params);
    }

    public void showLoadError(String msg) {
        dismissLoading();
        // netLin is null after unbind, so an error that arrives once the view is gone only
        // dismisses the loading indicator.
        if (netLin == null) {
            return;
        }
        // Connectivity is checked when the error arrives, and that choice picks between the
        // offline text and image and the generic failure text and image.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
    }

    public void onDataLoaded(Object data) {
        dismissLoading();
        // A result of any other type only dismisses the loading indicator.
        if (data instanceof PlaybackCourseBean) {
            PlaybackCourseBean playbackCourseBean = (PlaybackCourseBean) data;
            // Code 0 marks success. A non-zero code, a null data list or an empty one each end in
            // showEmptyState.
            if (playbackCourseBean.getCode() == 0) {
                List<PlaybackCourseBean.DataBean> dataBeans = playbackCourseBean.getData();
                if (dataBeans != null) {
                    if (dataBeans.size() > 0) {
                        if (dataList != null) {
                            dataList.clear();
                            dataList = new ArrayList<>();
                        } else {
                            dataList = new ArrayList<>();
                        }
                        dataList.addAll(dataBeans);

                        // dataList is replaced before this check, so a response that arrives after
                        // the view is destroyed still updates the stored data but touches no
                        // views.
                        if (netLin == null) {
                            return;
                        }
                        this.dataBeans = new ArrayList<>();
                        // A project is added once for each course item whose course count is
                        // non-zero. With items counted 0, 3 and 2 it is added twice; a project
                        // whose items are all 0 is not added at all.
                        for (int i = 0; i < dataList.size(); i++) {
                            PlaybackCourseBean.DataBean dataBean = dataList.get(i);
                            List<PlaybackCourseBean.DataBean.CitemsBean> list = dataList.get(i).getList();
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getCourse_count() != 0) {
                                    this.dataBeans.add(dataBean);
                                }
                            }
                        }
                        // 去掉重复的项目
                        Set<PlaybackCourseBean.DataBean> set = new HashSet<>();
                        List<PlaybackCourseBean.DataBean> uniqueProjects = new ArrayList<>();
                        // The repeats are the same object, so HashSet.add returns false after the
                        // first and uniqueProjects keeps first-seen order. In the example above,
                        // the project ends up in the list once.
                        for (PlaybackCourseBean.DataBean item : this.dataBeans) {
                            if (set.add(item)) uniqueProjects.add(item);
                        }
                        if (uniqueProjects.size() > 0) {
                            netLin.setVisibility(View.GONE);
                            collectCourseRecyclerView.setVisibility(View.VISIBLE);
                            collectCourseNull.setVisibility(View.GONE);
                        } else {
                            showEmptyState();
                        }
                        // The adapter is set even when uniqueProjects is empty, which replaces any
                        // earlier list on screen.
                        adapter = new PlaybackCourseAdapter(uniqueProjects, getContext());
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        collectCourseRecyclerView.setAdapter(adapter);
                        // 设置点击事件，跳到课程列表页
                        adapter.setListener((citemsBean, product_id, position, visiable, product_name) -> {
                            openCourseList(uniqueProjects,citemsBean,product_id,position,visiable,product_name);
                        });
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * 展示空页面
     */
    public void showEmptyState() {
        // Returns without changes when the view is already unbound.
        if (netLin == null) {
            return;
        }
        netLin.setVisibility(View.GONE);
        String showdirect = PrefsHelper.getInstance(getContext()).getString(Constants.SHOWdirect);
        String is_stu = PrefsHelper.getInstance(getContext()).getString(Constants.is_stu);
        // Both flags are read from preferences as strings and compared with "1". Students get one
        // of two fixed messages chosen by SHOWdirect; everyone else gets the purchase hint with
        // the tappable phone number.
        if (is_stu.equals("1")) {
            if (showdirect.equals("1")) {
                collectCourseRecyclerView.setVisibility(View.GONE);
                collectCourseNull.setVisibility(View.VISIBLE);
                collectCourseNullText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                collectCourseRecyclerView.setVisibility(View.GONE);
                collectCourseNull.setVisibility(View.VISIBLE);
                collectCourseNullText.setText("暂无直播回放哦～");
            }
        } else {
            collectCourseNull.setVisibility(View.VISIBLE);
            showPurchaseHint();
        }
    }

    /**
     * text_two is bound to this method too, but only the retry id reloads, so a tap on text_two
     * has no effect.
     */
    @OnClick({ R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.retry){
            showLoading();
            requestCourseList();
        }
    }

    // 实现 ClickableSpan 类
    public class CallPhoneSpan extends ClickableSpan {
        /**
         * ACTION_DIAL only fills in the number in the dialer, and the user still has to press
         * call, so no call permission is needed.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * Leaving this empty skips ClickableSpan's default link styling of link colour and
         * underline, so the blue ForegroundColorSpan colour shows without an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
