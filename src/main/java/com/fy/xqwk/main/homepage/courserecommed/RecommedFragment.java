/*
 * Shows a titled three-column grid of albums, each cell with a cover image and title, and opens
 * the album list screen for a tapped album. On view creation it builds the adapter, attaches the
 * grid to it and asks the presenter to load. The presenter later pushes data back through
 * setAlbumList, or errors through showError, which forwards to the shared error handler. The
 * presenter must be set through setPresenter before the view is created.
 */
package com.fy.xqwk.main.homepage.courserecommed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.L;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

public class RecommedFragment extends BaseFragment implements RecommedContract.View {
    private RecommedContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private RecyclerAdapter<AlbumDto> adapter;
    private TextView mTextView;
    private List<AlbumDto> albumList;
    @Override
    public void setPresenter(RecommedContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homepage_frg_common,container, false);
        // initAdapter must run before initView, because initView hands the adapter to the
        // RecyclerView. Any exception here, including one from a missing presenter, is printed and
        // the view is still returned, just without a load.
        try {
            initAdapter();
            initView(rootView);
            mPresenter.hotAlbumList();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rootView;
    }

    private void initView(View rootView) throws Exception {
        mTextView=(TextView)rootView.findViewById(R.id.title);
        mTextView.setText("推荐课程");
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview);
        // Three columns per row, so five albums fill one full row and two cells of the next.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mRecyclerView.setAdapter(adapter);
    }

    public static RecommedFragment newInstance(){
        return new RecommedFragment();
    }

    @Override
    public void setAlbumList(List<AlbumDto> list) {
        try {
            // Keeps the list and replaces all adapter rows with it. If this is called before the
            // adapter exists, the resulting exception is logged instead of thrown.
            this.albumList = list;
            adapter.replaceAll(albumList);

        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage)
    {
        ExceptionHandle.handleError(getActivity(),errorCode,errorMessage);
    }

    public void initAdapter() throws Exception{
        adapter = new RecyclerAdapter<AlbumDto>(getContext(),new int[]{R.layout.homepage_adp_guesslike}){
            @Override
            protected void convert(RecyclerAdapterHelper helper, final AlbumDto info) {
              helper.setImageUrl(R.id.iv_pic,info.getCoverImgUrl());
                // The click listener captures this row's album and passes its id under the key
                // AlbumId to the album list screen.
                helper.setText(R.id.tv_name,info.getTitle()).getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), AlbumListActivity.class);
                        intent.putExtra("AlbumId", info.getId());
                        startActivity(intent);
                    }
                });
            }
        };
    }
}
