/*
 * Binds and releases the seven views of MineFragment_Header: the avatar ImageView, the name and
 * summary TextViews, and four count buttons. bind assigns each field from the source by resource
 * id, and unbind nulls every field it set.
 */
package com.fy.xqwk.main.mine.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class MineFragment_Header$$ViewBinder<T extends MineFragment_Header>implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each id has to exist in the layout given as source (mine_frg_header for this fragment),
        // or findRequiredView throws before the remaining fields are assigned. The four btn_ ids
        // match the ones the MineFragment_btn binder uses.
        view = finder.findRequiredView(source, R.id.userheader,"field 'userheader'");
        target.userheader=finder.castView(view,R.id.userheader,"field 'userheader'");

        view=finder.findRequiredView(source, R.id.username,"field 'username'");
        target.username=finder.castView(view,R.id.username,"field 'username'");

        view=finder.findRequiredView(source, R.id.summary,"field 'summary'");
        target.summary=finder.castView(view,R.id.summary,"field 'summary'");

        view=finder.findRequiredView(source, R.id.btn_voice,"field 'btnVoice'");
        target.btnVoice=finder.castView(view,R.id.btn_voice,"field 'btnVoice'");

        view=finder.findRequiredView(source, R.id.btn_refence,"field 'btnRefence'");
        target.btnRefence=finder.castView(view,R.id.btn_refence,"field 'btnRefence'");

        view=finder.findRequiredView(source, R.id.btn_collect,"field 'btnCollect'");
        target.btnCollect=finder.castView(view,R.id.btn_collect,"field 'btnCollect'");

        view=finder.findRequiredView(source, R.id.btn_fan,"field 'btnFan'");
        target.btnFan=finder.castView(view,R.id.btn_fan,"field 'btnFan'");
    }


    @Override
    public void unbind(T target) {
        target.userheader=null;
        target.username=null;
        target.summary=null;
        target.btnVoice=null;
        target.btnRefence=null;
        target.btnCollect=null;
        target.btnFan=null;
    }
}
