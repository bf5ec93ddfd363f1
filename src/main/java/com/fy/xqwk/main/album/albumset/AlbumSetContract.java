/*
 * Declares the view and presenter pair for the album edit screen. The presenter loads an album's
 * sounds and submits the edit, and the view shows the list, toasts and errors.
 */
package com.fy.xqwk.main.album.albumset;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.bean.SoundDto;

import java.util.List;

public interface AlbumSetContract {
    interface View extends BaseInterfaceView<Presenter>   {
            void setGetSoundListResult(List<SoundDto> list);
            void showToast(String msg);
    }
    interface Presenter extends BaseInterfacePresenter{
        void editAlbum(String verf, int userid, AlbumEditDto inMode);
        void getSoundList(int id);
    }
}
