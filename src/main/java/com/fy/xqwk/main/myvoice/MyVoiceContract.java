/*
 * View and presenter contract for the my-voice screen; it adds nothing beyond the base interfaces.
 */
package com.fy.xqwk.main.myvoice;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;

public interface MyVoiceContract {


    interface View extends BaseInterfaceView<Presenter> {


    }

    interface Presenter extends BaseInterfacePresenter {

    }
}
