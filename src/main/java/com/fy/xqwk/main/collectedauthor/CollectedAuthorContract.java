/*
 * Declares the contract in which the presenter loads a list of users and sends unfollow requests
 * keyed by a verify token and user id. The view shows the list, shows short messages and drops a
 * removed entry.
 */
package com.fy.xqwk.main.collectedauthor;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.UserDto;

import java.util.List;

public interface CollectedAuthorContract {
    interface View extends BaseInterfaceView<Presenter> {
        /**
         * 显示用户信息
         */
        void showUserDto(List<UserDto> dto);

        /**
         * 显示吐司
         * @param text
         */
        void showToast(String text);

        /**
         * 移除用户
         */
        void removeDto(int authorId);

    }

    interface Presenter extends BaseInterfacePresenter {

        void collectedAuthor(String verf, int userid);

        /**
         * 取消关注
         * @param verf
         * @param userid
         * @param AuthorId
         * @param IsCollect
         */
        void collectcancel(String verf, int userid, int AuthorId, boolean IsCollect);
    }
}
