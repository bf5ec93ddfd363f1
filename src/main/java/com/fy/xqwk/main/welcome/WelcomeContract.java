/*
 * Pairs the welcome screen's Presenter and View types; neither adds anything to its base
 * interface.
 */
package com.fy.xqwk.main.welcome;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;

public interface WelcomeContract {
    interface Presenter extends BaseInterfacePresenter {
    }

    interface View extends BaseInterfaceView<Presenter> {
    }
}
