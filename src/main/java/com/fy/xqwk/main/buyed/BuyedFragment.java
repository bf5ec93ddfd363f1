/*
 * Shows a user's purchased albums as a vertical list and opens an album's track list on tap.
 * onCreateView builds the views and adapter, reads the user id from the static user on
 * BaseAppCompatActivity, then creates a BuyedPresenter and asks it for albums. The presenter
 * answers later through showAlbumList or showError. Any exception during setup is logged and
 * leaves the screen partly built.
 */
package com.fy.xqwk.main.buyed;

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

public class BuyedFragment extends BaseFragment implements BuyedContract.View {

    private RecyclerAdapter<AlbumDto> adapter;
    /**
     * Last list handed to showAlbumList; it is only stored here.
     */
    private List<AlbumDto> dto;
    private RecyclerView recyclerView;
    private int userid;//用户ID
    /**
     * Set through setPresenter, which the BuyedPresenter constructor calls with itself.
     */
    private BuyedContract.Presenter mPresenter;

    @Override
    public void setPresenter(BuyedContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays null when inflation throws, so the method then returns null.
        View v= null;
        try {
            v = inflater.inflate(R.layout.buyedlesson_frg, container, false);
            initView(v);
            initAdapter();
            // Must run before buyedAlbums, or the request carries the default id 0. If the static
            // user is null, the exception skips the presenter setup and the request entirely.
            getUserId();
            recyclerView.setAdapter(adapter);
            // The constructor also passes itself to setPresenter, so mPresenter ends up as this
            // instance either way.
            mPresenter = new BuyedPresenter(this);
            mPresenter.buyedAlbums(userid);
        } catch (Exception e) {
            Logger.e(e,TAG);
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showAlbumList(List<AlbumDto> dto) {
        try {

            this.dto = dto;
            // replaceAll swaps in the whole new list. If the adapter was never built, the
            // exception is only logged.
            adapter.replaceAll(dto);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /**
     * 创建BuyedFrament实例对象
     * */
    public static BuyedFragment newInstance(){
        return new BuyedFragment();
    }

    /**
     * 布局获得
     * */
    public void initView(View v)throws Exception{
        ((TextView)v.findViewById(R.id.title)).setText("已购买的课程");
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration( new HorizontalItemDecoration.Builder(getContext())
                .colorResId(R.color.gray)
                .sizeResId(R.dimen.height_explore_divider_1)
                .build());
    }

    /**
     * 适配器创建与点击监听
     * */
    public void initAdapter()throws Exception{
        // Each row is bound from one AlbumDto: title, cover image URL and memo. Tapping the row
        // opens AlbumListActivity with the album's id under the "AlbumId" extra.
        adapter = new RecyclerAdapter<AlbumDto>(getContext(), new int[]{R.layout.buyedlesson_adp}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final AlbumDto item) {
                helper.setText(R.id.lessonname, item.getTitle());
                helper.setImageUrl(R.id.iv_pic, item.getCoverImgUrl());
                helper.setText(R.id.summary, item.getMemo());
                helper.getItemView().setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), AlbumListActivity.class);
                        intent.putExtra("AlbumId", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };

    }

    /**
     * 获取当前用户ID
     * */
    public void getUserId()throws Exception{
        // Reads a static field shared with the activity base class, so a user must be set there
        // before this fragment creates its view.
        userid = BaseAppCompatActivity.user.getUserId();
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // Server-side error codes go to ExceptionHandle together with the hosting activity.
        ExceptionHandle.handleError(getActivity(),errorCode,errorMessage);
    }
}
