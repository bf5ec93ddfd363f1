/*
 * Fragment that shows a three-column grid of course icons, each item an image and a title taken
 * from an IconInfo. The adapter is built in onCreate, and when the view is created initView
 * attaches it to the RecyclerView and fills it from the presenter's getIcons, so setPresenter must
 * be called before the view is created.
 */
package com.fy.xqwk.main.homepage.allcourse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.IconInfo;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

/**
 * 全部课程
 */

public class AllCourseFragment extends BaseFragment implements AllCourseContract.View {

    private RecyclerAdapter<IconInfo> adapter;
    private AllCourseContract.Presenter presenter;
    private RecyclerView mRecyclerView;
    private TextView mTextView;

    /**
     * 初始化Presenter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(AllCourseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance in onCreate, which runs before onCreateView, so
        // initView can attach it; every item uses the homepage_adp_guesslike layout.
        adapter = new RecyclerAdapter<IconInfo>(getContext(), new int[]{R.layout.homepage_adp_guesslike} ) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, IconInfo info) {
                // convert runs for each item, binding its drawable resource id to iv_pic and its
                // title to tv_name.
                helper.setImageResource(R.id.iv_pic,info.getResId());
                helper.setText(R.id.tv_name,info.getTitle()).getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };


    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.homepage_frg_common,container,false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        mTextView = (TextView) view.findViewById(R.id.title);
        mTextView.setText("全部课程");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Three items per row; for example, 7 icons fill rows of 3, 3 and 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mRecyclerView.setAdapter(adapter);
        // replaceAll swaps in the presenter's full list; if presenter is still null here, this
        // throws a NullPointerException.
        adapter.replaceAll(presenter.getIcons());

    }

    public static AllCourseFragment newInstance() {
        return new AllCourseFragment();
    }


    /**
     * 显示异常提示
     *
     * @param errorCode
     * @param errorMessage
     */
    @Override
    public void showError(String errorCode, String errorMessage) {

    }
}
