/*
 * Contract for the mine-items screen: the presenter's getIcons request returns its icon list
 * through the view's setGetIconsResult callback.
 */
package com.fy.xqwk.main.mine.items;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.IconDto;

import java.util.List;

public  interface MineContract_Items {

    interface View extends BaseInterfaceView<Presenter> {
        void setGetIconsResult(List<IconDto> result);
    }

    interface Presenter extends BaseInterfacePresenter {

        List<String> getBanners();
        void getIcons(String verf,int userid);
    }
}
