/*
 * Contract for the person-info screen: the presenter loads the statistics of a target user and
 * follows that user for the signed-in caller, and the view shows the results.
 */
package com.fy.xqwk.main.person.personinfo;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.UserDto2;

public interface PersoninfoContract {
    interface Presenter extends BaseInterfacePresenter{
        void getUserInfo(String verf, int userid, int targetuserid);
        void collect(String verf, int userid, int authorid);
    }
    interface View extends BaseInterfaceView<Presenter>{
        void setUserInfo(UserDto2 dto2);
        void showToast(String text);
    }
}
