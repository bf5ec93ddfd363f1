/*
 * Shows the albums for the id from user.getUserId() as a vertical list and opens AlbumListActivity
 * for a tapped album. onCreate builds the list, reads the id, creates the presenter and asks it
 * for albums. The presenter later calls back showAlbumList or showError on this activity.
 */
package com.fy.xqwk.main.album.albumlistdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.L;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

/**
 * 专辑列表
 */

public class AlbumListDetailActivity extends BaseAppCompatActivity implements AlbumListDetailContract.View {

    private final String TAG = "AlbumListDetailActivity";
    private int authorid;
    private RecyclerView recyclerView;
    private RecyclerAdapter<AlbumDto> adapter;
    private AlbumListDetailContract.Presenter presenter;
    /**
     * Holds the last list handed over by the presenter, which is also what the adapter is refilled
     * from.
     */
    private List<AlbumDto> albumList;

    /**
     * Each call replaces the adapter's contents wholesale rather than appending. An exception from
     * the adapter is logged under TAG.
     */
    @Override
    public void showAlbumList(List<AlbumDto> dto) {
        try {
            albumList = dto;
            adapter.replaceAll(albumList);
        }catch(Exception e){
            L.e(TAG,e.toString());
        }
    }

    @Override
    public void setPresenter(AlbumListDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albumdetail_act);
        initText("专辑列表");
        initBack();
        // Order matters: the adapter must exist before results arrive, and authorid must be read
        // before getAlbumList sends it. An exception in any step is printed and logged, and the
        // steps after it are skipped.
        try {
            initView();
            initAdapter();
            setAlbumListData();
            // The presenter's constructor also calls setPresenter with itself, so the field is
            // already set before this assignment completes.
            presenter = new AlbumListDetailPresenter(this);
            recyclerView.setAdapter(adapter);
            presenter.getAlbumList(authorid);
        }catch(Exception e){
            e.printStackTrace();
            L.e(TAG,e.toString());
        }
    }

    public void initView()throws Exception{
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(
                new HorizontalItemDecoration.Builder(this)
                        .colorResId(R.color.gray)
                        .sizeResId(R.dimen.height_explore_divider_1)
                        .build());
    }

    public void initAdapter()throws Exception{
        // Binds each AlbumDto to one albumlistdetail_item row: the title, the cover image by URL,
        // and the sound count and price formatted through string resources.
        adapter = new RecyclerAdapter<AlbumDto>(this,new int[] {R.layout.albumlistdetail_item}){
            @Override
            protected void convert(RecyclerAdapterHelper helper, final AlbumDto item) {
                helper.setText(R.id.tv_classname,item.getTitle());
                helper.setImageUrl(R.id.iv_classpic,item.getCoverImgUrl());
                helper.setText(R.id.tv_coursenum,getString(R.string.course_number,item.getSoundNum()));
                helper.setText(R.id.tv_albumprice,getString(R.string.album_price,item.getPrice()));
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Tapping a row opens AlbumListActivity with the
                                                        // album's id under the extra key AlbumId. item is
                                                        // final so the listener can capture it.
                                                        Intent intent = new Intent(AlbumListDetailActivity.this,AlbumListActivity.class);
                                                        intent.putExtra("AlbumId",item.getId());
                                                        startActivity(intent);
                                                    }
                                             });
            }
        };
    }

    public void setAlbumListData()throws Exception{
        // The id of the inherited user field becomes the author id for the album request.
        authorid = user.getUserId();
    }

    @Override
    public void showError(String errorCode,String errorMessage) {
        // Delegates error display to ExceptionHandle, with this activity as context.
        ExceptionHandle.handleError(this,errorCode,errorMessage);
    }
}
