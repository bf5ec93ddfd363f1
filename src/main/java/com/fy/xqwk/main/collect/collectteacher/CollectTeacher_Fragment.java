/*
 * A fragment that inflates collectteacher_frg, sets up a vertical RecyclerView with an adapter
 * using the collectteacher_adp row layout, and accepts a UserDto list from its presenter.
 * onCreateView runs initView before initAdapter and attaches the adapter last, so the RecyclerView
 * field exists before setAdapter is called. Any exception during setup is printed, and the
 * inflated view is still returned. The presenter reaches it only through setPresenter, and errors
 * go to ExceptionHandle with the hosting activity.
 */
package com.fy.xqwk.main.collect.collectteacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.UserDto;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

public class CollectTeacher_Fragment extends BaseFragment implements CollectTeacher_Contract.View {

    private CollectTeacher_Contract.Presenter mPresenter;
    private RecyclerView recyclerView;
    private List<UserDto> list;
    private RecyclerAdapter<UserDto> adapter;

    public CollectTeacher_Fragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.collectteacher_frg, container, false);
        try {
            initView(view);
            initAdapter();
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void setPresenter(CollectTeacher_Contract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The factory passes no arguments bundle, so the fragment needs no state to be created.
     */
    public static CollectTeacher_Fragment newInstance() {
        return new CollectTeacher_Fragment();
    }

    public void initAdapter() throws Exception {
        adapter = new RecyclerAdapter<UserDto>(this.getContext(), R.layout.collectteacher_adp) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, UserDto info) {
            }
        };
    }

    public void initView(View view) throws Exception {
        // Looks the list up by the album id; if that id is missing, recyclerView stays null, the
        // next line throws, and onCreateView catches it.
        recyclerView = (RecyclerView) view.findViewById(R.id.album);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void getCollectedAuthor(List<UserDto> list) {
        // Only stores the list; the adapter is not given these items here.
        this.list = list;
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(getActivity(), errorCode, errorMessage);
    }
}
