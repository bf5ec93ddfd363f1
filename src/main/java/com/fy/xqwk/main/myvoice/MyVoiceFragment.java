/*
 * Shows two tabs, unpublished and published voices, each a child fragment in a pager. onCreateView
 * finds the views, builds both child fragments with their presenters, then creates the pager
 * adapter and links tab taps to pager pages. Any failure there is logged and the view is still
 * returned. onDetach clears the support Fragment's private child fragment manager field through
 * reflection.
 */
package com.fy.xqwk.main.myvoice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.base.BasePageAdapter;
import com.fy.xqwk.main.components.WrapContentHeightViewPager;
import com.fy.xqwk.main.myvoice.unupload.MyUnuploadVoice_Fragment;
import com.fy.xqwk.main.myvoice.unupload.MyUnuploadVoice_Presenter;
import com.fy.xqwk.main.myvoice.uploaded.MyUploadVoice_Fragment;
import com.fy.xqwk.main.myvoice.uploaded.MyUploadVoice_Presenter;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.L;
import com.google.common.base.Preconditions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的声音
 */
public class MyVoiceFragment extends BaseFragment implements MyVoiceContract.View {


    /**
     * Titles for the tabs and the pager, in the same order as the fragments list: index 0 is
     * unpublished, index 1 is published.
     */
    private String[] tabtitles = {"未发布", "已发布"};
    private SegmentTabLayout mSegmentTabLayout;
    private MyUnuploadVoice_Fragment fragment_unupload;
    private MyUploadVoice_Fragment fragment_uploaded;
    private WrapContentHeightViewPager viewPager;
    private BasePageAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyVoiceContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each step depends on the one before: initFragment fills the list that initAction hands
        // to the adapter, and setCurrentItem needs the adapter set.
        View view = inflater.inflate(R.layout.myvoice_frg, container, false);
        try {
            initView(view);
            initFragment();
            initAction();
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            L.e(TAG, e.toString());
            e.printStackTrace();
        }
        return view;

    }


    public void initView(View v) throws Exception {
        mSegmentTabLayout = (SegmentTabLayout) v.findViewById(R.id.tabitem);
        viewPager = (WrapContentHeightViewPager) v.findViewById(R.id.viewPager);
        mSegmentTabLayout.setTabData(tabtitles);

    }

    public void initFragment() throws Exception {
        // Cleared first so a second view creation does not append duplicates. The add order, not
        // the creation order, decides which page each tab shows.
        fragments.clear();
        fragment_uploaded = MyUploadVoice_Fragment.newInstance();
        fragment_unupload = MyUnuploadVoice_Fragment.newInstance();
        fragments.add(fragment_unupload);
        fragments.add(fragment_uploaded);
        // Each presenter registers itself with its fragment, so the fragments have presenters
        // before the pager attaches them.
        new MyUnuploadVoice_Presenter(fragment_unupload);
        new MyUploadVoice_Presenter(fragment_uploaded);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // mPresenter comes from setPresenter, called by the MyVoicePresenter that MyVoiceActivity
        // creates after placing this fragment.
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public static MyVoiceFragment newInstance() {
        return new MyVoiceFragment();
    }

    public void initAction() throws Exception {
        // Requires initFragment to have filled fragments. The child fragment manager ties the
        // pages to this fragment's lifecycle.
        adapter = new BasePageAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabtitles));
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both loaded, so switching tabs does not recreate
        // either child.
        viewPager.setOffscreenPageLimit(2);
        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab index equals page index because tabtitles and fragments share the same
                // order.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public void setPresenter(@NonNull MyVoiceContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Looks up the private mChildFragmentManager field declared on the support Fragment
            // class and sets it to null on this instance. A missing field or denied access is
            // rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(getActivity(), errorCode, errorMessage);
    }

}
