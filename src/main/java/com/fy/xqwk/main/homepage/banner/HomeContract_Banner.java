/*
 * Empty view and presenter pair for the home banner; the view is typed to take this Presenter.
 */
package com.fy.xqwk.main.homepage.banner;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;

/**
 * Banner契约类
 */

public interface HomeContract_Banner {
    interface  View extends BaseInterfaceView<Presenter> {

    }

    interface  Presenter extends BaseInterfacePresenter {

    }
}
