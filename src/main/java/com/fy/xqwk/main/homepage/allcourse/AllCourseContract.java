/*
 * Pairs the all-course view with a presenter whose getIcons supplies the IconInfo list that
 * AllCourseFragment shows in its grid.
 */
package com.fy.xqwk.main.homepage.allcourse;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.IconInfo;

import java.util.List;

/**
 * 全部课程契约类
 */

public interface AllCourseContract {
    interface View extends BaseInterfaceView<Presenter> {

    }

    interface Presenter extends BaseInterfacePresenter {
        List<IconInfo> getIcons();
    }
}
