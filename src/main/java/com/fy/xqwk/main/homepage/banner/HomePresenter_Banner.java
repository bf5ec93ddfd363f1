/*
 * Banner presenter that registers itself with its view when constructed, so creating it with the
 * fragment links the two in both directions; start does nothing.
 */
package com.fy.xqwk.main.homepage.banner;

import com.fy.xqwk.main.base.BasePresenter;

/**
 * Banner业务
 */

public class HomePresenter_Banner extends BasePresenter implements  HomeContract_Banner.Presenter {

    private final HomeContract_Banner.View view;

    public HomePresenter_Banner(HomeContract_Banner.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
