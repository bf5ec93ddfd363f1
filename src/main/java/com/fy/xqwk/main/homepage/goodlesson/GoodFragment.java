/*
 * Shows lessons in a vertical list under a title. Each row shows a picture, name, summary, a
 * minutes-and-seconds duration and a price, and gray dividers separate the rows. The adapter is
 * built in onCreate and filled once in initView with whatever the presenter returns, so the
 * presenter must be set before the view is created. showError does nothing here.
 */
package com.fy.xqwk.main.homepage.goodlesson;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.Lesson;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GoodFragment extends BaseFragment implements GoodContract.View {
    private GoodContract.Presenter mPresenter;
    private RecyclerAdapter<Lesson> adapter;
    private RecyclerView mRecyclerView;
    private TextView mTextView;

    @Override
    public void setPresenter(GoodContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so that it exists when onCreateView runs initView, which attaches and
        // fills it.
        adapter=new RecyclerAdapter<Lesson>(getContext(),new int[]{R.layout.homepage_frg_goodlesson}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, Lesson info) {
         helper.setImageResource(R.id.iv_pic,info.getDrawable())
                  .setText(R.id.lessonname,info.getName())
                  .setText(R.id.summary,info.getSummary());
                   // getTime is read as milliseconds and printed as minutes and seconds in GMT, so
                   // the local time zone offset cannot shift it. For example, 1000 prints 00:01
                   // and 90000 prints 01:30. An hour or more wraps, since hours are not shown.
                   Date d=new Date(info.getTime());
                   SimpleDateFormat sdf=new SimpleDateFormat("mm:ss");
                   sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
          helper.setText(R.id.seconds,sdf.format(d));
             // The price is shown as String.valueOf output, with no currency sign or other
             // formatting.
             helper.setText(R.id.price, String.valueOf(info.getPrice()));
            }
        };
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homepage_frg_common,container, false);
        initView(rootView);
        return rootView;
    }

    public void initView(View rootView) {
        mTextView=(TextView)rootView.findViewById(R.id.title);
        mTextView.setText("精华课程");
        mRecyclerView=(RecyclerView)rootView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new HorizontalItemDecoration.Builder(getContext())
                        .colorResId(R.color.gray)
                        .sizeResId(R.dimen.height_explore_divider_1)
                        .build());
        mRecyclerView.setAdapter(adapter);
        // Loads data synchronously from the presenter right after the adapter is attached. With a
        // null presenter this throws, as there is no catch here.
        adapter.replaceAll(mPresenter.getLessons());
    }

    public static GoodFragment newInstance(){
        return new GoodFragment();
    }

    @Override
    public void showError(String errorCode, String errorMessage) {

    }
}
