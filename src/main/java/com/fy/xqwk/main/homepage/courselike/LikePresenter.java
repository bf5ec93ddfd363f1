/*
 * Supplies a fixed in-memory list of lessons. It registers itself with its view at construction,
 * so creating it is what connects the pair.
 */
package com.fy.xqwk.main.homepage.courselike;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.bean.Lesson;

import java.util.ArrayList;
import java.util.List;

public class LikePresenter extends BasePresenter implements LikeContract.Presenter {

    private final LikeContract.View view;

    public LikePresenter(LikeContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
        public List<Lesson> getLesson() {
            List<Lesson> list = new ArrayList<>();
            Lesson info = new Lesson(R.drawable.clazz,"课程名字");
            // The one Lesson built above is added three times, so all three entries are the same
            // object.
            for(int i=0;i<3;i++) {
                list.add(info);
            }
            return list;
    }
}
