/*
 * Shows a row of TextView buttons and turns three of them into navigation links. onCreateView
 * inflates mine_frg_btns, binds the views, copies the user id and verify token from the static
 * BaseAppCompatActivity.user, and then attaches the click listeners. The presenter is only ever
 * stored, through setPresenter, and errors reported to showError are passed on to ExceptionHandle.
 */
package com.fy.xqwk.main.mine.btnitems;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.albumlistdetail.AlbumListDetailActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.collectedauthor.CollectedAuthorActivity;
import com.fy.xqwk.main.myvoice.MyVoiceActivity;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.IntentUtils;
import com.fy.xqwk.main.utils.L;

public class MineFragment_btn extends BaseFragment implements MineContract_btn.View {
    @Bind(R.id.btn_voice)
    TextView btnVoice;
    @Bind(R.id.btn_collect)
    TextView btnCollect;
    @Bind(R.id.btn_fan)
    TextView btnFan;
    @Bind(R.id.btn_refence)
    TextView btnRefence;

    /**
     * Written only by setPresenter and not read anywhere else in this class.
     */
    private MineContract_btn.Presenter presenter;


    /**
     * Filled by getUserId from the static user; nothing else in this class reads it.
     */
    private int userid;
    private String verf;

    public MineFragment_btn() {
    }

    @Override
    public void setPresenter(MineContract_btn.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View v=inflater.inflate(R.layout.mine_frg_btns,container,false);
        ButterKnife.bind(this,v);
        // getUserId runs before initAction, so if reading the static user throws (for example when
        // it is null), the listeners are never attached. The exception is logged and the view is
        // still returned, with buttons that do nothing.
        try {
            getUserId();
            initAction();
        } catch (Exception e) {
            L.e(TAG,e.toString());
        }
        return v;
    }

    public static MineFragment_btn newInstance(){
        return  new MineFragment_btn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder, so any later access to btnVoice
        // and the others would hit null.
        ButterKnife.unbind(this);
    }

    /**
     * Each listener opens a fixed activity through IntentUtils with the hosting activity as
     * context; btnFan gets no listener here.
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

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(getActivity(),errorCode,errorMessage);
    }

    /**
     * Reads BaseAppCompatActivity.user directly, so that static field has to be set before this
     * fragment's view is created.
     */
    public void getUserId() throws  Exception{
        userid = BaseAppCompatActivity.user.getUserId();
        verf=BaseAppCompatActivity.user.getVerify();
    }
}
