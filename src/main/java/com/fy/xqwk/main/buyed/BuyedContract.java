/*
 * Pairs the purchased-album screen's view, which shows an album list, with a presenter that loads
 * purchased albums for a user id.
 */
package com.fy.xqwk.main.buyed;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto;

import java.util.List;

public interface BuyedContract {
    interface View extends BaseInterfaceView<Presenter> {
        void showAlbumList(List<AlbumDto> albums);
    }

    interface Presenter extends BaseInterfacePresenter {
        void buyedAlbums(int userId);
    }
}
