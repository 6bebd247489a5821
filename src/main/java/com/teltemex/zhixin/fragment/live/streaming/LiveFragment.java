/*
 * Shows the upcoming live classes for role "1" grouped under date headings, or else an empty panel
 * or an error panel. refreshOnPidChange is run from onResume and from the parent's page switch. It
 * compares the project id stored in preferences with homePid and requests the list only when the
 * id has changed. loadLiveList sends the request through LiveDataRequest, which answers through
 * onDataLoaded or onLoadFailed. initData must run before any load, because it sets userRole, which
 * every branch compares with "1"; other roles never send the request and get the purchase hint
 * instead.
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import butterknife.BindView;

import app.util.NetworkUtils;
import app.util.DateUtil;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.live.LiveAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.live.LiveItemBean;
import com.teltemex.zhixin.bean.live.LiveListBean;
import com.teltemex.zhixin.bean.live.LiveListSortBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.student.StudentApiClient;

import live.callback.LiveDataRequest;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/*************************************************************************
 *  @Description: 直播课
 *************************************************************************/
public class LiveFragment extends BaseFragment {
    /**
     * Static, so every LiveFragment shares it. onActivityResult sets it true when request 3002
     * returns result 3001 with extra results equal to 1, and nothing here resets it.
     */
    public static boolean paid = false;
    /**
     * The bound view fields are filled by LiveFragment_ViewBinding and nulled again by its unbind,
     * so any callback that can run after the view is gone must null-check them first, as the
     * delayed runnables and onLoadFailed do.
     */
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.rl_1)
    RelativeLayout rl;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Role code read from preferences in initData. Only "1" loads the list. It must be set before
     * loadLiveList, refreshOnPidChange or showEmptyState run, since each calls equals on it.
     */
    public String userRole;

    /**
     * Read from the param1 and param2 arguments in onCreate when arguments were supplied.
     */
    public String paramOne;
    public String paramTwo;

    /**
     * Project id the list was last loaded for. It starts empty, so the first refreshOnPidChange
     * with any other stored id triggers a load. It must hold a decimal integer when loadLiveList
     * runs, because Integer.valueOf throws NumberFormatException otherwise.
     */
    public String homePid = "";

    /**
     * Returns unless the fragment is attached, has an activity and is shown, so a page selected
     * before its view is ready leaves the views alone; otherwise it defers to refreshOnPidChange.
     */
    public void refreshWhenVisible() {
        new StringBuilder().append("").append(isAdded());
        if (!isAdded() || isDetached() || getActivity() == null || !isVisible()) {
            return;
        }
        refreshOnPidChange();
    }

    /**
     * Always asks for page 1 with limit 100, so one response is the whole list and load-more just
     * fetches that same page again. A new LiveDataRequest replaces presenter on each call. Roles
     * other than "1" skip the request and show the empty state.
     */
    public void loadLiveList() {
        if (userRole.equals("1")) {
            presenter = new LiveDataRequest(this);
            Map<String, Object> map = new HashMap<>();
            map.put("page", 1);
            map.put("limit", 100);
            map.put("project_id", Integer.valueOf(homePid));
            presenter.getLiveList(returnToken(), map);
        } else {
            showEmptyState();
        }
    }

    /**
     * homePid is updated before loading, so a repeat call with the same id only dismisses the
     * loading indicator. For role "1" it also calls addRecord on a new StudentApiClient before
     * requesting the list. Example: homePid "5", stored "7" gives homePid "7" and a request for 7;
     * a second call with "7" stored sends nothing.
     */
    public final void refreshOnPidChange() {
        String indexPid = PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePid);
        if (!homePid.equals(indexPid)) {
            homePid = indexPid;
            if (userRole.equals("1")) {
                StudentApiClient mainModel = new StudentApiClient(this);
                if (userRole.equals("1")) {
                    mainModel.addRecord(returnToken());
                    loadLiveList();
                }
            } else {
                showEmptyState();
            }
        } else {
            dismissLoading();
        }
    }


    public LiveDataRequest presenter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }


    /**
     * Used when the server answers with a nonzero code: the error panel with the generic failure
     * text and the retry button replaces the list container rl.
     */
    public void showLoadFailed() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    /**
     * For role "1", the SHOWdirect preference picks the message: "1" means the enrolled class type
     * has no live classes, any other value means there are no announcements yet, and both hide the
     * list. Other roles get the empty panel with showBuyHint's tappable phone text. In every case
     * the network panel is hidden and rl is shown.
     */
    public void showEmptyState() {
        dismissLoading();
        String showdirect = PrefsHelper.getInstance(getContext()).getString(Constants.SHOWdirect);
        if (userRole.equals("1")) {
            if (showdirect.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }

        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            showBuyHint();

        }
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    /**
     * A null textOne means the bindings were cleared, so a late failure only dismisses loading.
     * Otherwise the offline image and text are chosen when NetworkUtils reports no connection, and
     * the generic failure ones when the network is up.
     */
    public void onLoadFailed(String errCode) {
        new StringBuilder().append("onFaile: ").append(errCode);
        dismissLoading();
        if (textOne == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getContext())) {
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
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Ignores anything that is not a LiveListBean. Code 0 with a nonempty list builds the grouped
     * list, code 0 with no data or an empty list shows the empty state, and any other code shows
     * the load-failed panel.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        if (data instanceof LiveListBean) {
            LiveListBean liveListBean = (LiveListBean) data;
            if (liveListBean.getCode() == 0) {
                List<LiveListSortBean> sortBeans = new ArrayList<>();
                LiveListBean.DataBean dataBeans = liveListBean.getData();
                if (dataBeans != null) {
                    List<LiveItemBean> list = dataBeans.getList();
                    List<LiveListSortBean> allDates = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        // Everything arrives in one page, so the footer goes straight to its
                        // no-more-data state, whose text initData sets.
                        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        rl.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);

                        LiveListSortBean sort;
                        // Formats each item's start time as a display date; items on the same day
                        // give equal strings, which is what the grouping below keys on.
                        for (int i = 0; i < list.size(); i++) {
                            sort = new LiveListSortBean();
                            sort.setTime(DateUtil.formatChineseDate(list.get(i).getLive_at_start()));
                            allDates.add(sort);
                        }

                        // keep the first entry of each date
                        HashSet<String> seen = new HashSet<>();
                        // HashSet.add returns false for a date already seen, so sortBeans keeps
                        // one header per date, in the order in which the dates first appear.
                        for (LiveListSortBean e : allDates) {
                            if (seen.add(e.getTime()))
                                sortBeans.add(e);
                        }


                        // For each header it collects every item with the same formatted date, in
                        // response order. Example: items on days A, B, A give headers A and B; A
                        // holds items 0 and 2 and B holds item 1.
                        for (int k = 0; k < sortBeans.size(); k++) {
                            String time = sortBeans.get(k).getTime();
                            LiveListSortBean dateGroup = sortBeans.get(k);
                            List<LiveItemBean> dateItems = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                String itemTime = DateUtil.formatChineseDate(list.get(i).getLive_at_start());
                                LiveItemBean liveItemBean = list.get(i);
                                if (time.equals(itemTime)) {
                                    dateItems.add(liveItemBean);
                                    dateGroup.setList(dateItems);
                                }
                            }
                        }


                        // A new adapter and layout manager are set on each successful load, so a
                        // refresh replaces the whole list rather than appending to it.
                        LiveAdapter liveClassAdapter = new LiveAdapter(sortBeans, getContext(), getActivity());
                        courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        courseRecordRecyclerView.setAdapter(liveClassAdapter);
                    } else if (sortBeans.size() <= 0) {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            } else {
                showLoadFailed();
            }

        }
    }


    @SuppressLint("ResourceAsColor")
    public void showBuyHint() {
        // The fixed prefix before Constants.PHONE is 24 characters long, so both spans start at
        // index 24 and cover exactly the phone number.
        String textViewStr = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(textViewStr);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(blueSpan, 24, textViewStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight
        // set below hides the tap highlight.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new LiveFragment.PhoneClickableSpan(), 24, textViewStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(builder);
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }


    /**
     * Reads the role, shows loading and wires pull-to-refresh, load-more and retry. It starts no
     * load itself; the first load comes from refreshOnPidChange.
     */
    @Override
    public void initData() {
        userRole = PrefsHelper.getInstance(getContext()).getString(Constants.is_stu);
        showLoading();
        presenter = new LiveDataRequest(this);
        // This assigns a static field of ClassicsFooter, so the text applies to every
        // ClassicsFooter in the app, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadLiveList();
                // The footer is closed after a fixed 2000 ms whether or not the request has
                // answered. The null check covers the view being unbound during that delay.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                loadLiveList();
                // Same fixed 2000 ms close for the pull-to-refresh header.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown again because onDataLoaded and onLoadFailed both dismiss it.
                showLoading();
                loadLiveList();
            }
        });

    }


    @Override
    public void initView(View rootView) {
        // The network panel starts hidden and only appears through onLoadFailed or showLoadFailed.
        netLin.setVisibility(View.GONE);
    }

    /**
     * An inner class rather than a static one, so onClick can call the fragment's startActivity.
     */
    public class PhoneClickableSpan extends ClickableSpan {

        /**
         * Left empty so the default link color and underline are not applied, leaving the blue
         * ForegroundColorSpan as the only styling.
         */
        @Override
        public void updateDrawState(TextPaint tp) {
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }


    /**
     * Requests the list for the current homePid without the change check in refreshOnPidChange;
     * LiveHomeFragment.refreshLiveFragment calls it.
     */
    public void reload() {
        loadLiveList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002 & resultCode == 3001) {
            int results = data.getIntExtra("results", 0);
            if (results == 1) {
                paid = true;

            }
        }
        if (requestCode == 3003 & resultCode == 3004) {
            int results = data.getIntExtra("results", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the fragment is attached and visible and the parent LiveHomeFragment
        // reports the live tab as current, so a resume while the playback tab is chosen does not
        // fetch this list.
        if (isAdded() && !isDetached() && getActivity() != null && isVisible()) {
            Fragment parent = getParentFragment();
            if (parent instanceof LiveHomeFragment) {
                if (((LiveHomeFragment) parent).isLiveTab()) {
                    refreshOnPidChange();
                }
            }
        }
    }
}
