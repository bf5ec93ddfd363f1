/*
 * Pairs the label screens with their presenter: getAlbumList answers through showAlbumList, and
 * getTypelist answers through showTypelist.
 */
package com.fy.xqwk.main.homepage.label;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.TypeDto;

import java.util.List;

public interface LabelContract {
    interface View extends BaseInterfaceView<Presenter> {

        void showAlbumList(List<AlbumDto> albumDto);
        void showTypelist(List<TypeDto> typeDto);

    }

    interface Presenter extends BaseInterfacePresenter {
        /**
         * typeId is the category id that LabelActivity reads from its TypeId extra.
         */
        void getAlbumList(int typeId);
        void getTypelist();
    }

}
