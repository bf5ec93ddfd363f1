/*
 * Shows the categories in a three-column grid, and each tile opens LabelActivity for its category.
 * onCreateView inflates the layout, sets up the grid and the adapter, then asks the presenter for
 * the category list. The list comes back through showTypelist, which replaces the adapter's rows.
 * The presenter must be supplied through setPresenter before the view is created.
 */
package com.fy.xqwk.main.homepage.label;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.TypeDto;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

public class LabelFragment extends BaseFragment implements LabelContract.View{
    private RecyclerView recyclerView;
    private List<TypeDto> list;
    private RecyclerAdapter<TypeDto> adapter;
    private LabelContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.label_frag, container, false);
        initView(view);
        initAdapter();
        recyclerView.setAdapter(adapter);
        // presenter is only assigned in setPresenter, so that call must happen before this view is
        // created.
        presenter.getTypelist();
        return view;
    }

    @Override
    public void setPresenter(LabelContract.Presenter mPresenter) {
        presenter=mPresenter;
    }

    public void initView(View v){
        recyclerView=(RecyclerView)v.findViewById(R.id.recyclerview);
        // Three cells per row; for example, seven categories fill two full rows and one cell of a
        // third.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    public void initAdapter(){
        adapter = new RecyclerAdapter<TypeDto>(getActivity(),new int[] {R.layout.label_item}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final TypeDto item) {
                helper.setText(R.id.tv_tab,item.getName());
                // Only the tv_tab text view takes the click, not the whole item.
                helper.setOnClickListener(R.id.tv_tab, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),LabelActivity.class);
                        // These two extras are the ones LabelActivity reads for its album request
                        // and its title.
                        intent.putExtra("TypeId",item.getId());
                        intent.putExtra("TypeName",item.getName());
                        startActivity(intent);
                    }
                });
            }
        };
    }





    public static LabelFragment newInstance() {
        return new LabelFragment();
    }

    /**
     * The fragment lists categories only, so album results are ignored.
     */
    @Override
    public void showAlbumList(List<AlbumDto> albumDto) {

    }

    /**
     * 展现分类列表
     */
    @Override
    public void showTypelist(List<TypeDto> typeDto) {
            this.list=typeDto;
            // Unlike LabelActivity, this update has no exception handling, so it depends on
            // onCreateView having built the adapter.
            adapter.replaceAll(list);
    }

    public int getInt(){
        return (int)(Math.random()*3);
    }

    @Override
    public void showError(String errorCode, String msg) {
        ExceptionHandle.handleError(getActivity(),errorCode,msg);
    }

}
