/*
 * Shows a titled vertical list of featured teachers. onCreateView builds the adapter first, then
 * the views that use it, then asks the presenter for the teachers. The presenter returns them
 * through setAuthorList, which replaces the adapter's rows. Each row shows a teacher's head image,
 * nickname and memo, and tapping it opens PersonActivity with the whole UserDto as an extra. The
 * presenter must be set through setPresenter before the view is created.
 */
package com.fy.xqwk.main.homepage.starteacher;

import android.content.Intent;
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
import com.fy.xqwk.main.bean.UserDto;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.person.PersonActivity;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.L;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

/**
 *
 * function :  明星老师展示界面
 */
public class StarFragment extends BaseFragment implements StarContract.View{
    //接口实例
    private StarContract.Presenter mPresenter;
    //明星老师
    private List<UserDto> authorList;
    //标题展示
    private TextView mTextView;
    //明星老师展示列表
    private RecyclerView mRecyclerView;
    //列表适配器
    private RecyclerAdapter<UserDto> adapter;


    @Override
    public void setPresenter(StarContract.Presenter presenter) {
        // The only place mPresenter is assigned; onCreateView depends on it.
        mPresenter = presenter;
    }

    /**
     *Fragment创建
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     *创建Fragment
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View 返回
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepage_frg_common, container, false);
        try {
            // initAdapter runs first because initView passes adapter to setAdapter; in the other
            // order the list would receive a null adapter.
            initAdapter();
            initView(view);
            // If any step above throws, the exception is printed and the view is still returned,
            // possibly without a data request.
            mPresenter.hotAuthorList();
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
    /**
     *页面布局
     *
     * @param view View
     */
    public void initView(View view)throws Exception{
        mTextView = (TextView)view.findViewById(R.id.title);
        // The shared homepage_frg_common layout gets its heading text here.
        mTextView.setText("明星讲师");
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Draws a divider between rows in the theme gray, using the divider height resource.
        mRecyclerView.addItemDecoration(new HorizontalItemDecoration.Builder(getContext()).colorResId(R.color.gray_theme).sizeResId(R.dimen.height_explore_divider_1).build());
        mRecyclerView.setAdapter(adapter);
    }
    /**
     *创建实例
     *
     */
    public static StarFragment newInstance() {
        return new StarFragment();
    }

    /**
     *更新界面
     *
     * @param authors List<UserDto>明星老师的结构
     */
    @Override
    public void setAuthorList(List<UserDto> authors) {
        try {
            authorList = authors;
            // Errors during the update are logged under TAG and do not reach the caller.
            adapter.replaceAll(authorList);
        }catch (Exception e){
            L.e(TAG,e.toString());
        }
    }

    /**
     *异常反馈
     *
     * @param errorCode String
     * @param msg String
     */
    @Override
    public void showError(String errorCode, String msg) {
        ExceptionHandle.handleError(getActivity(), errorCode, msg);
    }

    /**
     *设置适配器
     */
    public void initAdapter()throws Exception{
        adapter = new RecyclerAdapter<UserDto>(getContext(),new int[]{R.layout.homepage_adp_starteacher}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final UserDto info) {
                // Binding runs for each visible row, so a recycled row is overwritten with its
                // current teacher.
                helper.setImageUrl(R.id.iv_pic, info.getHeadImgUrl());
                helper.setText(R.id.starteacher, info.getNickName());
                helper.setText(R.id.summary, info.getMemo());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),PersonActivity.class);
                        // Putting the object in an extra requires UserDto to be Serializable or
                        // Parcelable.
                        intent.putExtra("UserDto",info);
                        startActivity(intent);
                    }
                });
            }
        };
    }


}
