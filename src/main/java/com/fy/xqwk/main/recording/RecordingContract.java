package com.fy.xqwk.main.recording;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface RecordingContract {

    interface View extends BaseInterfaceView<Presenter> {

    }

    interface Presenter extends BaseInterfacePresenter {


    }
}
