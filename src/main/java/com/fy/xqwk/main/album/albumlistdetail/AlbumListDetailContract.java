/*
 * Pairs a presenter that loads an author's albums by id with a view that receives the resulting
 * list or an error.
 */
package com.fy.xqwk.main.album.albumlistdetail;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto;

import java.util.List;

public interface AlbumListDetailContract {
    interface Presenter extends BaseInterfacePresenter{
        void getAlbumList(int authorid);
    }

    interface View extends BaseInterfaceView<Presenter>{
        void showAlbumList(List<AlbumDto> dto);
    }
}
