/*
 * Declares the two sides of the personal album list screen: the presenter is asked for one
 * author's albums, and the view receives them as a list or shows an error.
 */
package com.fy.xqwk.main.person.personalbums;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto;

import java.util.List;

public interface PersonalbumsContract {
    interface Presenter extends BaseInterfacePresenter {
        void getAlbumList(int authorId);
    }

    interface View extends BaseInterfaceView<Presenter> {
        void showAlbumList(List<AlbumDto> dtos);
    }
}
