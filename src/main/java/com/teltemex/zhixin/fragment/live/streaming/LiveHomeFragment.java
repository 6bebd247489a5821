/*
 * Hosts the upcoming and playback live-class pages in a NoScrollViewPager, with two custom tab
 * headers and a button that opens OpenLiveClassActivity. Header clicks set currentTab and call
 * switchTab, which restyles both titles and moves the pager. The pager's page listener also calls
 * switchTab and asks the newly shown child to refresh: LiveFragment through refreshWhenVisible,
 * PlaybackFragment through reloadVisibleChild. LiveFragment reads isLiveTab on resume, so
 * currentTab decides whether a resume reloads its list.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.livestreaming.OpenLiveClassActivity;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.view.NoScrollViewPager;

/*************************************************************************
 *  @Description: 直播课
 *************************************************************************/
public class LiveHomeFragment extends BaseFragment {

    @BindView(R.id.liveOpenClass_rl)
    LinearLayout liveOpenClassrl;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_customer_info_second_commitTF)
    TextView tvCustomerInfoSecondCommitTF;
    @BindView(R.id.relayout_customer_info_second_commitTF)
    RelativeLayout relayoutCustomerInfoSecondCommitTF;
    @BindView(R.id.tv_car_info_second_commitTF)
    TextView tvCarInfoSecondCommitTF;
    @BindView(R.id.relayout_car_info_second_commitTF)
    RelativeLayout relayoutCarInfoSecondCommitTF;
    @BindView(R.id.tv_other_info_second_commitTF)
    TextView tvOtherInfoSecondCommitTF;

    /**
     * Two titles, so getCount gives two pages; index 0 is the upcoming list and index 1 the
     * playback list, matching the order of the fragments array.
     */
    public static String[] tabTitles = {
            "直播预告",
            "直播回放"
    };

    /**
     * Tab indices as passed to switchTab, which acts only on 0 and 1.
     */
    public final int firstTab = 0;
    public final int secondTab = 1;
    public final int thirdTab = 2;

    /**
     * Changed only by the header click handlers, not by onPageSelected, and read by isLiveTab.
     */
    public int currentTab = firstTab;
    /**
     * Static, so all instances share it, and each new TabFragmentPagerAdapter replaces it; getItem
     * and refreshLiveFragment read from it.
     */
    public static Fragment[] fragments;

    public TabFragmentPagerAdapter pagerAdapter;


    public String paramOne;
    public String paramTwo;


    /**
     * Static helpers the anonymous listeners below use to reach this fragment's goTo and
     * switchTab.
     */
    public static void openActivity(LiveHomeFragment mainFragment,Class cls) {
        mainFragment.goTo(cls);
    }

    public static void selectTab(LiveHomeFragment mainFragment, int position) {
        mainFragment.switchTab(position);
    }

    public static Fragment[] getFragments() {
        return fragments;
    }

    public static Fragment[] setFragments(Fragment[] fragments) {
        LiveHomeFragment.fragments = fragments;
        return fragments;
    }

    /**
     * Its constructor creates new LiveFragment and PlaybackFragment instances and stores them in
     * the static array that getItem indexes.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            setFragments(new Fragment[]{
                    new LiveFragment(),
                    new PlaybackFragment()
            });
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments()[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Header clicks record currentTab before switching, and that value is what isLiveTab reports
     * to LiveFragment.
     */
    private void onPlaybackTabClick(View v) {
        currentTab = secondTab;
        switchTab(secondTab);
    }

    private void onLiveTabClick(View v) {
        currentTab = firstTab;
        switchTab(firstTab);
    }
    /**
     * Stores both strings under param1 and param2, which onCreate reads back.
     */
    public static LiveHomeFragment newInstance(String param1, String param2) {
        LiveHomeFragment fragment = new LiveHomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_home;
    }

    public boolean isLiveTab() {
        return currentTab == firstTab;
    }

    @Override
    public void initData() {
        relayoutCarInfoSecondCommitTF.setOnClickListener(this::onPlaybackTabClick);
        relayoutCustomerInfoSecondCommitTF.setOnClickListener(this::onLiveTabClick);

        liveOpenClassrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(LiveHomeFragment.this, OpenLiveClassActivity.class);
            }
        });


        // Built on the child fragment manager, so both pages are nested under this fragment, which
        // is how LiveFragment's getParentFragment finds it.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        // A limit of 4 with only two pages keeps both pages alive, so switching back does not
        // destroy and rebuild either one.
        viewpager.setOffscreenPageLimit(4);  // 设置 ViewPager 的缓存页数
        viewpager.setHorizontalScrollBarEnabled(false);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                new StringBuilder().append("onPageSelected：").append(position);
                if (position == 0) {
                    selectTab(LiveHomeFragment.this, firstTab);
                    // instantiateItem returns the fragment already held by the manager for that
                    // position, so the refresh reaches the page actually shown.
                    Fragment currentTabFragment = (Fragment) pagerAdapter.instantiateItem(viewpager, 0);
                    if (currentTabFragment instanceof LiveFragment) {
                        LiveFragment liveFragment = (LiveFragment) currentTabFragment;
                        liveFragment.refreshWhenVisible();
                    }
                } else if (position == 1) {
                    selectTab(LiveHomeFragment.this, secondTab);
                    Fragment currentTabFragment = (Fragment) pagerAdapter.instantiateItem(viewpager, 1);
                    if (currentTabFragment instanceof PlaybackFragment) {
                        PlaybackFragment playbackFragment = (PlaybackFragment) currentTabFragment;
                        playbackFragment.reloadVisibleChild();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void initView(View rootView) {

    }

    /**
     * Position 0 colors the live header with dataApp at size 18 and the playback header with
     * tab_unselected at 16; position 1 does the reverse, and any other value changes nothing. Only
     * the pager is null-checked.
     */
    public final void switchTab(int position) {
        if (position == 0) {
            tvCustomerInfoSecondCommitTF.setTextColor(this.getResources().getColor(R.color.dataApp));
            tvCarInfoSecondCommitTF.setTextColor(this.getResources().getColor(R.color.tab_unselected));
            tvCustomerInfoSecondCommitTF.setTextSize(18);
            tvCarInfoSecondCommitTF.setTextSize(16);
            if (viewpager != null) {
                viewpager.setCurrentItem(0);
            }
        } else if (position == 1) {
            tvCustomerInfoSecondCommitTF.setTextColor(this.getResources().getColor(R.color.tab_unselected));
            tvCarInfoSecondCommitTF.setTextColor(this.getResources().getColor(R.color.dataApp));
            tvCarInfoSecondCommitTF.setTextSize(18);
            tvCustomerInfoSecondCommitTF.setTextSize(16);
            if (viewpager != null) {
                viewpager.setCurrentItem(1);
            }
        }
    }

    /**
     * Reloads only while page 0 is showing, taking the fragment from the static array rather than
     * asking the adapter.
     */
    public void refreshLiveFragment() {
        if (viewpager.getCurrentItem() == 0) {
            Fragment currentTabFragment = getFragments()[0];
            if (currentTabFragment instanceof LiveFragment) {
                LiveFragment liveFragment = (LiveFragment) currentTabFragment;
                liveFragment.reload();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present when the fragment is built through newInstance.
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            boolean visibled = isVisible();
        }
    }



}
