/*
 * Shows a learner's record screen with two pages, a study calendar and a data board, limited to
 * one class of the current project. initData reads the project id and a JSON project list from
 * preferences, picks that project's class list, and wires up the class label, the two tab headers
 * and the pager. Tab clicks and page swipes both go through switchTab, which restyles the headers
 * and moves the pager. Choosing a class in the filter popup updates classId and the label, then
 * asks the page in view to reload through refreshCurrentFragment.
 */
package com.teltemex.zhixin.activity.course;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.PrefsHelper;
import app.util.WindowAlpha;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.FilterDataBean;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.fragment.course.recode.CourseRecodeDataFragment;
import com.teltemex.zhixin.fragment.course.recode.CourseRecodeInfoFragment;
import com.teltemex.zhixin.view.NoScrollViewPager;
import com.teltemex.zhixin.view.datafilter.DataFilterPopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecodeInfoActivity extends BaseActivity {


    @BindView(R.id.rl_rc_data)
    RelativeLayout rlRcData;
    @BindView(R.id.tv_recode_info_class)
    TextView tv_recode_info_class;

    @BindView(R.id.tv_rc_rili)
    TextView tvRcRili;
    @BindView(R.id.rl_rc_rili)
    RelativeLayout rlRcRili;
    @BindView(R.id.tv_rc_data)
    TextView tvRcData;
    /**
     * Starts at 0 and stays 0 when no class list is found; otherwise initData sets it to the first
     * class, and each filter confirm replaces it.
     */
    public int classId;// 当前列表id
    public String projectId;
    /**
     * Last selection returned by the filter popup, keyed by the popup's filter key; null until the
     * popup is first opened, when showFilterPopup seeds it with the current classId.
     */
    public Map<String, List<String>> filterMap;
    public List<CourseProlistBean.DataBean> proList;
    public List<CourseProlistBean.DataBean.ClassList> classList;
    public RecodeInfoPagerAdapter pagerAdapter;
    /**
     * Built on the first label tap that has a non-empty class list, then reused for every later
     * toggle.
     */
    public DataFilterPopup filterPopup;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * These indices double as pager positions, so they must stay 0 and 1, in step with fragments
     * and tabTitles.
     */
    public final int tabCalendar = 0;// 学习日历
    public final int tabData = 1;   //学习数据
    public final int tabCount = 2;
    public int currentTab = tabCalendar;
    public String[] tabTitles = new String[]{"学习日历", "数据看板"};

    /**
     * Each fragment is created together with the activity, and the adapter stores the instance it
     * actually attaches at each position, restored ones included. This lets refreshCurrentFragment
     * reach the visible page by index. The order must match tabCalendar, tabData and tabTitles.
     */
    public Fragment[] fragments = new Fragment[]{
            new CourseRecodeInfoFragment(),
            new CourseRecodeDataFragment()
    };


    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        projectId = PrefsHelper.getInstance(this).getString(Constants.indexHomePid);
        String stringProList = PrefsHelper.getInstance(this).getString(Constants.pro_list);
        // If the stored string is null, Gson returns null here, and the checks below then leave
        // classList null and classId at 0.
        proList = new Gson().fromJson(stringProList, new TypeToken<List<CourseProlistBean.DataBean>>() {
        }.getType());

        //查找当前项目对应的班级列表
        if (proList != null && proList.size() > 0) {
            // The loop does not stop at the first match, so if two projects share the id, the last
            // one's classes win.
            for (int i = 0; i < proList.size(); i++) {
                CourseProlistBean.DataBean data = proList.get(i);
                if (String.valueOf(data.getId()).equals(projectId)) {
                    classList = data.getClass_list();
                }
            }
        }
        // With no classes the label keeps its layout text and gets no click listener, so the popup
        // can never open.
        if (classList != null && classList.size() > 0) {
            classId = classList.get(0).getClass_id();
            tv_recode_info_class.setText(classList.get(0).getClass_name());
            tv_recode_info_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterPopup(tv_recode_info_class, classList);
                }
            });
        }

        // Header clicks end in switchTab, the same method that page swipes reach through the
        // listener below.
        rlRcData.setOnClickListener(this::onRecodeDataClicked);
        rlRcRili.setOnClickListener(this::onRecodeCalendarClicked);
        pagerAdapter = new RecodeInfoPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setHorizontalScrollBarEnabled(false);
        // Calling setCurrentItem for the page already shown does not fire onPageSelected again, so
        // switchTab and this listener do not call each other in a loop.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    switchTab(tabCalendar);
                } else if (position == 1) {
                    switchTab(tabData);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    private void onRecodeCalendarClicked(View v) {
        currentTab = tabCalendar;
        switchTab(currentTab);
    }

    private void onRecodeDataClicked(View v) {
        currentTab = tabData;
        switchTab(currentTab);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_recode_info;
    }


    public String getProjectId() {
        return projectId;
    }

    /**
     * Returns the class chosen in the filter, else the project's first class, else 0 when there is
     * none.
     */
    public int getClassId() {
        return classId;
    }

    @OnClick({R.id.base_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
        }
    }

    /**
     * Any index other than tabCalendar or tabData does nothing. The null check covers calls made
     * before the pager is bound or after unbind clears it.
     */
    public final void switchTab(int tabIndex) {
        if (tabIndex == tabCalendar) {
            tvRcRili.setTextColor(getResources().getColor(R.color.tab_rc_selected));
            tvRcData.setTextColor(getResources().getColor(R.color.tab_rc_normal));
            tvRcRili.setTextSize(20);
            tvRcData.setTextSize(20);
            if (viewpager != null) {
                viewpager.setCurrentItem(0);
            }
        } else if (tabIndex == tabData) {
            tvRcRili.setTextColor(getResources().getColor(R.color.tab_rc_normal));
            tvRcData.setTextColor(getResources().getColor(R.color.tab_rc_selected));
            tvRcData.setTextSize(20);
            tvRcRili.setTextSize(20);
            if (viewpager != null) {
                viewpager.setCurrentItem(1);
            }
        }
    }

    /**
     * Acts as a toggle: a tap opens the popup if it is hidden and closes it if it is showing. The
     * window is dimmed to 0.6 alpha while the popup is open and set back to 1 when it closes.
     */
    public final void showFilterPopup(TextView tv, List<CourseProlistBean.DataBean.ClassList> classList) {
        if (filterPopup == null && classList != null && classList.size() > 0) {
            // The classId passed here is the one current at creation; later selections reach the
            // popup through updateFilterMap instead.
            filterPopup = new DataFilterPopup(
                    this, "courese_recode",
                    classList,
                    new DataFilterPopup.DataFilterListener() {
                        @Override
                        public void close() {//关闭
                            WindowAlpha.setWindowAlpha(CourseRecodeInfoActivity.this, 1f);
                        }

                        @Override
                        public void onFilterConfirm(List<FilterDataBean.FilterDataModelList> selectedValue,
                                                    Map<String, List<String>> resultMap) {
                            //当前筛选条件result
                            filterMap = resultMap;

                            // Only the first selected entry is used. Its list_id must parse as an
                            // int, or Integer.parseInt throws NumberFormatException.
                            if (selectedValue != null && filterMap.size() > 0) {
                                FilterDataBean.FilterDataModelList model = selectedValue.get(0);
                                classId = Integer.parseInt(model.getList_id());
                                tv.setText(model.getList_name());
                                refreshCurrentFragment();
                            }
                        }
                    }, classId);
        }
        if (!filterPopup.isShowing()) {

            //默认筛选条件
            if (filterMap == null) {
                // Seeds the first opening with the current class, e.g. classId 12 becomes a map
                // from filterKey to the list ["12"].
                filterMap = new HashMap<>();
                List<String> defaultValue = new ArrayList<>();
                defaultValue.add(classId + "");
                filterMap.put(filterPopup.filterKey, defaultValue);
            }

            filterPopup.updateFilterMap(filterMap);
            filterPopup.showAtLocation(tv, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            WindowAlpha.setWindowAlpha(this, 0.6f);
        } else {
            filterPopup.dismiss();
            WindowAlpha.setWindowAlpha(this, 1f);
        }
    }

    /**
     * Relies on the adapter having written the live instance into fragments; a page never
     * instantiated is still the instance created with the activity.
     */
    public final void refreshCurrentFragment() {
        Fragment currentFragment = fragments[viewpager.getCurrentItem()];
        if (currentFragment instanceof CourseRecodeInfoFragment) {
            CourseRecodeInfoFragment fragment = (CourseRecodeInfoFragment) currentFragment;
            fragment.refreshData();
        } else if (currentFragment instanceof CourseRecodeDataFragment) {
            CourseRecodeDataFragment fragment = (CourseRecodeDataFragment) currentFragment;
            fragment.refreshData();
        }
    }

    /**
     * An inner class because it reads and writes the activity's fragments array and tabTitles.
     */
    public class RecodeInfoPagerAdapter extends FragmentPagerAdapter {


        @SuppressLint("WrongConstant")
        public RecodeInfoPagerAdapter(FragmentManager fm) {
            // With this behavior only the page in view moves to the resumed state; the other page
            // goes no further than started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        /**
         * After a restore the fragment manager returns its existing fragment without calling
         * getItem, so writing it back here keeps fragments in line with what is on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
