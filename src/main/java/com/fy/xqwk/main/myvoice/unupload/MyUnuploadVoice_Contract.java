/*
 * Pairs a view that receives a list of VoiceInfo entries with a presenter that loads files for a
 * given id, each side holding a reference to the other.
 */
package com.fy.xqwk.main.myvoice.unupload;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.VoiceInfo;

import java.util.ArrayList;

public interface MyUnuploadVoice_Contract {
    interface View extends BaseInterfaceView<Presenter>{
        void getVoiceTitle(ArrayList<VoiceInfo> voiceInfo);
    }

    interface Presenter extends BaseInterfacePresenter {
        void collectedAlbums();
        void getUploadFile(String id);
    }
}
