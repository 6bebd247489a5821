/*
 * Feeds a fragment pager whose page count and tab titles come from a list of audition data beans,
 * while the pages themselves come from a separate fragment list read by the same index. The
 * fragment list therefore needs at least as many entries as the bean list.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teltemex.zhixin.bean.course.IndexAuditionBean;

import java.util.List;

public class AuditionIndexCoursePagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<IndexAuditionBean.DataBean> beans;

    public AuditionIndexCoursePagerAdapter(@NonNull FragmentManager fm,List<Fragment> fragments,List<IndexAuditionBean.DataBean> beans) {
        super(fm);
        this.fragments = fragments;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // The bean list alone sets the page count, so a fragment list with fewer entries makes
        // getItem throw.
        return beans.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return beans.get(position).getName();
    }

    /**
     * Returning null hands back no saved fragment state for the pager to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
