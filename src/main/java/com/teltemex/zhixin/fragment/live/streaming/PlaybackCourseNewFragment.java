/*
 * Shows one tab per subject of a project's live-playback courses, with each tab swapping its own
 * child fragment into the content frame, and falls back to an error or empty panel when no tabs
 * can be shown. Loading is deferred: loadWhenVisible checks state 100 ms later and requests only
 * if the fragment is added, visible and resumed; otherwise it sets pendingLoad so onResume tries
 * again. requestSubjects reads the project from shared preferences. Students (flag "1") send a
 * SubjectRequest built with this fragment, and everyone else goes straight to the empty state.
 * onDataResult handles a subject response and builds the tabs through showSubjects, while
 * showLoadError handles a failure; empty or non-zero-code responses end in showEmptyState.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.FragmentUtils;
import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.live.PlaybackCourseSubjectBean;
import com.teltemex.zhixin.view.tablayout.WeTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import request.SubjectRequest;

import listener.TabSelectedListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 直播回放课程fragment
 */
public class PlaybackCourseNewFragment extends BaseFragment {

    /**
     * Last list handed to showSubjects; each call replaces it.
     */
    public List<PlaybackCourseSubjectBean.DataBean> subjects;
    /**
     * Set true once any PlaybackCourseSubjectBean arrives, whatever its code.
     */
    public boolean dataLoaded = false;
    /**
     * Set when the delayed check found the fragment not showing; onResume clears it and repeats
     * loadWhenVisible, so a deferred load runs at the next resume.
     */
    public boolean pendingLoad = false;
    @BindView(R.id.weTabLayout)
    WeTabLayout weTabLayout;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.collectCourseRefreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.netLin)
    LinearLayout netLin;

    /**
     * 每个科目对应的子Fragment
     */
    public List<PlaybackCourseNewChlidFragment> childFragments = new ArrayList<>();

    /**
     * Value of the Constants.is_stu preference. It is read in initData and again on each visible
     * load, and "1" selects the student path in requestSubjects and showEmptyState.
     */
    public String studentFlag;

    /**
     * Project whose subjects were last requested. It stays 0 until the first requestSubjects,
     * which loadWhenVisible treats as "nothing loaded yet".
     */
    public int projectId;
    public String projectName;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback_course_new;
    }

    @Override
    public void initView(View view) {

        // The refresh gesture re-requests the whole subject list rather than a next page.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestSubjects();
            }
        });
        // Only pull-down refresh is offered; the list has no load-more.
        collectCourseRefreshLayout.setEnableLoadMore(false);

    }

    /**
     * 延迟100ms，界面可见时加载数据，否则等到onResume时再加载
     */
    public void loadWhenVisible() {
        // The Handler is created on the calling thread's looper, so the check runs there 100 ms
        // after this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new StringBuilder().append("isAdded\uff1a").append(isAdded())
                        .append("--isHidden\uff1a").append(isHidden())
                        .append("--isResumed\uff1a").append(isResumed())
                        .append("--isVisible\uff1a").append(isVisible()).append("");
                // All four conditions must hold; a hidden, paused or detached fragment only
                // records the pending load and waits for onResume.
                if (!isAdded() || !isVisible() || !isResumed() || isDetached()) {
                    pendingLoad = true;
                    return;
                }
                studentFlag = PrefsHelper.getInstance(getContext()).getString(Constants.is_stu);
                // Reloads only when the stored home project differs from the last one requested.
                // For example, projectId 12 with the stored value "12" skips the request, while a
                // stored "15" reloads.
                if (projectId != 0) {
                    if (!PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePid).equals(projectId + "")) {
                        requestSubjects();
                    }
                } else {
                    requestSubjects();
                }
            }
        }, 100L);
    }

    public void requestSubjects() {
        // The project id is read again on every request, so this also updates the value the next
        // loadWhenVisible compares against.
        projectId = Integer.parseInt(PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePid));
        projectName = PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePame);
        // Only students query the server; other users see the not-purchased panel without a
        // request.
        if (studentFlag.equals("1")) {
            SubjectRequest loader = new SubjectRequest(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("project_id", projectId);
            // The request carries the project id under "project_id" together with the token.
            loader.load(returnToken(), params);
        } else {
            showEmptyState();
        }
    }

    /**
     * Rebuilds one child per subject in list order, so tab i always maps to childFragments.get(i).
     * The list is cleared first, so children from an earlier response are no longer reachable from
     * the tabs.
     */
    public final void showSubjects(List<PlaybackCourseSubjectBean.DataBean> subjects) {
        this.subjects = subjects;

        childFragments.clear();

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < subjects.size(); i++) {
            PlaybackCourseSubjectBean.DataBean dataBean = subjects.get(i);
            String subjectName = dataBean.getSubject_name();
            tabs.add(subjectName);
            //创建对应的fragment
            PlaybackCourseNewChlidFragment chlidFragment = PlaybackCourseNewChlidFragment.newInstance(projectId, projectName, dataBean.getSubject_id(), dataBean.getSubject_name());
            childFragments.add(chlidFragment);
        }
        if (childFragments.size() > 0) {
            // Pull-to-refresh is turned off once tabs exist, and nothing in this class turns it
            // back on.
            collectCourseRefreshLayout.setEnableRefresh(false);
            weTabLayout.setTabTitles(tabs);
            // Marks the first tab as selected to match the first child switched in at the end of
            // this method.
            weTabLayout.onPageSelected(0);
            weTabLayout.setTabSelectedListener(new TabSelectedListener() {
                @Override
                public void onTabUnselected(View view, int position) {
                    new StringBuilder().append("prePosition: ").append(position);
                }

                @Override
                public void onTabSelected(View view, int position) {
                    new StringBuilder().append("position: ").append(position);
                    // position is a valid index because the tab titles and the children were added
                    // in the same loop.
                    FragmentUtils.switchFragment(getChildFragmentManager(), childFragments.get(position), R.id.fragment);
                }
            });
            // 默认显示第一个子Fragment
            FragmentUtils.switchFragment(getChildFragmentManager(), childFragments.get(0), R.id.fragment);
        }
    }


    @Override
    public void initData() {
        // Only the flag and the loader are set up here; the request itself waits for
        // loadWhenVisible, a refresh or a retry.
        studentFlag = PrefsHelper.getInstance(getContext()).getString(Constants.is_stu);
        showLoading();

    }


    /**
     * Other result types only dismiss the loader. Code 0 with a non-empty list shows the tabs,
     * while code 0 with null or empty data, or any other code, shows the empty state.
     */
    public void onDataResult(Object result) {
        dismissLoading();
        if (result instanceof PlaybackCourseSubjectBean) {
            dataLoaded = true;
            // Ends a pull-to-refresh that may have started this request.
            collectCourseRefreshLayout.finishRefresh();
            PlaybackCourseSubjectBean bean = (PlaybackCourseSubjectBean) result;
            if (bean.getCode() == 0) {
                List<PlaybackCourseSubjectBean.DataBean> subjects = bean.getData();
                if (subjects != null && subjects.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    collectCourseRefreshLayout.setVisibility(View.VISIBLE);
                    showSubjects(subjects);
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * Chooses between a no-network message and a generic failure message based on connectivity at
     * the time of the call.
     */
    public void showLoadError(String msg) {
        dismissLoading();
        // Bound views are null once the view is destroyed, so a late failure stops here.
        if (textOne == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u51fa\u73b0\u4e86\u70b9\u95ee\u9898");
            textTwo.setText("\u70b9\u51fb\u6309\u94ae\u518d\u8bd5\u4e00\u4e0b\u5427!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
            textTwo.setText("\u8bf7\u70b9\u51fb\u91cd\u8bd5");
        }
        // Unlike the empty state, this panel offers retry and hides the refresh layout.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * The empty panel hides retry. Its text depends on the student flag and on whether the
     * Constants.SHOWdirect preference equals "1".
     */
    public void showEmptyState() {
        netLin.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        String showdirect = PrefsHelper.getInstance(getContext()).getString(Constants.SHOWdirect);

        if (studentFlag.equals("1")) {
            if (showdirect.equals("1")) {
                textOne.setText("\u60a8\u62a5\u7684\u73ed\u578b\u4e0d\u5305\u542b\u76f4\u64ad\u8bfe\u54e6\uff0c\u5148\u770b\u770b\u516c\u5f00\u8bfe\u5427\uff01\u82e5\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u60a8\u7684\u5b66\u7ba1\u5e08");
            } else {
                textOne.setText("\u6682\u65e0\u76f4\u64ad\u56de\u653e\u54e6\uff5e");
            }
            textTwo.setText("");
        } else {
            showNotPurchased();
        }
    }

    @SuppressLint("ResourceAsColor")
    public void showNotPurchased() {
        // Constants.PHONE is appended at the end of the fixed message, so s.length() grows with
        // the number.
        String s = "\u60a8\u8fd8\u672a\u8d2d\u4e70\u8bfe\u7a0b\uff0c\u5148\u770b\u770b\u516c\u5f00\u8bfe\u5427\uff01\n\u82e5\u9700\u8d2d\u4e70\uff0c\u8bf7\u8054\u7cfb" + Constants.PHONE;
        SpannableStringBuilder spanStr = new SpannableStringBuilder(s);
        // 从第25个字符起为电话号码
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        // The colour span and the click span both cover index 25 through s.length(), so the
        // coloured text and the tap target are the same characters.
        spanStr.setSpan(span, 25, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        textOne.setMovementMethod(LinkMovementMethod.getInstance());
        spanStr.setSpan(new DialPhoneSpan(), 25, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textOne.setText(spanStr);
        // A transparent highlight keeps a pressed link from showing a selection background.
        textOne.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
        textTwo.setText("");
    }

    // 点击拨打电话的span
    public class DialPhoneSpan extends ClickableSpan {
        /**
         * ACTION_DIAL opens the dialer with the number filled in and does not place the call
         * itself.
         */
        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);

        }

        /**
         * Leaving this empty skips ClickableSpan's default link colour and underline, so the
         * ForegroundColorSpan colour is the only styling.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }

    @OnClick({R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry shows the loader and re-requests using the student flag already read.
            case R.id.retry:
                showLoading();
                requestSubjects();
                break;
            default:
                break;
        }
    }

    public PlaybackCourseNewFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the "param1" and "param2" arguments in onCreate when arguments exist.
     */
    public String paramOne;
    public String paramTwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingLoad) {
            // The flag is cleared before the call, so loadWhenVisible can set it again if the
            // fragment is still not showing.
            pendingLoad = false;
            loadWhenVisible();
        }
    }
}
