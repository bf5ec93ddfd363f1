/*
 * Returns an in-memory list of sample lessons and registers itself with its view on construction.
 */
package com.fy.xqwk.main.homepage.goodlesson;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.bean.Lesson;

import java.util.ArrayList;
import java.util.List;

public class GoodPresenter extends BasePresenter implements GoodContract.Presenter {

    private final GoodContract.View view;

    public GoodPresenter(GoodContract.View view) {
        this.view=view;
        this.view.setPresenter(this);
    }

    @Override
    public List<Lesson> getLessons() {
        List<Lesson> list = new ArrayList<>();
        Lesson info = new Lesson(R.drawable.clazz,"课程名称","课程简介课程简介课程简介课程简介",250,1000L);
        // The same Lesson object is added twice, so both rows show identical data.
        list.add(info);
        list.add(info);
        return list;
    }

    @Override
    public void start() {

    }
}
