/*
 * Shows the albums of one category. The intent extras TypeId and TypeName, which LabelFragment
 * sets when a category is tapped, choose the category and the title. onCreate binds the views,
 * reads the extras, builds the adapter and attaches it to the list, and only then asks a
 * LabelPresenter for the albums of typeid. The presenter answers through showAlbumList, which
 * swaps the adapter's contents. Tapping an album opens AlbumListActivity with that album's id.
 */
package com.fy.xqwk.main.homepage.label;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.TypeDto;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

/**
 * function : 标签界面
 */
public class LabelActivity extends BaseAppCompatActivity implements LabelContract.View{
    //接口实例
    private LabelContract.Presenter mPresenter;
    //专辑列表
    private List<AlbumDto> albumlist;
    /**
     * Created in initAdapter and used by both initView and showAlbumList, so it must exist before
     * either of them runs.
     */
    private RecyclerAdapter<AlbumDto> adapter;
    /**
     * Category id read from the TypeId extra; it stays 0 when the intent is null or the extra is
     * absent.
     */
    private int typeid;

    @Bind(R.id.album)
    RecyclerView album;
    /**
     * @param presenter 接口实例
     */
    @Override
    public void setPresenter(LabelContract.Presenter presenter) {
        // onCreate overwrites this with its own LabelPresenter, so a presenter set here before
        // onCreate does not survive.
        mPresenter = presenter;
    }

    /**
     * @param typeDto 分类列表对象
     */
    @Override
    public void showTypelist(List<TypeDto> typeDto) {

    }

    /**
     * 专辑列表
     */
    @Override
    public void showAlbumList(List<AlbumDto> albumDto) {
        try {
            albumlist = albumDto;
            // Replaces every row with the new list; the exception handling keeps a failure here
            // from ending the activity.
            adapter.replaceAll(albumlist);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.label_act);
        ButterKnife.bind(this);
        try{
            initBack();
            Intent intent=getIntent();
            String title=intent.getStringExtra("TypeName");
            // title is null when the TypeName extra is absent.
            initText(title);
            getTypeId();
            // initAdapter must come before initView, because initView hands the adapter to the
            // RecyclerView. getTypeId must come before getAlbumList so the request uses the extra
            // rather than 0.
            initAdapter();
            initView();
            mPresenter = new LabelPresenter(this);
            mPresenter.getAlbumList(typeid);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //异常反馈
    @Override
    public void showError(String errorCode, String msg) {
        ExceptionHandle.handleError(this, errorCode, msg);
    }

    public void initView()throws Exception{
        album.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Draws a divider between rows in the theme gray, using the divider height resource.
        album.addItemDecoration(new HorizontalItemDecoration.Builder(this).colorResId(R.color.gray_theme).sizeResId(R.dimen.height_explore_divider_1).build());
        album.setAdapter(adapter);
    }
    public void initAdapter()throws Exception{
        adapter = new RecyclerAdapter<AlbumDto>(this,new int[]{R.layout.albumcollect_adp}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final AlbumDto item) {
                // Each row of the albumcollect_adp layout shows the album's memo, title and cover
                // image.
                helper.setText(R.id.summary, item.getMemo());
                helper.setText(R.id.lessonname, item.getTitle());
                helper.setImageUrl(R.id.iv_pic, item.getCoverImgUrl());
                // A new listener is attached on every bind, so a recycled row opens the album it
                // currently shows.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(LabelActivity.this,AlbumListActivity.class);
                        intent.putExtra("AlbumId",item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
    }
    public void getTypeId()throws Exception{
        Intent intent = this.getIntent();
        if(intent!=null){
            // For example, an intent from LabelFragment with TypeId 5 gives typeid 5; without the
            // extra it gives 0.
            typeid=intent.getIntExtra("TypeId",0);
        }
    }
}
