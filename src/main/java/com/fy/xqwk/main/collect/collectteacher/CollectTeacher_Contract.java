/*
 * Declares a view and presenter pair in which the view receives a list of UserDto through
 * getCollectedAuthor, and the presenter adds nothing beyond its base interface.
 */
package com.fy.xqwk.main.collect.collectteacher;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.UserDto;

import java.util.List;

public interface CollectTeacher_Contract {
    interface View extends BaseInterfaceView<Presenter> {
        void getCollectedAuthor(List<UserDto> list);
    }

    interface Presenter extends BaseInterfacePresenter {
    }
}
