/*
 * Shows the albums of the user passed in the host activity's intent as a vertical list, and opens
 * an album's detail screen when a row is tapped. onCreateView binds the views, builds the adapter,
 * reads the UserDto extra and then asks the presenter for that user's albums. The presenter
 * answers through showAlbumList, which swaps the adapter contents, or through showError. The
 * presenter must be set through setPresenter before the view is created, because onCreateView
 * calls it directly.
 */
package com.fy.xqwk.main.person.personalbums;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.UserDto;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.L;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

/**
 * @ Description:个人专辑列表Fragment
 */
public class PersonalbumsFragment extends BaseFragment implements PersonalbumsContract.View {
    @Bind(R.id.album)
    RecyclerView album;
    private final String TAG = "PersonalbumFragment";
    private PersonalbumsContract.Presenter presenter;
    private RecyclerAdapter<AlbumDto> adapter;
    /**
     * Holds the last non-null list handed to showAlbumList; nothing in this class reads it back.
     */
    private List<AlbumDto> dtos;
    /**
     * User whose albums are listed, taken from the activity intent; stays null if the extra is
     * absent.
     */
    private UserDto dto;

    public PersonalbumsFragment() {
    }

    @Override
    public void setPresenter(PersonalbumsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycleview_single, container, false);
        ButterKnife.bind(this, view);
        // The adapter has to exist before the request starts, because the response callback calls
        // adapter.replaceAll. dto has to be read before its user id is used. If any step throws,
        // for example when no UserDto extra leaves dto null, the error is only printed, and the
        // empty list is still returned.
        try {
            initAdapter();
            getIntentData();
            presenter.getAlbumList(dto.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView so the fragment does not keep the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }

    /**
     * 初始化adapter
     */
    public void initAdapter() throws Exception{
        album.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Draws a gray divider between rows; its thickness comes from the height_explore_divider_1
        // dimension.
        album.addItemDecoration(new HorizontalItemDecoration.Builder(getContext())
                .colorResId(R.color.gray)
                .sizeResId(R.dimen.height_explore_divider_1)
                .build());
        // Uses a single row layout; convert fills one recycled row for each AlbumDto.
        adapter = new RecyclerAdapter<AlbumDto>(getActivity(), new int[]{R.layout.albumlistdetail_item}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final AlbumDto item) {
                helper.setText(R.id.tv_classname, item.getTitle());
                helper.setImageUrl(R.id.iv_classpic, item.getCoverImgUrl());
                // Formats the sound count into the course_number string resource, and on the next
                // line the price into album_price.
                helper.setText(R.id.tv_coursenum, getString(R.string.course_number, item.getSoundNum()));
                helper.setText(R.id.tv_albumprice, getString(R.string.album_price, item.getPrice()));
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row starts AlbumListActivity, passing that row's album id
                        // under the key "AlbumId".
                        Intent intent = new Intent(getActivity(), AlbumListActivity.class);
                        intent.putExtra("AlbumId", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        album.setAdapter(adapter);
    }

    /**
     * 刷新adapter
     */
    @Override
    public void showAlbumList(List<AlbumDto> dtos) {
        // A null list is ignored, so the rows already shown stay as they are.
        if (dtos != null) {
            try {
                this.dtos = dtos;
                // Replaces every row instead of appending, so a repeated response does not
                // duplicate albums.
                adapter.replaceAll(dtos);
            } catch (Exception e) {
                L.e(TAG, e.toString());
            }
        }
    }

    public static PersonalbumsFragment newInstance() {
        return new PersonalbumsFragment();
    }

    /**
     * 获取传过来的intent数据
     */
    public void getIntentData() throws Exception{
        // Reads the hosting activity's intent, not the fragment's arguments. When the intent has
        // no "UserDto" extra, dto is set to null; the cast fails only if the extra has another
        // type.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            dto = (UserDto) intent.getSerializableExtra("UserDto");
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // Error display is left to ExceptionHandle, using the code and message the presenter
        // supplies.
        ExceptionHandle.handleError(getActivity(), errorCode, errorMessage);
    }
}
