/*
 * Pairs the featured-teacher view with its presenter: hotAuthorList requests the teachers, and the
 * view receives them through setAuthorList.
 */
package com.fy.xqwk.main.homepage.starteacher;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.UserDto;

import java.util.List;

public interface StarContract {
    interface View extends BaseInterfaceView<Presenter> {
        void setAuthorList(List<UserDto> authorList);
    }

    interface Presenter extends BaseInterfacePresenter {
        void hotAuthorList();
    }

}
