/*
 * Contract between the login view and its presenter. The presenter offers checkRegister, plus
 * register and login, which each take the typed password. The view offers the user name, the two
 * password dialogs, afterCommit for a finished login, and changeFragment to leave the screen.
 */
package com.fy.xqwk.main.login;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.MsgUserInfo;

public interface LoginContract {
    interface View extends  BaseInterfaceView<Presenter>{
        String getUserName();
        void showLoginDialog();
        void showRegisterDialog();
        void afterCommit(Message<MsgUserInfo> message);
        void changeFragment();
    }

    interface Presenter extends  BaseInterfacePresenter{
        void checkRegister();
        void register(String password);
        void login(String password);
    }
}
