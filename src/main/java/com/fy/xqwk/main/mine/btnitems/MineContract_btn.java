/*
 * Declares an empty View/Presenter contract pair for the button fragment, relying on the base
 * interfaces alone.
 */
package com.fy.xqwk.main.mine.btnitems;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;

public interface MineContract_btn {
    interface  View extends BaseInterfaceView<Presenter>{

    }
    interface  Presenter extends BaseInterfacePresenter{

    }
}
