/*
 * Lists a user's collected albums and drops an album when the user un-collects it on the album
 * screen. onCreateView builds the list, reads the user id, creates a CollectAlbum_Presenter and
 * starts the request; the answer arrives through showAlbumList. A row tap remembers its adapter
 * position and opens AlbumListActivity for a result. onActivityResult then uses that position to
 * remove the row.
 */
package com.fy.xqwk.main.collect.collectalbum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.L;
import com.orhanobut.logger.Logger;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

public class CollectAlbum_Fragment extends BaseFragment implements CollectAlbum_Contract.View {
    private RecyclerAdapter<AlbumDto> adapter;
    /**
     * Current list: showAlbumList replaces it and onActivityResult removes from it, so it must be
     * resizable.
     */
    private List<AlbumDto> dto;
    private RecyclerView recyclerView;
    private int userid;//用户ID
    private CollectAlbum_Contract.Presenter mPresenter;
    /**
     * Adapter position of the last tapped row, read back in onActivityResult.
     */
    private int position;
    private final int REQUEST_CODE = 1;
    /**
     * onActivityResult only acts when the result code is 0.
     */
    private final int RESULT_CODE = 0;
    @Override
    public void setPresenter(CollectAlbum_Contract.Presenter presenter) {
        this.mPresenter = presenter;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.albumcollect_frg, container, false);
            initView(view);
            initAdapter();
            // Replaces the presenter CollectionFragment created; the constructor calls
            // setPresenter with the new one.
            mPresenter = new CollectAlbum_Presenter(this);
            recyclerView.setAdapter(adapter);
            // Fills userid. It must come before collectedAlbums, or the request sends 0.
            setCollectAlbumData();
            mPresenter.collectedAlbums(userid);
            // The request answers asynchronously, so on first creation dto is still null here.
            // When the view is rebuilt on the same instance, the earlier list shows at once until
            // the new answer replaces it.
            if (dto != null) {
                adapter.replaceAll(dto);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            e.printStackTrace();
        }
        return view;
    }

    /**
     *
     * 创建收藏专辑实例对象
     * */
    public static CollectAlbum_Fragment newInstance() {
        return new CollectAlbum_Fragment();
    }

    @Override
    public void showAlbumList(List<AlbumDto> dto) {
        try {
            this.dto = dto;
            adapter.replaceAll(dto);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /**
     * 布局获得
     * */
    public void initView(View view) throws Exception {
        recyclerView = (RecyclerView) view.findViewById(R.id.album);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalItemDecoration.Builder(getContext())
                .colorResId(R.color.gray)
                .sizeResId(R.dimen.height_explore_divider_1)
                .build());
    }

    /**
     *  专辑适配器获得与监听
     *
     * */
    public void initAdapter() throws Exception {

        adapter = new RecyclerAdapter<AlbumDto>(getContext(), new int[]{R.layout.albumcollect_adp}) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, final AlbumDto info) {
                helper.setText(R.id.summary, info.getMemo());
                helper.setText(R.id.lessonname, info.getTitle());
                helper.setImageUrl(R.id.iv_pic, info.getCoverImgUrl());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at tap time rather than bind time, so it matches the row's place
                        // after earlier removals.
                        position = helper.getAdapterPosition();
                        Intent intent = new Intent(getActivity(), AlbumListActivity.class);
                        intent.putExtra("AlbumId", info.getId());
                        // Started for a result so the album screen can report whether the album is
                        // still collected.
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                });
            }
        };
    }

    /**
     *
     * 获取当前用户ID
     * */
    public void setCollectAlbumData() throws Exception {
        userid = BaseAppCompatActivity.user.getUserId();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(REQUEST_CODE == requestCode&&resultCode == RESULT_CODE){
           // A null Intent or a null list throws inside this try and is only logged.
           try {
              // Defaults to true, so a missing extra keeps the row. Example: with three albums and
              // the middle one tapped, position is 1; isCollect false removes index 1, and the
              // adapter shows the remaining two.
              boolean isCollect= data.getBooleanExtra("isCollect",true);
              if(!isCollect) {
                  dto.remove(position);
                  adapter.replaceAll(dto);
              }
            }catch (Exception e){
              L.e(TAG,e.toString());
               }
               }
    }
    @Override
    public void showError(String errorCode, String errorMessage) {
        // Error codes go to ExceptionHandle together with the hosting activity.
        ExceptionHandle.handleError(getActivity(), errorCode, errorMessage);
    }
}
