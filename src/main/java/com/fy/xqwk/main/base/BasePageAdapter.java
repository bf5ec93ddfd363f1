/*
 * Feeds a list of fragments, and optionally their tab titles, to a pager through
 * FragmentPagerAdapter. The page count, each item and each title are read straight from the lists
 * by position.
 */
package com.fy.xqwk.main.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BasePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mArray;
    private List<String> mTitles;


    public BasePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public BasePageAdapter(FragmentManager fm, ArrayList<Fragment> array) {
        // Titles are null here; only the three-argument constructor supplies them.
        this(fm,array,null);
    }

    public BasePageAdapter(FragmentManager fm, List<Fragment> array, List<String> titles) {
        super(fm);
        this.mArray = array;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mArray.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to pages by index, so the title list must be at least as long as the
        // fragment list.
        return mTitles.get(position);
    }


    @Override
    public Fragment getItem(int position) {
        return mArray.get(position);
    }
}
