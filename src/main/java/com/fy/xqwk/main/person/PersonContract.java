/*
 * Defines the person screen's view and presenter roles, which add nothing beyond their base
 * interfaces.
 */
package com.fy.xqwk.main.person;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;

public interface PersonContract {
    interface View extends BaseInterfaceView<Presenter> {
    }

    interface Presenter extends BaseInterfacePresenter {

    }
}
