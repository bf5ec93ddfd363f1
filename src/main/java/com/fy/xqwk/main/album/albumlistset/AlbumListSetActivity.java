/*
 * Shows the signed-in author's albums in a vertical list where each row can be edited or deleted,
 * and a menu image opens album creation. onCreate wires the views, reads the user id and
 * verification token, builds the presenter and adapter, and then asks the presenter for the list.
 * The presenter reports back through showAlbumList, removeAlbumDto or showError. albumList holds
 * the last list received, and deletions remove entries from it before the adapter is refreshed.
 * Coming back from album creation with a done flag triggers a fresh fetch.
 */
package com.fy.xqwk.main.album.albumlistset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.albumnew.AlbumNewActivity;
import com.fy.xqwk.main.album.albumset.AlbumSetActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.T;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

/*
专辑列表的扩展（可编辑专辑），即在专辑列表中可以编辑和删除相应的专辑
 */
public class AlbumListSetActivity extends BaseAppCompatActivity implements AlbumListSetContract.View {
    /**
     * The request code for album creation. onActivityResult refetches only when both codes match;
     * RESULT_CODE 1 is the value AlbumNewActivity passes to setResult.
     */
    private static final int REQUEST_CODE = 0;
    private static final int RESULT_CODE = 1;

    private final String TAG = "AlbumListSetActivity";
    private AlbumListSetContract.Presenter presenter;
    private RecyclerView recyclerView;
    private RecyclerAdapter<AlbumDto> adapter;
    private int authorid;
    private String verf;
    private List<AlbumDto> albumList;


    @Override
    public void setPresenter(AlbumListSetContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albumlistset_act);
        ButterKnife.bind(this);/*用ButterKnife注入控件*/
        initText("专辑列表设置");
        initBack();
        // All setup runs in one try block, so a failure in any step skips every later step and is
        // only logged.
        try {
          /*初始化各组件*/
            initView();
            setAlbumListData();
            initAction();
          /*初始化适配器并绑定数据*/
            presenter = new AlbumListSetPresenter(this);
            initAdapter();
            // The list arrives later through showAlbumList, not as a return value.
            presenter.getAlbumList(authorid);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /**
     * 显示后台传来的专辑列表
     * @param albums
     */
    @Override
    public void showAlbumList(List<AlbumDto> albums) {
        try {
            // Keeps the received list so removeAlbumDto can later remove entries from it and hand
            // it back to the adapter.
            albumList = albums;
            adapter.replaceAll(albumList);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /**
     * 初始化各组件
     * @throws Exception
     */
    @Bind(R.id.menu_img)
    ImageView menuImg;
    /**
     * menuImg is injected by ButterKnife.bind, so this must run after binding. The shared menu
     * slot becomes the add-album button, and the list gets a vertical layout with gray dividers
     * between rows.
     */
    public void initView() throws Exception {
        menuImg.setImageResource(R.drawable.xqwk_addalbum);
        menuImg.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalItemDecoration.Builder(this)
                .colorResId(R.color.gray)
                .sizeResId(R.dimen.height_explore_divider_1)
                .build());  /*显示需要的divider*/
    }

    public void initAdapter() throws Exception {
        // Each row uses the albumlistset_item layout. convert binds the title and cover, and wires
        // the edit and delete buttons to that row's own item.
        adapter = new RecyclerAdapter<AlbumDto>(getApplicationContext(), new int[]{R.layout.albumlistset_item}) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, final AlbumDto item) {
                helper.setText(R.id.tv_classname, item.getTitle()); /*设置专辑名*/
                helper.setImageUrl(R.id.iv_classpic,item.getCoverImgUrl());
                /*点击编辑即被转到编辑专辑界面*/
                helper.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AlbumListSetActivity.this, AlbumSetActivity.class);
                        // The whole AlbumDto goes to the edit screen as an extra, which putExtra
                        // accepts only for Serializable or Parcelable types.
                        intent.putExtra("AlbumDto", item);
                        AlbumListSetActivity.this.startActivity(intent);
                    }
                });
                /*点击删除的处理*/
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                /*调用presenter以状态-1提交该专辑进行删除，
                后台返回成功后再按专辑id删除对应项UI*/
                        AlbumEditDto editDto = new AlbumEditDto();
                        // The other fields are copied from the row, so the request carries the
                        // album's current values alongside the state -1.
                        editDto.setState(-1);
                        editDto.setTitle(item.getTitle());
                        editDto.setMemo(item.getMemo());
                        editDto.setId(item.getId());
                        editDto.setCoverImgUrl(item.getCoverImgUrl());
                        editDto.setPrice(item.getPrice());
                        presenter.deletealbum(verf,authorid,editDto);
                    }
                });
            }
        };
    }

    @Override
    public void showToast(String text) {
        T.showShort(this,text);
    }

    @Override
    public void removeAlbumDto(int albumId) {
        // Removes the first entry whose id matches and then refreshes the adapter. For example,
        // ids [3, 7, 9] with albumId 7 leave [3, 9]. If nothing matches, the list is resubmitted
        // unchanged. The break stops the loop after one removal, so the shifted indices are never
        // visited.
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).getId() == albumId) {
                albumList.remove(i);
                break;
            }
        }
        adapter.replaceAll(albumList);
    }

    public void setAlbumListData() throws Exception {
        // user comes from the base activity. This id and token are reused by the list request and
        // by every delete.
        authorid = user.getUserId();
        verf = user.getVerify();
    }
    /**
     * 点击新建按钮跳转到新建专辑界面
     *
     * @throws Exception
     */
    public void initAction() throws Exception {
        menuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlbumListSetActivity.this,
                        AlbumNewActivity.class);
                // The result comes back to onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refetch needs result code 1 and a nested bundle whose isdone flag is true. A back
        // press returns RESULT_CANCELED, so it is ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            try {
                Bundle bundle = data.getBundleExtra("bundle");
                boolean isdone = bundle.getBoolean("isdone", false);
                if (isdone) {
                    /*返回后,再次获得新建专辑列表*/
                    presenter.getAlbumList(authorid);
                }
            } catch (Exception e) {
                L.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // Error display is delegated to the shared handler with the server's code and message.
        ExceptionHandle.handleError(this,errorCode,errorMessage);
    }
}
