/*
 * Declares an empty View/Presenter pair that adds nothing to the base view and presenter
 * interfaces.
 */
package com.fy.xqwk.main.mine;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;

public interface MineContract {
    interface View extends BaseInterfaceView<Presenter>{

    }
    interface  Presenter extends BaseInterfacePresenter{

    }
}
