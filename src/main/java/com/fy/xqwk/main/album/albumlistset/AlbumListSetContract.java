/*
 * Pairs the editable album list screen, which shows albums and toasts and removes rows by id, with
 * a presenter that fetches an author's albums and deletes one using a token.
 */
package com.fy.xqwk.main.album.albumlistset;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.AlbumEditDto;

import java.util.List;

public interface AlbumListSetContract {
    interface View extends BaseInterfaceView<Presenter> {
        void showAlbumList(List<AlbumDto> albums);

        void showToast(String string);

        void removeAlbumDto(int albumId);
    }

    interface Presenter extends BaseInterfacePresenter{
        void getAlbumList(int authorid);

        void deletealbum(String verf, int userid, AlbumEditDto inMode);
    }
}
