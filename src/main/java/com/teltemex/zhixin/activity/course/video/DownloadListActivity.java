/*
 * Shows downloads in progress and finished downloads as two swipeable pages with matching tab
 * headers. initView builds a ViewPager over TabFragmentPagerAdapter, and the tab colors and
 * underlines follow both swipes and tab taps. Each onResume starts DownloadService and passes the
 * resume on to the downloaded page held in the static downloadedFragment field.
 */
package com.teltemex.zhixin.activity.course.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.vod.R;
import com.bokecc.vod.download.DownloadService;
import com.bokecc.vod.utils.MultiUtils;
import com.teltemex.zhixin.fragment.course.download.DownloadedFragment;
import com.teltemex.zhixin.fragment.course.download.DownloadingFragment;

public class DownloadListActivity extends FragmentActivity {

    public ViewPager viewPager;

    /**
     * Indexed by position in getPageTitle, so its order must match the fragments array.
     */
    public static String[] titles = new String[]{"下载中", "已下载"};
    /**
     * This static field holds the instance created by the most recent adapter. onResume calls it
     * directly.
     */
    public static DownloadedFragment downloadedFragment = new DownloadedFragment();

    public TabFragmentPagerAdapter pagerAdapter;
    public TextView downloadingTab;
    public TextView downloadedTab;
    public View downloadingLine;
    public View downloadedLine;

    public ImageView backButton;

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Array order fixes page 0 as downloading and page 1 as downloaded, which the titles,
         * onPageSelected and the tab click handlers all rely on.
         */
        public Fragment[] fragments = new Fragment[]{new DownloadingFragment(), downloadedFragment = new DownloadedFragment()};

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two, the length of both fragments and titles.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public final void initView() {

        viewPager = findViewById(R.id.downloadListPage);
        backButton = findViewById(R.id.iv_back);
        downloadingTab = findViewById(R.id.tv_downloading);
        downloadedTab = findViewById(R.id.tv_downloaded);
        downloadingLine = findViewById(R.id.line_downloading);
        downloadedLine = findViewById(R.id.line_downloaded);
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the tab styling in step when the user swipes; positions other than 0 and 1 are
        // ignored.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    selectDownloadingTab();
                else if (position == 1)
                    selectDownloadedTab();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The active tab gets blue text and a visible underline. The other tab turns gray, and its
     * underline is INVISIBLE rather than GONE, so it keeps its space.
     */
    public final void selectDownloadingTab() {

        downloadingTab.setTextColor(getResources().getColor(R.color.bules));
        downloadedTab.setTextColor(getResources().getColor(R.color.textgray));

        downloadingLine.setVisibility(View.VISIBLE);
        downloadedLine.setVisibility(View.INVISIBLE);
    }

    public final void selectDownloadedTab() {

        downloadingTab.setTextColor(getResources().getColor(R.color.textgray));
        downloadedTab.setTextColor(getResources().getColor(R.color.bules));

        downloadingLine.setVisibility(View.INVISIBLE);
        downloadedLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_list);

        MultiUtils.setStatusBarColor(this, R.color.white, true);

        // initView must run before the listeners below, since it assigns the views they are
        // attached to.
        initView();

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        downloadingTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                selectDownloadingTab();
                // A tab tap restyles at once and then moves the pager, which also fires
                // onPageSelected when the page actually changes.
                viewPager.setCurrentItem(0);
            }
        });

        downloadedTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                selectDownloadedTab();
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();

        // Issued on every resume. Calling startService for a service that is already running
        // delivers the start to that instance rather than creating a second one.
        startService(new Intent(this, DownloadService.class));

        // The static field can outlive this activity, so the fragment is resumed only when it is
        // attached to this instance. Calling onResume directly reruns its resume code outside the
        // fragment's own lifecycle.
        if (downloadedFragment != null && downloadedFragment.getActivity() == this)
            downloadedFragment.onResume();
    }
}
