/*
 * Declares both sides of the album detail screen: the presenter loads, buys and collects albums,
 * and reports back through the view's methods.
 */
package com.fy.xqwk.main.album.albumlist;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto3;

public interface AlbumListContract {
    interface View extends BaseInterfaceView<AlbumListContract.Presenter> {
        void showToast(String text);
        void showAlbumDto3(AlbumDto3 dto3);
        void setIsCollect(boolean isCollect);
        void setIsBuyed(boolean isBuyed);
    }

    interface Presenter extends BaseInterfacePresenter {
        void getAlbumDetail(int albumId, int userId);
        void buyAlbum(String verify,int userId,int albumId);
        /**
         * needCollect true asks to collect the album, false to remove it.
         */
        void collectAlbum(String verify,int userId,int albumId,boolean needCollect);
    }
}
