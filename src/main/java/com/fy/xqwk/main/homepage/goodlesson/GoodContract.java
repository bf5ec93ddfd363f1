/*
 * Pairs a view with no extra methods and a presenter whose getLessons returns the lessons the view
 * lists.
 */
package com.fy.xqwk.main.homepage.goodlesson;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.Lesson;

import java.util.List;

public interface GoodContract {
    interface View extends BaseInterfaceView<Presenter> {

    }

    interface Presenter extends BaseInterfacePresenter {
        List<Lesson> getLessons();
    }
}
