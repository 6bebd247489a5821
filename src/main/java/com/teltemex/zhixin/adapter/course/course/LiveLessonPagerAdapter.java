/*
 * Supplies a ViewPager with a fixed list of fragments and matching tab titles. The
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT flag means only the page on screen reaches the resumed
 * state.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LiveLessonPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    @SuppressLint("WrongConstant")
    public LiveLessonPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries as titles.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The fragment's hashCode is used as the item id that FragmentPagerAdapter builds its
        // fragment tags from, so a new fragment instance at the same position is stored under a
        // new id.
        return fragments.get(position).hashCode();
    }

    /**
     * 返回POSITION_NONE，notifyDataSetChanged时重新加载item
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // With hash-based ids, any swapped-in fragment is looked up under its own id after every
        // page is removed and re-added.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
