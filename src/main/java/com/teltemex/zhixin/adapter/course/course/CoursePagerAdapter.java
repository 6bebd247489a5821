package com.teltemex.zhixin.adapter.course.course;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager with one title per page. Count comes from titles, so fragments must be index-aligned and
 * at least as long.
 */
public class CoursePagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    protected CoursePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // Page count follows titles, not fragments.
        return titles.size();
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
        return titles.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null hands back no saved state for the pager's fragments.
        return null;
    }
}
