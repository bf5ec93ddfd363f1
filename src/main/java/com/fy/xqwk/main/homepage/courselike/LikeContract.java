/*
 * Pairs a view with no extra methods and a presenter that hands back a list of Lesson items on
 * request.
 */
package com.fy.xqwk.main.homepage.courselike;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.Lesson;

import java.util.List;

public interface LikeContract {
    interface View extends BaseInterfaceView<Presenter> {

    }
    interface Presenter extends BaseInterfacePresenter {
        List<Lesson>  getLesson();
    }

}
