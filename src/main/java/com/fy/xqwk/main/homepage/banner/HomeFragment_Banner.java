/*
 * Fragment that inflates the home banner layout and holds a presenter given through setPresenter;
 * it binds no views and loads no data itself.
 */
package com.fy.xqwk.main.homepage.banner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.google.common.base.Preconditions;

/**
 * 首页Banner
 */

public class HomeFragment_Banner extends BaseFragment implements HomeContract_Banner.View {

    private HomeContract_Banner.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, since the fragment manager adds
        // the returned view itself.
        View v=inflater.inflate(R.layout.homepage_frg_banner,container,false);

        return v;
    }

    public static HomeFragment_Banner newInstance() {
        return new HomeFragment_Banner();
    }


    /**
     * 显示异常提示
     *
     * @param errorCode
     * @param errorMessage
     */
    @Override
    public void showError(String errorCode, String errorMessage) {

    }

    /**
     * 初始化Presenter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(HomeContract_Banner.Presenter presenter) {
        // Guava's checkNotNull throws a NullPointerException for a null presenter, so this method
        // never sets mPresenter to null.
        mPresenter= Preconditions.checkNotNull(presenter);
    }
}
