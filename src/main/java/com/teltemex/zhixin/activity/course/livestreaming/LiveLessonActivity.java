/*
 * Shows a course's live lessons in a tab strip over a ViewPager, with a header button that opens
 * JiangYiActivity for the same course. initData reads the course id and name from the intent, sets
 * the title, builds the fragment list and pager adapter, and links the tabs to the pager. initView
 * sets the header button's text and the back action.
 */
package com.teltemex.zhixin.activity.course.livestreaming;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.jiangyi.JiangYiActivity;
import com.teltemex.zhixin.adapter.course.course.LiveLessonPagerAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.fragment.course.LiveLessonFragment;
import com.teltemex.zhixin.fragment.course.LiveStreamingFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveLessonActivity extends BaseActivity {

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
    @BindView(R.id.course_livelesson_tabLayout)
    com.google.android.material.tabs.TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    androidx.viewpager.widget.ViewPager courseLivelessonQuestionPager;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_live_lesson;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // s_id defaults to 0 when it is absent; the same id goes to JiangYiActivity as "sid" and
        // to every fragment.
        int sId = intent.getIntExtra("s_id", 0);
        String sName = intent.getStringExtra("s_name");
        toolbarTitle.setText(sName);
        toolbarRightTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveLessonActivity.this, JiangYiActivity.class);
                intent.putExtra("sid", sId);
                startActivity(intent);
            }
        });
        // 页面标题
        String[] titles = {"直播预告", "直播回放"};
        // 页面数据列表
        List<Fragment> fragments = new ArrayList<>();
        // The loop runs once per title, so twice, and each pass appends a LiveStreamingFragment
        // and then a LiveLessonFragment. The list ends with four entries that alternate between
        // the two types, while titles holds two.
        for (int i = 0; i < titles.length; i++) {
            LiveStreamingFragment liveStreamingFragment = new LiveStreamingFragment();
            // 将生成的Fragment加入到集合中
            fragments.add(LiveStreamingFragment.newInstance(sId,""));
            LiveLessonFragment liveLessonFragment = new LiveLessonFragment();
            // 将生成的Fragment加入到集合中
            fragments.add(LiveLessonFragment.newInstance(sId, sName));
        }
        // The pages and the tab labels both come from this adapter, which receives the fragments
        // and the titles as separate arguments.
        LiveLessonPagerAdapter adapter = new LiveLessonPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // 给ViewPager设置适配器
        courseLivelessonQuestionPager.setAdapter(adapter);

        // 将TabLayout与ViewPager进行绑定
        if (courseLivelessonTabLayout != null)
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
    }

    @Override
    public void initView() {
        // The right-hand header text becomes the handout button and is made visible; its click
        // handler is set in initData.
        toolbarRightTest.setText("查看讲义");
        toolbarRightTest.setVisibility(View.VISIBLE);

        bindBackClick();
    }

    /**
     * Back only closes the screen.
     */
    private void onBackClick(View view) {
        finish();
    }

    public void bindBackClick() {
        // Called from initView; routes taps on the back area to onBackClick.
        imBack.setOnClickListener(view -> {
            onBackClick(view);
        });
    }
}
