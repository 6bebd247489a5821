package com.teltemex.zhixin.adapter.course.course;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teltemex.zhixin.bean.course.AuditionBean;

import java.util.List;

/**
 * Pages over audition entries. Page count comes from auditions, so fragments must be index-aligned
 * with it and hold at least as many entries.
 */
public class AuditionCoursePagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<AuditionBean.DataBean> auditions;

    protected AuditionCoursePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // The count follows auditions, not fragments. Both lists must be assigned before the pager
        // first queries the adapter.
        return auditions.size();
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position 位置
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * This method may be called by the ViewPager to obtain a title string
     * to describe the specified page. This method may return null
     * indicating no title for this page. The default implementation returns
     * null.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the s_name of the entry at the same index as its fragment.
        return auditions.get(position).getS_name();
    }

    @Override
    public Parcelable saveState() {
        // Returning null hands back no saved state for the pager's fragments.
        return null;
    }
}
