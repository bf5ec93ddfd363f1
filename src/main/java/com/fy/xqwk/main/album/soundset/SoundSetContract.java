/*
 * Pairs the sound edit screen's view and presenter: the presenter takes credentials, the upload
 * DTO and a list position, and the view receives the saved title, price and position back.
 */
package com.fy.xqwk.main.album.soundset;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.SoundUploadDto;

import java.math.BigDecimal;

public interface SoundSetContract {

    interface View extends BaseInterfaceView<Presenter>{
        void setResultData(String name, BigDecimal price,int position);
    }

    interface Presenter extends BaseInterfacePresenter {

        void uploadSound(String verf, int userid, SoundUploadDto dto,int position);
    }

}
