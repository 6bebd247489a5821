/*
 * Shows a screen with a back button and two tabs over a ViewPager, titled from the "s_name" intent
 * extra. initView wires the back button, and initData builds the two tab fragments from the "s_id"
 * and "s_name" extras and hands them to CmLiveLessonPagerAdapter. The tab layout is then linked to
 * the pager so it takes its tab labels from the adapter. onScuess only dismisses the loading
 * indicator.
 */
package com.teltemex.zhixin.layout.course;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.course.CmLiveLessonPagerAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.cmcourse.CourseLiveBean;
import com.teltemex.zhixin.util.SharedPreferencesUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveLessonActivity extends BaseActivity implements IView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_tab_layout)
    TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    private String s_name;

    @Override
    protected void initView() {

        // Only the back button gets a listener here.
        onClick();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras are read as strings and passed straight to the tab fragments; a missing
        // extra arrives as null.
        String s_id = intent.getStringExtra("s_id");
        String name = intent.getStringExtra("s_name");
        toolbarTitle.setText(name);
        SharedPreferencesUtil.getInstance(this).getSP("token");
        // Titles line up with fragments by position: index 0 is the first fragment added below,
        // index 1 the second.
        String[] titles = {"直播预告", "直播回放"};
        String[] titIds = {"0", "1"};
        List<Fragment> list = new ArrayList<>();
        // With titIds of length 2 and a step of 2, the loop body runs once (i = 0) and adds
        // exactly two fragments. LiveStreamingFragment comes first with s_id and an empty name,
        // and LiveLessonFragment second with s_id and the screen name.
        for (int i = 0; i < titIds.length; i += 2) {
            LiveStreamingFragment liveStreamingFragment = new LiveStreamingFragment();
            list.add(liveStreamingFragment.newInstance(s_id, ""));
            LiveLessonFragment liveLessonFragment = new LiveLessonFragment();
            list.add(liveLessonFragment.newInstance(s_id, name));
        }
        // The adapter receives the fragment list and the title array, in the matching order set up
        // above.
        CmLiveLessonPagerAdapter cmLiveLessonPagerAdapter = new CmLiveLessonPagerAdapter(getSupportFragmentManager(), list, titles);
        courseLivelessonQuestionPager.setAdapter(cmLiveLessonPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so tab labels come from
        // titles.
        if (courseLivelessonTabLayout != null) {
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
        }

    }


    public void onClick() {
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to the previous screen.
                finish();
            }
        });
    }

    @Override
    public void onScuess(Object object) {
        // The loading indicator is dismissed before the type check, so it closes for any result.
        dismissLoading();
        if (object instanceof CourseLiveBean) {
            CourseLiveBean courseLiveBean = (CourseLiveBean) object;
            if (courseLiveBean.getErr() == 0) {
                courseLiveBean.getData();

            }
        }
    }

    @Override
    public void onFaile(String object) {

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_live_lesson;
    }




}
