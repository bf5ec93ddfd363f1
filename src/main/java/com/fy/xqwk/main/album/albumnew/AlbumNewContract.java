/*
 * Pairs the new-album screen, which shows toasts and returns a done result, with a presenter that
 * submits an album record using a token and user id.
 */
package com.fy.xqwk.main.album.albumnew;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumEditDto;

public interface AlbumNewContract {
    interface View extends BaseInterfaceView<Presenter> {
         void showToast(String text);
         void setIntentData();
    }

    interface Presenter extends BaseInterfacePresenter{
        void editAlbum(String verf, int userid, AlbumEditDto inMode);
    }


}
