/*
 * Serves the fragment and the title at the same index of the two caller lists; titles needs at
 * least as many entries as fragments, or getPageTitle throws for the extra pages.
 */
package com.teltemex.zhixin.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments with one tab title each.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final String[] titles;

    public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // With this behaviour only the visible page's fragment is resumed; the other loaded pages
        // stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
