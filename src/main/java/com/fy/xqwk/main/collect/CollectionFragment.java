/*
 * Hosts the collected-courses screen: a segmented tab bar above a ViewPager whose pages are child
 * fragments. onCreateView finds the views and fills the fragment list. It then builds the pager
 * adapter and two listeners that keep tab and page selection in step, and opens page 0. Only the
 * album page is added, so the pager has one page while the tab bar shows two titles. onDetach
 * clears the support Fragment's child manager by reflection.
 */
package com.fy.xqwk.main.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.collect.collectalbum.CollectAlbum_Fragment;
import com.fy.xqwk.main.collect.collectalbum.CollectAlbum_Presenter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CollectionFragment extends BaseFragment {
    private CollectPageAdapter adapter;
    private ViewPager viewPager;
    private CollectAlbum_Fragment fragment_album;
    /**
     * Backing list for the pager adapter; its size is the page count.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView title;
    private SegmentTabLayout mSegmentTabLayout;
    /**
     * Tab labels, also returned by getPageTitle, so this array must have at least as many entries
     * as fragments.
     */
    private String[] tabtitles = {"专辑收藏", "讲师收藏"};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.collection_frg,container,false);
        try {
            initView(view);
            initFragment();
            initAction();
            // Order matters: initView supplies viewPager and mSegmentTabLayout, and initFragment
            // fills the list before initAction hands the adapter to the pager.
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Nulls the private mChildFragmentManager so a later getChildFragmentManager builds a
            // new manager instead of reusing the one bound to the old host. If the field is
            // missing or inaccessible, the detach fails with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this,null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * 获得布局
     * */
    public void initView(View v)throws Exception{
        title = (TextView)v.findViewById(R.id.title);
        title.setText("已收藏课程");
        mSegmentTabLayout = (SegmentTabLayout) v.findViewById(R.id.tabitem);
        mSegmentTabLayout.setTabData(tabtitles);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
    }

    /**
     * 交互监听
     * */
    public void initAction()throws Exception{

        // Uses the child manager, so the pages belong to this fragment rather than to the
        // activity.
        adapter = new CollectPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener(){
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; the page listener below moves the tab back after
                // swipes.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
            });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSegmentTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 添加Fragment
     * */
    public void initFragment()throws Exception{
        /**
         * 这里只加了第一个页面(专辑收藏)
         * */
        fragments.clear();
        // The list is cleared just before this, so rebuilding the view keeps it at one entry.
        fragment_album = CollectAlbum_Fragment.newInstance();
        fragments.add(fragment_album);
        // The presenter registers itself with the fragment in its constructor, so the instance
        // need not be kept.
        new CollectAlbum_Presenter(fragment_album);


    }

    public static CollectionFragment newInstance(){
        return new CollectionFragment();
    }

    /**
     * 适配器Adapter
     * */
    private class CollectPageAdapter extends FragmentPagerAdapter {

        public CollectPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }



        @Override
        public CharSequence getPageTitle(int position) {
            return tabtitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter only asks for an item when its manager has no fragment stored
            // for that position, so a rebuilt view may reuse the earlier page.
            return fragments.get(position);
        }

    }
}
