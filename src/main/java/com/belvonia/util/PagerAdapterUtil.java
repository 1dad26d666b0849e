/*
 * Feeds a FragmentPagerAdapter from a fixed fragment list and a parallel title array, so page i
 * shows fragments.get(i) under titles[i].
 */
package com.belvonia.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描   述：标签页与Fragment的适配器
 */
public class PagerAdapterUtil extends FragmentPagerAdapter {

    /**
     * Needs at least fragments.size() entries, because getPageTitle indexes it directly for every
     * page that getCount reports.
     */
    private String[] titles;
    private List<Fragment> fragments;

    public PagerAdapterUtil(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
