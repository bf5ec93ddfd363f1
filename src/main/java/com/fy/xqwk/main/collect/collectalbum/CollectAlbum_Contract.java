/*
 * Pairs the collected-album view, which shows an album list, with a presenter that loads the
 * albums a user has collected, by user id.
 */
package com.fy.xqwk.main.collect.collectalbum;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto;

import java.util.List;

public interface CollectAlbum_Contract {
    interface View extends BaseInterfaceView<Presenter>{
        void showAlbumList(List<AlbumDto>dto);
    }
    interface Presenter extends BaseInterfacePresenter{
        void collectedAlbums(int userId);
    }

}
