/*
 * A two-tab container that swaps either timeFragment or courseFragment into rank_main and asks the
 * child being shown to load. initData shows the time child first. A click on either tab label
 * restyles both labels, toggles the two indicator views, switches the child and then triggers its
 * load. reloadCount counts reloadVisibleChild calls, and onResume re-runs that method only after
 * at least one call, so the first resume does not reload.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.FragmentUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseFragment;

import java.util.List;

/**
 * 直播回放fragment
 */
public class PlaybackFragment extends BaseFragment {

    @BindView(R.id.tv_zhaosheng)
    TextView tvZhaosheng;
    @BindView(R.id.view_play_back_time)
    View viewPlayBackTime;
    @BindView(R.id.tv_xiaozu)
    TextView tvXiaozu;
    @BindView(R.id.view_play_back_course)
    View viewPlayBackCourse;
    @BindView(R.id.reTab)
    LinearLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    /**
     * Both children are created once with the parent and reused on every switch rather than
     * recreated.
     */
    public PlaybackTimeFragment timeFragment = new PlaybackTimeFragment();
    public PlaybackCourseNewFragment courseFragment = new PlaybackCourseNewFragment();

    public PlaybackFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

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
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback;
    }

    @Override
    public void initView(View view) {

    }

    public int reloadCount = 0;//记录reloadVisibleChild的调用次数

    @Override
    public void onResume() {
        super.onResume();
        // Resumes that happen before any reloadVisibleChild call do nothing.
        if (reloadCount > 0) {
            reloadVisibleChild();
        }
    }

    /**
     * 刷新当前显示的子Fragment
     */
    public void reloadVisibleChild() {
        // The count rises before the guard, so a call made while detached still enables later
        // onResume reloads.
        ++reloadCount;
        new StringBuilder().append("\u76f4\u64ad\u56de\u653e2firstLoad:").append(isAdded());
        // The child fragment manager is used only while the fragment is attached to an activity.
        if (!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment childFragment : fragments) {
            // Skips children that are hidden or whose view is not in a parent, so a child left
            // hidden by an earlier switch is not reloaded.
            if (childFragment == null || !childFragment.isVisible() || childFragment.getView() == null || childFragment.getView().getParent() == null) {
                continue;
            }

            if (childFragment instanceof PlaybackTimeFragment) {
                ((PlaybackTimeFragment) childFragment).refreshWhenVisible();
                // At most one child is reloaded per call; the loop stops at the first visible
                // match.
                break;
            }
            if (childFragment instanceof PlaybackCourseNewFragment) {
                ((PlaybackCourseNewFragment) childFragment).loadWhenVisible();
                break;
            }
        }
    }

    @Override
    public void initData() {
        // 显示第一个子Fragment
        FragmentUtils.switchFragment(getChildFragmentManager(), timeFragment, R.id.rank_main);

    }



    /**
     * Each case switches the child before asking it to load, because loadWhenVisible checks 100 ms
     * later that the child is visible and otherwise defers to the child's onResume.
     */
    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhaosheng://招生
                tvZhaosheng.setTextColor(getResources().getColor(R.color.tab_text_selected));
                tvXiaozu.setTextColor(getResources().getColor(R.color.tab_text_normal));
                viewPlayBackTime.setVisibility(View.VISIBLE);
                viewPlayBackCourse.setVisibility(View.GONE);
                FragmentUtils.switchFragment(getChildFragmentManager(), timeFragment, R.id.rank_main);
                timeFragment.refreshWhenVisible();
                break;
            case R.id.tv_xiaozu://小组
                tvXiaozu.setTextColor(getResources().getColor(R.color.tab_text_selected));
                tvZhaosheng.setTextColor(getResources().getColor(R.color.tab_text_normal));
                viewPlayBackTime.setVisibility(View.GONE);
                viewPlayBackCourse.setVisibility(View.VISIBLE);
                FragmentUtils.switchFragment(getChildFragmentManager(), courseFragment, R.id.rank_main);
                courseFragment.loadWhenVisible();
                break;
            default:
                break;

        }
    }

}
