/*
 * Shows an online question screen with two pages, an ask form and a list of the user's questions,
 * in a NoScrollViewPager under a two-tab header. Each tab is a TextView with an underline view,
 * and highlightAskTab and highlightMyQuestionsTab set their colours and underlines. Both tab taps
 * and the pager's page-selected callback call these methods, so the header follows the page. A red
 * badge shows when the launching intent carries a positive news count and is hidden once the
 * second page is selected.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.PagerAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.fragment.my.question.AskQuesFragment;
import com.teltemex.zhixin.fragment.my.question.QuesListFragment;
import com.teltemex.zhixin.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//在线问答

public class OnlineAnswerActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R.id.line_downloading)
    View lineDownloading;
    @BindView(R.id.tv_downloaded)
    TextView tvDownloaded;
    @BindView(R.id.line_downloaded)
    View lineDownloaded;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.question_pager)
    NoScrollViewPager questionPager;
    @BindView(R.id.vie)
    View vie;
    @BindView(R.id.lin_1)
    LinearLayout lin;
    @BindView(R.id.red)
    TextView red;

    /**
     * Page titles handed to PagerAdapter; their order matches the fragment list, index 0 being the
     * ask page and 1 the question list.
     */
    public static String[] tabTitles = new String[]{"我要提问", "我的问题"};

    @Override
    public void initView() {
        toolbarTitles.setText("在线答疑");
        // Declared final so the second tab's click listener can capture it.
        final AskQuesFragment askQuesFragment = new AskQuesFragment();
        QuesListFragment quesListFragment = new QuesListFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(askQuesFragment);
        list.add(quesListFragment);
        // The order of list fixes the page indexes that onPageSelected and setCurrentItem rely on.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), list, tabTitles);
        questionPager.setAdapter(pagerAdapter);

        // Keep the tab header in sync with the selected page
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two fragments only positions 0 and 1 occur; any other value leaves the
                // header unchanged.
                if (position == 0) {
                    highlightAskTab();
                } else if (position == 1) {
                    highlightMyQuestionsTab();
                    // Page 1 hides the badge whether it is reached by swipe or by tap; in this
                    // class only initData ever makes it visible.
                    red.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvDownloading.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The header is set here directly, so it is correct even when the pager reports no
                // page change.
                highlightAskTab();
                questionPager.setCurrentItem(0);
            }
        });

        tvDownloaded.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                highlightMyQuestionsTab();
                if (null != askQuesFragment) {
                    // resetForm runs only on this tap path; a swipe to page 1 goes through
                    // onPageSelected, which does not call it.
                    askQuesFragment.resetForm();
                }
                questionPager.setCurrentItem(1);
            }
        });

    }

    /**
     * Highlights the second tab: it gets the colour that highlightAskTab gives the first tab, and
     * only its underline is visible. INVISIBLE keeps the hidden underline's space, so the header
     * does not shift.
     */
    public final void highlightMyQuestionsTab() {
        tvDownloading.setTextColor(getResources().getColor(R.color.textgray));
        tvDownloaded.setTextColor(getResources().getColor(R.color.tab_selected_blue));
        lineDownloading.setVisibility(View.INVISIBLE);
        lineDownloaded.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of highlightMyQuestionsTab: first tab blue with its underline shown, second tab grey
     * with its underline hidden.
     */
    public final void highlightAskTab() {
        tvDownloading.setTextColor(getResources().getColor(R.color.tab_selected_blue));
        tvDownloaded.setTextColor(getResources().getColor(R.color.textgray));
        lineDownloading.setVisibility(View.VISIBLE);
        lineDownloaded.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // getIntExtra returns 0 when the extra is absent, so the badge shows only for a positive
        // count. For example, news=3 shows it, while a missing extra or 0 hides it.
        if (getIntent().getIntExtra("news", 0) > 0) {
            red.setVisibility(View.VISIBLE);
        } else {
            red.setVisibility(View.GONE);
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_online_answer;
    }

    @OnClick({R.id.im_back, R.id.tv_downloading, R.id.tv_downloaded})
    public void onViewClicked(View view) {
        // Only im_back does anything here; the two tab ids listed in @OnClick fall to default.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }

    }
}
