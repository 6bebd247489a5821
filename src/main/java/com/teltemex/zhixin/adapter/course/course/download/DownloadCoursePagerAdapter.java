/*
 * Supplies a ViewPager with a fixed set of fragments and their tab titles, pairing
 * fragments.get(i) with titles[i]. The page count comes from titles, so the fragment list needs at
 * least as many entries. Returning POSITION_NONE from getItemPosition makes the pager treat every
 * page as changed on notifyDataSetChanged and rebuild it. getItemId keys each page by its
 * fragment's hashCode, so a different fragment at the same position is not mistaken for the one
 * already attached.
 */
package com.teltemex.zhixin.adapter.course.course.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DownloadCoursePagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    public DownloadCoursePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The titles array, not the fragment list, sets how many pages exist.
        return titles.length;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }
}
