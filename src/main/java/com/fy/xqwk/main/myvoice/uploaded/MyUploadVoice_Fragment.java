/*
 * Shows a user's uploaded voice recordings in a vertical list and opens the player when a row is
 * tapped. The constructor creates the presenter, which registers itself back through setPresenter.
 * onCreateView binds the views, sets up the RecyclerView, builds the adapter, reads the user id
 * from the shared logged-in user and asks the presenter to load the recordings. The presenter
 * later calls showSoundDto, which replaces the adapter contents. Tapping a row wraps that
 * recording in a one-song list and hands it to ListMainActivity.
 */
package com.fy.xqwk.main.myvoice.uploaded;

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
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.SoundDto;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.DateUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.player.activity.ListMainActivity;
import com.fy.xqwk.player.entity.Album;
import com.fy.xqwk.player.entity.Artist;
import com.fy.xqwk.player.entity.Song;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已上传的语音
 */

public class MyUploadVoice_Fragment extends BaseFragment implements MyUploadVoice_Contract.View {
    @Bind(R.id.album)
    RecyclerView album;

    private MyUploadVoice_Contract.Presenter mPresenter;
    private RecyclerAdapter<SoundDto> adapter;
    private List<SoundDto> list;
    private int userid;

    public MyUploadVoice_Fragment() {
        // The presenter's constructor calls setPresenter on this fragment, so mPresenter ends up
        // holding the same instance either way.
        mPresenter = new MyUploadVoice_Presenter(this);
    }

    @Override
    public void setPresenter(MyUploadVoice_Contract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myuploadedvoice_frg, container, false);
        ButterKnife.bind(this, view);
        // Order matters: the adapter must exist before the request goes out, because showSoundDto
        // calls replaceAll on it, and userid must be read before uploadedVoice uses it. Any
        // exception is only printed, and the inflated view is still returned.
        try {
            initView(view);
            initAdapter();
            getUserId();
            mPresenter.uploadedVoice(userid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initView(View view) throws Exception {

        album.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        album.addItemDecoration(new HorizontalItemDecoration.Builder(getContext())
                .colorResId(R.color.gray)
                .sizeResId(R.dimen.height_explore_divider_1)
                .build());
    }

    private void initAdapter() throws Exception {
        // Each row uses the myunuploadvoice_adp layout. convert fills in the title and formatted
        // length and attaches a click listener that captures that row's SoundDto.
        adapter = new RecyclerAdapter<SoundDto>(getContext(), new int[]{R.layout.myunuploadvoice_adp}) {

            @Override
            protected void convert(RecyclerAdapterHelper helper, final SoundDto info) {
                helper.setText(R.id.tv_name, info.getTitle());
                String length = DateUtils.formatIntTime(info.getLength());
                helper.setText(R.id.length, getString(R.string.voice_length, length));
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(info);
                    }
                });
            }
        };
        album.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound album reference through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void showSoundDto(List<SoundDto> list) {
        try {
            // Keeps the list so addSoundlist can append to it later. replaceAll swaps the
            // adapter's contents for this list.
            this.list = list;
            adapter.replaceAll(this.list);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    public static MyUploadVoice_Fragment newInstance() {
        return new MyUploadVoice_Fragment();
    }

    public void getUserId() throws Exception {
        // Reads the id from the static user held by BaseAppCompatActivity. If that user is null,
        // this throws and the catch in onCreateView swallows it, so no request is sent.
        userid = BaseAppCompatActivity.user.getUserId();
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(getActivity(), errorCode, errorMessage);
    }

    /**
     * Appends an entry with only title and length set and redisplays the whole list. It works on
     * the list last passed to showSoundDto, so that call must have happened first.
     */
    public void addSoundlist(String title, int length) {
        SoundDto soundDto = new SoundDto();
        soundDto.setLength(length);
        soundDto.setTitle(title);
        list.add(soundDto);
        adapter.replaceAll(list);
    }

    public void playSound(SoundDto sound) {
        // Builds a single-song playlist with fixed artist and album names, the title plus ".mp3"
        // as the display name, and the recording's file URL as the network source.
        List<Song> array = new ArrayList<Song>();
        Song song = new Song();
        song.setId(1);
        song.setName(sound.getTitle());
        Artist artist = new Artist();
        artist.setName("我的");
        song.setArtist(artist);
        Album album = new Album();
        album.setName("已上传");
        song.setAlbum(album);
        song.setDisplayName(sound.getTitle()+".mp3");
        song.setNetUrl(sound.getFileUrl());
        // Scales the length by 1000 for the player's duration field, e.g. a length of 90 gives
        // 90000.
        song.setDurationTime(sound.getLength()*1000);
        song.setSize(3484569);
        array.add(song);
        Intent intent = new Intent(getActivity(), ListMainActivity.class);
            //传递播放数据列表
        intent.putExtra(Constant.PARAM_LISTMAIN_SONGLIST, (Serializable) array);
        intent.putExtra("onClick", 0);
            startActivity(intent);
    }
}
