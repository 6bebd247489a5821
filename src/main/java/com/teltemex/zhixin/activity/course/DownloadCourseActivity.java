/*
 * Hosts a two-tab download manager: a TabLayout bound to a ViewPager whose adapter receives the
 * fragment list and the two tab titles built in initView. Page selection drives the static
 * ConfigUtil.DOWNLOADING flag, setting it to 2 while page 1 is selected and to 1 otherwise. It
 * also shows the toolbar's right-hand text button only on page 1 and hands that button to the
 * single DownloadingFragment. The intent's "downing" extra picks the start page, and each resume
 * calls startService for DownloadService.
 */
package com.teltemex.zhixin.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadService;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.course.course.download.DownloadCoursePagerAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.fragment.course.download.AlreadyDownloadFragment;
import com.teltemex.zhixin.fragment.course.download.DownloadingFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DownloadCourseActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.download_course_tabLayout)
    TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_rl_tab)
    RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;
    /**
     * Created once in initView and reused for every downloading slot in the list, so the static
     * accessor and onPageSelected reach the same fragment the adapter was given.
     */
    public DownloadingFragment downloadingFragment;

    public void setImBackClickListener() {
        imBack.setOnClickListener(DownloadCourseActivity.this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_download_course;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolbarTitle.setText("下载管理");
        Intent intent = getIntent();
        // 0 when the extra is absent; only the value 1 changes the opening page.
        int startPage = intent.getIntExtra("downing", 0);
        final String[] nams = {"已下载", "下载中"};
        List<Fragment> fragments = new ArrayList<>();
        downloadingFragment = new DownloadingFragment();
        // Runs once per title, so the list ends with four entries: new AlreadyDownloadFragment
        // objects at indexes 0 and 2, and the shared downloadingFragment at 1 and 3.
        for (int j = 0; j < nams.length; j++) {
            fragments.add(new AlreadyDownloadFragment());
            fragments.add(downloadingFragment);
        }

        DownloadCoursePagerAdapter downloadCoursePagerAdapter = new DownloadCoursePagerAdapter(getSupportFragmentManager(), fragments, nams);
        downloadCourseQuestionPager.setAdapter(downloadCoursePagerAdapter);
        //绑定TabLayout和ViewPager
        if (downloadCourseTabLayout != null) {
            downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager);
        }
        setImBackClickListener();
        // Reads the clicked view's tag as an int position. Tab 0 clicked while already selected
        // sets the flag to 2; every other case sets 1.
        downloadCourseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if (position == 0 && downloadCourseTabLayout.getTabAt(position).isSelected()) {
                    ConfigUtil.DOWNLOADING = 2;
                } else {
                    ConfigUtil.DOWNLOADING = 1;
                }
            }
        });
        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                // On page 1 the button gets its "编辑" label and is handed to the downloading
                // fragment on every selection, not just the first; the null check covers a missing
                // fragment field.
                if (i == 1) {
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.VISIBLE);
                    ConfigUtil.DOWNLOADING = 2;
                    if (getDownloadingFragment(DownloadCourseActivity.this) != null) {
                        getDownloadingFragment(DownloadCourseActivity.this).setEditButton(toolbarRightTest);
                    }
                } else {
                    // Leaving page 1 sets the flag back to 1 and hides the button with GONE, so it
                    // takes no toolbar space.
                    ConfigUtil.DOWNLOADING = 1;
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The page-change listener is registered before this call, so moving to page 1 here fires
        // onPageSelected and sets up the button and flag as a swipe would. Starting on page 0
        // fires nothing and leaves the flag as it was.
        if (startPage == 1) {
            downloadCourseQuestionPager.setCurrentItem(1);
        }
    }

    public static DownloadingFragment getDownloadingFragment(DownloadCourseActivity activity) {
        return activity.downloadingFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; a repeat startService on a running service delivers another start
        // request rather than a second instance.
        startService(new Intent(DownloadCourseActivity.this, DownloadService.class));
    }


}
