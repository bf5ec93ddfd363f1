/*
 * Contract for the recommended-album screen: the presenter's hotAlbumList starts a load, and the
 * view receives results through setAlbumList or failures through its error method.
 */
package com.fy.xqwk.main.homepage.courserecommed;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto;

import java.util.List;

public interface RecommedContract {
    interface View extends BaseInterfaceView<Presenter> {

        void setAlbumList(List<AlbumDto> list);
    }
    interface Presenter extends BaseInterfacePresenter {
        void hotAlbumList();
    }
}
