/*
 * Declares the header contract: the presenter loads user info by verify token and ids, and the
 * view receives the result as a UserDto2. The presenter also exposes a list of banner strings.
 */
package com.fy.xqwk.main.mine.header;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.UserDto2;

import java.util.List;

public interface MineContract_Header {
    interface  View extends BaseInterfaceView<Presenter>{
        void setUserInfo(UserDto2 dto2);
    }
    interface  Presenter extends BaseInterfacePresenter{
        /**
         * MineFragment_Header passes the same value for userid and myUserId, so the profile it
         * requests is the viewer's own.
         */
        void getUserInfo(String verify,int userid,int myUserId);
        List<String>getBanners();
    }
}
