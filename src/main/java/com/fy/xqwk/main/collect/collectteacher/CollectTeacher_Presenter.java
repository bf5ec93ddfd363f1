/*
 * A presenter that links itself to its view during construction by calling setPresenter, so the
 * view holds this instance as soon as it is created; start does nothing.
 */
package com.fy.xqwk.main.collect.collectteacher;

import com.fy.xqwk.main.base.BasePresenter;

public class CollectTeacher_Presenter extends BasePresenter implements CollectTeacher_Contract.Presenter {

    private final CollectTeacher_Contract.View view;
    private final String TAG = CollectTeacher_Presenter.class.getSimpleName();

    public CollectTeacher_Presenter(CollectTeacher_Contract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
