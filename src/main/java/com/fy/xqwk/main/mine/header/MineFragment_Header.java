/*
 * Displays the current user's profile header, with avatar, nickname, memo and four count labels.
 * When the view is created it reads the id and verify token from the static
 * BaseAppCompatActivity.user and calls mPresenter.getUserInfo. The result comes back through
 * setUserInfo, which stores the UserDto2 and writes it into the bound views. onResume calls
 * mPresenter.start(), three of the labels open activities when clicked, and setResultData lets a
 * caller replace the name, memo and avatar directly.
 */
package com.fy.xqwk.main.mine.header;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.albumlistdetail.AlbumListDetailActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.UserDto2;
import com.fy.xqwk.main.collectedauthor.CollectedAuthorActivity;
import com.fy.xqwk.main.myvoice.MyVoiceActivity;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.IntentUtils;
import com.fy.xqwk.main.utils.L;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MineFragment_Header extends BaseFragment implements MineContract_Header.View{
    @Bind(R.id.userheader)
    ImageView userheader;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.summary)
    TextView summary;
    @Bind(R.id.btn_voice)
    TextView btnVoice;
    @Bind(R.id.btn_collect)
    TextView btnCollect;
    @Bind(R.id.btn_fan)
    TextView btnFan;
    @Bind(R.id.btn_refence)
    TextView btnRefence;

    /**
     * Assigned only by setPresenter. onCreateView and onResume both dereference it, so it must be
     * set before the view is created.
     */
    private MineContract_Header.Presenter mPresenter;
    private UserDto2 dto2;

    private int userid;
    private String verf;

    /**
     * Not read anywhere in this class.
     */
    private final int RESULT_CODE=0;
    public MineFragment_Header() {
        // The presenter is created with this view; mPresenter is still filled only through
        // setPresenter.
        new MinePresenter_Header(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.mine_frg_header,container,false);
        ButterKnife.bind(this,v);
        // setUserInfoData runs first, so a failure there (a null static user or presenter) skips
        // initAction and leaves the labels without listeners. The exception is only logged.
        try {
            setUserInfoData();
            initAction();
        } catch (Exception e) {
            L.e(TAG,e.toString());
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside any try block, so a null mPresenter here throws instead of being logged.
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public static MineFragment_Header newInstance(){
        return new MineFragment_Header();
    }

    @Override
    public void setUserInfo(UserDto2 dto2) {
        // A null result is ignored, which keeps the previous dto2 and the text already shown.
        if(dto2!=null){
            try {
                this.dto2=dto2;
                setViewData();
            } catch (Exception e) {
                L.e(TAG,e.toString());
            }
        }
    }

    @Override
    public void setPresenter(MineContract_Header.Presenter presenter) {
        mPresenter=presenter;
    }

    /**
     * Sends the user's own id as both the target and the viewer id, together with the verify
     * token; the answer arrives asynchronously through setUserInfo.
     */
    public void setUserInfoData()throws  Exception{
        userid = BaseAppCompatActivity.user.getUserId();
        verf=BaseAppCompatActivity.user.getVerify();
        mPresenter.getUserInfo(verf,userid,userid);
    }

    /**
     * Each count label is built with getString and a format resource. For example, if voice_number
     * were "%d voices" and getSoundNum() returned 5, btnVoice would show "5 voices". Throws if the
     * views were already unbound.
     */
    public void setViewData()throws Exception{
        username.setText(dto2.getNickName());
        ImageLoader.getInstance().displayImage(dto2.getHeadImgUrl(),userheader);
        summary.setText(dto2.getMemo());
        btnVoice.setText(getString(R.string.voice_number,dto2.getSoundNum()));
        btnRefence.setText(getString(R.string.follow_number,dto2.getFollowNum()));
        btnCollect.setText(getString(R.string.album_number,dto2.getAlbumNum()));
        btnFan.setText(getString(R.string.fan_number,dto2.getFansNum()));
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(getActivity(),errorCode,errorMessage);
    }

    /**
     * BitmapFactory.decodeFile returns null for an unreadable path, and setImageBitmap(null) then
     * clears the avatar instead of keeping the old image.
     */
    public void setResultData(String name , String memo, String path){
        username.setText(name);
        summary.setText(memo);
        Bitmap bm= BitmapFactory.decodeFile(path);
        userheader.setImageBitmap(bm);
    }





    /**
     * The listeners match those in MineFragment_btn: voice, collected albums and followed authors
     * each start a fixed activity, and btnFan gets none.
     */
    private void initAction() throws Exception{
        //我得说说
        btnVoice.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                IntentUtils.startActivity(getActivity(), MyVoiceActivity.class);
            }
        });
        //跳转到我的收藏专辑
        btnCollect.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                IntentUtils.startActivity(getActivity(), AlbumListDetailActivity.class);
            }
        });

        //我的关注
        btnRefence.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                IntentUtils.startActivity(getActivity(), CollectedAuthorActivity.class);
            }
        });
    }
}
