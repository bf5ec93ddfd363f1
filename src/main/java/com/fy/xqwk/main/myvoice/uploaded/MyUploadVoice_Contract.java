/*
 * Pairs a view that displays SoundDto lists with a presenter that loads them, where the uploaded
 * list is requested by author id.
 */
package com.fy.xqwk.main.myvoice.uploaded;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.SoundDto;

import java.util.List;

public interface MyUploadVoice_Contract {
    interface View extends BaseInterfaceView<Presenter> {

        void showSoundDto(List<SoundDto> list);
    }

    interface Presenter extends BaseInterfacePresenter {

        void collectedAlbums();

        void uploadedVoice(int authorid);
    }
}
