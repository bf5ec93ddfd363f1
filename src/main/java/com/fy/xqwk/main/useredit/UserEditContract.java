/*
 * Pairs the profile-edit screen with its presenter. The presenter fetches and saves profile data
 * and reports back through setUserInfo, showToast and setIntentData.
 */
package com.fy.xqwk.main.useredit;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.UserDto2;
import com.fy.xqwk.main.bean.UserEditDto;

public interface UserEditContract {
    interface View extends BaseInterfaceView<Presenter>{
        void setUserInfo(UserDto2 dto);

        void showToast(String msg);

        void setIntentData();
    }

    interface  Presenter extends  BaseInterfacePresenter {
        void getUserInfo(String verf,int userid,int TargetUserid);
        void editUser(String verf, int userid, UserEditDto inMode);
    }
}
